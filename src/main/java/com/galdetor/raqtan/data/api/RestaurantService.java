/*
 * Manages restaurants. It lists them by keyword and customer, creates and updates them with a
 * title and image over multipart, fetches preselected request details, posts a product-model
 * notification, and checks whether data exists. The create and update calls decode into
 * MyRestaurantResponse, and the list call decodes into Restaurant.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Exist.Exist;
import com.galdetor.raqtan.models.RequestDetails.RequestDetails;
import com.galdetor.raqtan.models.Restaurant.MyRestaurantResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RestaurantService {

    @GET("restaurant/list")
    Call<Restaurant> getRestaurant(@Query("keyword")String keyword, @Query("customer_id")String customer_id, @Header("authorization")String parentToken);

    /**
     * The image is an unnamed MultipartBody.Part, so its form name and filename come from how the
     * caller builds it. Title and customer_id are named text parts.
     */
    @Multipart
    @POST("restaurant/create")
    Call<MyRestaurantResponse> addRestaurant(@Header("authorization")String token,
                                                       @Part("title") RequestBody title,
                                                       @Part MultipartBody.Part image,
                                                       @Part("customer_id") RequestBody customer_id);

    @Multipart
    @POST("restaurant/update")
    Call<MyRestaurantResponse> editRestaurant(@Header("authorization")String token,
                                                        @Part("title") RequestBody title,
                                                        @Part MultipartBody.Part image,
                                                        @Part("id") RequestBody id);


    /**
     * This hits the same update path as editRestaurant, but image is a plain named text part
     * instead of a file part. The caller decides what value goes in that part.
     */
    @Multipart
    @POST("restaurant/update")
    Call<MyRestaurantResponse> editRestaurantDelete(@Header("authorization")String token,
                                              @Part("title") RequestBody title,
                                              @Part("image") RequestBody image,
                                              @Part("id") RequestBody id);

    @GET(" customer/request-details")
    Call<RequestDetails> getPreSelectedData(@Header("authorization") String token);

    /**
     * There is no request body; only the customer_product_id query and the auth header are sent.
     */
    @POST("slack/notification/product-model")
    Call<ResponseBody> callSlackNotification(@Header("authorization") String token,
                                             @Query("customer_product_id") String product_id);

    @GET("resturant/exist")
    Call<Exist> checkExistData(@Header("authorization") String token);

}
