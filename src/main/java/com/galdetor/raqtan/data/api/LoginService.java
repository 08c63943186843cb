/*
 * Declares the Retrofit endpoints for account access: email and phone login, registration, phone
 * code sending and verification, password reset, magic-link sign-in, logout, token refresh and the
 * app version lookup. Each method only builds a Call, and nothing is sent until the caller runs
 * execute or enqueue on it. Calls that return MyResponse, Version or LoginResponse are decoded
 * into those models, while the others hand back the raw ResponseBody.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.models.Version.Version;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginService {


    /**
     * The fields are sent as a form-encoded POST body, so the password does not appear in the URL.
     */
    @FormUrlEncoded
    @POST("user/login/customer")
    Call<MyResponse> login(@Field("email") String email, @Field("password") String pass,@Field("language") String language, @Field("udid") String udid);

    @FormUrlEncoded
    @POST("user/register/customer")
    Call<MyResponse> register(@Field("name") String name,@Field("email") String email,
                              @Field("company") String company,@Field("password") String pass
                              , @Field("language") String language, @Field("udid") String udid);

    @FormUrlEncoded
    @POST("user/login/phone")
    Call<ResponseBody> loginSendCode(@Field("phone_number") String phone_number);

    @FormUrlEncoded
    @POST("phone/send/code/customer")
    Call<ResponseBody> registerSendCode(@Field("user_id") String user_id, @Field("phone_number") String phone_number);


    @FormUrlEncoded
    @POST("phone/verification/customer")
    Call<MyResponse> verifyCode(@Field("user_id") String user_id, @Field("phone_number") String phone_number, @Field("code") String code);

    @GET("appversion/currentversion")
    Call<Version> getConfiguration(@Query("for") String forValue);

    @FormUrlEncoded
    @POST("user/forgot-password")
    Call<ResponseBody> userForgotPassword(@Field("email") String email);

    /**
     * There is no request body: the token goes in the Authorization header and uuid goes in the
     * query string.
     */
    @POST("user/customer-logout")
    Call<ResponseBody> logout(@Header("Authorization") String token, @Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("user/login/magic")
    Call<ResponseBody> sendMagicLink(@Field("email") String email);

    /**
     * The url argument replaces the path entirely; an absolute URL skips the Retrofit base URL,
     * while a relative one is resolved against it.
     */
    @GET
    Call<MyResponse> getUserFromMagicLink(@Url String url);

    @GET("spherey/token/refresh")
    Call<LoginResponse> refreshToken(@Header("Authorization") String token, @Query("access_token") String access_token);
}
