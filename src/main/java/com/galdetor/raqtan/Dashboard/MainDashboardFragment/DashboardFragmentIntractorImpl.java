/*
 * Fetches the dashboard job data over Retrofit and reports the outcome to a listener through three
 * callbacks. A successful HTTP response goes to onSuccess with its body. A non-2xx status, or any
 * exception while the response is handled, becomes onError with the fixed code "999" and a
 * server-issue message. A transport failure goes to onFailure unchanged.
 */
package com.galdetor.raqtan.Dashboard.MainDashboardFragment;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.DashboardJob;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DashboardFragmentIntractorImpl implements MainDashboardFragmentContract.DashboardFramgentIntractor {

    @Override
    public void getDashboardJobs(final OnFinishedListener onFinishedListener, String token) {

        Retrofit retrofit = RetrofitApiClient.getClient();
        DashboardJob dashboardJob = retrofit.create(DashboardJob.class);

        // The token is put into the request exactly as the caller passes it; nothing here checks
        // or formats it.
        Call<DashboardJobModel> call = dashboardJob.getDashboardJob(token);

        call.enqueue(new Callback<DashboardJobModel>() {
            @Override
            public void onResponse(Call<DashboardJobModel> call, Response<DashboardJobModel> response) {
                try {

                    // Only 2xx responses reach onSuccess. Any other status is reported through
                    // the error path below, since Retrofit's body() is null for it.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    onFinishedListener.onSuccess(response.body());

                } catch (Exception e) {
                    // The catch also covers exceptions thrown from the listener's own onSuccess,
                    // so a failure in the caller's handling of good data is also reported as a
                    // server issue.
                    String message = "Looks like we are having a server issue";
                    // The message switches to the localized text only when the saved language is
                    // exactly "ar"; any other value keeps the English text.
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    }
                    onFinishedListener.onError(new ErrorResponse("999", message));
                }

            }

            @Override
            public void onFailure(Call<DashboardJobModel> call, Throwable t) {
                // Network and request failures skip the message selection above; the listener
                // decides what to show for them.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
