/*
 * Connects the store-selection view to the seller interactor for a paginated list. loadFirstPage
 * resets the list and shows progress before requesting with flag 0, while loadNextPage requests
 * with flag 1. The interactor calls back into this class, and the flag decides which view updates
 * run: first-page results or failures drive the progress and error views, and later pages drive
 * the loading footer and retry. onDestroy releases the view, and onError returns early once that
 * has happened.
 */
package com.galdetor.raqtan.Store.SelectStoreActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Seller.Seller;

public class SelectStorePresenter implements SelectStoreContract.Presenter, SelectStoreContract.SelectStoreIntractor.OnFinishedListener {
    private SelectStoreContract.SelectStoreView selectStoreView;
    private SelectStoreContract.SelectStoreIntractor selectStoreIntractor;

    public SelectStorePresenter(SelectStoreContract.SelectStoreView selectStoreView, SelectStoreContract.SelectStoreIntractor selectStoreIntractor) {
        this.selectStoreView = selectStoreView;
        this.selectStoreIntractor = selectStoreIntractor;
    }


    @Override
    public void onDestroy() {
        // Releases the view reference; onError checks for null and returns without touching the
        // view.
        selectStoreView = null;
    }

    @Override
    public void loadFirstPage(String token, int page) {
        // The adapter and list are cleared first, so a first-page result replaces earlier items
        // instead of adding to them.
        selectStoreView.clearAdapterandList();
        selectStoreView.showProgress();
        selectStoreView.hideErrorView();

        // flag 0: first page, flag 1: next page
        selectStoreIntractor.getSellerList(this, token, 0, page);
    }


    @Override
    public void loadNextPage(String token,  int page) {
        selectStoreIntractor.getSellerList(this, token, 1, page);
    }

    @Override
    public void onSuccess(Seller seller, int flag) {

        // First-page result: the total page count is updated from pagination before the data is
        // set and the first-load page state is recorded.
        if (flag == 0) {
            selectStoreView.updateTotalPage(seller.getPagination());
            selectStoreView.hideProgress();
            selectStoreView.hideErrorView();
            selectStoreView.setData(seller.getData());
            selectStoreView.updatePagesFirstLoad();
        } else {
            // On later pages a null body, as from a non-2xx response, is routed to onFailure with
            // the same flag, which shows retry.
            if (seller == null) {
                onFailure(new Exception("Could not load the next page"), flag);
                return;
            }
            // The loading footer is removed before the new page's data is handed to the view.
            selectStoreView.removeLoadingFooter();
            selectStoreView.updateTotalPage(seller.getPagination());
            selectStoreView.setData(seller.getData());
            selectStoreView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(Throwable t, int flag) {
        // A first-page failure shows the error view and stops progress; later pages call showRetry
        // instead and leave the error view alone.
        if (flag == 0) {
            selectStoreView.showErrorView(t);
            selectStoreView.hideProgress();
        } else
            selectStoreView.showRetry(t);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (selectStoreView == null) {
            return;
        }
        // Server-side errors hide progress and show the message in a dialog rather than the error
        // view.
        selectStoreView.hideProgress();
        selectStoreView.showErrorDialog(errorResponse.getMessage());
    }
}
