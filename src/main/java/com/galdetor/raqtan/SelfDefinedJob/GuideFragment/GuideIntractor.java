/*
 * Fetches one section of guide content for a delivery from the self-defined service and reports
 * the outcome to a listener. Every callback is tagged with the requested type so the receiver
 * knows which section it belongs to. The request runs asynchronously, and each response or failure
 * reaches exactly one of onSuccess, onError or onFailure.
 */
package com.galdetor.raqtan.SelfDefinedJob.GuideFragment;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SelfDefinedService;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.guide.GuideModel;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideIntractor implements GuideContract.GuideIntractor {
  @Override
  public void getGuideData(final OnFinishedListener onFinishedListener, String token, String delivery_id, String type) {
    RetrofitApiClient.getClient()
        .create(SelfDefinedService.class)
        .getGuide(token, true, delivery_id, type)
        .enqueue(new Callback<GuideModel>() {
          @Override
          public void onResponse(Call<GuideModel> call, Response<GuideModel> response) {
            try {
              // Only a 200 with a body counts as success; a 200 with an empty body is reported as
              // an error carrying the HTTP code and message.
              if (response.code() == 200) {
                if (response.body() != null) {
                  onFinishedListener.onSuccess(response.body(), type);
                } else {
                  onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()), type);
                }
              } else {
                // Any other status becomes code 999 with a generic server message, in Arabic when
                // the stored language is "ar" and in English otherwise.
                onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage()
                    .equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"), type);
              }
            } catch (Exception e) {
              // Exceptions thrown while handling the response, including ones from the listener's
              // onSuccess, are reported the same way.
              onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage()
                  .equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"), type);
            }
          }

          @Override
          public void onFailure(Call<GuideModel> call, Throwable t) {
            // Network or conversion failures pass the raw throwable on.
            onFinishedListener.onFailure(t, type);
          }
        });
  }
}
