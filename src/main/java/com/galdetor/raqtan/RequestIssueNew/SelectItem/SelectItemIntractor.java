/*
 * Performs the screen's network requests through Retrofit and turns each response into a listener
 * callback. Each method builds its service from RetrofitApiClient, enqueues the call
 * asynchronously and returns at once. The result arrives later in onResponse or onFailure. HTTP
 * 200 counts as success, while other codes and any exception while reading a response become an
 * ErrorResponse, and transport failures arrive as a Throwable. Fallback errors use code 999 and a
 * server-problem message, in Arabic when the saved language is "ar" and in English otherwise.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectItem;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RestaurantBranchService;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Branch.BranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectItemIntractor implements SelectItemContract.SelectItemIntractor {

    /**
     * Reports only the first restaurant in the response data. A 200 with null data becomes an
     * error carrying the HTTP code and message. Any other code becomes the 999 fallback. An
     * exception such as a null body is caught and reported the same way.
     */
    @Override
    public void getRestaurantData(final OnFinishedListenerRestaurantData onFinishedListener, String customer_id, String token) {
        Call<Restaurant> call = RetrofitApiClient.getClient().create(RestaurantService.class).getRestaurant("",customer_id,token);
        call.enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getData() != null) {
                            onFinishedListener.onSuccessRestaurant(response.body().getData().get(0));
                        } else {
                            onFinishedListener.onErrorRestaurant(new ErrorResponse(String.valueOf(response.code()), response.message()));
                        }
                    } else {
                        onFinishedListener.onErrorRestaurant(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                    }
                } catch (Exception e) {
                    onFinishedListener.onErrorRestaurant(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            // onFailure covers requests that produced no usable HTTP response, such as a network
            // error; the listener gets the Throwable unchanged.
            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {
                onFinishedListener.onFailureRestaurant(t);
            }
        });
    }

    /**
     * Reads the raw body and parses it with Gson, so the body is consumed here. An empty branch
     * list still counts as success and is delivered as null, which the listener must accept.
     */
    @Override
    public void getBranchData(final onFinishedListenerBranchData onFinishedListenerBranchData, String customer_id, String restaurant_id, String token) {
        Call<ResponseBody> call = RetrofitApiClient.getClient().create(RestaurantBranchService.class).getRestaurantBranch(token,restaurant_id,customer_id,"",1,1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        BranchResponse branchResponse = new Gson().fromJson(response.body().string(), BranchResponse.class);
                        if (branchResponse.getRestaurantDataBranches().size() > 0) {
                            onFinishedListenerBranchData.onSuccessBranch(branchResponse.getRestaurantDataBranches().get(0));
                        } else {
                            onFinishedListenerBranchData.onSuccessBranch(null);
                        }
                    } else {
                        // Non-200 bodies are parsed as the app's Error model, and only the first
                        // message is kept. If that parse fails or yields no messages, the catch
                        // below sends the 999 fallback instead.
                        String errorList[] = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages();
                        onFinishedListenerBranchData.onErrorBranch(new ErrorResponse(String.valueOf(response.code()), errorList[0]));
                    }
                } catch (Exception e) {
                    onFinishedListenerBranchData.onErrorBranch(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListenerBranchData.onFailureBranch(t);
            }
        });
    }

    /**
     * The flag passes through unchanged to success and failure, but onErrorAsset gets none. The
     * customer_location_id parameter receives the value the interface calls customer_id.
     */
    @Override
    public void getAssetListData(final OnFinishedListenerAssetData onFinishedListener, String token, String customer_location_id, String restaurant_id, int page, final int flag) {
        Call<Asset> call  = RetrofitApiClient.getClient().create(AssetService.class).getAssets(token,customer_location_id,restaurant_id,true,page,"");
        call.enqueue(new Callback<Asset>() {
            @Override
            public void onResponse(Call<Asset> call, Response<Asset> response) {
                try {
                    if (response.code() == 200) {
                        // On 200 the whole Asset is passed on, so the presenter can read both its
                        // rows and its pagination.
                        onFinishedListener.onSuccessAsset(response.body(), flag);
                    } else {
                        String errorList[] = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages();
                        onFinishedListener.onErrorAsset(new ErrorResponse(String.valueOf(response.code()), errorList[0]));
                    }
                } catch (Exception e) {
                    onFinishedListener.onErrorAsset(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<Asset> call, Throwable t) {
                onFinishedListener.onFailureAsset(t, flag);
            }
        });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither the result nor a failure is reported.
     */
    @Override
    public void getSlackNotificationData(String token, String customer_product_id) {
        Call<ResponseBody> call = RetrofitApiClient.getClient().create(RestaurantService.class).callSlackNotification(token,customer_product_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
