/*
 * Retrofit endpoints for booking and continuing jobs: available time slots, reject reasons, and
 * approving, rejecting or accepting a continued or completed job. Each method sends the token in
 * the authorization header.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.IssueResponseEnt;
import com.galdetor.raqtan.models.JobIssue.JobRejectReasonEnt;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DateSlotService {
    /**
     * is_active is an int flag, sent as its number, for example is_active=1.
     */
    @GET("reject-reason/list")
    Call<JobRejectReasonEnt> getJobRejectReasons(
            @Header("authorization") String token,
            @Query("pagination") boolean pagination,
            @Query("is_active") int isActive
    );

    /**
     * pagination_date is passed through exactly as the caller formats it. A null product or job
     * type id is omitted.
     */
    @GET("time-slots")
    Call<DateObject> getDateSlots(
            @Header("authorization") String token,
            @Query("customer_location_id") String customerLocationId,
            @Query("customer_product_id") String productId,
            @Query("job_type_id") String jobId,
            @Query("pagination_date") String dateTime

    );

    @GET("technician/time-slots")
    Call<DateObject> getTechnicianDateSlots(
            @Header("authorization") String token,
            @Query("technician_id") String technicianId,
            @Query("customer_location_id") String customerLocationId,
            @Query("pagination_date") String dateTime

    );

    /**
     * started_at and ended_at are sent as given, so any date formatting is the caller's job.
     */
    @FormUrlEncoded
    @POST("customer/continue/job")
    Call<IssueResponseEnt> updateContinueJob(
            @Header("authorization") String token,
            @Field("job_id") String jobId,
            @Field("technician_id") String technicianId,
            @Field("started_at") String time,
            @Field("ended_at") String endTime,
            @Field("request_for_continue_job_id") String id
    );

    @FormUrlEncoded
    @POST("complete-job/approve")
    Call<IssueResponseEnt> approveContinueJob(
            @Header("authorization") String token,
            @Field("job_id") String jobId
    );

    @FormUrlEncoded
    @POST("complete-job/reject")
    Call<IssueResponseEnt> rejectContinueJob(
            @Header("authorization") String token,
            @Field("job_id") String jobId
    );

    /**
     * Same endpoint as rejectContinueJob, but with a caller-built body and a fixed JSON
     * Content-Type instead of form fields.
     */
    @Headers("Content-Type: application/json")
    @POST("complete-job/reject")
    Call<IssueResponseEnt> rejectJobWithReason(
            @Header("authorization") String token,
            @Body String requestBody
    );

    /**
     * Unlike the other continue-job calls, this one identifies the request by id rather than
     * job_id.
     */
    @FormUrlEncoded
    @POST("continue/job/accept")
    Call<IssueResponseEnt> acceptContinueJob(
            @Header("authorization") String token,
            @Field("id") String id
    );
}
