package com.galdetor.raqtan.RequestIssue.SelectPaymentType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the card details through AddCardService and reports the outcome to OnFinishedListener. The
 * callbacks run later, after the call is enqueued.
 */
public class SelectPaymentTypeIntarctorImpl implements SelectpaymentTypeContract.SelectPaymentTypeIntractor {


    @Override
    public void getSelectPaymentData(OnFinishedListener onFinishedListener, String card_number, String cvv, String expiry_month, String expiry_year,String email,String customer_id,String token) {

        RetrofitApiClient.getClient().create(AddCardService.class).addCard(card_number, cvv, expiry_month, expiry_year,email,customer_id,token).enqueue(new retrofit2.Callback<ThreeDCard>() {
            @Override
            public void onResponse(Call<ThreeDCard> call, Response<ThreeDCard> response) {


                // Only exactly 200 counts as success. In Retrofit any other 2xx has a null
                // errorBody, so it is reported with the HTTP status text.
                if (response.code() == 200) {
                    onFinishedListener.onSuccess(response.body());
                    return;
                }
                try {
                    String message = response.message();
                    try {
                        Gson gson = new GsonBuilder().create();
                        Card mError = gson.fromJson(response.errorBody().string(), Card.class);
                        // Only the first server message is passed on. A body without a usable
                        // message falls back to the HTTP status text.
                        String[] messages = mError.getError().getMessages();
                        message = messages[0];
                    } catch (RuntimeException ignored) {
                    }
                    onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), message));
                } catch (IOException e) {

                    // A failure while reading the error body is reported as code
                    // "999" with the no-connection text. The text is Arabic when the stored
                    // language is "ar" and English otherwise.
                    LanguagePref pref = LanguagePref.getInstance(SphereApp.getAppContext());
                    String message = pref.getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.";
                    ErrorResponse errorResponse = new ErrorResponse("999", message);
                    onFinishedListener.onError(errorResponse);
                }

            }

            @Override
            public void onFailure(Call<ThreeDCard> call, Throwable t) {

                // Transport failures pass the throwable on unchanged. The presenter turns it into
                // the user-facing text.
                onFinishedListener.onFailure(t);

            }
        });

    }

}
