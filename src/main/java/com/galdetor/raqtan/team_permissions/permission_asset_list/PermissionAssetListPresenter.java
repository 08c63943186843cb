/*
 * Drives the paged asset list view from the interactor's results. loadFirstPage resets the view
 * and requests with flag 0, and loadNextPage requests with flag 1 without touching the view. The
 * callbacks branch on that flag to update either first-load or next-load state. onDestroy drops
 * the view, after which late callbacks return early instead of touching it.
 */
package com.galdetor.raqtan.team_permissions.permission_asset_list;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public class PermissionAssetListPresenter implements PermissionAssetListContract.PermissionAssetPresenter, PermissionAssetListContract.PermissionAssetIntractor.OnFinishedListener {
    private PermissionAssetListContract.PermissionAssetView myAssetView;
    private PermissionAssetListContract.PermissionAssetIntractor myAssetIntractor;

    public PermissionAssetListPresenter(PermissionAssetListContract.PermissionAssetView myAssetView, PermissionAssetListContract.PermissionAssetIntractor myAssetIntractor) {
        this.myAssetIntractor = myAssetIntractor;
        this.myAssetView = myAssetView;
    }

    @Override
    public void onDestroy() {
        myAssetView = null;
    }

    @Override
    public void loadFirstPage(String token,
                              String customer_id,
                              int currentPage,
                              String keyword) {
        // The view is reset and progress shown before the request goes out; for flag 0 progress is
        // hidden again in onSuccess, and in onError for either flag.
        myAssetView.clearAdapterAndList();
        myAssetView.showProgress();
        myAssetView.hideErrorView();
        myAssetIntractor.getPermissionAssetList(this, token, customer_id, currentPage, 0, keyword);
    }

    @Override
    public void loadNextPage(String token,
                             String customer_id,
                             int currentPage,
                             String keyword) {
        // Unlike loadFirstPage, this leaves the view alone until the reply; on success the loading
        // footer is removed first.
        myAssetIntractor.getPermissionAssetList(this, token, customer_id, currentPage, 1, keyword);
    }

    @Override
    public void onSuccess(Restaurant restaurant, int flag, String keyword) {
        if (myAssetView == null) return;
        // In both branches the total page count is updated before setData; only the first load
        // also sets the restaurant count.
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
        // A failed first load shows the error view, while a failed next page asks the view to
        // offer a retry.
        if (flag == 0)
            myAssetView.showErrorView(t);
        else myAssetView.showRetry(t);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (myAssetView == null) return;
        // onError carries no flag, so first and next pages share the same hide-progress and dialog
        // path.
        myAssetView.hideProgress();
        myAssetView.showErrorDialog(errorResponse.getMessage());
    }

}
