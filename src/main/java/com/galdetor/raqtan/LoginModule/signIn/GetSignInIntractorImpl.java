/*
 * Sends the email sign-in request through Retrofit and turns the HTTP result into a call on the
 * supplied listener. Status 200 yields the user. Status 431 yields a user id read from the error
 * body for phone login. Any other status yields the server's first error message, and a transport
 * failure is passed straight through. Any exception while reading a response becomes a generic
 * error with code 999, worded in the app language.
 */
package com.galdetor.raqtan.LoginModule.signIn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSignInIntractorImpl implements SignInContract.UserIntractor {

    @Override
    public void setUser(final onFinishedListener onFinishedListener, final String email, final String password, String udid) {

        final LoginService loginService = RetrofitApiClient.getClient().create(LoginService.class);

        // The language argument is the constant "en", and udid is forwarded as given.
        final Call<MyResponse> loginCall =
                loginService.login(email, password, "en", udid);

        // Retrofit on Android delivers these callbacks on the main thread, so the listener can
        // touch views directly.
        loginCall.enqueue(new Callback<MyResponse>() {
            @Override

            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                try {
                    if (response.code() == 200) {
                        MyResponse MyResponse = response.body();
                        if (MyResponse != null) {
                            LoginResponse LoginResponse = MyResponse.getLoginResponse();
                            onFinishedListener.onSuccess(LoginResponse.getUser());
                        }
                    }else if(response.code() == 431){
                        Gson gson = new GsonBuilder().create();
                        MyResponse MyResponse;
                        try {
                            MyResponse = gson.fromJson(response.errorBody().string(), MyResponse.class);
                            onFinishedListener.OnPhoneSuccess(MyResponse.getLoginResponse().getUser().getId());
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrowing sends the read failure to the outer catch, which reports
                            // the generic 999 error.
                            throw e;
                        }
                    }
                    else {
                        // parsing error
                        com.galdetor.raqtan.models.Error.Error error;
                        String errMsg;

                        Gson gson = new Gson();
                        error = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        // Only the first message is used: status 422 with messages ["Invalid
                        // password"] becomes ErrorResponse("422", "Invalid password").
                        errMsg = error.getError().getMessages()[0];
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), errMsg));
                    }
                }catch(Exception e){
                    String msgContact;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                        msgContact = "يظهر أن هنالك خطأ في السيرفر";
                    } else {
                        msgContact = "Looks like we are having a server issue";
                    }

                    onFinishedListener.onError(new ErrorResponse("999", msgContact));
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                // Network-level failures, where there is no HTTP response, go to onFailure
                // unchanged.
                onFinishedListener.onFailure(t);
            }
        });

    }
}
