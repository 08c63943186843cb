/*
 * Sends the card details to the add-card endpoint asynchronously through Retrofit and turns the
 * reply into calls on the listener passed in. A 200 or 201 reply hands the parsed ThreeDCard to
 * onSuccess. Any other status has its error body parsed as a Card to pull the first error message,
 * which goes to onError with the status code as a string. A call that gets no reply goes to
 * onFailure. A new service is created from the shared client on every call.
 */
package com.galdetor.raqtan.RequestIssueNew.AddCard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCardIntractor implements AddCardContract.AddCardIntractor {


    @Override
    public void addCardApi(final OnFinishedListener listener, String card_number,String cvv,String expiry_month,
                        String expiry_year, String email, String customer_id, String token) {
        RetrofitApiClient.getClient().create(AddCardService.class).addCard(card_number,cvv,expiry_month,
                expiry_year,email,customer_id,token)
                .enqueue(new Callback<ThreeDCard>() {
                    @Override
                    public void onResponse(Call<ThreeDCard> call, Response<ThreeDCard> response) {
                        try {
                            // Only 200 and 201 count as success. Another 2xx code such as 204
                            // takes the error-body path, ends in the catch below and is reported
                            // with its status message.
                            if (response.code() == 200 || response.code() == 201) {
                                listener.onSuccess(response.body());
                            } else {
                                Gson gson = new GsonBuilder().create();
                                // string() reads the error body once. The first element of the
                                // message array becomes the message, so an empty array throws and
                                // is handled below. For example, a 422 reply with messages
                                // ["X","Y"] gives onError the code "422" and the message "X".
                                Card mError = gson.fromJson(response.errorBody().string(), Card.class);
                                String error[] = mError.getError().getMessages();
                                listener.onError(new ErrorResponse(String.valueOf(response.code()), error[0]));
                            }
                        } catch (Exception e) {
                            // An unparsable error body or an empty message array is reported with
                            // the real status code and the HTTP status message.
                            if (response.code() != 200 && response.code() != 201) {
                                listener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                                return;
                            }
                            // Any other exception above is reported with code "999" and a
                            // connectivity message chosen by the saved language.
                            String lan = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
                            listener.onError(new ErrorResponse("999",lan.equals("ar")? "يظهر بأنه لا يوجد لديك اتصال بالانترنت..":
                                    "Looks like you are not connected to internet."));
                        }
                    }

                    @Override
                    public void onFailure(Call<ThreeDCard> call, Throwable t) {
                        // Retrofit calls this when no HTTP reply was received, such as on a
                        // network error; the Throwable is passed on unchanged.
                        listener.onFailure(t);
                    }
                });
    }
}
