/*
 * Covers notifications and job feedback. It lists notifications page by page, reads the count,
 * fetches the feedback items, posts one feedback update and deletes a notification by id. Every
 * call carries the same authorization header value.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Notification.NotificationCountEnt;
import com.galdetor.raqtan.models.Notification.NotificationResponse;
import com.galdetor.raqtan.models.feedback.FeedbackResponseEnt;
import com.galdetor.raqtan.models.feedback.PostJobFeedback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationService {

    @GET("sphere-notification/list")
    Call<NotificationResponse> getNotifications(@Header("authorization") String token, @Query("pagination") boolean pagination, @Query("page") int page);

    @GET("sphere-notification/count")
    Call<NotificationCountEnt> getNotificationCount(@Header("authorization") String token);

    @GET("spherey-pro-job-feedback/no-feedback-invoice-paid")
    Call<FeedbackResponseEnt> getFeedback(@Header("authorization") String token);

    /**
     * The PostJobFeedback object is serialized by the configured converter, and the header marks
     * the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("spherey-pro-job-feedback/update")
    Call<ResponseBody> postFeedBack(@Header("authorization") String token, @Body PostJobFeedback postJobFeedback);

    /**
     * The notification id is sent as the id query parameter, because this DELETE has no body.
     */
    @DELETE("sphere-notification/remove")
    Call<ResponseBody> deleteNotification(@Header("authorization") String token, @Query("id") String notificationId);
}
