/*
 * Lists product entries page by page and creates a customer brand with an uploaded image, sending
 * the token in the authorization header.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Brand.AddBrandResponse;
import com.galdetor.raqtan.models.Brand.Brand;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface BrandService {
    @GET("product/list")
    Call<Brand> getBrands(
            @Header("authorization") String token,
            @Query("pagination") boolean pagination,
            @Query("page") int page,
            @Query("keyword") String keyword
    );

    /**
     * Title and customer id are RequestBody parts built by the caller and sent without conversion.
     * The image part carries its own name.
     */
    @Multipart
    @POST("customer/brand/create")
    Call<AddBrandResponse> addBrand(
            @Header("authorization") String token,
            @Part("title") RequestBody Title,
            @Part MultipartBody.Part Url,
            @Part("customer_id") RequestBody custID
    );
}
