/*
 * Shows a paged, searchable list of restaurants with their branches, lets the user pick one
 * branch, and sends a relocate request that moves the asset from the launching intent to that
 * branch. FetchedAssetChoosePresenter loads pages and calls back into this view to set data,
 * totals, footers and errors. The scroll listener reads isLoading, isLastPage and TOTAL_PAGES, and
 * each load moves currentPage forward. Adapter callbacks record the chosen restaurant and branch,
 * and the confirm button reads that choice. Adding a restaurant or branch happens in child
 * activities whose results come back through onActivityResult.
 */
package com.galdetor.raqtan.Asset.MoveAsset;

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
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Store.FetchedAssetChooseActivity.FetchedAssetChooseContract;
import com.galdetor.raqtan.Store.FetchedAssetChooseActivity.FetchedAssetChooseIntractor;
import com.galdetor.raqtan.Store.FetchedAssetChooseActivity.FetchedAssetChoosePresenter;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayout;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveAssetActivity extends BaseActivity implements FetchedAssetChooseContract.FetchAssetChooseView, FetchAssetChooseAdapter.CallbackInterface, PaginationAdapterCallback, SectionDataBranchAdapter.ButtonCallBackInterface, FetchAssetChooseAdapter.CallbackAddBranch {

    /**
     * Request code used by both onAddBranch and addNewBranch; an OK result reloads the list from
     * the first page.
     */
    private static final int ADD_BRANCH = 101;
    IncludedToolbarWithSearch includedToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;
    /**
     * Search text sent with every page request; an empty string means no filter.
     */
    String search_result = "";
    DialogHelper dialogHelper;
    Dialog dialog;
    @BindView(R.id.my_asset_list)
    RecyclerView assetList;
    LinearLayoutManager linearLayoutManager;
    FetchAssetChooseAdapter adapter;
    IncludedErrorLayout includedErrorLayout;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.confirmation_btn)
    View confirmation_btn;
    IncludedBottomButton includedBottomButton;
    FetchedAssetChoosePresenter fetchedAssetChoosePresenter;
    private static final int PAGE_START = 1;
    Gson gson;
    /**
     * Rows of the most recent page after checkBranchData; each setData call replaces it rather
     * than adding to it.
     */
    ArrayList<RestaurantData> result;
    RestaurantData restaurantData;
    RestaurantDataBranches restaurantDataBranches;
    int REQUEST_CODE_ADD_RESTAURANT = 103;

    private int position = -1;
    @BindView(R.id.no_of_restaurant)
    TextView no_of_restaurant;
    @BindView(R.id.addRestaurant)
    TextView addRestaurant;

    // Pagination Variable
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number from the server's pagination; it stays 0 until updateTotalPage runs.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    int restaurant_count;
    /**
     * Holds one false entry per row of the latest page, keyed 0 to n-1 of that page rather than by
     * adapter position.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    AssetData assetData;

    /**
     * Set true by the first branch choice and never cleared here, so confirmation needs at least
     * one choice.
     */
    boolean isSelect = false;
    /**
     * Static, so one value is shared by every instance and outlives the activity; it holds the
     * asset's customer_location_id.
     */
    public static String branchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_asset_choose);
        // Binding must come before the initialize calls, because they use the bound views.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        setPersonalUser();
        initializeRecyclerView();
        initializeErrorLayout();
        initializeBottomButton();
        gson = new Gson();
        // The asset arrives as a JSON string under the key named by R.string.asset_data, and it
        // must be decoded before branchId is read from it.
        assetData = gson.fromJson(getIntent().getStringExtra(getString(R.string.asset_data)), AssetData.class);
        branchId = assetData.getCustomer_location_id();

        result = new ArrayList<>();
        fetchedAssetChoosePresenter = new FetchedAssetChoosePresenter(this, new FetchedAssetChooseIntractor());
        // The first request uses page 1 and the empty search text.
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), currentPage,search_result);

        // loadMoreItems sets isLoading before it asks for the next page, so the listener does not
        // request again until removeLoadingFooter clears it; for example, after page 1 of 3, a
        // scroll asks for page 2.
        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                fetchedAssetChoosePresenter.loadNextPage(SharedPrefManager.getINSTANCE(MoveAssetActivity.this).getToken(),SharedPrefManager.getINSTANCE(MoveAssetActivity.this).getCustomerId(),currentPage,search_result);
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

    private void setPersonalUser() {
        // Personal users see neither the restaurant count nor the add-restaurant link.
        if (personalUser) {
            no_of_restaurant.setVisibility(View.GONE);
            addRestaurant.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.retry)
    public void retry() {
        // currentPage is passed as it stands, so after pages have been loaded this reload starts
        // from that page number, not from PAGE_START.
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), currentPage,search_result);
    }

    private void initializeRecyclerView() {

        // The activity serves as every callback the adapter needs, and personalUser is passed
        // through to it.
        adapter = new FetchAssetChooseAdapter(this, this, this, this, this, personalUser);
        // The manager is created only on the first call, so later calls from clearAdapterAndList
        // keep the same instance.
        if (linearLayoutManager == null) linearLayoutManager = new LinearLayoutManager(this);
        assetList.setLayoutManager(linearLayoutManager);
        assetList.setNestedScrollingEnabled(false);
        assetList.setFocusable(false);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.setAdapter(adapter);
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        // Binds the helper's fields to the views inside the confirmation button layout.
        ButterKnife.bind(includedBottomButton, confirmation_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.confirmation));
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithSearch();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(getString(R.string.my_restaurant));
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    public void EditTextSearchChange() {
        // The clear icon is shown only while the search box holds text.
        if (includedToolbar.search_text.getText().length() > 0) {
            includedToolbar.clear.setVisibility(View.VISIBLE);
        } else {
            includedToolbar.clear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.clear)
    public void clearEditText() {
        includedToolbar.search_text.setText("");
        search_result="";
        includedToolbar.clear.setVisibility(View.INVISIBLE);
        //This is just a way to hide keyboard if needed
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // PAGE_START is passed directly because currentPage is only reset on the next line.
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),SharedPrefManager.getINSTANCE(this).getCustomerId(),PAGE_START,search_result);
        resetCurrentPage();
    }

    @OnEditorAction(R.id.search_text)
    public boolean keyboardSearchClick() {
        // Paging counters are reset before the request, so the new search starts at page 1 with a
        // fresh total.
        search_result = includedToolbar.search_text.getText().toString();
        resetCurrentPage();
        fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), PAGE_START,search_result);
        //This is just a way to hide keyboard if needed
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning true consumes the editor action.
        return true;
    }

    @OnClick(R.id.bar_icon)
    public void openDrawer() {
        finishAfterTransition();
    }


    @OnClick(R.id.addRestaurant)
    public void setAddRestaurant() {
        Intent intent = new Intent(this, AddRestaurantActivity.class);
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
        // Both error-view methods act only on a change of visibility, so a second error while the
        // view is already shown keeps the first message.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(fetchErrorMessage(throwable));
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as offline.
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {

        // The unknown-error text is the default, and the no-network check wins over the timeout
        // check: a SocketTimeoutException while online gives the timeout text, but the same
        // exception while offline gives the no-internet text.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    @Override
    public void setData(Restaurant results) {
        // Each page's rows are appended to the adapter; an empty page only shows no_asset_box and
        // leaves the adapter as it was.
        result = fetchResults(results);
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                expandState.append(i, false);
            }
            no_asset_box.setVisibility(View.INVISIBLE);
            adapter.addAll(result);
        } else {
            no_asset_box.setVisibility(View.VISIBLE);
        }
    }


    private ArrayList<RestaurantData> fetchResults(Restaurant results) {
        return checkBranchData(results.getData());
    }

    /**
     * Gives each restaurant a new branch list with an empty RestaurantDataBranches at index 0
     * followed by its own branches, so branches [A, B] become [empty, A, B]; the restaurant
     * objects passed in are changed in place.
     */
    private ArrayList<RestaurantData> checkBranchData(ArrayList<RestaurantData> resultodata) {
        ArrayList<RestaurantData> temp = new ArrayList<>();

        for (RestaurantData restaurantData : resultodata) {

            ArrayList<RestaurantDataBranches> tempbranches = new ArrayList<>();
            tempbranches.add(0, new RestaurantDataBranches());
            for (RestaurantDataBranches restaurantBranchesData : restaurantData.getBranchesData()) {
                tempbranches.add(restaurantBranchesData);
            }
            restaurantData.setBranchesData(tempbranches);
            temp.add(restaurantData);
        }
        return temp;
    }

    @Override
    public void updatePagesFirstLoad() {
        // A footer is added while pages remain: with currentPage 1 and TOTAL_PAGES 3 a footer
        // appears, and at currentPage 3 isLastPage becomes true and stops the listener.
        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updateTotalPage(Restaurant results) {
        // TOTAL_PAGES must be set before the updatePages methods compare currentPage against it.
        TOTAL_PAGES = fetchPagination(results).getLast();
    }

    @Override
    public void removeLoadingFooter() {
        adapter.removeLoadingFooter();
        // Clearing isLoading lets the scroll listener request the next page again.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        // The adapter shows a retry row carrying the same message chosen for the full-screen
        // error.
        adapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterAndList() {
        // A fresh adapter is built first, keeping the layout manager the scroll listener watches,
        // so the list restarts empty.
        initializeRecyclerView();
        adapter.clear();
        result.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        // Clears every pagination field together, so the listener treats the next load as a new
        // first page.
        currentPage = PAGE_START;
    }

    @Override
    public void setNoOfRestaurant(Restaurant results) {
        // The count comes from the pagination total, not from the rows loaded, and at 0 the label
        // is hidden until a positive count shows it again.
        restaurant_count = results.getPagination().getTotal();
        if (restaurant_count > 0) {
            no_of_restaurant.setVisibility(View.VISIBLE);
            // The count and the resource text are joined directly, so 12 gives "12" followed by
            // the resource string.
            no_of_restaurant.setText(restaurant_count + getString(R.string.restaurants));
        } else {
            no_of_restaurant.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    private Pagination fetchPagination(Restaurant results) {
        return results.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // currentPage is not advanced here, so the page that failed is asked for again.
        fetchedAssetChoosePresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), currentPage,search_result);
    }

    @Override
    public void onHandleSelection(final int position, final int positionsBefore) {

        // findViewHolderForAdapterPosition only returns a holder for rows that are laid out, so
        // the previously opened row is toggled directly only when it lies between first and last;
        // for example, with first 2 and last 6, a previous row of 4 is toggled, while 9 goes to
        // adapter.updateIndex instead.
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        // The tapped row must be laid out, because its view holder is used without a null check.
        updateCurrentView(position);
        if (positionsBefore != -1) {
            if ((positionsBefore >= first && positionsBefore <= last)) {
                updatePreviousView(positionsBefore);
            } else {
                adapter.updateIndex();
            }

        }

    }

    private void updatePreviousView(int position) {
        View previousView = assetList.findViewHolderForAdapterPosition(position).itemView;
        ExpandableLayout expandableLayout = previousView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);
    }

    private void updateCurrentView(int position) {
        View currentView = assetList.findViewHolderForAdapterPosition(position).itemView;
        ExpandableLayout expandableLayout2 = currentView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout2);
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }


    @Override
    public void selectedBranch(int branchPosition, RestaurantData restaurantData, int restaurantItemPosition) {
        isSelect = true;
        this.restaurantData = restaurantData;
        // The branch index counts the empty placeholder that checkBranchData puts at 0.
        restaurantDataBranches = adapter.getBranchItem(restaurantItemPosition, branchPosition);
        if (restaurant_id != restaurantItemPosition && restaurant_id != -1)  {
            adapter.notifyDataSetChanged();
        }
        restaurant_id = restaurantItemPosition;
    }

    int restaurant_id = -1;

    @OnClick(R.id.confirmation_btn)
    public void confirmation() {
        // moveAsset relies on restaurantDataBranches, which only a selectedBranch call sets.
        if (isSelect)
            moveAsset();
        else
            DialogHelper.invalidDialog(this, getString(R.string.alert), getString(R.string.please_make_a_valid_selection));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a branch is added, the list is loaded again through loadFirstPage from the first
        // page with the current search text.
        if (requestCode == ADD_BRANCH) {
            if (resultCode == RESULT_OK) {
                resetCurrentPage();
                fetchedAssetChoosePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), SharedPrefManager.getINSTANCE(this).getCustomerId(), currentPage,search_result);
            }
        } else if (requestCode == REQUEST_CODE_ADD_RESTAURANT) {
            if (resultCode == RESULT_OK) {
                // The new restaurant arrives as JSON and is added to the adapter, and the count
                // goes up locally, so 4 becomes 5 without a reload.
                String rest_data = data.getStringExtra(getString(R.string.restaurant_data));
                RestaurantData restaurantDataItem = new Gson().fromJson(rest_data, RestaurantData.class);
                adapter.add(restaurantDataItem);
                no_of_restaurant.setVisibility(View.VISIBLE);
                restaurant_count = restaurant_count + 1;
                // This label is built from a literal text, while setNoOfRestaurant uses the string
                // resource.
                no_of_restaurant.setText(restaurant_count + " Restaurants");
            }
        }
    }


    @Override
    public void onAddBranch(int itemPosition, RestaurantData restaurantDataItem) {
        // Records the row, then passes the restaurant both as an id extra and through
        // RequestIssueSharedPref before opening the add-branch screen.
        position = itemPosition;
        Intent intent = new Intent(this, AddBranchActivity.class);
        intent.putExtra("restaurant_id", restaurantDataItem.getId());
        RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(restaurantDataItem);
        startActivityForResult(intent, ADD_BRANCH);
    }


    @Override
    public void addNewBranch(RestaurantData restaurantDataItem) {
        // Same launch as onAddBranch, but the row position is not recorded.
        Intent intent = new Intent(this, AddBranchActivity.class);
        intent.putExtra("restaurant_id", restaurantDataItem.getId());
        RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(restaurantDataItem);
        startActivityForResult(intent, ADD_BRANCH);
    }

    @Override
    public void sameBranchSelection() {
        // The adapter calls this to report a same-branch selection, and the activity only shows
        // the error.
        DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.same_branch_selection));
    }

    private void moveAsset() {
        DialogHelper.showProgressLoader(this);
        // Sends the token, the asset id and the chosen branch id; the reply body is read only on
        // errors.
        RetrofitApiClient.getClient().create(AssetService.class).relocateProduct(SharedPrefManager.getINSTANCE(this).getToken(),
                assetData.getId(), restaurantDataBranches.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 counts as success: RESULT_OK with an empty intent is returned
                    // and the screen closes.
                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        DialogHelper.hideProgressLoader();
                        // Other codes are parsed as the Error model and its first message is
                        // shown; an unreadable body, failed parsing or an empty array throws into
                        // the catch below.
                        String[] errorMessages = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages();
                        DialogHelper.invalidDialog(MoveAssetActivity.this, getString(R.string.error), errorMessages[0]);
                    }
                } catch (Exception ex) {
                    DialogHelper.hideProgressLoader();
                    // Shows a generic server-error text, using the first literal when the stored
                    // language is "ar" and the English literal otherwise.
                    DialogHelper.invalidDialog(MoveAssetActivity.this, getString(R.string.error), LanguagePref.
                            getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هناك خطأ في السيرفر" : "Looks like we are having a server issue");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // Transport failures get a no-connection text, picked by the same language check
                // as the catch above.
                DialogHelper.invalidDialog(MoveAssetActivity.this, getString(R.string.error), LanguagePref.
                        getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
            }
        });

    }

}
