/*
 * Handles profile settings: uploading a profile image over multipart, updating profile fields, and
 * changing the password. Each call sends the authorization header. The profile calls decode into
 * MyResponse, and the password change returns the raw ResponseBody.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.LoginModel.MyResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SettingService {

    /**
     * The image part is prebuilt by the caller, so its form name and filename come from that part.
     */
    @Multipart
    @POST("customer/profile-image/upload")
    Call<MyResponse> uploadUserImage(@Header("authorization")String token, @Part MultipartBody.Part image);

    /**
     * The fields go as a form-encoded body. The first_name field is filled from the name
     * parameter.
     */
    @FormUrlEncoded
    @POST("customer/profile/update")
    Call<MyResponse> updateProfile(@Header("authorization")String token, @Field("first_name") String name,
                                                                        @Field("last_name") String last_name,
                                                                        @Field("company_name") String company_name,
                                                                        @Field("phone_number") String phone_number,
                                                                        @Field("default_number") String default_number,
                                                                        @Field("company_address") String company_address,
                                                                        @Field("company_vat_number") String company_vat_number


    );

    /**
     * Both new_password and confirm_password are sent, and the server receives whatever values the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("customer/change-password")
    Call<ResponseBody> changePassword(@Header("authorization")String token, @Field("old_password") String old_pass,
                                      @Field("new_password") String new_pass,
                                      @Field("confirm_password") String confirm_pass
    );

}
