/*
 * Fetches job counts by status from customer/job-status/count, parsed into a DashboardJobModel.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface DashboardJob {
    @GET("customer/job-status/count")
    Call<DashboardJobModel> getDashboardJob(
            @Header("authorization") String token
    );
}
