/*
 * Contract for the site media screen. The View shows customer and technician media states and
 * supplies the token, the job id and a local cache. The Presenter drives fetching and paging, and
 * the Model loads one page of media and reports back through SiteImagesModel.ISiteImagesModel.
 * setViewAndModel must be called before any fetch, because the presenter reads both from fields.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.Media.MediaResponseData;

import java.util.List;

public interface SiteImagesMVP {
    interface View {
        void showNoMediaFoundCustomer();

        void showNoMediaFoundTechnician();

        void showRecyclerViewCustomerMedia();

        void showRecyclerViewTechnicianMedia();

        void showAvLoadingLayoutCustomer();

        void showAvLoadingLayoutTechnician();

        void showTxtNoInternetCustomer();

        void showTxtNoInternetTechnician();

        void setCustomerMediaData(List<MediaResponseData> data);

        void setTechnicianMediaData(List<MediaResponseData> data);

        String getAccessToken();

        String getJobId();

        void saveCustomerMediaResponse(String itemResponse);

        void saveTechnicianMediaResponse(String itemResponse);

        String getLocallySavedCustomerMedia();

        String getLocallySavedTechnicianMedia();
    }

    interface Presenter {
        void setViewAndModel(SiteImagesMVP.View view, SiteImagesMVP.Model model);

        void fetchCustomerMedia();

        void fetchTechnicianMedia();

        void onLoadMoreCustomerMedia();

        void onLoadMoreTechnicianMedia();
    }

    interface Model {
        /**
         * media_from selects whose media is fetched; the presenter passes "customer" or
         * "technician", with isAll always true.
         */
        void getMedia(String token,
                      String job_id,
                      boolean isAll,
                      int page,
                      String media_from,
                      SiteImagesModel.ISiteImagesModel iSiteImagesModel);
    }
}
