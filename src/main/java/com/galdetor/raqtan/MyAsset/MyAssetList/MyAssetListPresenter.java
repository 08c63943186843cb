/*
 * Connects an asset-list view to its interactor: load requests go to the interactor with this
 * presenter as the listener, and its callbacks are turned into view updates. A first-page load
 * clears the list and shows progress before the request, while next-page loads touch the view only
 * when results come back. onDestroy drops the view reference, and each callback returns early when
 * it is null, so responses arriving after teardown are ignored.
 */
package com.galdetor.raqtan.MyAsset.MyAssetList;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public class MyAssetListPresenter implements MyAssetListContract.Presenter, MyAssetListContract.MyAssetIntractor.OnFinishedListener {


    private MyAssetListContract.MyAssetView myAssetView;
    private MyAssetListContract.MyAssetIntractor myAssetIntractor;

    public MyAssetListPresenter(MyAssetListContract.MyAssetView myAssetView, MyAssetListContract.MyAssetIntractor myAssetIntractor) {
        this.myAssetIntractor = myAssetIntractor;
        this.myAssetView = myAssetView;
    }


    @Override
    public void onDestroy() {
        // loadFirstPage uses the view without a null check, so it must not be called after this.
        myAssetView = null;
    }

    @Override
    public void loadFirstPage(final String token, final String customer_id, final int currentPage, final String keyword) {
        myAssetView.clearAdapterAndList();
        myAssetView.showProgress();

        myAssetView.hideErrorView();
        myAssetIntractor.getMyAssetList(this, token, customer_id, currentPage, 0, keyword);
    }

    @Override
    public void loadNextPage(final String token, final String customer_id, final int currentPage, final String keyword) {
        myAssetIntractor.getMyAssetList(this, token, customer_id, currentPage, 1, keyword);
    }

    @Override
    public void onSuccess(Restaurant restaurant, int flag, String keyword) {
        if (myAssetView == null) return;

        // The total page count is updated before updatePagesFirstLoad or updatePagesNextLoad, so
        // they compare against the new total.
        if (flag == 0) {

            myAssetView.updateTotalPage(restaurant);
            myAssetView.hideProgress();
            myAssetView.setData(restaurant);
            myAssetView.updatePagesFirstLoad();
            myAssetView.setNoOfRestaurant(restaurant);

        } else {
            myAssetView.removeLoadingFooter();
            myAssetView.updateTotalPage(restaurant);
            myAssetView.setData(restaurant);
            myAssetView.updatePagesNextLoad();
        }


    }

    @Override
    public void onFailure(Throwable t, int flag, String keyword) {
        if (myAssetView == null) return;

        // A failed first page shows the full error view; a failed later page only asks the view
        // for a retry control.
        if (flag == 0)
            myAssetView.showErrorView(t);
        else
            myAssetView.showRetry(t);

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (myAssetView == null) return;
        myAssetView.hideProgress();
        myAssetView.showErrorDialog(errorResponse.getMessage());

    }


}
