/*
 * Sends restaurant edits to RestaurantService as multipart requests and reports the outcome to an
 * OnFinishedListener. Both methods wrap the name and restaurant id as text/plain parts and share
 * the same reply handling: status 200 hands the parsed MyRestaurantResponse to onSuccess, other
 * codes surface the first server message through onError, unreadable replies become a generic code
 * "999" error, and transport failures go to onFailure. editRestaurant attaches the image file;
 * editRestaurantDelete sends an empty body as the image field.
 */
package com.galdetor.raqtan.Restaurant.EditRestaurant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.MyRestaurantResponse;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditRestaurantIntractor implements EditRestaurantContract.EditRestaurantIntractor {

    @Override
    public void editRestaurant(final OnFinishedListener onFinishedListener, String token, String name, File file, String restaurant_id) {
        // Each value is sent as a plain form field; a null name or restaurant id throws here,
        // before any request is made.
        RequestBody requestName = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody requestRestaurantId = RequestBody.create(MediaType.parse("text/plain"), restaurant_id);
        MultipartBody.Part fileNew;
        // With a file, the part carries its encoded file name; without one, an empty part with an
        // empty file name is still sent under "image", so the field is always present.
        if (file != null) {
            fileNew = MultipartBody.Part.createFormData("image", NewFileUtils.encodeFileName(file.getName()), RequestBody.create(MediaType.parse("image/*"), file));
        } else {
            fileNew = MultipartBody.Part.createFormData("image", "", RequestBody.create(MediaType.parse("image/*"), ""));
        }
        // Retrofit parses the body into MyRestaurantResponse directly, unlike the raw-body
        // handling of the branch update.
        RetrofitApiClient.getClient().create(RestaurantService.class).editRestaurant(token, requestName, fileNew, requestRestaurantId).enqueue(new Callback<MyRestaurantResponse>() {
            @Override
            public void onResponse(Call<MyRestaurantResponse> call, Response<MyRestaurantResponse> response) {
                try {
                    // Only status 200 is treated as success; for other 2xx codes errorBody() is
                    // null, which throws into the catch.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else {
                        Gson gson = new GsonBuilder().create();
                        MyRestaurantResponse pojo;
                        pojo = gson.fromJson(response.errorBody().string(), MyRestaurantResponse.class);
                        // Only the first message is forwarded: a 409 reply whose messages array is
                        // ["Name already used"] becomes ErrorResponse("409", "Name already used").
                        // A missing response object or an empty array throws and ends in the catch
                        // below.
                        String[] messages = pojo.getResponse().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), messages[0]));
                    }
                } catch (Exception e) {
                    // Covers unreadable or unexpected error bodies; the text is Arabic when the
                    // language preference is "ar" and English otherwise.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<MyRestaurantResponse> call, Throwable t) {
                // Connection-level failures pass the Throwable through unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }


    @Override
    public void editRestaurantDelete(final OnFinishedListener onFinishedListener, String token, String name, String file, String customer_id, String restaurant_id) {
        RequestBody requestName = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody requestRestaurantId = RequestBody.create(MediaType.parse("text/plain"), restaurant_id);
        MultipartBody.Part fileNew;
        if (file != null) {
            fileNew = MultipartBody.Part.createFormData("image", "", RequestBody.create(MediaType.parse("image/*"), file));
        } else {
            fileNew = MultipartBody.Part.createFormData("image", "", RequestBody.create(MediaType.parse("image/*"), ""));
        }
        // In place of a file part, an empty body typed "image" is sent as the image field,
        // alongside the name and restaurant id.
        RetrofitApiClient.getClient().create(RestaurantService.class).editRestaurantDelete(token, requestName, RequestBody.create(MediaType.parse("image"), ""), requestRestaurantId).enqueue(new Callback<MyRestaurantResponse>() {
            @Override
            public void onResponse(Call<MyRestaurantResponse> call, Response<MyRestaurantResponse> response) {
                try {
                    // Reply handling matches editRestaurant: 200 goes to onSuccess, and any other
                    // code is reduced to its first server message or to the "999" fallback.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else {
                        Gson gson = new GsonBuilder().create();
                        MyRestaurantResponse pojo;
                        pojo = gson.fromJson(response.errorBody().string(), MyRestaurantResponse.class);
                        String[] messages = pojo.getResponse().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), messages[0]));
                    }
                } catch (Exception e) {
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<MyRestaurantResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

}
