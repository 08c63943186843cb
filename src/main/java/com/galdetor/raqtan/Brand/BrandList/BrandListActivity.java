/*
 * Shows a searchable, paged two-column grid of brands and lets the user mark one. The marked brand
 * is passed on to the equipment list, together with the restaurant and branch data this screen
 * received. The presenter pulls pages and drives the view methods below. The scroll listener,
 * search, retry and those methods share one set of paging fields: currentPage, TOTAL_PAGES,
 * isLoading, isLastPage and search_result. A finished equipment pick comes back through
 * onActivityResult and closes this screen with the asset data as its result. A newly added brand
 * is put straight into the adapter.
 */
package com.galdetor.raqtan.Brand.BrandList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Brand.BrandChooseAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Brand.AddBrandActivity.AddBrandActivity;
import com.galdetor.raqtan.Equipment.EquipmentListActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedAddButton;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedSearchBar;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Brand.Brand;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListener;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class BrandListActivity extends BaseActivity implements BrandChooseAdapter.ItemClickListener, BrandListContract.BrandListView, PaginationAdapterCallback {

    @BindView(R.id.brand_list)
    RecyclerView brand_list;
    BrandChooseAdapter brandChooseAdapter;
    @BindView(R.id.toolbar)
    View toolbar;
    IncludedToolbar includedToolbar;
    @BindView(R.id.select_equipment)
    View select_equipment;
    IncludedBottomButton includedBottomButton;
    /**
     * Set once an item is tapped and never cleared, so a selection made before a new search still
     * counts.
     */
    boolean isSelect = false;
    @BindView(R.id.add_brand_Btn)
    View addBrandBtn;
    IncludedAddButton includedBrandButton;
    /**
     * Gson JSON of the last tapped brand, which is forwarded to the equipment screen.
     */
    String json;
    Dialog dialog;
    BrandListPresenter brandListPresenter;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    IncludedErrorLayout includedErrorLayout;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.search_bar)
    View search_bar;
    GridLayoutManager layoutManager;
    IncludedSearchBar includedSearchBar;
    /**
     * Paging state. currentPage is the page last requested, and TOTAL_PAGES is the last page
     * number from the server (0 until known). isLoading blocks new scroll loads while one is
     * pending, and isLastPage stops them until reset.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Search term sent with every page request; it changes only on a keyboard search action or on
     * clear, not while typing.
     */
    String search_result = "";
    Unbinder unbinder;
    List<BrandData> result;
    /**
     * Request codes that tell the two onActivityResult cases apart.
     */
    int REQUEST_CODE_BRAND_ADD = 101;
    int REQUEST_CODE_FINISH_ACTIVITY = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        // Binding must come first, since every initializer below reads the bound views.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeBottomButton();
        // Also creates layoutManager, which the scroll listener below is constructed with.
        initializeRecyclerView();
        initializeErrorLayout();
        initializeSearchBar();
        result = new ArrayList<>();
        brandListPresenter = new BrandListPresenter(BrandListActivity.this, new BrandListIntractor());
        brand_list.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading goes true and the page number advances before the request, so the
                // listener won't start another load for the same page; removeLoadingFooter sets
                // isLoading back to false.
                isLoading = true;
                currentPage += 1;
                brandListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(BrandListActivity.this).getToken(), currentPage, search_result);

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
        // The first load passes currentPage, which is still PAGE_START here.
        brandListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(BrandListActivity.this).getToken(), currentPage, search_result);

    }


    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the holder's fields against the included toolbar view only.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        // Layout params are in pixels, so the icon is 50 by 50 pixels regardless of screen
        // density.
        includedToolbar.bar_icon.getLayoutParams().height = 50;
        includedToolbar.bar_icon.getLayoutParams().width = 50;
        includedToolbar.bar_title.setText(getString(R.string.choose_brand));

    }

    private void initializeBottomButton() {
        includedBrandButton = new IncludedAddButton();
        ButterKnife.bind(includedBrandButton, addBrandBtn);
        includedBrandButton.add_btn_txt.setText(getString(R.string.add_brand));
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, select_equipment);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_equipment));
    }

    private void initializeRecyclerView() {
        brandChooseAdapter = new BrandChooseAdapter(this);
        brandChooseAdapter.setClickListener(this);
        layoutManager = new GridLayoutManager(this, 2);
        brand_list.setLayoutManager(layoutManager);
        brand_list.setAdapter(brandChooseAdapter);
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    private void initializeSearchBar() {
        includedSearchBar = new IncludedSearchBar();
        ButterKnife.bind(includedSearchBar, search_bar);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told of the teardown before the views are unbound; after unbind, the
        // bound fields are null.
        super.onDestroy();
        brandListPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        isSelect = true;
        // The tapped brand is serialized right away, so the later select click does not depend on
        // the adapter still holding it.
        json = new Gson().toJson(brandChooseAdapter.getItem(position));
    }

    @OnEditorAction(R.id.search)
    public boolean keyboardSearchClick() {
        search_result = includedSearchBar.search_text.getText().toString();
        // Always restarts from PAGE_START with the new term. Returning true consumes the editor
        // action, whichever action key fired it.
        brandListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(BrandListActivity.this).getToken(), PAGE_START, search_result);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedSearchBar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    @OnTextChanged(R.id.search)
    public void EditTextSearchChange() {
        // Only toggles the clear icon; typing alone never triggers a search.
        if (includedSearchBar.search_text.getText().length() > 0) {
            includedSearchBar.clear.setVisibility(View.VISIBLE);
        } else {
            includedSearchBar.clear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.cancel_icon)
    public void clearEditText() {
        // Emptying the text also fires the text watcher, which already hides the icon; the list is
        // then reloaded from PAGE_START with an empty term.
        includedSearchBar.search_text.setText("");
        search_result = "";
        includedSearchBar.clear.setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedSearchBar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        brandListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(BrandListActivity.this).getToken(), PAGE_START, search_result);

    }

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    @OnClick(R.id.select_equipment)
    public void selectRestaurant() {
        // Without a tapped brand, only a toast is shown.
        if (!isSelect) {
            Toast.makeText(this, getString(R.string.please_select), Toast.LENGTH_SHORT).show();
        } else {
            Intent  intent = new Intent(BrandListActivity.this, EquipmentListActivity.class);
            intent.putExtra(getString(R.string.brand_data), json);
            // The restaurant and branch extras are copied straight from the intent that opened
            // this screen; a missing extra is forwarded as null.
            intent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), getIntent().getStringExtra(getResources().getString(R.string.KEY_RESTAURANT_DATA)));
            intent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), getIntent().getStringExtra(getResources().getString(R.string.KEY_RESTAURANT_BRANCH_DATA)));
            // Started for a result so that a completed pick can close this screen too; see
            // onActivityResult.
            startActivityForResult(intent,REQUEST_CODE_FINISH_ACTIVITY);

        }
    }

    @OnClick(R.id.add_brand_Btn)
    public void addBrandBtn() {
        Intent intent = new Intent(BrandListActivity.this, AddBrandActivity.class);
        startActivityForResult(intent,REQUEST_CODE_BRAND_ADD);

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
        // Both error-view methods act only when the visibility actually changes, so repeated calls
        // change nothing.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        if (err_layout.getVisibility() == View.GONE) {
            // The throwable is not inspected: the full-screen error always shows the no-internet
            // text and also hides the progress loader.
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    private String fetchErrorMessage(Throwable throwable) {
        // Starts from the unknown-error text, and no network takes priority over timeout. For
        // example, a SocketTimeoutException while a network is active gives the timeout text. Any
        // throwable with no active network gives the no-internet text.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }
        return errorMsg;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network is enough; this check does not test whether the server can be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void setData(Brand brandList) {
        // Each page is appended to the adapter, but the result field is replaced with this page's
        // data rather than extended.
        result = fetchResults(brandList);
        brandChooseAdapter.addAll(result);
    }

    private List<BrandData> fetchResults(Brand brandList) {
        return brandList.getData();
    }

    @Override
    public void updatePagesFirstLoad() {
        // With currentPage 1, a footer is added when the last page is 2 or more. A last page of 1
        // or 0 marks the end at once.
        if (currentPage < TOTAL_PAGES) {
            brandChooseAdapter.addLoadingFooter();
        } else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        // A footer is added after each later page until currentPage reaches the last page. For
        // example, page 3 of 3 ends paging.
        if (currentPage < TOTAL_PAGES) {
            brandChooseAdapter.addLoadingFooter();
        } else {
            isLastPage = true;

        }
    }

    @Override
    public void updateTotalPage(Brand brandList) {
        Pagination pagination = fetchPagination(brandList);
        // The last page number from the response's pagination becomes the bound used by both
        // update methods and by getTotalPageCount.
        TOTAL_PAGES = pagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        brandChooseAdapter.removeLoadingFooter();
        // Clearing isLoading here is what lets the scroll listener request the next page.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        // The retry footer shows a message chosen from the throwable, unlike showErrorView.
        String errorMessage = fetchErrorMessage(throwable);
        brandChooseAdapter.showRetry(true, errorMessage);
    }

    @Override
    public void clearAdapterandList() {
        // Empties both the page list and the adapter; the explicit notify redraws the grid.
        result.clear();
        brandChooseAdapter.clear();
        brandChooseAdapter.notifyDataSetChanged();

    }

    @Override
    public void resetCurrentPage() {
        // Restores the paging fields to their start-up values, so the next load pages from the
        // beginning.
        isLoading = false;
        isLastPage = false;
         TOTAL_PAGES = 0;
         currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        DialogHelper.invalidDialog(this, getString(R.string.error), errorMsg);
    }

    private Pagination fetchPagination(Brand brandList) {
        return brandList.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // Retries the same page with the last submitted search from search_result.
        brandListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(BrandListActivity.this).getToken(), currentPage, search_result);

    }

    @OnClick(R.id.error_btn_retry)
    public void retry() {
        // Passes currentPage rather than PAGE_START; after a failed first load it is still 1.
        brandListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(BrandListActivity.this).getToken(), currentPage, search_result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and data is read without a null check, so both started
        // screens must return an intent carrying the expected extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_BRAND_ADD) {
                Gson gson = new Gson();
                // The added brand arrives as JSON under the brand_data key and goes into the
                // adapter without a reload; the grid then scrolls back to position 0.
                BrandData brand = gson.fromJson(data.getStringExtra(getString(R.string.brand_data)), BrandData.class);
                brandChooseAdapter.addSingleBrand(brand);
                brand_list.smoothScrollToPosition(0);
            }  else if (requestCode == REQUEST_CODE_FINISH_ACTIVITY) {
                Intent intent = new Intent();
                // The asset JSON is copied into a fresh intent and returned as this screen's
                // result before the screen closes.
                String json = data.getStringExtra(getString(R.string.asset_data));
                intent.putExtra(getString(R.string.asset_data), json);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

    }
}
