/*
 * Fetches dashboard jobs with Retrofit and turns the outcome into OnFinishedListener calls: the
 * body on success, the status code and message on an HTTP error, and the raw throwable on a
 * transport failure.
 */
package com.galdetor.raqtan.Dashboard.DashboardActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.DashboardJob;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivityIntractorImpl implements DashboardActivityContract.DashboardActivityIntractor {

    @Override
    public void getDashboardJobs(OnFinishedListener onFinishedListener, String token) {
        // A new service proxy is created on every call from the shared Retrofit client, and the
        // request runs asynchronously through enqueue.
        DashboardJob dashboardJob = RetrofitApiClient.getClient().create(DashboardJob.class);
        // A 2xx response goes to onSuccess; a non-2xx reply goes to onError with its HTTP status
        // code and message.
        dashboardJob.getDashboardJob(token).enqueue(new Callback<DashboardJobModel>() {
            @Override
            public void onResponse(Call<DashboardJobModel> call, Response<DashboardJobModel> response) {
                try {
                    if (!response.isSuccessful()) {
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                        return;
                    }
                    // A 2xx reply with an empty body yields a null body from Retrofit, and that
                    // null is passed on unchanged.
                    onFinishedListener.onSuccess(response.body());
                } catch (Exception e) {
                    // Any exception in this block, including one thrown by the listener's own
                    // onSuccess or onError, becomes code "999" with a server-issue message in
                    // Arabic or English, chosen by the saved language.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<DashboardJobModel> call, Throwable t) {
                // Transport failures such as no connection or a timeout reach the listener
                // unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
