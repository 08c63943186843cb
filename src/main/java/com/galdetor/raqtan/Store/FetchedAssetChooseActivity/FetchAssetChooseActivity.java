/*
 * Shows a paged, searchable list of restaurants with their branches, lets the user pick one
 * branch, and sends the chosen restaurant and branch as JSON to FetchedAssetConfirmationActivity.
 * The activity is the view for FetchedAssetChoosePresenter. It asks for a first page on create, on
 * retry, when search is cleared or submitted, and after a branch is added, and a scroll listener
 * asks for later pages. The presenter calls back into the view methods to fill the adapter, set
 * the page total and show loaders or errors. The scroll listener and those callbacks share the
 * paging fields currentPage, TOTAL_PAGES, isLoading and isLastPage, so resetCurrentPage must run
 * before a fresh first load. Adapter callbacks fill the selection fields isSelect, restaurantData
 * and restaurantDataBranches, and the confirm button reads them.
 */
package com.galdetor.raqtan.Store.FetchedAssetChooseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.Adapters.FetchAssetChooseAdapter.FetchAssetChooseAdapter;
import com.galdetor.raqtan.Adapters.FetchAssetChooseAdapter.SectionDataBranchAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithSearch;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.galdetor.raqtan.Store.FetchAssetConfirmation.FetchedAssetConfirmationActivity;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayout;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Serves as the presenter's view and as the callback target for the list adapter: row expansion,
 * branch selection, adding branches and the paging footer's retry.
 */
