/*
 * Sends a registration request through Retrofit and reports the outcome to an onFinishedListener.
 * A 200 response passes on the user taken from the body, and any other status code has its error
 * body parsed as JSON into a single message. Transport failures are forwarded unchanged. Any
 * exception while handling a response becomes a localized generic error with code "999".
 */
package com.galdetor.raqtan.LoginModule.signUp;

import com.google.gson.Gson;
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

public class GetSignUpIntractorImpl implements SignUpContract.UserIntractor {

    @Override
    public void setUser(final onFinishedListener mListener, String email, String password, String username , String company,String udid) {
        LoginService loginApisService = RetrofitApiClient.getClient().create(LoginService.class);
        // The request is asynchronous: setUser returns at once, and the listener is called later
        // from one of the two callbacks. The language argument is always "en", whatever language
        // the user picked.
        loginApisService.register(username,email,company,password,"en", udid).enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
               try{
                   if (response.code()==200){
                       LoginResponse loginResponse=response.body().getLoginResponse();
                       mListener.onSuccess(loginResponse.getUser());

                   }else{
                       Gson gson = new Gson();
                       com.galdetor.raqtan.models.Error.Error error = null;
                       try {

                           // If reading the error body throws IOException, error stays null. The
                           // next line then throws, the outer catch takes over, and the caller
                           // gets the "999" message instead of the server's.
                           error = gson.fromJson(response.errorBody().string(),com.galdetor.raqtan.models.Error.Error.class);

                       } catch (IOException ex) {
                           ex.printStackTrace();
                       }
                       // Only the first message is reported. An empty or null messages array
                       // throws here and also ends in the "999" branch.
                       String[]errorString=error.getError().getMessages();
                       mListener.OnError(new ErrorResponse(String.valueOf(response.code()), errorString[0]));
                   }
               }
               catch (Exception e){
                   String message="";
                   // Arabic is chosen only when the stored language is exactly "ar"; every other
                   // value, including an empty one, gets English.
                   if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")){
                       message="يظهر أن هنالك خطأ في السيرفر";
                   }
                   else {
                       message = "Looks like we are having a server issue";
                   }
                   mListener.OnError(new ErrorResponse("999", message));
               }



            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                mListener.onFailure(t);
            }
        });

    }
}
