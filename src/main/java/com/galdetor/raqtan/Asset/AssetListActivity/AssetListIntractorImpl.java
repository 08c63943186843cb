/*
 * Fetches one page of a branch's assets through Retrofit's AssetService and reports the outcome to
 * an OnFinishedListener. The call is enqueued, so the listener runs later from Retrofit's
 * callback, not before getAssetList returns. Only HTTP 200 counts as success; any other code, or
 * an exception while handling the reply, becomes an ErrorResponse with code 999 and a server-issue
 * message chosen by the app language, while transport failures go to onFailure with the original
 * throwable.
 */
package com.galdetor.raqtan.Asset.AssetListActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetListIntractorImpl implements AssetListContract.AssetListIntractor {
    @Override
    public void getAssetList(final OnFinishedListener onFinishedListener, String token, String customer_location_id,
                             String restaurant_id, final int page, final int flag, final String keyword) {

        Call<Asset> call = RetrofitApiClient.getClient().create(AssetService.class).getAssets(token,customer_location_id,
                restaurant_id,true,page,keyword);
        call.enqueue(new Callback<Asset>() {
            @Override
            public void onResponse(Call<Asset> call, Response<Asset> response) {
                try {
                    // A 200 reply with a null body still goes to onSuccess.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body(),flag,keyword);
                    } else {
                        // The message is the English text unless the stored language is "ar".
                        onFinishedListener.onError(new ErrorResponse("999",
                                LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")?"يظهر أن هنالك خطأ في السيرفر":"Looks like we are having a server issue"));
                    }
                } catch (Exception e) {
                    // Any exception thrown by onSuccess or by the language lookup lands here and
                    // is reported the same way as a non-200 reply.
                    onFinishedListener.onError(new ErrorResponse("999",!LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")?"Looks like we are having a server issue":"يظهر أن هنالك خطأ في السيرفر"));
                }
            }

            @Override
            public void onFailure(Call<Asset> call, Throwable t) {
                // Network or conversion failures pass on the throwable, flag and keyword
                // unchanged.
                onFinishedListener.onFailure(t,flag,keyword);
            }
        });
    }
}
