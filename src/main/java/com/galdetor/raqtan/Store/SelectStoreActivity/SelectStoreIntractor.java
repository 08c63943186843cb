/*
 * Fetches one page of the seller list through SellerService and reports the result to a listener
 * asynchronously. The caller's flag is passed back unchanged so the listener can tell a first-page
 * load from a next-page load. HTTP responses go to onSuccess with the body, which Retrofit leaves
 * null for unsuccessful codes. An exception thrown inside that listener call is turned into
 * onError with code "999", and transport failures go to onFailure.
 */
package com.galdetor.raqtan.Store.SelectStoreActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Seller.Seller;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectStoreIntractor implements SelectStoreContract.SelectStoreIntractor {

    @Override
    public void getSellerList(SelectStoreContract.SelectStoreIntractor.OnFinishedListener onFinishedListener, String token, final int flag, int page ) {

            RetrofitApiClient.getClient()
                    .create(SellerService.class)
                    .getSeller(token, true, page)
                    .enqueue(new Callback<Seller>() {
                        @Override
                        public void onResponse(Call<Seller> call, Response<Seller> response) {
                            // Any exception raised by the listener's onSuccess lands here, for
                            // example when the first-page path reads pagination from a null body.
                            try {
                                    onFinishedListener.onSuccess(response.body(), flag);
                            } catch (Exception exception) {
                                // The message language follows the stored language preference:
                                // "ar" gives the Arabic text and any other value gives English.
                                onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")  ?"يظهر أن هنالك خطأ في السيرفر":"Looks like we are having a server issue"));

                            }
                        }

                        @Override
                        public void onFailure(Call<Seller> call, Throwable t) {
                            // Network or conversion failures keep the flag, so the presenter can
                            // choose between the full error view and the retry footer.
                            onFinishedListener.onFailure(t, flag);
                        }
                    });
    }


}
