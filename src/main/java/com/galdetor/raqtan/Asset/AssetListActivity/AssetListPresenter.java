/*
 * Drives a paged asset list. The view asks for the first page or a next page; the presenter
 * records which kind of load is running and passes the request to the interactor, which answers
 * through onSuccess, onFailure or onError. Status 0 means a first-page load and 1 means a
 * next-page load. The callbacks use it to choose between full-screen progress and error handling
 * or footer and retry handling. After onDestroy clears the view, every later callback returns at
 * once.
 */
package com.galdetor.raqtan.Asset.AssetListActivity;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class AssetListPresenter implements AssetListContract.AssetListIntractor.OnFinishedListener, AssetListContract.Presenter {
    private AssetListContract.AssetListView assetListView;
    private AssetListContract.AssetListIntractor assetListIntractor;
    /**
     * Kind of load started last (0 first page, 1 next page). Only onError reads it, because an
     * ErrorResponse carries no status of its own.
     */
    private int loadStatus;


    public AssetListPresenter(AssetListContract.AssetListView assetListView, AssetListContract.AssetListIntractor assetListIntractor) {
        this.assetListIntractor = assetListIntractor;
        this.assetListView = assetListView;
    }

    @Override
    public void onDestroy() {
        this.assetListView = null;
    }

    @Override
    public void onSuccess(Asset responseObj, int status, String search) {
        if (assetListView == null) {
            return;
        }
        // The status comes back from the interactor with the request, so each reply is matched to
        // the load that sent it. For example, a page-2 reply arrives with 1 and takes the footer
        // path.
        if (status == 0) {
            assetListView.updateTotalPage(responseObj.getPagination());
            assetListView.hideProgress();
            assetListView.hideErrorView();
            assetListView.setData(responseObj.getData());
            assetListView.updatePagesFirstLoad();
        } else {
            assetListView.removeLoadingFooter();
            assetListView.updateTotalPage(responseObj.getPagination());
            assetListView.setData(responseObj.getData());
            assetListView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(Throwable t, int status, String search) {
        if (assetListView == null) {
            return;
        }
        // A first-page failure replaces the list with the error view, while a next-page failure
        // only offers a retry and keeps the rows already shown.
        if (status == 0) {
            assetListView.showErrorView(t);
            assetListView.hideProgress();
        } else {
            assetListView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (assetListView == null) {
            return;
        }
        // This branch uses the stored field, not a returned status. If a next-page request is
        // still running when loadFirstPage sets 0, an error from that older request is handled as
        // a first-page error.
        if (loadStatus == 0) {
            assetListView.hideProgress();
        } else {
            // The message is wrapped in a Throwable so the same showRetry used by onFailure can
            // display it.
            assetListView.showRetry(new Throwable(errorResponse.getMessage()));
        }
        assetListView.hideErrorView();
        assetListView.showErrorDialog(errorResponse.getMessage());
    }

    @Override
    public void loadFirstPage(String token, String customerLocationId, String restaurantId, int page, String search) {
        // The list is emptied before the request, so the rows from a successful first page replace
        // the earlier results instead of being added to them.
        assetListView.clearAdapterandList();
        assetListView.showProgress();
        assetListView.hideErrorView();
        loadStatus = 0;
        assetListIntractor.getAssetList(this, token, customerLocationId,restaurantId, page, 0, search);
    }

    @Override
    public void loadNextPage(String token, String customerLocationId, String restaurantId, int page, String search) {
        loadStatus = 1;
        assetListIntractor.getAssetList(this,token, customerLocationId, restaurantId, page, 1, search);
    }
}
