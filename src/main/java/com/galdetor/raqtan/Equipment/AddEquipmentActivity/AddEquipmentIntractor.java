/*
 * Sends the add-equipment request asynchronously through Retrofit and maps the outcome onto one of
 * three listener callbacks. onSuccess handles status 200, onError handles any other status or any
 * exception while handling the response, and onFailure handles a call that fails outright.
 */
package com.galdetor.raqtan.Equipment.AddEquipmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.EquipmentService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Equipment.AddEquipmentResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEquipmentIntractor implements AddEquipmentContract.AddEquipmentIntractor {

    @Override
    public void addEquipment(final OnFinishedListener onFinishedListener, String token, String product_id, String description, String model_no) {
        RetrofitApiClient.getClient().create(EquipmentService.class)
                .addEquipment(token,product_id,description,model_no).enqueue(new Callback<AddEquipmentResponse>() {
            @Override
            public void onResponse(Call<AddEquipmentResponse> call, Response<AddEquipmentResponse> response) {

                try {
                    // Only exactly 200 counts as success; any other status, including other 2xx
                    // codes, goes to the error path.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else {
                        Gson gsonError = new GsonBuilder().create();
                        // The error body is parsed as an AddEquipmentResponse and only its first
                        // message is passed on, with the HTTP status as the error code.
                        AddEquipmentResponse serverResponse = gsonError.fromJson(response.errorBody().string(), AddEquipmentResponse.class);
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), serverResponse.getResponse().getMessages()[0]));
                    }
                } catch (Exception e) {
                    // Any exception above, such as an unparsable error body or an empty messages
                    // array, becomes code "999" with a server-issue message chosen by the language
                    // preference: Arabic for "ar", English otherwise.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));

                }

            }

            @Override
            public void onFailure(Call<AddEquipmentResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }
}
