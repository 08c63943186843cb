/*
 * Fetches a technician's date slots through a Retrofit service and routes the outcome to the
 * listener. An HTTP 200 response goes to onSuccess. Any other status has its error body parsed
 * with Gson and goes to onError with the code and first message. An exception while handling the
 * response, or a transport failure, goes to onFailure. The request code comes back as 0 or 1 in
 * the success and transport-failure paths.
 */
package com.galdetor.raqtan.issues_detail.technician_date_slot;

import com.google.gson.Gson;
import com.galdetor.raqtan.data.api.DateSlotService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechnicianDateSlotActivityIntractorImpl implements TechnicianDateSlotActivityContract.DateSlotIntractor {

    @Override
    public void getDateSlot(final OnFinishedListener onFinishedListener, String token, String technicianId, String customerLocationId, String pagination_date, final int flag) {

        // A fresh service proxy is created on each call from the shared client.
        DateSlotService apiService = RetrofitApiClient.getClient().create(DateSlotService.class);

        Call<DateObject> call = apiService.getTechnicianDateSlots(token, technicianId, customerLocationId, pagination_date);
        // The request runs asynchronously, so this method returns before any listener callback
        // fires.
        call.enqueue(new Callback<DateObject>() {
            @Override
            public void onResponse(Call<DateObject> call, Response<DateObject> response) {
                try {
                    if (response.code() == 200) {

                        // Normalises the flag for the listener. For example, 0 stays 0 and a flag
                        // of 5 is reported as 1.
                        if (flag == 0)
                            onFinishedListener.onSuccess(response.body(), 0);
                        else
                            onFinishedListener.onSuccess(response.body(), 1);

                    } else {
                        Gson gson = new Gson();
                        // If the error body cannot be read or parsed, the exception lands in the
                        // catch below, and the caller sees onFailure instead of onError.
                        com.galdetor.raqtan.models.Error.Error error = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        // Only the first server message is kept. An empty array throws and is also
                        // reported through onFailure.
                        String message = error.getError().getMessages()[0];
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), message));

                    }

                } catch (Exception e) {
                    // Here the flag is passed through as received, not normalised to 0 or 1.
                    onFinishedListener.onFailure(e.getLocalizedMessage(), flag);
                }
            }

            @Override
            public void onFailure(Call<DateObject> call, Throwable t) {

                if (flag == 0)
                    onFinishedListener.onFailure(t.getLocalizedMessage(), 0);
                else
                    onFinishedListener.onFailure(t.getLocalizedMessage(), 1);
            }
        });
    }

}
