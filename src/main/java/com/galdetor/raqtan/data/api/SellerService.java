/*
 * Works with sellers and imported assets. It lists sellers, assigns customer products to a
 * location, restaurant and seller, syncs customer orders page by page, and requests a token from a
 * caller-supplied URL.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Seller.Seller;
import com.galdetor.raqtan.models.Sync.CustomerProducts;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SellerService {
    @GET("sellers/import-assets")
    Call<Seller> getSeller(@Header("authorization")String token, @Query("pagination")boolean pagion, @Query("page")int page);

    /**
     * The location, restaurant and seller ids go in the query string, while the CustomerProducts
     * object forms the JSON body.
     */
    @POST("customer/customer-product/assign")
    Call<ResponseBody> syncOrder(@Header("authorization")String token, @Query("customer_id")String customer_id, @Query("customer_location_id")String customer_location_id,
                               @Query("restaurant_id")String restaurant_id, @Query("seller_id")String seller_id, @Body CustomerProducts customerProducts);


    /**
     * This is a POST with only query parameters and no body; the seller id is sent under the name
     * id.
     */
    @POST("customer-orders/sync")
    Call<ResponseBody> getImportedAsset(@Header("authorization")String token, @Query("id")String seller_id, @Query("auth_token")String asset,
                                        @Query("pagination")boolean pagion, @Query("page")int page, @Query("keyword")String keyword);


    /**
     * There is no auth header. The url given replaces the base path, and env, email and seller_id
     * are appended as query parameters.
     */
    @POST
    Call<ResponseBody> getToken(@Url String url, @Query("env")String env, @Query("email") String email
            , @Query("seller_id")String seller_id);

    @GET("sellers/list")
    Call<Seller> getSellerList(@Header("authorization")String token);
}
