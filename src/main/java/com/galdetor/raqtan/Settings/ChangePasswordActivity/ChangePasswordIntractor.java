/*
 * Sends the change-password request through Retrofit asynchronously and turns each outcome into
 * one listener call. A 200 response goes to onSuccess with its body; a 406 response has its error
 * body parsed with Gson and the first message forwarded through onError; any other code gets a
 * generic server-error message in Arabic or English depending on the stored language. A call that
 * fails without a response goes to onFailure.
 */
package com.galdetor.raqtan.Settings.ChangePasswordActivity;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SettingService;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordIntractor implements ChangePasswordContract.ChangePasswordIntractor{
    @Override
    public void changePassword(final OnFinishedListener onFinishedListener, String token, String old_password, String new_password, String confirm_password) {
        SettingService settingService = RetrofitApiClient.getClient().create(SettingService.class);
        Call<ResponseBody> call = settingService.changePassword(token,old_password,new_password,confirm_password);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    // For a 200 the else-if below is skipped, so only onSuccess runs.
                    if(response.code() == 200){
                        onFinishedListener.onSuccess(response.body());
                    }
                    if(response.code() == 406){
                        Gson gson = new Gson();
                        // If the error body cannot be parsed or its messages array is empty, the
                        // resulting exception lands in the catch below.
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String[] errors = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), errors[0]));
                    } else if(response.code() != 200){
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()),
                                LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                    }
                }catch (Exception e){
                    // Any exception in the try block, including one thrown by the listener's own
                    // callback, is reported as an error with code 999 and the generic message.
                    onFinishedListener.onError(new ErrorResponse("999",
                            LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable is passed on unchanged; the presenter decides the text shown for
                // it.
                onFinishedListener.onFailure(t);
            }
        });

    }
}
