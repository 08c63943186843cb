/*
 * Sends a create-asset request to a remote API through Retrofit, optionally attaching a file as a
 * multipart part named "invoice". The call is enqueued and its outcome goes to the listener. A 200
 * reply is parsed with Gson into AssetData and passed to onSuccess. Any other reply has its error
 * body parsed and its first message passed to onError. A transport failure goes to onFailure. Any
 * exception while reading or parsing a reply becomes a generic server-error message in the app
 * language.
 */
package com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.EkuepProductCreate;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EkuepEnterSerialNumberActivityIntaractor implements EkuipEnterSerialNumberContract.EkuepAssetCreateIntractor {
    @Override
    public void createEkuepAsset(final OnFinishedListener onFinishedListener,
                                 String auth,
                                 String customer_id,
                                 String customer_location_id,
                                 String name,
                                 String ekuep_manfacturar_id,
                                 String manufacturer_name,
                                 String reference,
                                 String image_url,
                                 String serial_no,
                                 String restaurant_id,
                                 String order_id,
                                 boolean isWarranty,
                                 boolean isWarrantyLifetime,
                                 String product_id,
                                 String seller_id,
                                 String seller_product_id,
                                 String supplier_name,
                                 String supplier_name_arabic,
                                 String customer_location_seller_product_id,
                                 String customer_product_seller_id,
                                 File image,
                                 String fileType,
                                 String iot_device_number
    ) {

        // Stays null when no file is given, so the request then carries no invoice part.
        MultipartBody.Part body = null;
        if (image != null) {
            final File file = image;
            // fileType must be non-null whenever image is set, because equals is called on it
            // directly.
            if (fileType.equals("pdf")) {
                final RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The file name goes through NewFileUtils.encodeFileName before it becomes the
                // filename in the part's Content-Disposition header.
                body = MultipartBody.Part.createFormData("invoice", NewFileUtils.encodeFileName(file.getName()), fileBody);
            } else {
                final RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                body = MultipartBody.Part.createFormData("invoice", NewFileUtils.encodeFileName(file.getName()), fileBody);
            }


        }


        // A service proxy is created for each call from the client returned by
        // RetrofitApiClient.getClient().
        EkuepProductCreate ekuepProductCreate = RetrofitApiClient.getClient().create(EkuepProductCreate.class);

        Call<ResponseBody> call = ekuepProductCreate.createEkuipAsset(
                auth,
                customer_id,
                customer_location_id,
                name,
                ekuep_manfacturar_id,
                manufacturer_name,
                reference,
                image_url,
                serial_no,
                restaurant_id,
                order_id,
                isWarranty,
                isWarrantyLifetime,
                product_id,
                seller_id,
                seller_product_id,
                customer_location_seller_product_id,
                supplier_name,
                supplier_name_arabic,
                customer_product_seller_id,
                body,
                iot_device_number

        );
        // enqueue returns at once, and these callbacks run later, after createEkuepAsset has
        // returned.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success. Any other code, 201 included, is read
                    // through the error branch.
                    if (response.code() == 200) {
                        AssetData assetData = new Gson().fromJson(response.body().string(), AssetData.class);
                        onFinishedListener.onSuccess(assetData);
                    } else {
                        // The error body is expected to be JSON holding an error object with a
                        // messages array. Only the first entry is shown, under the fixed code
                        // "999".
                        com.galdetor.raqtan.models.Error.Error error = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] error_msg = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse("999", error_msg[0]));
                    }
                } catch (Exception e) {
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                        onFinishedListener.onError(new ErrorResponse("999", "يظهر أن هنالك خطأ في السيرفر"));
                    } else {
                        onFinishedListener.onError(new ErrorResponse("999", "Looks like we are having a server issue"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure with no HTTP response is passed through unchanged, so the presenter
                // chooses the wording.
                onFinishedListener.onFailure(t);
            }
        });


    }
}
