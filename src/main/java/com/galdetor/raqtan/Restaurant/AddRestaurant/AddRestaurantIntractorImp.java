/*
 * Builds a multipart create-restaurant request from the title, the customer id and an optional
 * logo, sends it asynchronously with Retrofit and reports the outcome to the listener. Status 200
 * passes the body to onSuccess. Other statuses have their error body parsed, and the first message
 * is paired with the status code for onError. Any exception during that handling becomes code 999
 * with a server-issue message in the stored language, and transport failures go to onFailure.
 */
package com.galdetor.raqtan.Restaurant.AddRestaurant;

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

public class AddRestaurantIntractorImp implements AddRestaurantContract.AddRestaurantIntractor {
    @Override
    public void addRestaurant (OnFinishedListener onFinishedListener, String token, String title, File file, String customer_id) {
        MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");

        // Plain-text parts carry the title and the customer id as form fields next to the image
        // part.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody customerId = RequestBody.create(MediaType.parse("text/plain"), customer_id);

        MultipartBody.Part body;
        if (file != null) {
            RequestBody requestFile;
            requestFile = RequestBody.create(MEDIA_TYPE_IMAGE, file);

            // MultipartBody.Part is used to send also the actual file name
            // transform filename for the API
            body = MultipartBody.Part.createFormData("image", NewFileUtils.encodeFileName(file.getName()), requestFile);
        } else {
            // Without a file an image part is still sent, with an empty file name and empty
            // content, so the request always has the same three parts.
            body = MultipartBody.Part.createFormData("image", "", RequestBody.create(MEDIA_TYPE_IMAGE, ""));
        }

        RestaurantService serviceApi = RetrofitApiClient.getClient().create(RestaurantService.class);
        final Call<MyRestaurantResponse> addRestaurantCall = serviceApi.addRestaurant(token, name, body,customerId);
        addRestaurantCall.enqueue(new Callback<MyRestaurantResponse>() {
            @Override
            public void onResponse (Call<MyRestaurantResponse> call, Response<MyRestaurantResponse> response) {
                try {
                    // Only a status of exactly 200 counts as success; any other status, other 2xx
                    // codes included, goes through error-body parsing.
                    if (response.code() == 200) {
                        MyRestaurantResponse restaurantData = response.body();
                        onFinishedListener.onSuccess(restaurantData);
                    } else {
                        Gson gson = new GsonBuilder().create();
                        MyRestaurantResponse restaurantData = gson.fromJson(response.errorBody().string(), MyRestaurantResponse.class);
                        // Only the first server message is used; an error body without messages
                        // throws and falls through to the 999 fallback.
                        ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), restaurantData.getResponse().getMessages()[0]);
                        onFinishedListener.onError(errorResponse);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
                    onFinishedListener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure (Call<MyRestaurantResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }
}
