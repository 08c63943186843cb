package com.galdetor.raqtan.Brand.BrandList;

import com.galdetor.raqtan.models.Brand.Brand;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

/**
 * Contract for the paged brand list shared by the screen, the presenter and the interactor.
 */
public interface BrandListContract {

    /**
     * Call when user interact with the view
     */
    interface Presenter {

        void onDestroy();
        /**
         * Both loads take the token, the page to fetch and the search text.
         */
        void loadFirstPage(String token, int currentPage,String search);
        void loadNextPage(String token, int currentPage,String search);

    }

    /**
     * showProgress() and hideProgress() would be used for displaying and hiding the progress loader
     * while the brand list is fetched from the intractor
     */

    interface BrandListView{
        /**
         * These callbacks let the presenter drive the list contents and the paging state the
         * screen holds.
         */
        void clearAdapterandList();

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(Brand brand);

        void setData(Brand brand);

        void removeLoadingFooter();

        void showErrorDialog(String message);

        void showRetry(Throwable throwable);

        void showProgress();

        void hideProgress();

        void resetCurrentPage();

        void hideErrorView();

        void showErrorView(Throwable t);
    }

    /**
     * Intractors are classes built for fetching data from your database, web services, or any other data source.
     **/


    interface BrandListIntractor {

        interface OnFinishedListener{
            /**
             * Page and search are passed back so the receiver knows which request the result
             * belongs to.
             */
            void onSuccess(Brand brand, int currentPage,String search);
            void onFailure(Throwable t, int currentPage,String search);
            void onError(ErrorResponse e);
        }

        /**
         * limit is sent with the page number and the search for each request.
         */
        void getBrandArrayList(OnFinishedListener onFinishedListener, String token, int page, int limit,String search);
    }
}
