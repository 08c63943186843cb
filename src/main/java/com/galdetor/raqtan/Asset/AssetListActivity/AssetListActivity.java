/*
 * Shows a paged, searchable list of a branch's assets so the user can pick one equipment item,
 * acting as the AssetListView of AssetListContract. onCreate reads the branch from
 * RequestIssueSharedPref, builds an AssetListPresenter with AssetListIntractorImpl and this
 * activity, and asks for page 1; after that the scroll listener asks for later pages while
 * isLoading and isLastPage allow it. The view methods below fill the adapter, set TOTAL_PAGES, add
 * or remove the loading footer and show errors. Searching or clearing the search calls
 * resetCurrentPage before loading page 1 again, and saving stores the picked item and finishes
 * with RESULT_OK.
 */
package com.galdetor.raqtan.Asset.AssetListActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Asset.AssetChooseAdapter;
import com.galdetor.raqtan.Asset.EditAsset.EditAssetActivity;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedSearchBar;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Serves as the adapter's item click listener and callback, the pagination retry callback, and the
 * AssetListView handed to the presenter in onCreate.
 */
public class AssetListActivity extends BaseActivity implements AssetChooseAdapter.ItemClickListener, PaginationAdapterCallback, AssetChooseAdapter.CallbackInterface, AssetListContract.AssetListView {
    @BindView(R.id.asset_list)
    RecyclerView assetList;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.save_asset_btn)
    View saveAssetbtn;
    @BindView(R.id.search_bar)
    View search_bar;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.add_asset_btn)
    FloatingActionButton add_asset_btn;
    @BindView(R.id.error_txt_cause)
    TextView err_txt_cause;
    @BindView(R.id.search_box)
    RelativeLayout search_box;
    AssetChooseAdapter assetChooseAdapter;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    IncludedSearchBar includedSearchBar;
    Unbinder unbinder;
    ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Set true by onItemClick and back to false by resetCurrentPage; selectEquipment refuses to
     * save while it is false.
     */
    boolean isSelect = false;
    RestaurantDataBranches branchList;
    /**
     * Keyword sent with every page request; an empty string means no search. keyboardSearchClick
     * sets it from the field and clearEditText empties it.
     */
    String search_result = "";
    /**
     * Paging state read by the scroll listener: isLoading blocks another request while one is
     * pending and removeLoadingFooter clears it, isLastPage stops further requests, and
     * TOTAL_PAGES stays 0 until updateTotalPage sets it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    private static final int PAGE_START = 1;
    /**
     * Page last requested; it starts at PAGE_START 1 and loadMoreItems increments it before each
     * request, so after two scroll loads it is 3.
     */
    private int currentPage = PAGE_START;
    LinearLayoutManager linearLayoutManager;
    Dialog dialog;
    AssetListPresenter assetListPresenter;
    List<AssetData> result;
    /**
     * Request code for EditAssetActivity; onActivityResult matches it to swap the edited item back
     * into the list.
     */
    int EDIT_ASSET_REQUEST_CODE = 101;
    AssetData moveAssetData;
    /**
     * Adapter position of the item sent for editing; -1 until onHandleSelection sets it.
     */
    private int editItemPosition = -1;
    private int REQUEST_MOVE_ITEM = 102;
    /**
     * Position of the last tapped item; selectEquipment reads it only while isSelect is true.
     */
    int previousPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_list);
        // Binding has to come before the initialize calls, which use the bound toolbar, search
        // bar, save button and list views.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeRecyclerView();
        initializeBottomButton();
        initializeSearchBar();
        // Every request reads the branch's id and restaurant id, so the branch JSON stored in
        // RequestIssueSharedPref has to be present here.
        branchList = getBranchData();
        assetListPresenter = new AssetListPresenter(this, new AssetListIntractorImpl());
        result = new ArrayList<>();
        //add scroll listener
        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks loading and advances the page before the request; from page 1 this asks
                // for page 2, and isLoading is reported back through isLoading() below until
                // removeLoadingFooter clears it.
                isLoading = true;
                currentPage++;
                assetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(AssetListActivity.this).getToken(), branchList.getId(), branchList.getRestaurant_id(), currentPage, search_result);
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
        // Initial load with currentPage 1 and an empty keyword.
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);


    }

    @OnClick(R.id.error_btn_retry)
    public void retry() {
        // Reloads with the current keyword; currentPage is passed as it stands and is not reset
        // here.
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
    }

    public void EditTextSearchChange() {
        // Called on each text change of the search field; the clear icon shows only while the
        // field holds text.
        if (includedSearchBar.search_text.getText().length() > 0) {
            includedSearchBar.clear.setVisibility(View.VISIBLE);
        } else {
            includedSearchBar.clear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.add_asset_btn)
    public void goToEquepProductList() {
        // Opens EquepProductListActivity without waiting for a result, so this list is not
        // reloaded when that screen returns.
        startActivityWithAnimation(EquepProductListActivity.class);
    }

    @OnClick(R.id.cancel_icon)
    public void clearEditText() {
        // Paging is reset first so the reload below asks for page 1 with an empty keyword.
        resetCurrentPage();
        includedSearchBar.search_text.setText("");
        search_result = "";
        includedSearchBar.clear.setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedSearchBar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
    }

    @OnEditorAction(R.id.search)
    public boolean keyboardSearchClick() {
        // Resets paging, takes the typed text as the keyword and loads page 1; returning true
        // tells the TextView that the editor action was handled.
        resetCurrentPage();
        search_result = includedSearchBar.search_text.getText().toString();
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedSearchBar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    @OnClick(R.id.save_asset_btn)
    public void selectEquipment() {
        // Saving needs a tapped item; each search clears isSelect, so a position from an earlier
        // list is not reused.
        if (!isSelect) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.selection_valid_text));
        } else {
            // Stores the item at the last tapped position, clears any stored date and slot, and
            // returns RESULT_OK with an empty Intent to the caller.
            AssetData selected_equipment = assetChooseAdapter.getItem(previousPosition);
            RequestIssueSharedPref.getINSTANCE(this).StoreEquipment(selected_equipment);
            RequestIssueSharedPref.getINSTANCE(this).clearDate();
            RequestIssueSharedPref.getINSTANCE(this).clearSlot();
            setResult(RESULT_OK, new Intent());
            finishAfterTransition();
        }
    }

    @OnClick(R.id.error_layout)
    public void btnRetry() {
        // Tapping anywhere on the error layout triggers the same first-page reload as retry.
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told first, then the view bindings are dropped through unbinder.
        assetListPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Records only the position; the item itself is read from the adapter when saving.
        isSelect = true;
        previousPosition = position;
    }

    @Override
    public void onNonServiceEquipmentDialog() {
        DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.non_service_equipment_validation));
    }

    private RestaurantDataBranches getBranchData() {
        Gson gson = new Gson();
        // Gson returns null when the stored branch string is null.
        return gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getBranch(), RestaurantDataBranches.class);
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's own fields inside the toolbar view; clicks on its bar_icon
        // go to back().
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(R.string.select_equipment);
    }

    private void initializeRecyclerView() {
        // The adapter receives this activity in its constructor and as its click listener, so item
        // taps come back to onItemClick.
        assetChooseAdapter = new AssetChooseAdapter(this);
        assetChooseAdapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        assetList.setLayoutManager(linearLayoutManager);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.setAdapter(assetChooseAdapter);
    }

    private void initializeSearchBar() {
        includedSearchBar = new IncludedSearchBar();
        ButterKnife.bind(includedSearchBar, search_bar);
    }

    private void initializeBottomButton()
    {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton,saveAssetbtn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.save_equipment));
    }

    private boolean isNetworkConnected() {
        // Counts the device as connected when any active network exists, without checking that the
        // server can be reached.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        // No internet takes priority, then a timeout of either exception type, else the
        // unknown-error text; a SocketTimeoutException while a network is active gives the timeout
        // text.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }


    @OnClick(R.id.bar_icon)
    public void back() {
        // Closes the screen without setting a result.
        finishAfterTransition();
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
        // Hides the error layout only when it is showing.
        if (error_layout.getVisibility() == View.VISIBLE) {
            error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the layout is gone, so repeated failures do not redo it; it also hides
        // the progress loader and shows the no-internet text.
        if (error_layout.getVisibility() == View.GONE) {
            error_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            err_txt_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void setData(List<AssetData> assetData) {
        // Appends one page of items; earlier pages stay until clearAdapterandList.
        assetChooseAdapter.addAll(assetData);
    }

    @Override
    public void updatePagesFirstLoad() {
        // After the first page, currentPage is 1. With TOTAL_PAGES 3 a loading footer is added;
        // with TOTAL_PAGES 1 or 0 the list is marked as the last page.
        if (currentPage < TOTAL_PAGES) {
            assetChooseAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updatePagesNextLoad() {
        // After a next page, currentPage 2 with TOTAL_PAGES 3 adds another footer, while
        // currentPage 3 marks the last page.
        if (currentPage < TOTAL_PAGES) {
            assetChooseAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(AssetPagination pagination) {
        // If this is not set before the updatePages calls, TOTAL_PAGES stays 0 and the list is
        // marked as the last page.
        TOTAL_PAGES = pagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        assetChooseAdapter.removeLoadingFooter();
        // Clearing isLoading lets the scroll listener ask for the next page again.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        // Shows a retry row in the adapter with the message from fetchErrorMessage.
        assetChooseAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterandList() {
        result.clear();
        assetChooseAdapter.clear();

    }

    @Override
    public void resetCurrentPage() {
        // Puts paging and selection back to the start (page 1, no total, not loading, not last,
        // nothing selected); the adapter contents are left alone.
        isSelect = false;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void retryPageLoad() {
        // Requests currentPage as it stands, which loadMoreItems already advanced, so the failed
        // page is asked for again rather than the next one.
        assetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(AssetListActivity.this, getString(R.string.error), message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == EDIT_ASSET_REQUEST_CODE) {
                // The edited item comes back as JSON under the asset_data key; the old item at
                // editItemPosition is removed and the new one inserted at that same position.
                AssetData editedAssetData = new Gson().fromJson(data.getStringExtra(getString(R.string.asset_data)), AssetData.class);
                AssetData currentAsset = assetChooseAdapter.getItem(editItemPosition);
                assetChooseAdapter.remove(currentAsset);
                assetChooseAdapter.addSingleAsset(editedAssetData, editItemPosition);
            } else if (requestCode == REQUEST_MOVE_ITEM) {
                assetChooseAdapter.remove(moveAssetData);
            }
        }
    }

    @Override
    public void onHandleSelection(int position) {
        // Remembers the position so onActivityResult can put the edited item back in place, then
        // sends the item as JSON to EditAssetActivity.
        editItemPosition = position;
        AssetData assetData = assetChooseAdapter.getItem(position);
        String asset_data_object = new Gson().toJson(assetData);
        Intent intent = new Intent(this, EditAssetActivity.class);
        intent.putExtra(getString(R.string.asset_data), asset_data_object);
        startActivityForResult(intent, EDIT_ASSET_REQUEST_CODE);
    }

    private void startActivityWithAnimation(Class cls) {
        // Starts the given activity with a plain Intent; no transition is applied here.
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

}
