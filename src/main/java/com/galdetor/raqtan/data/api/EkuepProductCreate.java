/*
 * Two multipart uploads that create an equipment entry. createEkuipAppAsset registers a new
 * product with up to two images, and createEkuipAsset attaches a product to a customer location
 * with one image. Both send the token in the authorization header, return the raw ResponseBody for
 * the caller to parse and close, and drop any part whose argument is null.
 */
package com.galdetor.raqtan.data.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface  EkuepProductCreate {

    /**
     * Every text value, including is_IOT, status and the ids, is a String turned into a part by
     * the Retrofit instance's converter. image1 and image2 are prebuilt parts that name
     * themselves, and either may be null to send fewer images.
     */
    @Multipart
    @POST("sphere-products/app-create")
    Call<ResponseBody> createEkuipAppAsset(
            @Header("authorization") String token,
            @Part("model_no") String no,
            @Part("category_id") String category_id,
            @Part("brand_id") String brand_id,
            @Part("name_en") String nameEn,
            @Part("name_ar") String nameAR,
            @Part("desc_en") String descEn,
            @Part("desc_ar") String descAr,
            @Part("status") String status,
            @Part("seller_product_id") String sellerProductId,
            @Part("seller_product_name") String sellerProductName,
            @Part("is_IOT") String isIOT,
            @Part("seller_id") String sellerId,
            @Part("purchase_date") String buyDate,
            @Part("customer_location_id") String customer_location_id,
            @Part("serial_no") String serialNo,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2
            );


    /**
     * Posts to the same customer/customer-product/create path that AssetService.addAsset sends as
     * a form, but as multipart. is_warranty and is_warranty_life_time are boxed Boolean, so
     * passing null omits them instead of sending false.
     */
    @Multipart
    @POST("customer/customer-product/create")
    Call<ResponseBody> createEkuipAsset(@Header("authorization") String token,
                                        @Part("customer_id") String customerId,
                                        @Part("customer_location_id") String CustomerLocationId,
                                        @Part("name") String name,
                                        @Part("ekuep_manfacturar_id") String ekuep_manfacturar_id,
                                        @Part("manufacturer_name") String manufacturer_name,
                                        @Part("reference") String reference,
                                        @Part("image_url") String image_url,
                                        @Part("serial_no") String serial_no,
                                        @Part("restaurant_id") String restaurant_id,
                                        @Part("purchase_date") String purchase_date,
                                        @Part("is_warranty") Boolean is_warranty,
                                        @Part("is_warranty_life_time") Boolean is_warranty_life_time,
                                        @Part("ekuep_product_id") String ekuep_product_id,
                                        @Part("seller_id") String seller_id,
                                        @Part("seller_product_id") String seller_product_id,
                                        @Part("category_id") String category_id,
                                        @Part("category_name") String category_name,
                                        @Part("name_ar") String name_ar,
                                        @Part("customer_product_seller_id") String customer_product_seller_id,
                                        @Part MultipartBody.Part image1,
                                        @Part("iot_device_no") String iotDeviceNumber);
}
