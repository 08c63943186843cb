/*
 * Requests one page of imported assets through SellerService and reports the outcome to an
 * OnFinishedListener. A 200 body is parsed into Sync for onSuccess, other status codes become an
 * ErrorResponse for onError, and transport failures go to onFailure with the caller's flag and
 * search.
 */
package com.galdetor.raqtan.Store.FetchedAssetListActivity;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Sync.Sync;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchedAssetListIntractor  implements FetchedAssetListContract.FetchedAssetListIntractor{
    @Override
    public void getFetchedAssetList(final OnFinishedListener onFinishedListener,String dynamic_url, String customer_id,String token, int page, int flag, String search) {
        RetrofitApiClient.getClient().create(SellerService.class).getImportedAsset(dynamic_url,customer_id,token,true,page, search).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    // Only exactly 200 counts as success; 201 or 204, for example, take the
                    // error-body path.
                    if(response.code() == 200){
                        Gson gson = new Gson();
                        Sync result = gson.fromJson(response.body().string(), Sync.class);
                        onFinishedListener.onSuccess(result,flag,search);
                    }else{
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error result = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String message[] =  result.getError().getMessages();
                        // Example: a 404 whose messages are [x] yields an ErrorResponse with code
                        // 404 and message x.
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()),message[0]));

                    }
                }catch (Exception e){
                    onFinishedListener.onError(new ErrorResponse("999",(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue" ));

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListener.onFailure(t,flag,search);
            }
        });
    }
}
