/*
 * Requests one page of the customer's asset list through Retrofit and reports the outcome to the
 * given listener once the queued call completes. A 200 response goes to onSuccess with 0 for a
 * first-page load (flag 0) and 1 for any other flag. A non-200 code, or an exception while
 * handling the response, becomes an ErrorResponse with code "999" and an Arabic or English message
 * picked from the saved language. Failures without a usable response go to onFailure with the same
 * 0/1 mapping.
 */
package com.galdetor.raqtan.MyAsset.MyAssetList;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.MyAssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAssetListIntractor implements MyAssetListContract.MyAssetIntractor {

    @Override
    public void getMyAssetList(OnFinishedListener onFinishedListener, String token, String customer_id, int page, final int flag, final String keyword) {
        MyAssetService myAssetService = RetrofitApiClient.getClient().create(MyAssetService.class);
        Call<Restaurant> call = myAssetService.getMyAsset(token, customer_id, true, page, keyword);

        call.enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {


                try {
                    if (response.code() == 200) {
                        // Any non-zero flag counts as a next-page load; for example, flag 2 is
                        // reported as 1.
                        if (flag == 0)
                            //if loading first page
                            onFinishedListener.onSuccess(response.body(), 0, keyword);
                        else
                            //if loading next page
                            onFinishedListener.onSuccess(response.body(), 1, keyword);
                    } else {
                        String message = "";
                        if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                            message = "يظهر أن هنالك خطأ في السيرفر";
                        } else {
                            message = "Looks like we are having a server issue";
                        }
                        ErrorResponse errorResponse =    new ErrorResponse("999",message);
                        onFinishedListener.onError(errorResponse);
                    }
                } catch (Exception exp) {

                    // This is also reached when the listener's onSuccess throws, since that call
                    // sits inside the try, so the same response can reach onSuccess and then
                    // onError.
                    String message = "";
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    } else {
                        message = "Looks like we are having a server issue";
                    }

                  ErrorResponse errorResponse =    new ErrorResponse("999",message);
                    onFinishedListener.onError(errorResponse);


                }


            }

            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {

                // Retrofit calls this when no HTTP response arrived or the response could not be
                // processed; unlike onResponse, no localized error message is built here.
                if (flag == 0)
                    //if loading first page
                    onFinishedListener.onFailure(t, 0, keyword);
                else
                    //if loading next page
                    onFinishedListener.onFailure(t, 1, keyword);
            }
        });

    }

}
