/*
 * Mediates between the select-item view and the interactor. Each request method shows the matching
 * loader and starts a network call with itself as the listener. Each callback hides the loader and
 * passes data or an error message to the view. Asset loading has a first-page and a next-page
 * path, told apart by a flag of 0 or 1. Success and failure receive this flag, and lastAssetFlag
 * records it for errors. After onDestroy the view is null, and callbacks that check it do nothing.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectItem;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

public class SelectItemPresenter implements SelectItemContract.SelectItemIntractor.OnFinishedListenerRestaurantData, SelectItemContract.SelectItemIntractor.OnFinishedListenerAssetData, SelectItemContract.SelectItemIntractor.onFinishedListenerBranchData, SelectItemContract.Presenter {

    private SelectItemContract.SelectItemView selectItemView;
    private SelectItemContract.SelectItemIntractor selectItemIntractor;
    /**
     * 0 while the latest asset request is a first page, 1 for a next page. It is set before each
     * request because onErrorAsset receives no flag.
     */
    private int lastAssetFlag;

    public SelectItemPresenter(SelectItemContract.SelectItemIntractor selectItemIntractor, SelectItemContract.SelectItemView selectItemView) {
        this.selectItemIntractor = selectItemIntractor;
        this.selectItemView = selectItemView;
    }

    /**
     * Only the view is released. Requests already enqueued still complete, and their callbacks
     * find a null view.
     */
    @Override
    public void onDestroy() {
        this.selectItemView = null;
    }

    @Override
    public void requestRestaurantData(String token, String customer_id) {
        // Calls the view directly, so the view must be attached when this runs.
        selectItemView.showRestaurantLoader();
        selectItemIntractor.getRestaurantData(this, customer_id,token);
    }

    @Override
    public void requestBranchData(String token, String customer_id, String restaurant_id) {
        selectItemView.showBranchLoader();
        selectItemIntractor.getBranchData(this, customer_id, restaurant_id,token);
    }

    @Override
    public void loadFirstPageAsset(String token, String customer_id, String restaurant_id, int page) {
        if (selectItemView != null) {
            // Old rows are cleared before the loader appears, so the first page replaces rows
            // already shown rather than adding to them.
            selectItemView.clearAdapterAndList();
            selectItemView.showAssetLoader();
            selectItemView.hideErrorViewAsset();
            lastAssetFlag = 0;
            selectItemIntractor.getAssetListData(this, token, customer_id, restaurant_id, page, 0);
        }
    }

    @Override
    public void loadNextPageAsset(String token, String customer_id, String restaurant_id, int page) {
        if (selectItemView != null) {
            // No loader is shown here; a next-page success removes the loading footer before
            // adding rows.
            lastAssetFlag = 1;
            selectItemIntractor.getAssetListData(this, token, customer_id, restaurant_id, page, 1);
        }
    }

    @Override
    public void callSlackNotification(String token, String customer_product_id) {
        if (selectItemView != null) {
            selectItemIntractor.getSlackNotificationData(token, customer_product_id);
        }
    }

    @Override
    public void onSuccessRestaurant(RestaurantData data) {
        if (selectItemView != null) {
            selectItemView.hideRestaurantLoader();
            selectItemView.getRestaurantData(data);
        }
    }

    @Override
    public void onFailureRestaurant(Throwable t) {
        if (selectItemView != null) {
            selectItemView.showErrorViewRestaurant(t.getMessage());
            selectItemView.hideRestaurantLoader();
        }
    }

    @Override
    public void onErrorRestaurant(ErrorResponse errorResponse) {
        if (selectItemView != null) {
            selectItemView.hideRestaurantLoader();
            selectItemView.showErrorViewRestaurant(errorResponse.getMessage());
        }
    }

    @Override
    public void onSuccessAsset(Asset data, int flag) {
        if (selectItemView != null) {
            // Pagination is updated before the rows in both paths. For example, loadFirstPageAsset
            // sends flag 0, so its success hides the full-screen loader and ends with
            // updatePagesFirstLoad. loadNextPageAsset sends 1, so its success drops the footer,
            // hides the empty box and ends with updatePagesNextLoad.
            if (flag == 0) {
                selectItemView.updateTotalPage(data.getPagination());
                selectItemView.hideAssetLoader();
                selectItemView.hideErrorViewAsset();
                selectItemView.setAssetData(data.getData());
                selectItemView.updatePagesFirstLoad();
            } else {
                selectItemView.removeLoadingFooter();
                selectItemView.updateTotalPage(data.getPagination());
                selectItemView.setAssetData(data.getData());
                selectItemView.updatePagesNextLoad();
                selectItemView.hideNoAssetBox();
            }
        }
    }

    @Override
    public void onFailureAsset(Throwable t, int flag) {
        if (selectItemView != null) {
            // A failed first page leaves nothing to show, so the empty box and error view appear.
            // A failed next page keeps the rows already loaded and offers a retry.
            if (flag == 0) {
                selectItemView.showNoAssetBox();
                selectItemView.showErrorViewAsset(t);
                selectItemView.hideAssetLoader();
            } else {
                selectItemView.hideNoAssetBox();
                selectItemView.showRetryAsset(t);
            }
        }
    }

    @Override
    public void onErrorAsset(ErrorResponse errorResponse) {
        // Errors carry no flag, so the flag of the last asset request is used. A first-page error
        // hides the loader, shows the empty box and raises a message dialog. A next-page error keeps
        // the loaded rows and offers a retry.
        if (selectItemView != null) {
            if (lastAssetFlag == 0) {
                selectItemView.hideAssetLoader();
                selectItemView.showNoAssetBox();
                selectItemView.hideErrorViewAsset();
                selectItemView.showErrorDialogAsset(errorResponse.getMessage());
            } else {
                selectItemView.hideNoAssetBox();
                selectItemView.showRetryAsset(new Throwable(errorResponse.getMessage()));
            }
        }
    }

    @Override
    public void onSuccessBranch(RestaurantDataBranches data) {
        if (selectItemView != null) {
            selectItemView.hideBranchLoader();
            // data is null when the branch list came back empty, because the interactor reports
            // that case as a null success.
            selectItemView.getBranchData(data);
        }
    }

    @Override
    public void onFailureBranch(Throwable t) {
        if (selectItemView != null) {
            // t.getMessage() can return null, so the view may receive a null error text.
            selectItemView.showErrorViewBranch(t.getMessage());
            selectItemView.hideBranchLoader();
        }
    }

    @Override
    public void onErrorBranch(ErrorResponse errorResponse) {
        if (selectItemView != null) {
            selectItemView.hideBranchLoader();
            selectItemView.showErrorViewBranch(errorResponse.getMessage());
        }
    }
}
