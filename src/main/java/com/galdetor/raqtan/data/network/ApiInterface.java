/*
 * Declares generic Retrofit calls whose endpoint comes from an @Url argument rather than an
 * annotation, so one method per HTTP verb can serve every path. The overloads differ only in
 * whether they add headers, form parts, query parameters or files. Each returns the raw
 * ResponseBody for the caller to parse. NetworkCall chooses an overload according to which of its
 * own arguments are null.
 */
package com.galdetor.raqtan.data.network;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiInterface {
    @POST
    Call<ResponseBody> post(@Url String url);

    @POST
    Call<ResponseBody> post(@Url String url,
                            @HeaderMap Map<String, String> headerMap);

    /**
     * Multipart form post in which each map entry becomes one named part, so every value must
     * already be wrapped as a RequestBody.
     */
    @Multipart
    @POST
    Call<ResponseBody> post(@Url String url,
                            @HeaderMap Map<String, String> headerMap,
                            @PartMap Map<String, RequestBody> postBodyMap);


    /**
     * Adds a single prepared file part after the form fields.
     */
    @Multipart
    @POST
    Call<ResponseBody> post(@Url String url,
                            @HeaderMap Map<String, String> headerMap,
                            @PartMap Map<String, RequestBody> requestBodyMap,
                            @Part MultipartBody.Part file);

    /**
     * Same as the single-file overload, but sends every part in the list so several files can go
     * in one request.
     */
    @Multipart
    @POST
    Call<ResponseBody> post(@Url String url,
                            @HeaderMap Map<String, String> headerMap,
                            @PartMap Map<String, RequestBody> requestBodyMap,
                            @Part List<MultipartBody.Part> fileList);

    @GET
    Call<ResponseBody> get(@Url String url);

    @GET
    Call<ResponseBody> get(@Url String url,
                           @HeaderMap Map<String, String> headerMap);

    /**
     * Every entry of queryMap is appended to the URL as a query parameter.
     */
    @GET
    Call<ResponseBody> get(@Url String url,
                           @HeaderMap Map<String, String> headerMap,
                           @QueryMap Map<String, String> queryMap);

    @DELETE
    Call<ResponseBody> delete(@Url String url);

    @DELETE
    Call<ResponseBody> delete(@Url String url,
                              @HeaderMap Map<String, String> headerMap);

    @Multipart
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> delete(@Url String url,
                              @HeaderMap Map<String, String> headerMap,
                              @PartMap Map<String, RequestBody> bodyMap);

}
