/*
 * Fetches one page of equipment statistics through the Retrofit AssetService and converts the raw
 * response for the presenter. An HTTP 200 body is parsed with Gson into IOTStatisticsResponseEnt
 * and passed to onSuccess with the caller's flag. Other status codes, and any exception while
 * reading or parsing, become onError. Transport failures become onFailure with the flag.
 */
package com.galdetor.raqtan.Asset.iOT.IOTListing;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseEnt;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IOTListingIntractor implements IOTListingContract.IOTListIntractor {
    @Override
    public void getEquipmentStatistics(OnFinishedListener onFinishedListener, String token, String device_id, String health_type, String date, int currentPage, int flag) {
        // A new service proxy is created from the shared client on every call.
        AssetService service = RetrofitApiClient.getClient().create(AssetService.class);
        service.getEquipmentStatistics(token, device_id, health_type, 1, date, currentPage)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Only exactly 200 counts as success; any other status, including
                            // other 2xx codes, takes the error-body path.
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                Gson gson = new Gson();
                                String resp = response.body().string();

                                IOTStatisticsResponseEnt iotStatisticsEnt = gson.fromJson(resp, IOTStatisticsResponseEnt.class);
                                onFinishedListener.onSuccess(iotStatisticsEnt, flag);
                            } else {
                                Gson gson = new Gson();
                                com.galdetor.raqtan.models.Error.Error error = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                                // Only the first server message is passed on; an empty array
                                // throws and lands in the catch below.
                                String[] arrayErrorMsg = error.getError().getMessages();
                                onFinishedListener.onError(new ErrorResponse("999", arrayErrorMsg[0]));
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a missing body or malformed JSON,
                            // becomes a generic server-error message: Arabic when the app language
                            // is ar, otherwise English.
                            onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext())
                                    .getLanguage()
                                    .equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" :
                                    "Looks like we are having a server issue"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network-level failure; the flag lets the presenter show a full error
                        // view for page 1 or a retry footer for later pages.
                        onFinishedListener.onFailure(t, flag);
                    }
                });
    }
}
