/*
 * Sends an asset update as a multipart Retrofit request and maps the reply onto
 * OnFinishedListener. HTTP 200 passes the body to onSuccess. A 406 or any other code is parsed
 * from the error body into an ErrorResponse holding the code and the first message. A transport
 * failure goes to onFailure.
 */
package com.galdetor.raqtan.Asset.EditAsset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetUpdateResponse;
import com.galdetor.raqtan.models.JobIssue.Error406;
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

public class EditAssetIntractorImpl implements EditAssetContract.EditAssetIntractor {
    @Override
    public void editAsset(OnFinishedListener listener, String token, String id, String serialNumber, String purchaseDate, String sellerId, File file, String iotDeviceNo) {
        AssetService assetService = RetrofitApiClient.getClient().create(AssetService.class);

        MultipartBody.Part invoice = null;
        if (file!=null){
            RequestBody fileRequestBody=RequestBody.create(MediaType.parse("image/*"), file);
            invoice=
                    MultipartBody.Part.createFormData("invoice", NewFileUtils.encodeFileName(file.getName()), fileRequestBody);
        }

        Call<AssetUpdateResponse> assetUpdateResponseCall = assetService.updateAsset(
                token,
                id,
                serialNumber,
                purchaseDate,
                sellerId,
                invoice,
                iotDeviceNo
        );

        assetUpdateResponseCall.enqueue(new Callback<AssetUpdateResponse>() {
            @Override
            public void onResponse(Call<AssetUpdateResponse> call, Response<AssetUpdateResponse> response) {
                try {
                    if (response.code() == 200) {
                        listener.onSuccess(response.body());
                    } else if (response.code() == 406) {
                        // A 406 body holds a list of messages, and only the first is passed on;
                        // for example code 406 with two messages gives ErrorResponse("406", first
                        // message).
                        Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String message = error406.getError().getMessages().get(0);
                        listener.onError(new ErrorResponse(String.valueOf(response.code()), message));
                    } else {
                        String message = null;
                        Gson gson = new GsonBuilder().create();
                        // Other non-200 codes are read in the MyRestaurantResponse shape, and the
                        // first entry of its messages array is passed on.
                        MyRestaurantResponse mError = gson.fromJson(response.errorBody().string(), MyRestaurantResponse.class);
                        message = mError.getResponse().getMessages()[0];
                        listener.onError(new ErrorResponse(String.valueOf(response.code()), message));
                    }
                } catch (Exception e) {
                    // Any exception in this block, such as a null error body, an empty message
                    // list, a JSON mismatch or one thrown by the listener, becomes code "999" with
                    // a fixed message, in Arabic when the app language is "ar".
                    listener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" :
                            "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<AssetUpdateResponse> call, Throwable t) {
                // Network or conversion failures arrive here and are passed on unchanged.
                listener.onFailure(t);
            }
        });

    }
}
