/*
 * Retrofit interface with one fixed-path POST that sends the given authorization header and a
 * PostNotificationSettings object as the JSON request body, returning the raw response.
 */
package com.galdetor.raqtan.data.network;

import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostNotificationSettings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AppServices {
  @POST("spherey-notification-permissions/createOrUpdate")
  @Headers("Content-Type: application/json")
  Call<ResponseBody> updateNotificationSettings(@Header("authorization") String auth , @Body PostNotificationSettings data);

}
