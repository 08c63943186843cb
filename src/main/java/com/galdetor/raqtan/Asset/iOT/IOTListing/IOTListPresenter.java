/*
 * Coordinates paged loading of equipment statistics between the listing view and the interactor.
 * Each request carries a flag, 0 for the first page and 1 for a following page, which the
 * interactor hands back so onSuccess and onFailure update the right parts of the view. onError
 * receives no flag, so loadStatus remembers which kind of request was made last. After onDestroy
 * the view reference is null and every callback returns early.
 */
package com.galdetor.raqtan.Asset.iOT.IOTListing;

import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseEnt;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class IOTListPresenter implements IOTListingContract.IOTListIntractor.OnFinishedListener, IOTListingContract.Presenter {
    private IOTListingContract.IOTListIntractor iotListIntractor;
    private IOTListingContract.IOTListView iotListView;
    /**
     * 0 after loadFirstPage and 1 after loadNextPage; only onError reads it, because its callback
     * carries no flag.
     */
    private int loadStatus;

    public IOTListPresenter(IOTListingContract.IOTListView iotListView, IOTListingContract.IOTListIntractor iotListIntractor) {
        this.iotListIntractor = iotListIntractor;
        this.iotListView = iotListView;
    }

    @Override
    public void onDestroy() {
        iotListView = null;
    }

    @Override
    public void onSuccess(IOTStatisticsResponseEnt iotStatisticsEnt, int flag) {
        if (iotListView == null) {
            return;
        }
        if (flag == 0) {
            iotListView.updateTotalPage(iotStatisticsEnt.getPagination());
            iotListView.hideProgress();
            iotListView.hideErrorView();
            iotListView.setData(iotStatisticsEnt.getData());
            iotListView.updatePagesFirstLoad();
        } else {
            iotListView.removeLoadingFooter();
            iotListView.updateTotalPage(iotStatisticsEnt.getPagination());
            iotListView.setData(iotStatisticsEnt.getData());
            iotListView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(Throwable t, int flag) {
        if (iotListView == null) {
            return;
        }
        if (flag == 0) {
            iotListView.showErrorView(t);
            iotListView.hideProgress();
        } else {
            iotListView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (iotListView == null) {
            return;
        }
        iotListView.hideErrorView();
        iotListView.hideProgress();
        // Only a failed next page gets a retry footer; for a failed first page just the dialog
        // shows.
        if (loadStatus == 1) iotListView.showRetry(new Throwable(errorResponse.getMessage()));
        iotListView.showErrorDialog(errorResponse.getMessage());
    }

    @Override
    public void loadFirstPage(String token, String device_id, String health_type, String date, int currentPage) {
        // Clears the rows before the request goes out, so results for a new filter never mix with
        // the previous filter's rows.
        iotListView.clearAdapterAndList();
        iotListView.showProgress();
        iotListView.hideErrorView();
        loadStatus = 0;
        iotListIntractor.getEquipmentStatistics(this, token, device_id, health_type, date, currentPage, 0);
    }

    @Override
    public void loadNextPage(String token, String device_id, String health_type, String date, int currentPage) {
        loadStatus = 1;
        iotListIntractor.getEquipmentStatistics(this, token, device_id, health_type, date, currentPage, 1);
    }
}
