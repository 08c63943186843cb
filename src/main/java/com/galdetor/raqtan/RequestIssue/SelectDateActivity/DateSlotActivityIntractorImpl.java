/*
 * Sends one asynchronous date-slot request per call through Retrofit and turns the outcome into a
 * call on the listener. An HTTP 200 goes to onSuccess with the body. Any other status has its
 * error body parsed with Gson, and the first message is wrapped with the status code and sent to
 * onError. A transport failure, or any exception while handling a response, goes to onFailure.
 */
package com.galdetor.raqtan.RequestIssue.SelectDateActivity;

import com.google.gson.Gson;
import com.galdetor.raqtan.data.api.DateSlotService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateSlotActivityIntractorImpl implements DateSlotActivityContract.DateSlotIntractor {


    @Override
    public void getDateSlot(final OnFinishedListener onFinishedListener, String api_token,  String customer_location_id, String customer_product_id, String job_type_id,String date,final int flag) {



        // A new service instance is created on every call, and enqueue returns at once, so results
        // arrive only through the callback below.
        RetrofitApiClient.getClient().create(DateSlotService.class).getDateSlots(api_token,customer_location_id,customer_product_id,job_type_id,date).enqueue(new Callback<DateObject>() {
            @Override
            public void onResponse(Call<DateObject> call, Response<DateObject> response) {
                try {

                    if(response.code() == 200)
                    {
                        // The flag is normalised: 0 stays 0 and any other value is reported as 1,
                        // so a flag of 2 comes back as 1.
                        if (flag == 0) {
                            onFinishedListener.onSuccess(response.body(), 0);
                        } else {
                            onFinishedListener.onSuccess(response.body(), 1);
                        }
                    }
                    else
                    {
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error errorResponse = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        ErrorResponse errorResponse1  = new ErrorResponse(String.valueOf(response.code()),errorResponse.getError().getMessages()[0]);
                        onFinishedListener.onError(errorResponse1);
                    }

                } catch (Exception e) {
                    onFinishedListener.onFailure( e.getLocalizedMessage(),flag);
                }

            }

            @Override
            public void onFailure(Call<DateObject> call, Throwable t) {
                        // The same 0-or-1 normalisation as the success path.
                        if (flag == 0) {
                            onFinishedListener.onFailure(t.getLocalizedMessage(), 0);
                    } else {
                            onFinishedListener.onFailure(t.getLocalizedMessage(), 1);
                   }
            }
        });
    }






}
