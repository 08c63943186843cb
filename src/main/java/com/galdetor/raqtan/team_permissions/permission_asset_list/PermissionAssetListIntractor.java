/*
 * Fetches one page of the user's assets through Retrofit and reports the outcome asynchronously to
 * the listener it is given. The flag passed in is carried into the callbacks as 0 for a first load
 * and 1 otherwise, so the listener can tell which kind of load finished; the keyword is echoed
 * back unchanged. A non-200 reply, or an exception while handling a reply, becomes an
 * ErrorResponse with code "999" and a server-issue message in Arabic when the saved language is
 * "ar", and in English otherwise.
 */
package com.galdetor.raqtan.team_permissions.permission_asset_list;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.MyAssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermissionAssetListIntractor implements PermissionAssetListContract.PermissionAssetIntractor {
    @Override
    public void getPermissionAssetList(PermissionAssetListContract.PermissionAssetIntractor.OnFinishedListener onFinishedListener,
                                       String token,
                                       String customer_id,
                                       int currentPage,
                                       int flag,
                                       String keyword) {

        // The service is resolved from the client on each call, and currentPage and keyword go to
        // the server as given, with no range check; enqueue below is what actually sends the
        // request.
        Call<Restaurant> call = RetrofitApiClient
                .getClient()
                .create(MyAssetService.class)
                .getMyAsset(token, customer_id, true, currentPage, keyword);
        call.enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {
                try {
                    // Only exactly 200 counts as success, so any other status, including other 2xx
                    // codes, goes to onError. Any flag other than 0 is reported as 1; for example,
                    // flag 5 arrives at the listener as 1.
                    if (response.code() == 200) {
                        if (flag == 0)
                            onFinishedListener.onSuccess(response.body(), 0, keyword);
                        else onFinishedListener.onSuccess(response.body(), 1, keyword);
                    } else {
                        onFinishedListener.onError(new ErrorResponse("999",
                                LanguagePref.getInstance(SphereApp.getAppContext())
                                        .getLanguage().equals("ar") ?
                                        "يظهر أن هنالك خطأ في السيرفر" :
                                        "Looks like we are having a server issue"));
                    }
                } catch (Exception e) {
                    // The condition is negated and the two strings are swapped, so this picks the
                    // same message as the non-200 branch above.
                    onFinishedListener.onError(new ErrorResponse("999",
                            !LanguagePref.getInstance(SphereApp.getAppContext())
                                    .getLanguage().equals("ar") ?
                                    "Looks like we are having a server issue" :
                                    "يظهر أن هنالك خطأ في السيرفر"));
                }
            }

            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {
                // Transport and conversion failures reach onFailure with the normalised flag and
                // keyword, not onError.
                if (flag == 0)
                    onFinishedListener.onFailure(t, 0, keyword);
                else onFinishedListener.onFailure(t, 1, keyword);
            }
        });

    }


}
