/*
 * Drives a paginated restaurant list for a view. Load requests go to the interactor with flag 0
 * for the first page or 1 for a following page, and the interactor reports back through this
 * object's onSuccess, onFailure or onError. The flag decides whether a result refreshes the whole
 * view or extends it behind a loading footer. loadStatus remembers the kind of the last request
 * for onError, which receives no flag.
 */
package com.galdetor.raqtan.Store.FetchedAssetChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public class FetchedAssetChoosePresenter implements FetchedAssetChooseContract.Presenter, FetchedAssetChooseContract.FetchAssetChooseIntractor.OnFinishedListener {

    private FetchedAssetChooseContract.FetchAssetChooseView fetchAssetChooseView;
    private FetchedAssetChooseContract.FetchAssetChooseIntractor fetchAssetChooseIntractor;
    /**
     * Set to 0 by loadFirstPage and 1 by loadNextPage; onError reads it because the error callback
     * carries no flag.
     */
    private int loadStatus;

    public FetchedAssetChoosePresenter(FetchedAssetChooseContract.FetchAssetChooseView fetchAssetChooseView,
                                       FetchedAssetChooseContract.FetchAssetChooseIntractor fetchAssetChooseIntractor) {
        this.fetchAssetChooseIntractor = fetchAssetChooseIntractor;
        this.fetchAssetChooseView = fetchAssetChooseView;
    }

    @Override
    public void onDestroy() {
        fetchAssetChooseView = null;
    }

    @Override
    public void loadFirstPage(String token, String customer_id, int page, String search_result) {
        // Clearing before the request keeps old rows from showing under a new first page, for
        // example after a new search.
        fetchAssetChooseView.clearAdapterAndList();
        fetchAssetChooseView.showProgress();
        fetchAssetChooseView.hideErrorView();
        loadStatus = 0;
        fetchAssetChooseIntractor.getFetchAssetChooseList(this, token, customer_id, page, 0, search_result);
    }

    @Override
    public void loadNextPage(String token, String customer_id, int page, String search_result) {
        loadStatus = 1;
        fetchAssetChooseIntractor.getFetchAssetChooseList(this, token, customer_id, page, 1, search_result);

    }

    @Override
    public void onSuccess(Restaurant result, int flag, String search_token) {
        if (flag == 0) {
            // The total page count is stored before updatePagesFirstLoad, so the footer decision
            // uses this response's page count.
            fetchAssetChooseView.updateTotalPage(result);
            fetchAssetChooseView.hideProgress();
            fetchAssetChooseView.setData(result);
            fetchAssetChooseView.updatePagesFirstLoad();
            fetchAssetChooseView.setNoOfRestaurant(result);
        } else {
            fetchAssetChooseView.removeLoadingFooter();
            fetchAssetChooseView.updateTotalPage(result);
            fetchAssetChooseView.setData(result);
            fetchAssetChooseView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(Throwable t, int flag, String search_token) {
        if (flag == 0) {
            fetchAssetChooseView.showErrorView(t);
        } else {
            fetchAssetChooseView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        fetchAssetChooseView.hideProgress();
        // Only a next-page request shows the inline retry; the error dialog follows in both cases.
        if (loadStatus == 1) fetchAssetChooseView.showRetry(new Throwable(errorResponse.getMessage()));
        fetchAssetChooseView.showErrorDialog(errorResponse.getMessage());
    }
}
