/*
 * Builds a MyAssetService from the shared Retrofit client on each call, enqueues one request and
 * routes the outcome to the listener. A 200 goes to onSuccess with the body. Any other status, or
 * an exception while handling the reply, goes to onError with a localized server message. A
 * transport failure goes to onFailure. The flag and search text passed back let the listener tell
 * which page and search an answer belongs to.
 */
package com.galdetor.raqtan.Store.FetchedAssetChooseActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.MyAssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one page of the customer's restaurants with their branches (restaurant/list/branches)
 * for choosing where fetched assets go. The presenter passes its first/next-page flag as limit;
 * 0 is reported back as 0 and any other value as 1.
 */
public class FetchedAssetChooseIntractor implements FetchedAssetChooseContract.FetchAssetChooseIntractor {

    @Override
    public void getFetchAssetChooseList(final OnFinishedListener onFinishedListener, String token, String customerId, int currentPage, final int limit, final String search_result) {
        MyAssetService myAssetService = RetrofitApiClient.getClient().create(MyAssetService.class);
        // limit is not sent to the server. Only the page number and the search text vary between
        // calls, and true is always passed.
        Call<Restaurant> call = myAssetService.getMyAsset(token, customerId, true, currentPage, search_result);
        final int flag = limit == 0 ? 0 : 1;
        call.enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {
                try {
                    // Only exactly 200 counts as success. For example, a 204 reaches onError with
                    // code "204".
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body(), flag, search_result);
                    } else {
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), serverIssueMessage()));
                    }
                } catch (Exception e) {
                    onFinishedListener.onError(new ErrorResponse("999", serverIssueMessage()));
                }
            }

            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {
                // There is no retry here. The flag and search text travel with the failure just as
                // they do with a success.
                onFinishedListener.onFailure(t, flag, search_result);
            }
        });
    }

    private static String serverIssueMessage() {
        return LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")
                ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
    }
}
