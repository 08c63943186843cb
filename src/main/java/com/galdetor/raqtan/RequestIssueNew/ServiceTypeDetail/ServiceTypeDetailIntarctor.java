/*
 * Fetches one service's detail from the server asynchronously with Retrofit and reports the result
 * to an OnFinishedListener. Only HTTP 200 counts as success and passes the body on. Any other
 * status goes to onError with the code and HTTP message. An exception while handling the response
 * becomes onError with code "999" and a language-dependent message. Transport failures go to
 * onFailure with the Throwable.
 */
package com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.ServiceProvider;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Response;

public class ServiceTypeDetailIntarctor implements ServiceTypeDetailContract.SelectServiceDetailIntractor {

    @Override
    public void getServiceDetail(final ServiceTypeDetailContract.SelectServiceDetailIntractor.OnFinishedListener onFinishedListener, String accessToken, String serviceId) {

        // A fresh service proxy is created from the shared client on every call.
        ServiceProvider service = RetrofitApiClient.getClient().create(ServiceProvider.class);

        retrofit2.Call<ServiceDetailModel> serviceDetailCall = service.getServiceDetail(accessToken, serviceId);
        serviceDetailCall.enqueue(new retrofit2.Callback<ServiceDetailModel>() {
            @Override
            public void onResponse(retrofit2.Call<ServiceDetailModel> call, Response<ServiceDetailModel> response) {

                try {

                    // Only exactly 200 is success; a 201, for example, goes to onError with code
                    // "201".
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else {
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                    }
                } catch (Exception e) {
                    // Arabic text is chosen when the app language is "ar", English for any other
                    // language.
                    onFinishedListener.onError(new ErrorResponse("999", (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));

                }

            }

            @Override
            public void onFailure(retrofit2.Call<ServiceDetailModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
