/*
 * Creates service issues and delivery orders from the same RequestServiceModel body, uploads media
 * attached to a job, and fetches a self-defined order from a full URL.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface RequestIssue {
    @POST("customer/issue/create")
    Call<ResponseBody> createIssue(@Header("authorization") String token, @Body RequestServiceModel requestServiceModel);

    /**
     * This is a multipart request: media_type and job_id are named text parts, while file is a
     * prebuilt part that carries its own name and filename.
     */
    @Multipart
    @POST("customer/media/create")
    Call<Media> uploadRequestIssueMedia(@Header("authorization") String token,
                                        @Part("media_type") RequestBody media_type,
                                        @Part MultipartBody.Part file,
                                        @Part("job_id") RequestBody pid);

    @POST("delivery/order/create")
    Call<ResponseBody> createProduct(@Header("authorization") String token, @Body RequestServiceModel requestServiceModel);

    @GET
    Call<ResponseBody> getSelfDefinedOrder(@Url String url);
}
