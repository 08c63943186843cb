/*
 * Fetches one page of brands and reports through the listener, echoing back the page and search of
 * the request on both success and failure. A 200 reply goes to onSuccess, any other status goes to
 * onError with that code and the first server message, and a network failure goes to onFailure.
 * onError carries no page or search, so the listener has to place it using its own state.
 */
package com.galdetor.raqtan.Brand.BrandList;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.BrandService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Brand.Brand;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of brands (product/list) and hands the result, with the page and search it
 * answers, to the listener.
 */
public class BrandListIntractor implements BrandListContract.BrandListIntractor {

    @Override
    public void getBrandArrayList(final OnFinishedListener onFinishedListener, String token, final int page, int limit, final String search) {
        // A new service instance is created from the shared client on each call.
        BrandService brandService = RetrofitApiClient.getClient().create(BrandService.class);
        // A positive limit asks for a paged list.
        Call<Brand> call = brandService.getBrands(token, limit > 0, page, search);
        call.enqueue(new Callback<Brand>() {
            @Override
            public void onResponse(@NonNull Call<Brand> call, @NonNull Response<Brand> response) {
                try {
                    if (response.code() == 200) {
                        // Echoes page and search, so the presenter can drop results of an older
                        // search and tell a first page from a later one.
                        onFinishedListener.onSuccess(response.body(), page, search);
                    } else {
                        // A missing body, unreadable JSON or an empty message array throws here
                        // and falls through to the catch below.
                        Error error = new Gson().fromJson(response.errorBody().string(), Error.class);
                        String[] messages = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), messages[0]));
                    }
                } catch (Exception e) {
                    // Reports code "999" with a generic server-issue message, in Arabic when the
                    // saved language is "ar" and in English otherwise.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Brand> call, @NonNull Throwable t) {
                // Passes the same page and search as success, so failures can also be matched to
                // their request.
                onFinishedListener.onFailure(t, page, search);
            }
        });
    }
}
