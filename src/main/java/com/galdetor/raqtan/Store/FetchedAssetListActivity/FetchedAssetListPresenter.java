/*
 * Mediates between FetchedAssetListActivity's view and FetchedAssetListIntractor. loadFirstPage
 * prepares the view and requests with flag 0, loadNextPage requests with flag 1, and the
 * interactor's callbacks then update the view. Each callback returns early once onDestroy has
 * dropped the view, so a response that arrives after the screen closes changes nothing.
 */
package com.galdetor.raqtan.Store.FetchedAssetListActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Sync.Sync;

public class FetchedAssetListPresenter implements FetchedAssetListContract.FetchedAssetListIntractor.OnFinishedListener, FetchedAssetListContract.Presenter {
    FetchedAssetListContract.FetchedAssetListView fetchedAssetListView;
    FetchedAssetListContract.FetchedAssetListIntractor fetchedAssetListIntractor;

    public FetchedAssetListPresenter(FetchedAssetListContract.FetchedAssetListView fetchedAssetListView,
                                        FetchedAssetListContract.FetchedAssetListIntractor fetchedAssetListIntractor) {
        this.fetchedAssetListIntractor = fetchedAssetListIntractor;
        this.fetchedAssetListView = fetchedAssetListView;
    }

    @Override
    public void onDestroy() {
        fetchedAssetListView = null;
    }

    @Override
    public void loadFirstPage(String dynamic_url, String customer_id,String token, int page, String search) {
        // Clearing, showing progress and hiding the error before the request means the response
        // lands on an empty list that is showing the loading view.
        fetchedAssetListView.clearAdapterandList();
        fetchedAssetListView.showProgress();
        fetchedAssetListView.hideErrorView();
        fetchedAssetListIntractor.getFetchedAssetList(this,dynamic_url,customer_id,token, page, 0,search);
    }

    @Override
    public void loadNextPage(String dynamic_url, String customer_id,String token, int page, String search) {
        fetchedAssetListIntractor.getFetchedAssetList(this,dynamic_url,customer_id,token, page, 1,search);

    }

    @Override
    public void onSuccess(Sync result, int flag , String search_token) {
        if (fetchedAssetListView == null) return;
        // A success with flag 1 updates nothing; only the first page fills the list and the asset
        // count.
        if(flag==0){
            fetchedAssetListView.hideProgress();
            fetchedAssetListView.hideErrorView();
            fetchedAssetListView.setData(result.getData());
            fetchedAssetListView.showTotalAsset(result.getData());

        }
    }

    @Override
    public void onFailure(Throwable t, int flag , String search_token) {
        if (fetchedAssetListView == null) return;
        if(flag==0){
            // A failure on the first page replaces the screen with the error layout; a failure on
            // a later page shows retry inside the list.
            fetchedAssetListView.showErrorView(t);
            fetchedAssetListView.hideProgress();
        }else{
            fetchedAssetListView.showRetry(t);
        }

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (fetchedAssetListView == null) return;
        // Server errors always end the progress and show a dialog, whatever the flag.
        fetchedAssetListView.hideProgress();
        fetchedAssetListView.showErrorDialog(errorResponse.getMessage());
    }
}
