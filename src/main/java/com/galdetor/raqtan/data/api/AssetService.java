/*
 * Retrofit endpoints for a customer's registered equipment: listing, creating, relocating,
 * updating and deleting entries, and reading IoT details, notifications, health and statistics for
 * one device. Every method sends the caller's token in the authorization header and returns an
 * unsent Call. Typed responses are parsed into the given model, while ResponseBody results leave
 * parsing to the caller, who must close the body.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetUpdateResponse;
import com.galdetor.raqtan.models.Asset.asset_detail.AssetDetailResponse;
import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponse;
import com.galdetor.raqtan.models.IOTPRODUCT.IOTProductNewResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AssetService {
    /**
     * Boolean and int queries are written as text, for example pagination=true&page=2. A null
     * keyword or location id is left out of the URL.
     */
    @GET("customer/product/location/list")
    Call<Asset> getAssets(
            @Header("authorization") String token,
            @Query("customer_location_id") String customerLocationId,
            @Query("restaurant_id") String restaurantId,
            @Query("pagination") boolean pagination,
            @Query("page") int page,
            @Query("keyword") String keyword
    );

    /**
     * Form fields go in the body. The two warranty flags are sent as true or false, and null
     * String fields are omitted.
     */
    @FormUrlEncoded
    @POST("customer/product/create")
    Call<AssetData> addAsset(
            @Header("authorization") String token,
            @Field("customer_id") String customerId,
            @Field("customer_location_id") String customerLocationId,
            @Field("product_id") String idProduct,
            @Field("product_model_id") String idModel,
            @Field("serial_no") String serialNo,
            @Field("is_warranty") boolean warranty,
            @Field("is_warranty_life_time") boolean warrantyLifeTime,
            @Field("restaurant_id") String restaurantId,
            @Field("purchase_date") String purchaseDate
    );

    /**
     * The customer product id is sent as "id".
     */
    @DELETE("customer/customer-product/remove")
    Call<ResponseBody> deleteProduct(
            @Header("authorization") String token,
            @Query("id") String customerProductId
    );

    @POST("customer/customer-product/relocate")
    Call<ResponseBody> relocateProduct(
            @Header("authorization") String token,
            @Query("id") String customerProductId,
            @Query("customer_location_id") String locationId
    );

    /**
     * The equipment id is sent as equipment_id.
     */
    @GET("sphere-customer-iot/equipment-details")
    Call<AssetDetailResponse> getAssetInfo(
            @Header("authorization") String token,
            @Query("equipment_id") String equipmentId
    );

    @GET("sphere-customer-iot/device-notification-list")
    Call<IOTNotificationResponse> getIOTNotifications(
            @Header("authorization") String token,
            @Query("equipment_id") String equipmentId,
            @Query("pagination") boolean pagination,
            @Query("page") int page
    );

    @Multipart
    @POST("customer/customer-product/update")
    Call<AssetUpdateResponse> updateAsset(@Header("authorization") String token,
                                          @Part("id") String id,
                                          @Part("serial_no") String serialNo,
                                          @Part("purchase_date") String purchaseDate,
                                          @Part("customer_product_seller_id") String sellerId,
                                          @Part MultipartBody.Part image,
                                          @Part("iot_device_no") String iotDeviceNumber);

    /**
     * Returns the raw body, so the caller parses the health data itself.
     */
    @GET("sphere-customer-iot/device-health")
    Call<ResponseBody> getEquipmentHealth(@Header("authorization") String token,
                                          @Query("equipment_id") String equipmentId);

    @GET("sphere-customer-iot/device-product-details")
    Call<IOTProductNewResponse> getIotProduct(@Header("authorization") String token,
                                              @Query("device_id") String deviceId);

    /**
     * Unlike the other lists, pagination here is an int. page is an Integer, so null drops it from
     * the query.
     */
    @GET("sphere-customer-iot/device-type-statistics")
    Call<ResponseBody> getEquipmentStatistics(
            @Header("authorization") String token,
            @Query("equipment_id") String id,
            @Query("health_type") String type,
            @Query("pagination") int pagination,
            @Query("date") String date,
            @Query("page") Integer page
    );

}
