/*
 * Declares three roles for the seller-selection screen. The view is the one the activity
 * implements, the presenter loads pages by token and page number, and the interactor fetches one
 * page of sellers. The interactor reports back through OnFinishedListener as a success, a failure
 * with a Throwable, or an ErrorResponse.
 */
package com.galdetor.raqtan.Store.SelectStoreActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.models.Seller.Seller;
import com.galdetor.raqtan.models.Seller.SellerData;

import java.util.List;

public interface SelectStoreContract {
    interface SelectStoreView {

        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable throwable);

        void setData(List<SellerData> list);

        void updatePagesFirstLoad();

        void updateTotalPage(Pagination pagination);

        void updatePagesNextLoad();

        void removeLoadingFooter();

        void showRetry(Throwable throwable);

        void clearAdapterandList();

        void resetCurrentPage();

        /**
         * In the activity, the string becomes the dialog's message under the R.string.error title.
         */
        void showErrorDialog(String s);
    }

    interface Presenter {

        void loadFirstPage(String token, int currentPage);

        void loadNextPage(String token, int currentPage);

        void onDestroy();

    }

    interface SelectStoreIntractor {
        /**
         * Takes the page size as well as the page number.
         */
        void getSellerList(OnFinishedListener onFinishedListener, String token, int page, int size);

        interface OnFinishedListener {
            void onSuccess(Seller seller, int id);

            void onFailure(Throwable t, int id);

            /**
             * Gets a parsed ErrorResponse instead of a Throwable.
             */
            void onError(ErrorResponse errorResponse);

        }
    }
}
