/*
 * Sits between the activity and the interactor. loadFirstPage tags its request 0 and loadNextPage
 * tags its request 1, and the callbacks update the view according to that tag. lastRequestFlag
 * records the tag of the latest request, because onError receives none. After onDestroy clears the
 * view, each callback returns without effect.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectEquipment;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class SelectEquipmentPresenter implements SelectEquipmentContract.SelectEquipmentIntractor.OnFinishedListener, SelectEquipmentContract.Presenter {

    SelectEquipmentContract.SelectEquipmentIntractor selectEquipmentIntractor;
    SelectEquipmentContract.SelectEquipmentView selectEquipmentView;
    private int lastRequestFlag;

    public SelectEquipmentPresenter(SelectEquipmentContract.SelectEquipmentView selectEquipmentView, SelectEquipmentContract.SelectEquipmentIntractor selectEquipmentIntractor) {
        this.selectEquipmentIntractor = selectEquipmentIntractor;
        this.selectEquipmentView = selectEquipmentView;
    }


    @Override
    public void onDestroy() {
        selectEquipmentView = null;
    }

    @Override
    public void onSuccess(Asset assetData, int flag) {
        if (selectEquipmentView == null) {
            return;
        }

        if (flag == 0) {
            // The total must be updated before updatePagesFirstLoad, which compares currentPage
            // against it.
            selectEquipmentView.updateTotalPage(assetData.getPagination());
            selectEquipmentView.hideProgress();
            selectEquipmentView.hideErrorView();
            selectEquipmentView.setData(assetData.getData());
            selectEquipmentView.updatePagesFirstLoad();
        } else {
            // Removing the footer first also clears the activity's isLoading, so scrolling can ask
            // for another page.
            selectEquipmentView.removeLoadingFooter();
            selectEquipmentView.updateTotalPage(assetData.getPagination());
            selectEquipmentView.setData(assetData.getData());
            selectEquipmentView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(Throwable t, int flag) {
        if (selectEquipmentView == null) {
            return;
        }
        // A failed first load shows the full error layout. A failed later page only turns the
        // footer into a retry and keeps the rows already loaded.
        if (flag == 0) {
            selectEquipmentView.showErrorView(t);
            selectEquipmentView.hideProgress();
        } else
            selectEquipmentView.showRetry(t);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (selectEquipmentView == null) {
            return;
        }
        // With lastRequestFlag 0 the progress loader is closed; with 1 the footer switches to
        // retry and shows the server message. In both cases a dialog shows the message.
        if (lastRequestFlag == 0) {
            selectEquipmentView.hideProgress();
        } else {
            selectEquipmentView.showRetry(new Throwable(errorResponse.getMessage()));
        }
        selectEquipmentView.hideErrorView();
        selectEquipmentView.showErrorDialog(errorResponse.getMessage());
    }

    @Override
    public void loadFirstPage(String token, String customer_location_id, String restaurant_id, int currentPage) {
        // Clears the list before the request, so a reload replaces the rows instead of appending
        // to them.
        selectEquipmentView.clearAdapterandList();
        selectEquipmentView.showProgress();
        selectEquipmentView.hideErrorView();
        lastRequestFlag = 0;
        selectEquipmentIntractor.getAssetList(this, token, customer_location_id, restaurant_id, currentPage, 0);
    }

    @Override
    public void loadNextPage(String token, String customer_location_id, String restaurant_id, int currentPage) {
        // No progress dialog is shown here; the adapter's loading footer shows the wait instead.
        lastRequestFlag = 1;
        selectEquipmentIntractor.getAssetList(this, token, customer_location_id, restaurant_id, currentPage, 1);
    }
}
