/*
 * Requests one page of a customer's restaurant branches, optionally filtered by keyword, and
 * decodes the reply into the Restaurant model.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Restaurant.Restaurant;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MyAssetService {
    @GET("restaurant/list/branches")
    Call<Restaurant> getMyAsset(@Header("authorization")String token, @Query("customer_id")String customer_id,@Query("pagination")boolean pagination,@Query("page")int page,@Query("keyword")String keyword);
}
