/*
 * Fetches one page of issues through Retrofit and translates the HTTP outcome for the callback. A
 * 200 response yields the data list and pagination. A 406 yields the first server message, and any
 * other status yields a localized error word followed by the code. An exception while handling the
 * response yields a fixed server-issue message in Arabic or English. Every onError uses code
 * "999". A transport failure passes the Throwable to onFailure unchanged.
 */
package com.galdetor.raqtan.issues_list;

import com.google.gson.Gson;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.IssueMainResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueListModel implements IssueListMVP.Model{
    @Override
    public void getIssues(String accessToken, boolean fromOpen, int pageNo, String status, String searchKeyWord, final IIssuesListModel issuesListModel) {
        IssueService apiService = RetrofitApiClient.getClient().create(IssueService.class);
        Call<IssueMainResponse> call =  apiService.getIssues(accessToken,fromOpen,pageNo, status,searchKeyWord);
        call.enqueue(new Callback<IssueMainResponse>() {
            @Override
            public void onResponse(Call<IssueMainResponse> call, Response<IssueMainResponse> response) {
                try {
                    if (response.code()==200){
                        // A null body throws here and is reported through the catch as a server
                        // issue.
                        List<IssueResponse> issues = response.body().getData();
                        issuesListModel.onSuccess(issues,response.body().getPagination());
                    }else  if (response.code()==406){
                        Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        // Only the first message is used. An empty list throws and falls to the
                        // catch.
                        String message = error406.getError().getMessages().get(0);
                        issuesListModel.onError(new ErrorResponse("999",message));
                    }else {
                        // For example, a 500 response becomes the app's error string, a space,
                        // then "500".
                        String errorMessage = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                        issuesListModel.onError(new ErrorResponse("999", errorMessage));
                    }

                } catch (Exception e) {
                    // The Arabic message is chosen only when the saved language is exactly "ar".
                    // Otherwise the English one is used.
                    String errorMessage = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?"يظهر أن هنالك خطأ في السيرفر": "Looks like we are having a server issue";
                    issuesListModel.onError(new ErrorResponse("999", errorMessage));
                }
            }

            @Override
            public void onFailure(Call<IssueMainResponse> call, Throwable t) {

                issuesListModel.onFailure(t);
            }
        });
    }



    /**
     * Callback for getIssues. Exactly one method fires per request.
     */
    public interface IIssuesListModel {
        void onSuccess(List<IssueResponse> issuesList, PaginationResponse response);
        void onError(ErrorResponse errorResponse);
        void onFailure(Throwable t);

    }

}
