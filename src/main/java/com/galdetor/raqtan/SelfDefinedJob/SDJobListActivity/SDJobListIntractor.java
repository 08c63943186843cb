/*
 * Fetches one page of delivery orders over Retrofit and reports the result to an IIssuesListModel.
 * getIssues enqueues the call asynchronously and returns at once. A readable body goes to
 * onSuccess with its data list and pagination. Any exception while handling the response,
 * including one thrown by the listener's onSuccess, becomes onError with code "999" and a
 * server-issue message in Arabic or English depending on the stored language. Transport failures
 * go to onFailure.
 */
package com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SelfDefinedService;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.SDList.SDListModel;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SDJobListIntractor implements SDJobListContract.Model {

    public interface IIssuesListModel {
        void onSuccess(List<SDListModelData> orders, PaginationResponse pagination);

        void onError(ErrorResponse errorResponse);

        void onFailure(Throwable t);
    }

    @Override
    public void getIssues(String accessToken, boolean pagination, int pageNumber, String searchKeyword, final IIssuesListModel iIssuesListModel) {
        SelfDefinedService service = RetrofitApiClient.getClient().create(SelfDefinedService.class);
        Call<SDListModel> call = service.getDeliveryOrderList(accessToken, pagination, pageNumber, searchKeyword);


        call.enqueue(new Callback<SDListModel>() {
            @Override
            public void onResponse(Call<SDListModel> call, Response<SDListModel> response) {

                try {
                    // For a non-2xx status Retrofit gives a null body, so this line throws and the
                    // call ends in onError. A body whose data list is null still reaches onSuccess
                    // with null.
                    ArrayList<SDListModelData> data = response.body().getData();
                    iIssuesListModel.onSuccess(data, response.body().getPagination());
                } catch (Exception e) {
                    iIssuesListModel.onError(new ErrorResponse(
                            "999",
                            LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                    "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<SDListModel> call, Throwable t) {
                iIssuesListModel.onFailure(t);
            }
        });
    }

}
