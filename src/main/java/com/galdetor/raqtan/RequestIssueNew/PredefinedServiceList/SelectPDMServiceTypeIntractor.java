/*
 * Runs the screen's network calls through Retrofit, each one enqueued asynchronously with a
 * callback that reports to the listener passed in. A 200 response becomes a success callback,
 * either by parsing the raw body with Gson or by forwarding the body Retrofit already converted.
 * Any other status has its error body parsed into Error, and the first message is forwarded.
 * Exceptions thrown while handling a response become an error callback with a fallback message.
 * The PreDefinedJobData argument is passed back with the result, and the branch and asset calls
 * also read ids from it.
 */
package com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList;

import com.google.gson.Gson;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RestaurantBranchService;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.ServiceProvider;
import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobData;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPDMServiceTypeIntractor implements SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor {

    @Override
    public void getPDMServiceType(OnFinishedListener onFinishedListener, String token, String ppmId) {
        RetrofitApiClient.getClient().create(ServiceProvider.class).getPdmServiceType(token, ppmId, false).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success; any other code, for example 404, goes to
                    // the error-body branch.
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        // The raw body is read as a string once and mapped by Gson onto
                        // PreDefinedJobResponse.
                        PreDefinedJobResponse preDefinedJobResponse = gson.fromJson(response.body().string(), PreDefinedJobResponse.class);
                        onFinishedListener.onSuccess(preDefinedJobResponse);
                    } else {
                        Gson gson = new Gson();
                        // The error JSON must hold an error object with a messages array; only the
                        // first entry is kept, paired with the status as text, so a 422 becomes
                        // ErrorResponse("422", firstMessage).
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String messages[] = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), messages[0]));
                    }
                } catch (Exception e) {

                    // Any exception above, such as unreadable JSON, a null error object or an
                    // empty messages array, is reported as code "999"; the first text is used when
                    // the language preference is "ar", the English one otherwise.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هناك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when no HTTP response arrived, such as on a timeout or no connection; the
                // Throwable is passed on as is.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getRestaurantList(OnFinishedListenerRestaurant onFinishedListener, String customerId, String token, PreDefinedJobData preDefinedJobData) {
        // The customerId argument goes in the second slot and the first slot is sent empty.
        RetrofitApiClient.getClient().create(RestaurantService.class).getRestaurant("", customerId, token).enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {
                try {
                    if (response.code() == 200) {
                        Restaurant restaurant = response.body();

                        // A 200 with a null body calls no listener method at all, so the caller
                        // receives no callback for this request.
                        if (restaurant != null) {
                            onFinishedListener.onSuccessRestaurant(restaurant, preDefinedJobData);
                        }
                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String messages[] = error.getError().getMessages();
                        onFinishedListener.onErrorRestaurant(messages[0]);
                    }
                } catch (Exception e) {

                    // Exceptions are reported with an "Exception:" prefix on their message.
                    onFinishedListener.onErrorRestaurant("Exception:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {
                onFinishedListener.onFailureRestaurant(t);
            }
        });
    }

    @Override
    public void getBranchList(OnFinishedListenerBranch onFinishedListener, String token, String customerID, PreDefinedJobData preDefinedJobData) {
        // The restaurant id comes from the job data rather than from a parameter; the remaining
        // trailing arguments are fixed constants.
        RetrofitApiClient.getClient().create(RestaurantBranchService.class).getRestaurantBranch(token, preDefinedJobData.getRestaurantId(), customerID, "", 1, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses the shared progress loader on every response, success or error, before
                // the result is handled; onFailure does not do this.
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccessBranch(response.body(), preDefinedJobData);
                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String messages[] = error.getError().getMessages();
                        onFinishedListener.onErrorBranch(messages[0]);
                    }
                } catch (Exception e) {

                    // Exceptions and transport failures both arrive as onErrorBranch with the
                    // Throwable's message, which can be null.
                    onFinishedListener.onErrorBranch(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListener.onErrorBranch(t.getMessage());
            }
        });
    }

    @Override
    public void getAssetList(OnFinishedListenerAsset onFinishedListener, String token, String customerId, PreDefinedJobData preDefinedJobData) {
        // Location and restaurant ids are read from the job data.
        RetrofitApiClient.getClient().create(AssetService.class).getAssets(token, preDefinedJobData.getCustomerLocationId(), preDefinedJobData.getRestaurantId(), false, 1, "").enqueue(new Callback<Asset>() {
            @Override
            public void onResponse(Call<Asset> call, Response<Asset> response) {
                try {
                    if (response.code() == 200) {
                        // A 200 with a null body is still forwarded, so onSuccessAsset can receive
                        // null.
                        onFinishedListener.onSuccessAsset(response.body(), preDefinedJobData);
                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String messages[] = error.getError().getMessages();
                        onFinishedListener.onErrorAsset(messages[0]);
                    }
                } catch (Exception e) {

                    onFinishedListener.onErrorAsset(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Asset> call, Throwable t) {
                onFinishedListener.onErrorAsset(t.getMessage());
            }
        });
    }

    @Override
    public void getServiceTypeList(OnFinishedListenerServiceType onFinishedListener, String token, String ppmId, PreDefinedJobData preDefinedJobData) {
        // The fallback message for exceptions below is English only, unlike the job-list call,
        // which checks the language preference.
        RetrofitApiClient.getClient().create(ServiceProvider.class).getServiceDetail(token, ppmId).enqueue(new Callback<ServiceDetailModel>() {
            @Override
            public void onResponse(Call<ServiceDetailModel> call, Response<ServiceDetailModel> response) {
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccessServiceType(response.body(), preDefinedJobData);
                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String messages[] = error.getError().getMessages();
                        onFinishedListener.onErrorServiceType(messages[0]);
                    }
                } catch (Exception e) {
                    onFinishedListener.onErrorServiceType("Looks like we are having a server issue");
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailModel> call, Throwable t) {
                onFinishedListener.onErrorServiceType(t.getMessage());
            }
        });
    }

    /**
     * Not part of the contract interface; it sends the same request and reports through the same
     * listener in the same way as getServiceTypeList.
     */
    public void getServiceDetail(OnFinishedListenerServiceType onFinishedListener, String token, String ppmId, PreDefinedJobData preDefinedJobData) {
        RetrofitApiClient.getClient().create(ServiceProvider.class).getServiceDetail(token, ppmId).enqueue(new Callback<ServiceDetailModel>() {
            @Override
            public void onResponse(Call<ServiceDetailModel> call, Response<ServiceDetailModel> response) {
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccessServiceType(response.body(), preDefinedJobData);
                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String messages[] = error.getError().getMessages();
                        onFinishedListener.onErrorServiceType(messages[0]);
                    }
                } catch (Exception e) {
                    onFinishedListener.onErrorServiceType("Looks like we are having a server issue");
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailModel> call, Throwable t) {
                onFinishedListener.onErrorServiceType(t.getMessage());
            }
        });
    }
}
