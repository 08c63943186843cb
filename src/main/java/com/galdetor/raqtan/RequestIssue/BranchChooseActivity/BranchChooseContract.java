/*
 * Splits loading a paged, name-filtered branch list into view, presenter and interactor roles. The
 * presenter calls getBranchList and passes itself as the listener. The interactor reports each
 * request's outcome through that listener, and the presenter turns it into view calls.
 */
package com.galdetor.raqtan.RequestIssue.BranchChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public interface BranchChooseContract {


    interface BranchChooseView {

        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable t);

        void clearAdapterAndList();

        void setDataToRecyclerView(List<RestaurantDataBranches> dataBranches);

        void showErrorDialog(String error);
    }

    interface presenter {
        /**
         * name is the search filter; per_page and page select which slice of results the server
         * returns.
         */
        void requestDataFromServer(String token, String restaurant_id, String customer_id, String name, int per_page, int page);

        void onDestroy();

    }

    interface BranchChooseIntractor {

        interface OnFinishedListener {

            void onServerError(ErrorResponse error);

            void onValidationError(String error);

            /**
             * keyword echoes the name from the originating request, so late results can be matched
             * against the current search.
             */
            void onFailure(Throwable t, String keyword);

            void onSuccess(List<RestaurantDataBranches> dataBranches, String keyword);

        }

        void getBranchList(OnFinishedListener listener, String token, String restaurant_id, String customer_id, String name, int per_page, int page);

    }
}
