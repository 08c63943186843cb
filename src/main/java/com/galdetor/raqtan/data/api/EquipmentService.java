/*
 * Lists equipment with paging and optional keyword, brand and customer filters, and creates a
 * product-brand-equipment link.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Equipment.AddEquipmentResponse;
import com.galdetor.raqtan.models.Equipment.EquipmentServiceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EquipmentService {
    /**
     * Null filters are left out of the query, so passing null for brandId and customerId sends
     * only the remaining parameters.
     */
    @GET("equipment/list")
    Call<EquipmentServiceResponse> getEquipment(
            @Header("authorization") String token,
            @Query("pagination") boolean pagination,
            @Query("page") int page,
            @Query("keyword") String keyword,
            @Query("brand_id") String brandId,
            @Query("customer_id") String customerId
    );

    /**
     * All values go in the query string, and Retrofit posts an empty body.
     */
    @POST("product-brand-equipment/create")
    Call<AddEquipmentResponse> addEquipment(
            @Header("authorization") String token,
            @Query("product_id") String productId,
            @Query("description") String description,
            @Query("model_no") String modelNo
    );
}
