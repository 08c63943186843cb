/*
 * Sends a new brand to the server as a multipart upload and reports the outcome to an
 * OnFinishedListener. The title and customer id go as plain-text parts and the file goes as the
 * "image" part. Retrofit runs the call asynchronously, and the callback routes the result. HTTP
 * 200 goes to onSuccess. Any other status, or any exception while handling the response, goes to
 * onError. A call that gets no response goes to onFailure.
 */
package com.galdetor.raqtan.Brand.AddBrandActivity;

import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.BrandService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Brand.AddBrandResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBrandIntractor implements AddBrandContract.AddBrandIntractor {
    @Override
    public void addBrand( final OnFinishedListener onFinishedListener,  String token,  String title, File file, String customer_id) {
        RequestBody requestTitle = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody requestCustomerId = RequestBody.create(MediaType.parse("text/plain"), customer_id);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", NewFileUtils.encodeFileName(file.getName()), RequestBody.create(MediaType.parse("image/*"), file));
        BrandService apiInterface = RetrofitApiClient.getClient().create(BrandService.class);
        apiInterface.addBrand(token,requestTitle,body,requestCustomerId).enqueue(new Callback<AddBrandResponse>() {
            @Override
            public void onResponse(Call<AddBrandResponse> call, Response<AddBrandResponse> response) {
                try {
                    // Only an exact 200 counts as success; any other code, even another 2xx, takes
                    // the else branch.
                    if (response.code() == 200) {
                        AddBrandResponse addBrandResponse = response.body();
                        onFinishedListener.onSuccess(addBrandResponse);
                    } else {
                        // Error bodies are parsed with the success model and only the first
                        // message is kept. A null body, an empty messages array or bad JSON throws
                        // into the catch below.
                        AddBrandResponse addBrandResponse = new GsonBuilder().create().fromJson(response.errorBody().string(), AddBrandResponse.class);
                        String[] messages = addBrandResponse.getResponse().getMessages();
                        ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), messages[0]);
                        onFinishedListener.onError(errorResponse);
                    }
                } catch (Exception er) {
                    // The try also wraps the listener calls, so an exception thrown from onSuccess
                    // lands here as well. The result is code 999 with a fixed text, picked by
                    // whether the language preference is "ar".
                    ErrorResponse errorResponse;
                    if ((LanguagePref.getInstance(SphereApp.getAppContext())).getLanguage().equals("ar")) {
                        errorResponse = new ErrorResponse("999", "يظهر أن هنالك خطأ في السيرفر");
                    } else {
                        errorResponse = new ErrorResponse("999", "Looks like we are having a server issue");
                    }
                    onFinishedListener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<AddBrandResponse> call, Throwable throwable) {
                onFinishedListener.onFailure(throwable);

            }
        });
    }
}
