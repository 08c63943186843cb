/*
 * Declares the three roles that load date slots: the interactor makes the request and reports back
 * through OnFinishedListener, the view exposes the screen updates, and the presenter starts
 * first-page or next-page loads. The int flag marks the kind of load, with 0 for a first page and
 * 1 for a next page, and is handed back in onSuccess and onFailure.
 */
package com.galdetor.raqtan.RequestIssue.SelectDateActivity;

import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface DateSlotActivityContract {


    interface DateSlotIntractor {
        void getDateSlot(OnFinishedListener onFinishedListener, String api_token, String customer_location_id, String customer_product_id, String job_type_id,String date,int flag);
            interface OnFinishedListener {
            void onSuccess(DateObject dateObject ,int flag);
            /**
             * onError carries no flag, so a listener cannot tell which kind of load returned the
             * server error.
             */
            void onFailure(String message,int flag );
            void onError(ErrorResponse errorResponse);
        }
    }

    interface DateSlotView {

        void setData(DateObject dateObject);

        void updateTotalPage(DateObject dateObject);

        void showErrorDialog (String error);

        void showProgress();

        void hideProgress();

        void removeLoadingFooter();

        void showErrorView(String s);

        void hideErrorView();

        void updatePagesNextLoad();

        void showRetry(String message);

        void updatePagesFirstLoad();

        void clearAdapterAndList();

        void resetCurrentPage();
    }

    interface Presenter {

        void loadFirstPage(String api_token, String customer_location_id, String customer_product_id, String job_type_id,String date);

        void loadNextPage(String api_token, String customer_location_id, String customer_product_id, String job_type_id,String date);

        void onDestroy();
    }
}
