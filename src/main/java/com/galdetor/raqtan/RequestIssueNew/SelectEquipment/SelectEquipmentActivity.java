/*
 * Lists the equipment (assets) of the branch stored in RequestIssueSharedPref one page at a time,
 * and returns the user's pick to the calling screen. onCreate binds the views, builds the list and
 * asks SelectEquipmentPresenter for the first page. The scroll listener then asks for each later
 * page. The presenter calls back into the view methods here, which share the paging state
 * currentPage, TOTAL_PAGES, isLoading and isLastPage with the scroll listener. Picking a row
 * stores that asset and finishes with a "flag" extra.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectEquipment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.Asset.SelectAssetAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class SelectEquipmentActivity extends BaseActivity implements SelectEquipmentContract.SelectEquipmentView, SelectAssetAdapter.ItemClickListener, PaginationAdapterCallback {

    @BindView(R.id.asset_list)
    RecyclerView assetList;
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Bound to the toolbar view in initializeToolbar, not by the activity's own binding.
     */
    IncludedToolbar includedToolbar;
    SelectAssetAdapter selectAssetAdapter;
    List<AssetData> result;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_txt_cause)
    TextView err_txt_cause;
    SelectEquipmentPresenter selectEquipmentPresenter;
    /**
     * Pages are numbered from 1, so the first request and every reset use page 1.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Holds the last page number from the server's pagination; it stays 0 until the first response
     * arrives.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    RestaurantDataBranches restaurantDataBranches;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_equipment);
        // Binding must come first, because the toolbar and list setup below read the bound views.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        // Creates linearLayoutManager, which the scroll listener below needs, so this call must
        // stay before it.
        initializeRecyclerView();
        // The branch must be read before any load call, since every request passes its id and
        // restaurant id.
        restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        selectEquipmentPresenter = new SelectEquipmentPresenter(this, new SelectEquipmentIntractor());
        result = new ArrayList<>();
        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                selectEquipmentPresenter.loadNextPage(SharedPrefManager.getINSTANCE(SelectEquipmentActivity.this).getToken(), restaurantDataBranches.getId(), restaurantDataBranches.getRestaurant_id(), currentPage);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        selectEquipmentPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), restaurantDataBranches.getId(), restaurantDataBranches.getRestaurant_id(), currentPage);
    }


    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(R.string.select_equipment);
    }

    private void initializeRecyclerView() {
        selectAssetAdapter = new SelectAssetAdapter(this);
        selectAssetAdapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        assetList.setLayoutManager(linearLayoutManager);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.setAdapter(selectAssetAdapter);
    }

    /**
     * Counts as connected whenever any active network exists, without checking that the server can
     * be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Picks the text shown on the list's retry footer. No connection wins over a timeout, and any
     * other throwable gives the unknown-error message.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
        if (error_layout.getVisibility() == View.VISIBLE) {
            error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {

        if (error_layout.getVisibility() == View.GONE) {
            error_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            err_txt_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void setData(List<AssetData> assetData) {
        selectAssetAdapter.addAll(assetData);
    }

    @Override
    public void updatePagesFirstLoad() {
        if (currentPage < TOTAL_PAGES) {
            selectAssetAdapter.addLoadingFooter();
        } else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) {
            selectAssetAdapter.addLoadingFooter();
        } else isLastPage = true;
    }

    @Override
    public void updateTotalPage(AssetPagination pagination) {
        TOTAL_PAGES = pagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        selectAssetAdapter.removeLoadingFooter();
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        selectAssetAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterandList() {
        result.clear();
        selectAssetAdapter.clear();
    }

    @Override
    public void resetCurrentPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void retryPageLoad() {
        selectEquipmentPresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(), restaurantDataBranches.getId(), restaurantDataBranches.getRestaurant_id(), currentPage);
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }


    @Override
    public void onItemClick(View view, int position) {
        AssetData assetData = selectAssetAdapter.getItem(position);
        Intent intent = new Intent();
        // "flag" tells the caller whether the selected equipment changed
        if (RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId().equals(assetData.getId())) {
            intent.putExtra("flag", false);
        } else {
            intent.putExtra("flag", true);
        }
        setResult(Activity.RESULT_OK, intent);
        RequestIssueSharedPref.getINSTANCE(this).StoreEquipment(assetData);
        finish();
    }

    @Override
    public void onNonServiceEquipmentDialog() {
        DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.non_service_equipment_validation));

    }

    @OnClick({R.id.bar_icon, R.id.error_layout, R.id.error_btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;

            case R.id.error_btn_retry:
            case R.id.error_layout:
                selectEquipmentPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), restaurantDataBranches.getId(), restaurantDataBranches.getRestaurant_id(), currentPage);
                break;
        }
    }
}
