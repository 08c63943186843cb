/*
 * Fetches one page of the product catalogue from customer/ekuep/Product/list, optionally filtered
 * by keyword. A null keyword is omitted from the query.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.EkuepProduct.EkuepProduct;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface EkuepProductService {
    @GET("customer/ekuep/Product/list")
    Call<EkuepProduct> getEkuepProducts(
            @Header("Authorization") String oauth,
            @Query("pagination") boolean pagination,
            @Query("page") int page,
            @Query("keyword") String keyword
    );
}
