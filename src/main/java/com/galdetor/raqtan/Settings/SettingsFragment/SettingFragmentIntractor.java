/*
 * Sends the two settings requests over Retrofit and turns each reply into exactly one listener
 * call. Each method builds a SettingService from the shared client and enqueues the call
 * asynchronously. It then maps the outcome: status 200 goes to success with the body, 406 goes to
 * onError with the first parsed message, any other status goes to onError with a fixed text, and a
 * transport failure goes to onFailure.
 */
package com.galdetor.raqtan.Settings.SettingsFragment;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SettingService;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragmentIntractor implements SettingFragmentContract.SettingFragmentIntractor {
    @Override
    public void settingFragment(OnFinishedListener onFinishedListener, String token, String firstName, String lastName, String companyName, String phoneNumber, String defaultPhone, String address, String vatAddress) {
        SettingService postService = RetrofitApiClient.getClient().create(SettingService.class);
        Call<MyResponse> call = postService.updateProfile(token, firstName, lastName, companyName, phoneNumber, defaultPhone, address, vatAddress);
        // enqueue returns at once and the listener is called later from Retrofit's callback, so
        // the caller gets no result on return.
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else if (response.code() == 406) {
                        // For a 406 the error body is read as text and parsed with Gson, and only
                        // the first entry of the messages list reaches the listener, e.g. messages
                        // ["Phone taken", "x"] gives "Phone taken". If the body is absent or the
                        // list is empty, the exception falls to the catch below.
                        String errorResponse = response.errorBody().string();
                        Error406 error406 = new Gson().fromJson(errorResponse, Error406.class);
                        String msg = error406.getError().getMessages().get(0);
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), msg));
                    } else {
                        // The status is kept as text in the error code, e.g. a 500 reply gives
                        // code "500" with this fixed message.
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), "There was some error"));
                    }
                }catch (Exception e){
                    onFinishedListener.onError(new ErrorResponse("999",LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")? "يظهر أن هنالك خطأ في السيرفر":"Looks like we are having a server issue"));

                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void updateUserImage(OnFinishedListenerImageUpload onFinishedListenerImageUpload, String token, File file) {
        MultipartBody.Part multipartBodies;
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*") ,file);
        multipartBodies= MultipartBody.Part.createFormData("profile_image", NewFileUtils.encodeFileName(file.getName()),requestFile);
        SettingService postService = RetrofitApiClient.getClient().create(SettingService.class);
        Call<MyResponse> call = postService.uploadUserImage(token,multipartBodies);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                try {

                // Uses the same status mapping as the profile update, but success goes to
                // onImageSuccess so the presenter can tell the two results apart.
                if (response.code() == 200) {
                    onFinishedListenerImageUpload.onImageSuccess(response.body());
                } else if (response.code() == 406) {
                    String errorResponse = response.errorBody().string();
                    Error406 error406 = new Gson().fromJson(errorResponse, Error406.class);
                    String msg = error406.getError().getMessages().get(0);
                    onFinishedListenerImageUpload.onError(new ErrorResponse(String.valueOf(response.code()), msg));
                } else {
                    onFinishedListenerImageUpload.onError(new ErrorResponse(String.valueOf(response.code()), "There was some error"));
                }
                }catch (Exception e){
                    onFinishedListenerImageUpload.onError(new ErrorResponse("999",LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")? "يظهر أن هنالك خطأ في السيرفر":"Looks like we are having a server issue"));

                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                onFinishedListenerImageUpload.onFailure(t);
            }
        });

    }
}
