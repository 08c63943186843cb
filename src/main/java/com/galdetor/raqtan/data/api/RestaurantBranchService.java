/*
 * Runs three paged, keyword-filtered list queries, for restaurant locations, product categories
 * and product brands. Each one returns the raw ResponseBody.
 */
package com.galdetor.raqtan.data.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RestaurantBranchService {
    /**
     * Pagination is an int here, so the query carries a number such as pagination=1 instead of
     * true or false.
     */
    @GET("restaurant/location/list")
    Call<ResponseBody> getRestaurantBranch(@Header("authorization")String parentToken, @Query("restaurant_id")String restaurant_id, @Query("customer_id")
            String customer_id, @Query("keyword")String keyword, @Query("pagination")int pagination, @Query("page")int page);

    @GET("category/list")
    Call<ResponseBody> getProductCat(@Header("authorization")String parentToken, @Query("keyword")String queryid, @Query("dropdown")String cat, @Query("pagination")int pagination, @Query("page")int page);

    @GET("sphere/brand/dropdown-list")
    Call<ResponseBody> getProductBrand(@Header("authorization")String parentToken, @Query("keyword")String queryid, @Query("pagination")int pagination, @Query("page")int page);
}
