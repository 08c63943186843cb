/*
 * Loads one page of site media for a job over Retrofit and hands the result to a callback.
 * getMedia builds an IssueService and queues the request asynchronously. A readable body goes to
 * onSuccess with its data list and pagination, an unreadable or missing body to onError, and a
 * transport failure to onFailure.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.JobIssue.SiteImagesMainResponse;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteImagesModel implements SiteImagesMVP.Model {
    @Override
    public void getMedia(String token, String job_id, boolean isAll, int page, String media_from, ISiteImagesModel iSiteImagesModel) {

        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        // The service takes the arguments in a different order from getMedia: isAll and page come
        // before job_id.
        Call<SiteImagesMainResponse> call = issueService.getSiteMedia(token, isAll, page, job_id, media_from);
        call.enqueue(new Callback<SiteImagesMainResponse>() {
            @Override
            public void onResponse(Call<SiteImagesMainResponse> call, Response<SiteImagesMainResponse> response) {
                // Any exception while reading the body ends in the catch block, so the caller gets
                // onError instead of a crash. This includes the null body Retrofit returns for a
                // non-2xx response.
                try {
                    List<MediaResponseData> mediaResponseData = response.body().getData();
                    iSiteImagesModel.onSuccess(mediaResponseData,response.body().getPagination());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // The message depends on the saved app language: the Arabic text when it
                    // equals "ar", the English text otherwise. The code "999" is passed as
                    // written.
                    iSiteImagesModel.onError(new ErrorResponse("999"
                            ,LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                            "يظهر أن هنالك خطأ في السيرفر" :
                            "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<SiteImagesMainResponse> call, Throwable t) {
                iSiteImagesModel.onFailure(t);
            }
        });
    }

    public interface ISiteImagesModel {
        void onSuccess(List<MediaResponseData> siteImagesResponse, PaginationResponse paginationResponse);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }
}
