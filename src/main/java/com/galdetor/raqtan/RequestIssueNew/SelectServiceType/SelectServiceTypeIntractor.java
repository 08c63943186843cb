/*
 * Fetches the service types for one id from the server through Retrofit and reports the outcome to
 * a listener through one of three callbacks. A 200 response goes to onSuccess. Any other HTTP
 * status, or a response that cannot be read, goes to onError with an ErrorResponse. A
 * network-level failure goes to onFailure. The call is asynchronous, so getServiceType returns
 * before any callback runs.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceType;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.ServiceProvider;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModel;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectServiceTypeIntractor implements SelectServiceTypeContract.SelectServiceTypeIntractor {

    @Override
    public void getServiceType(SelectServiceTypeContract.SelectServiceTypeIntractor.OnFinishedListener onFinishedListener, String auth, String trend_id) {
        // A new service proxy is created from the shared Retrofit client on every call.
        ServiceProvider service = RetrofitApiClient.getClient().create(ServiceProvider.class);

        Call<ServiceTypeModel> call = service.getServiceType(auth,trend_id);
        call.enqueue(new Callback<ServiceTypeModel>() {
            @Override
            public void onResponse(Call<ServiceTypeModel> call, Response<ServiceTypeModel> response) {
                try {

                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());

                    } else if (response.code() == 406) {
                        // For 406 the error body is parsed as Error406 and only the first message
                        // is kept. A malformed body or an empty message list throws, and the catch
                        // below handles it.
                        String errorMsg = response.errorBody().string();
                        Error406 error406 = (new Gson().fromJson(errorMsg, Error406.class));
                        ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), error406.getError().getMessages().get(0));
                        onFinishedListener.onError(errorResponse);
                    }  else {
                        // Every other status is reported with its numeric code as text and the
                        // HTTP reason phrase.
                        ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), response.message());
                        onFinishedListener.onError(errorResponse);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response becomes code 999 with a fixed
                    // server-issue message. The message is Arabic when the saved language is "ar"
                    // and English otherwise.
                    ErrorResponse errorResponse;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                        errorResponse = new ErrorResponse("999", "يظهر أن هنالك خطأ في السيرفر");
                    } else {
                        errorResponse = new ErrorResponse("999", "Looks like we are having a server issue");
                    }
                    onFinishedListener.onError(errorResponse);
                }

            }

            @Override
            public void onFailure(Call<ServiceTypeModel> call, Throwable t) {
                // Transport failures pass the throwable through unchanged, with no ErrorResponse
                // built.
                onFinishedListener.onFailure(t);
            }
        });
    }

}
