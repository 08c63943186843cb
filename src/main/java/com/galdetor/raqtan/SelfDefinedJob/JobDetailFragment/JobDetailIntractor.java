/*
 * Fetches one delivery order's detail with Retrofit and reduces every outcome to one of the
 * listener's three calls. A 200 with a body becomes onSuccess, and a 200 without one becomes
 * onError with code 200 and the HTTP message. Any other status, or any exception while handling
 * the response, becomes onError with code 999 and a server-issue message in Arabic or English,
 * chosen by the saved language. Transport failures pass the Throwable unchanged to onFailure.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailFragment;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SelfDefinedService;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobDetailIntractor implements JobDetailContract.JobDetailIntractor {


    @Override
    public void getJobDetail(OnFinishedListener onFinishedListener, String token, String delivery_id) {

        // enqueue returns at once; the listener is called later from Retrofit's callback.
        RetrofitApiClient.getClient()
                .create(SelfDefinedService.class)
                .getDeliveryOrderDetail(token, delivery_id)
                .enqueue(new Callback<SDListModelData>() {
                    @Override
                    public void onResponse(Call<SDListModelData> call, Response<SDListModelData> response) {

                        // The try also covers onSuccess itself, so an exception thrown by the
                        // listener while handling a good response also ends up as a 999 onError.
                        try {

                            if (response.code() == 200) {

                                if (response.body() != null) {

                                    onFinishedListener.onSuccess(response.body());

                                } else {

                                    onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                                }


                            } else {

                                // The error body is not read; only the saved language decides
                                // which message is sent.
                                String language = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();

                                if (language.equals("ar")) {

                                    onFinishedListener.onError(new ErrorResponse("999", "يظهر أن هنالك خطأ في السيرفر"));
                                } else {

                                    onFinishedListener.onError(new ErrorResponse("999", "Looks like we are having a server issue"));
                                }

                            }

                        } catch (Exception e) {

                            String language = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
                            if (language.equals("ar")) {

                                onFinishedListener.onError(new ErrorResponse("999", "يظهر أن هنالك خطأ في السيرفر"));
                            } else {

                                onFinishedListener.onError(new ErrorResponse("999", "Looks like we are having a server issue"));
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<SDListModelData> call, Throwable t) {

                        onFinishedListener.onFailure(t);
                    }
                });
    }
}