public class FetchAssetChooseActivity extends BaseActivity implements FetchedAssetChooseContract.FetchAssetChooseView, FetchAssetChooseAdapter.CallbackInterface, PaginationAdapterCallback, SectionDataBranchAdapter.ButtonCallBackInterface, FetchAssetChooseAdapter.CallbackAddBranch {
    @BindView(R.id.error_layout)
    View error_layout;
    IncludedErrorLayout includedErrorLayout;
    LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number from the server, set in updateTotalPage. While it is still 0,
     * updatePagesFirstLoad sees 1 < 0 as false and treats page 1 as the last page.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Page index starting at 1. loadMoreItems raises it before each next-page request, and
     * resetCurrentPage sets it back to PAGE_START.
     */
    private int currentPage = 1;
    private static final int PAGE_START = 1;
    /**
     * Holds one false entry per row index of each page received in setData.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    /**
     * Rows of the most recent page after checkBranchData. setData replaces it with each page,
     * while the adapter accumulates every page.
     */
    ArrayList<RestaurantData> result;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.no_of_restaurant)
    TextView no_of_restaurant;
    IncludedToolbarWithSearch includedToolbar;
    @BindView(R.id.my_asset_list)
    RecyclerView assetList;
    Unbinder unbinder;
    FetchAssetChooseAdapter adapter;
    /**
     * Search term sent with every page request. It changes only when the keyboard search action
     * fires or the search is cleared, not while typing.
     */
    String search_result = "";
    FetchedAssetChoosePresenter fetchedAssetChoosePresenter;
    /**
     * Row index of the restaurant last sent to add a branch; -1 until onAddBranch runs.
     */
    private int position = -1;
    /**
     * Must differ from ADD_BRANCH (101), because onActivityResult checks ADD_BRANCH first and
     * handles every other code in its else branch.
     */
    int REQUEST_CODE_ADD_RESTAURANT = 103;
    IncludedBottomButton includedBottomButton;
    @BindView(R.id.confirmation_btn)
    View confirmation_btn;
    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;
    @BindView(R.id.addRestaurant)
    TextView addRestaurant;
    boolean isSelect = false;
    /**
     * -1 means no branch has been picked yet. selectedBranch compares against it to decide whether
     * the whole list needs a refresh.
     */
    int restaurant_id = -1;
    RestaurantDataBranches restaurantDataBranches;
    RestaurantData restaurantData;
    /**
     * no_of_assets, extra and seller_id are read from the launching intent only to be forwarded
     * unchanged in confirmation().
     */
    String no_of_assets;
    Bundle extra;
    String seller_id;
    private static final int ADD_BRANCH = 101;
    /**
     * Starts as the server total and is raised by one locally for each restaurant added from this
     * screen.
     */
    int restaurant_count;
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_asset_choose);
        // Binding must come before the initialize methods, because they use the bound toolbar,
        // assetList, error_layout and confirmation_btn.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeRecyclerView();
        initializeErrorLayout();
        initializeBottomButton();

        result = new ArrayList<>();
        no_of_assets = getIntent().getStringExtra("no_of_assets");
        extra = getIntent().getBundleExtra("extra");
        seller_id = getIntent().getStringExtra("seller_id");

        fetchedAssetChoosePresenter = new FetchedAssetChoosePresenter(this, new FetchedAssetChooseIntractor());
        // First request uses currentPage 1 and an empty search term.
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getCustomerId(), currentPage, search_result);

        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading stays true until removeLoadingFooter or resetCurrentPage clears it.
                isLoading = true;
                // The page number advances before the request. If that load fails, currentPage
                // already points at the failed page, and retryPageLoad asks for it again.
                currentPage += 1;

                fetchedAssetChoosePresenter.loadNextPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getCustomerId(), currentPage, search_result);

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
    }

    @OnClick(R.id.error_btn_retry)
    public void retry() {

        // Reuses currentPage and search_result as they are, without resetting the paging fields.
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getCustomerId(), currentPage, search_result);
    }

    private void initializeRecyclerView() {
        // personalUser is inherited from BaseActivity. The activity is passed for each callback
        // role the adapter needs.
        adapter = new FetchAssetChooseAdapter(this, this, FetchAssetChooseActivity.this, this, this, personalUser);
        linearLayoutManager = new LinearLayoutManager(this);
        assetList.setLayoutManager(linearLayoutManager);
        assetList.setNestedScrollingEnabled(false);
        assetList.setFocusable(false);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.setAdapter(adapter);
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        // Binds the included button's fields inside confirmation_btn, so confirmation_btn must
        // already be bound by ButterKnife.bind(this).
        ButterKnife.bind(includedBottomButton, confirmation_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.confirmation));
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithSearch();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(getString(R.string.restaurants));
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);

    }


    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    @OnTextChanged(value = R.id.search,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void EditTextSearchChange() {
        // Shows the clear icon only while the box has text. Typing alone never sends a request.
        if (includedToolbar.search_text.getText().length() > 0) {
            includedToolbar.clear.setVisibility(View.VISIBLE);
        } else {
            includedToolbar.clear.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.cancel_icon)
    public void clearEditText() {
        // Setting empty text also fires EditTextSearchChange through the text watcher.
        includedToolbar.search_text.setText("");
        search_result = "";
        includedToolbar.clear.setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Resets paging before the reload so the request is for page 1 and isLastPage no longer
        // marks the end.
        resetCurrentPage();
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), currentPage, search_result);

    }

    @OnEditorAction(R.id.search)
    public boolean keyboardSearchClick() {
        // The search term is captured only here, when the keyboard action is pressed.
        search_result = includedToolbar.search_text.getText().toString();

        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), 0, search_result);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning true tells the editor that the action was handled.
        return true;
    }

    @OnClick(R.id.bar_icon)
    public void openDrawer() {
        // The toolbar icon closes this screen.
        finish();
    }

    @OnClick(R.id.addRestaurant)
    public void setAddRestaurant() {
        Intent intent = new Intent(FetchAssetChooseActivity.this, AddRestaurantActivity.class);
        // The new restaurant comes back in onActivityResult under REQUEST_CODE_ADD_RESTAURANT.
        startActivityForResult(intent, REQUEST_CODE_ADD_RESTAURANT);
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
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Only an error that arrives while the view is hidden sets the message. A second error
        // while it is already visible keeps the earlier text.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(fetchErrorMessage(throwable));
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts as connected.
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        // A missing connection takes priority over a timeout. For example, a
        // SocketTimeoutException while offline gives the no-internet text, and any other throwable
        // while online gives the unknown-error text.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }


    @Override
    public void setData(Restaurant restaurant) {
        // Appends a page rather than replacing the list; clearAdapterAndList does the clearing. An
        // empty page shows the no-asset box even when earlier pages are already in the adapter.
        result = fetchResults(restaurant);
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++)
                expandState.append(i, false);
            no_asset_box.setVisibility(View.INVISIBLE);

            adapter.addAll(result);

        } else {
            no_asset_box.setVisibility(View.VISIBLE);
        }


    }

    private ArrayList<RestaurantData> fetchResults(Restaurant restaurant) {

        return checkBranchData(restaurant.getData());
    }

    private ArrayList<RestaurantData> checkBranchData(ArrayList<RestaurantData> restaurantData) {

        // Inserts a blank RestaurantDataBranches at index 0 of every restaurant's branch list. A
        // restaurant with 2 branches ends up with 3 entries, and its real branches start at index
        // 1. The restaurant objects are changed in place and collected into a new list.
        ArrayList<RestaurantData> restaurantData1 = new ArrayList<>();
        for (RestaurantData restaurantData2 : restaurantData) {
            ArrayList<RestaurantDataBranches> result = new ArrayList<>();
            result.add(0, new RestaurantDataBranches());
            for (RestaurantDataBranches data : restaurantData2.getBranchesData())
                result.add(data);
            restaurantData2.setBranchesData(result);
            restaurantData1.add(restaurantData2);

        }
        return restaurantData1;
    }


    @Override
    public void updatePagesFirstLoad() {
        // With currentPage 1 and TOTAL_PAGES 3 the loading footer is added. With TOTAL_PAGES 1
        // paging is marked finished.
        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;

    }

    /**
     * Example: after page 3 of 3 loads, 3 < 3 is false, so isLastPage becomes true and no footer
     * is added.
     */
    @Override
    public void updatePagesNextLoad() {
        // Paging stops once currentPage reaches TOTAL_PAGES.
        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;

    }

    @Override
    public void updateTotalPage(Restaurant restaurant) {
        // The pagination's last value becomes the page count that the update methods compare with
        // currentPage.
        TOTAL_PAGES = fetchPagination(restaurant).getLast();

    }

    @Override
    public void removeLoadingFooter() {
        adapter.removeLoadingFooter();
        // Clearing isLoading here lets the scroll listener ask for the next page.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {

        // A failed next page shows retry inside the list footer instead of the full-screen error
        // view.
        adapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterAndList() {
        // Replaces both the adapter and linearLayoutManager, then empties the adapter and the page
        // list. onHandleSelection reads visible positions from the new manager.
        initializeRecyclerView();
        adapter.clear();
        result.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        // Returns every paging field to its starting value, so the next loadFirstPage asks for
        // page 1 and isLastPage no longer reports the end.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void setNoOfRestaurant(Restaurant result) {
        // The count is the server's total across all pages, not the rows loaded so far. When it is
        // 0 the label is hidden, and a positive count or adding a restaurant shows it again.
        restaurant_count = result.getPagination().getTotal();
        if (restaurant_count > 0) {
            no_of_restaurant.setVisibility(View.VISIBLE);
            // For a total of 5, the label is "5" followed directly by the restaurants string, with
            // no separator.
            no_of_restaurant.setText(String.valueOf(restaurant_count) + getString(R.string.restaurants));
        } else
            no_of_restaurant.setVisibility(View.INVISIBLE);

    }


    @Override
    public void showErrorDialog(String error_msg) {
        DialogHelper.invalidDialog(this, getString(R.string.error), error_msg);
    }


    private Pagination fetchPagination(Restaurant result) {
        return result.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // Uses currentPage as loadMoreItems already raised it, so the same failed page is
        // requested again.
        fetchedAssetChoosePresenter.loadNextPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getCustomerId(), currentPage, search_result);
    }

    @Override
    public void onHandleSelection(final int p, final int prePos) {
        int cPos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPos = linearLayoutManager.findLastVisibleItemPosition();
        final int currPos = p;
        updateCurrentView(currPos);
        if (prePos != -1) {
            if (prePos >= cPos && prePos <= lastPos) {
                updatePreviousView(prePos);

            } else adapter.updateIndex();
        }

    }

    private void updatePreviousView(int prePos) {
        // findViewHolderForAdapterPosition only finds rows with a bound view holder, which is why
        // onHandleSelection checks that prePos is in the visible range first.
        final ExpandableLayout expandableLayout = assetList.findViewHolderForAdapterPosition(prePos).itemView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);

    }

    private void updateCurrentView(int currPos) {
        final ExpandableLayout expandableLayout = assetList.findViewHolderForAdapterPosition(currPos).itemView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();

    }


    @Override
    public void sameBranchSelection() {

    }

    @Override
    public void selectedBranch(int position, RestaurantData restaurantDataItem, int restaurant_id) {

        this.isSelect = true;
        this.restaurantData = restaurantDataItem;
        restaurantDataBranches = adapter.getBranchItem(restaurant_id, position);
        if (this.restaurant_id != restaurant_id)
            if (this.restaurant_id != -1)
                adapter.notifyDataSetChanged();
        this.restaurant_id = restaurant_id;
    }

    @OnClick(R.id.confirmation_btn)
    public void confirmation() {
        // isSelect is false until a branch is picked, and addNewBranch sets it false again. In
        // that case only an error dialog is shown.
        if (isSelect == true) {
            Gson gson = new Gson();
            Intent intent = new Intent(this, FetchedAssetConfirmationActivity.class);
            // Both objects travel as JSON strings under keys taken from string resources. The
            // confirmation screen parses them back.
            intent.putExtra(getString(R.string.restaurant_data), gson.toJson(restaurantData));
            intent.putExtra(getString(R.string.branch_data), gson.toJson(restaurantDataBranches));
            intent.putExtra("no_of_assets", no_of_assets);
            intent.putExtra("seller_id", seller_id);
            intent.putExtra("extra", extra);

            startActivity(intent);

        } else {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_make_a_valid_selection));
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful branch add reloads from page 1, because branches arrive nested inside
        // restaurant rows. A new restaurant is instead appended locally from its JSON, with no
        // reload.
        if (requestCode == ADD_BRANCH) {
            if (resultCode == Activity.RESULT_OK) {
                resetCurrentPage();
                fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getToken(), SharedPrefManager.getINSTANCE(FetchAssetChooseActivity.this).getCustomerId(), currentPage, search_result);
            }
        } else {
            if (requestCode == REQUEST_CODE_ADD_RESTAURANT && resultCode == Activity.RESULT_OK) {
                // The new restaurant arrives as JSON under the restaurant_data key.
                String result = data.getStringExtra(getString(R.string.restaurant_data));
                Gson gson = new Gson();
                RestaurantData restaurantData1 = gson.fromJson(result, RestaurantData.class);
                adapter.add(restaurantData1);
                no_of_restaurant.setVisibility(View.VISIBLE);
                // Raising the local count keeps the label in step with the server total without
                // refetching.
                restaurant_count++;
                no_of_restaurant.setText(String.valueOf(restaurant_count) + getString(R.string.restaurants));
                no_asset_box.setVisibility(View.INVISIBLE);

            }
        }

    }

    @Override
    public void onAddBranch(int position, RestaurantData restaurantDataItem) {

        // Stores the restaurant in RequestIssueSharedPref and passes its id, then waits for
        // ADD_BRANCH in onActivityResult.
        this.position = position;

        Intent intent = new Intent(FetchAssetChooseActivity.this, AddBranchActivity.class);
        intent.putExtra("restaurant_id", restaurantDataItem.getId());
        RequestIssueSharedPref.getINSTANCE(FetchAssetChooseActivity.this).StoreRestaurant(restaurantDataItem);
        startActivityForResult(intent, ADD_BRANCH);

    }

    @Override
    public void addNewBranch(RestaurantData restaurantDataItem) {

        // Clears the selection flag first, so after returning the user must pick a branch again
        // before confirming. onAddBranch leaves the flag as it is.
        this.isSelect = false;
        Intent intent = new Intent(FetchAssetChooseActivity.this, AddBranchActivity.class);
        intent.putExtra("restaurant_id", restaurantDataItem.getId());
        RequestIssueSharedPref.getINSTANCE(FetchAssetChooseActivity.this).StoreRestaurant(restaurantDataItem);
        startActivityForResult(intent, ADD_BRANCH);

    }


}
