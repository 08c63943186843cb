package com.galdetor.raqtan.Brand.BrandList;

import com.galdetor.raqtan.models.Brand.Brand;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

/**
 * Presenter for the paged brand list. It is also the interactor's listener. The page and search
 * echoed back by the interactor tell a first-page result from a next-page one, and let results of
 * an older search be dropped.
 */
public class BrandListPresenter implements BrandListContract.Presenter, BrandListContract.BrandListIntractor.OnFinishedListener {

    /**
     * Sent as the limit of every request.
     */
    private static final int PAGE_LIMIT = 1;

    private BrandListContract.BrandListView brandListView;
    private BrandListContract.BrandListIntractor brandListIntractor;

    /**
     * Page requested by the latest loadFirstPage and the search it used.
     */
    private int firstPage = -1;
    private String currentSearch = "";
    private int loadStatus;

    public BrandListPresenter(BrandListContract.BrandListView brandListView, BrandListContract.BrandListIntractor brandListIntractor) {
        this.brandListView = brandListView;
        this.brandListIntractor = brandListIntractor;
    }

    @Override
    public void onDestroy() {
        brandListView = null;
    }

    @Override
    public void loadFirstPage(String token, int currentPage, String search) {
        if (brandListView == null) return;
        firstPage = currentPage;
        currentSearch = search == null ? "" : search;
        // Old rows are cleared first, so a new search never mixes with the previous one.
        brandListView.clearAdapterandList();
        brandListView.showProgress();
        brandListView.hideErrorView();
        loadStatus = 0;
        brandListIntractor.getBrandArrayList(this, token, currentPage, PAGE_LIMIT, currentSearch);
    }

    @Override
    public void loadNextPage(String token, int currentPage, String search) {
        if (brandListView == null) return;
        loadStatus = 1;
        brandListIntractor.getBrandArrayList(this, token, currentPage, PAGE_LIMIT, search == null ? "" : search);
    }

    @Override
    public void onSuccess(Brand brand, int currentPage, String search) {
        if (brandListView == null || !currentSearch.equals(search)) return;
        if (brand == null) {
            brandListView.hideProgress();
            brandListView.removeLoadingFooter();
            return;
        }
        if (currentPage == firstPage) {
            brandListView.updateTotalPage(brand);
            brandListView.hideProgress();
            brandListView.setData(brand);
            brandListView.updatePagesFirstLoad();
        } else {
            brandListView.removeLoadingFooter();
            brandListView.updateTotalPage(brand);
            brandListView.setData(brand);
            brandListView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(Throwable t, int currentPage, String search) {
        if (brandListView == null || !currentSearch.equals(search)) return;
        // A first-page failure shows the full error view; a next-page failure shows retry.
        if (currentPage == firstPage) {
            brandListView.hideProgress();
            brandListView.showErrorView(t);
        } else {
            brandListView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse e) {
        if (brandListView == null) return;
        brandListView.hideProgress();
        if (loadStatus == 1) brandListView.showRetry(new Throwable(e.getMessage()));
        brandListView.showErrorDialog(e.getMessage());
    }
}
