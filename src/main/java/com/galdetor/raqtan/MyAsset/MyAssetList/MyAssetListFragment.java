/*
 * Shows the customer's restaurants and their branches as a paged, searchable list, and opens the
 * screens that add restaurants, branches and equipment. onCreateView binds the views and builds
 * the toolbar, list and error layout. It then creates a MyAssetListPresenter over a
 * MyAssetListIntractor and asks it for the first page, using the stored token and customer ID. The
 * presenter answers through the MyAssetView methods here, and a scroll listener asks for further
 * pages. The fields currentPage, TOTAL_PAGES, isLoading, isLastPage and search_result hold the
 * paging state shared by that listener, the search handlers and those callbacks, and
 * resetCurrentPage returns them to page one.
 */
package com.galdetor.raqtan.MyAsset.MyAssetList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.MyAsset.MyAssetListAdapter;
import com.galdetor.raqtan.Adapters.MyAsset.SectionListDataAdapter;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithSearch;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayout;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class MyAssetListFragment extends BaseFragment implements
        MyAssetListContract.MyAssetView, PaginationAdapterCallback, MyAssetListAdapter.CallbackInterface, SectionListDataAdapter.ButtonCallBackInterface, MyAssetListAdapter.CallbackAddBranch {


    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Bound onto the children of toolbar by initializeToolbar rather than by the fragment's own
     * binding; its search_text, clear and bar_title fields are used by the search handlers and the
     * title setup.
     */
    IncludedToolbarWithSearch includedToolbar;

    @BindView(R.id.add_restaurant_Btn)
    FloatingActionButton addRestaurantBtn;

    @BindView(R.id.my_asset_list)
    RecyclerView assetList;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;

    @BindView(R.id.no_of_restaurant)
    TextView no_of_restaurant;

    @BindView(R.id.error_layout)
    View error_layout;

    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;

    MyAssetListAdapter adapter;

    MyAssetListPresenter myAssetListPresenter;

    LinearLayoutManager linearLayoutManager;

    /**
     * First page number; resetCurrentPage and the search handlers send requests from this value.
     */
    private static final int PAGE_START = 1;

    /**
     * Restaurants of the latest page after branch placeholders were inserted; setData replaces it
     * on each response, and it is emptied before the reload that follows adding a branch.
     */
    ArrayList<RestaurantData> result;

    /**
     * Bound onto error_layout by initializeErrorLayout; its err_text_cause shows the text from
     * fetchErrorMessage.
     */
    IncludedErrorLayout includedErrorLayout;

    Unbinder unbinder;

    /**
     * Search text sent with every page request; it changes only when a search is submitted or
     * cleared, not while the user types.
     */
    String search_result = "";

    /**
     * Both flags are read by the scroll listener through its isLoading and isLastPage overrides;
     * isLoading is set when a next page is requested and cleared by removeLoadingFooter and
     * resetCurrentPage.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number taken from the latest response's pagination by updateTotalPage; it is zero
     * until a response sets it.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;

    /**
     * Starts from the pagination total in setNoOfRestaurant and grows by one for each restaurant
     * returned by AddRestaurantActivity.
     */
    int restaurant_count;
    /**
     * This request code and ADD_BRANCH are told apart in onActivityResult, so they must stay
     * distinct.
     */
    int REQUEST_CODE_ADD_RESTAURANT = 103;
    private static final int ADD_BRANCH = 101;
    /**
     * Adapter position of the restaurant whose branch is being added, with -1 meaning none; while
     * it is set, setData passes it to adapter.addBranchDataList.
     */
    private int position = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_asset_list, container, false);
        // Binding comes first because the initialize methods below use the bound toolbar,
        // assetList and error_layout.
        unbinder = ButterKnife.bind(this, view);
        initializeToolbar();
        initializeRecyclerView();
        initializeErrorLayout();

        result = new ArrayList<>();

        // The presenter receives this fragment as its view, so its callbacks reach the bound views
        // directly.
        myAssetListPresenter = new MyAssetListPresenter(this,new MyAssetListIntractor());
        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),SharedPrefManager.getINSTANCE(context).getCustomerId(),currentPage,search_result);

        // When loadMoreItems fires, it marks loading and advances currentPage before requesting
        // that page, so a failed page keeps its number for retryPageLoad.
        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;

                myAssetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(context).getToken(),
                        SharedPrefManager.getINSTANCE(context).getCustomerId(),
                        currentPage,search_result);
            }

            // These getters read the fragment's live fields, so changes made by updateTotalPage,
            // updatePagesFirstLoad or resetCurrentPage take effect without registering the
            // listener again.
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


        return view;
    }

    @OnClick(R.id.error_btn_retry)
    public void retry()
    {
        // Reloads with currentPage as it stands rather than PAGE_START, together with the current
        // search text.
        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),SharedPrefManager.getINSTANCE(context).getCustomerId(),currentPage,search_result);
    }

    private void initializeRecyclerView() {
        // The fragment is passed in as each of the adapter's callbacks, two of them as method
        // references for selection and add-branch.
        adapter = new MyAssetListAdapter(context, this, this::onHandleSelection,this::onAddBranch,this);

        linearLayoutManager = new LinearLayoutManager(context);
        assetList.setLayoutManager(linearLayoutManager);

        assetList.setNestedScrollingEnabled(false);
        assetList.setFocusable(false);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.setAdapter(adapter);
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithSearch();
        // Binds the toolbar's child views into includedToolbar; its fields are null until this
        // call.
        ButterKnife.bind(includedToolbar, toolbar);

        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        // The context must be an AppCompatActivity or the cast fails; the action bar is the
        // toolbar that was just set.
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        includedToolbar.bar_title.setText(getString(R.string.my_assets));

    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    /**
     * Runs on every text change only to show the clear icon while the field has text; it sends no
     * request.
     */
    @OnTextChanged(value = R.id.search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void EditTextSearchChange() {

        if (includedToolbar.search_text.getText().length() > 0) {
            includedToolbar.clear.setVisibility(View.VISIBLE);
        } else {
            includedToolbar.clear.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.cancel_icon)
    public void clearEditText() {

        includedToolbar.search_text.setText("");

        // Emptying search_result before the load makes the reload return the unfiltered list.
        search_result = "";

        includedToolbar.clear.setVisibility(View.INVISIBLE);

        InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),SharedPrefManager.getINSTANCE(context).getCustomerId(),PAGE_START,search_result);

        // The load above already used PAGE_START; resetting the paging fields afterwards means the
        // next scroll asks for page 2 of the new result.
        resetCurrentPage();


    }

    @OnEditorAction(R.id.search)
    public boolean keyboardSearchClick() {
        // The field is read only when the keyboard action key is pressed; returning true consumes
        // that editor action.
        search_result = includedToolbar.search_text.getText().toString();
        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),SharedPrefManager.getINSTANCE(context).getCustomerId(),PAGE_START,search_result);

        resetCurrentPage();

        InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    /**
     * The hosting activity must be a DashboardActivity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.bar_icon)
    public void openDrawer() {
        ((DashboardActivity) context).openDrawer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myAssetListPresenter.onDestroy();
        // unbind sets the bound view fields to null and detaches the listeners wired in
        // MyAssetListFragment_ViewBinding.
        unbinder.unbind();
    }

    @OnClick(R.id.add_restaurant_Btn)
    public void goToAddRestaurantAactivity() {
        // The result comes back in onActivityResult under REQUEST_CODE_ADD_RESTAURANT.
        startActivityForResult(new Intent(context, AddRestaurantActivity.class), REQUEST_CODE_ADD_RESTAURANT);
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
        // Only a visible error layout is hidden; a GONE or INVISIBLE one is left as it is.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable t) {
        // Acts only when the layout is GONE, so a second failure while it is showing neither
        // changes the message nor hides the loader again.
        if (err_layout != null && err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);

            DialogHelper.hideProgressLoader();

            includedErrorLayout.err_text_cause.setText(fetchErrorMessage(t));

        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any active network counts as connected; whether the server can be reached is not
        // checked.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * A missing connection takes priority over the exception type. For example, a
     * SocketTimeoutException while offline still gives the no-internet text, and any other
     * throwable while online gives the unknown-error text.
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
    public void setData(Restaurant t) {
        // Each response replaces result, and its rows are appended to the adapter; the empty box
        // is shown only when this page brought no restaurants.
        result = fetchResults(t);

        if(result.size() > 0)
        {
            no_asset_box.setVisibility(View.INVISIBLE);
            adapter.addAll(result);

        }
        else
        {
            no_asset_box.setVisibility(View.VISIBLE);
        }

        // Hands the position saved by onAddBranch to the adapter after the reload that follows
        // adding a branch.
        if(position != -1) {
            adapter.addBranchDataList(position);
        }

    }

    private ArrayList<RestaurantData> fetchResults(Restaurant t) {

        ArrayList<RestaurantData> results = new ArrayList<>();

        // t.getData() must not be null; an empty list gives an empty result without checking
        // branches.
        ArrayList<RestaurantData> restaurantData = t.getData();

        if(restaurantData.size() > 0)
        {
            results = checkBranchData(restaurantData);
        }

        return results;
    }

    private ArrayList<RestaurantData> checkBranchData(ArrayList<RestaurantData> data)
    {
        ArrayList<RestaurantData> restaurantData = new ArrayList<>();

        // Items are changed in place and returned in their original order.
        for(RestaurantData item : data)
        {
            // Placeholder entry at index 6 when more branches exist than were delivered
            if(item.getTotal_branches() > item.getBranchesData().size())
            {
                // Example: total_branches 9 with 7 branches delivered inserts an empty
                // RestaurantDataBranches at index 6, ahead of the seventh branch, giving 8
                // entries.
                item.getBranchesData().add(6,new RestaurantDataBranches());
            }

            restaurantData.add(item);
        }

        return restaurantData;
    }

    @Override
    public void updatePagesFirstLoad() {
        // Example: page 1 with TOTAL_PAGES 3 adds the loading footer; page 3 of 3, or any page
        // while TOTAL_PAGES is still 0, sets isLastPage instead.
        if (currentPage < TOTAL_PAGES) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updatePagesNextLoad() {

        // Compared with <, as on the first load.
        if (currentPage < TOTAL_PAGES) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(Restaurant restaurant) {
        // updatePagesFirstLoad and updatePagesNextLoad compare currentPage against this value, so
        // calling them while it is still 0 marks the list as on its last page.
        TOTAL_PAGES = fetchPagination(restaurant).getLast();
    }

    @Override
    public void removeLoadingFooter() {
        adapter.removeLoadingFooter();
        // Clearing isLoading here lets the scroll listener request the next page.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable t) {
        // Shows the retry state inside the list through the adapter, rather than the full-screen
        // error layout used by showErrorView.
        adapter.showRetry(true, fetchErrorMessage(t));
    }

    @Override
    public void clearAdapterAndList() {
        // initializeRecyclerView builds and attaches a fresh adapter, so clear and
        // notifyDataSetChanged act on that new adapter while result is emptied as well.
        initializeRecyclerView();
        adapter.clear();
        result.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        // Returns paging to page one with no known last page, so the next response has to set
        // TOTAL_PAGES again.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;

    }

    @Override
    public void setNoOfRestaurant(Restaurant restaurant) {

        // The pagination total is kept for the count shown after a restaurant is added, while the
        // label here shows a fixed string.
        restaurant_count = restaurant.getPagination().getTotal();

        no_of_restaurant.setText(getString(R.string.select_restaurant));

    }

    @Override
    public void showErrorDialog(String message) {
        // isAdded guards getString and the dialog when the fragment has been detached before the
        // response arrives.
        if(isAdded()) {
            DialogHelper.invalidDialog(context, getString(R.string.error), message);
        }
    }

    private Pagination fetchPagination(Restaurant t) {
        return t.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // Asks again for currentPage, which loadMoreItems has already advanced, with the same
        // search text.
        myAssetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(context).getToken(),SharedPrefManager.getINSTANCE(context).getCustomerId(),currentPage,search_result);
    }

    @Override
    public void onHandleSelection(int position, int previousPosition) {

        // The visible range is read first, so the previous row is toggled through its view only
        // when it lies on screen.
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();

        // The tapped row is toggled first; a previousPosition of -1 means no row was selected
        // before.
        updateCurrentView(position);

        if (previousPosition == -1)
            return;

        // Example: with rows 2 to 5 visible, previousPosition 4 toggles row 4 directly, while
        // previousPosition 8 is off screen and is left to adapter.updateIndex.
        if(previousPosition >= first && previousPosition <= last) {
            updatePreviousView(previousPosition);
        }else {
            adapter.updateIndex();
        }

    }

    private void updatePreviousView(int index) {

        // The row layout must contain R.id.expandableLayout for the toggle to find it.
        RecyclerView.ViewHolder previousHolder = assetList.findViewHolderForAdapterPosition(index);
        View previousView = previousHolder.itemView;
        final ExpandableLayout previousExpandableLayout = previousView.findViewById(R.id.expandableLayout);
        onClickButton(previousExpandableLayout);

    }

    private void updateCurrentView(int index) {
        RecyclerView.ViewHolder currentHolder = assetList.findViewHolderForAdapterPosition(index);
        View currentView = currentHolder.itemView;
        final ExpandableLayout expandableLayout = currentView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {

        expandableLayout.toggle();

    }

    @Override
    public void addNewAsset(int position, RestaurantData restaurantData, int restaurantItemPosition) {
        addAsset(position,restaurantData,restaurantItemPosition);
    }

    private void addAsset(int position, RestaurantData restaurantData,int restaurantItemPosition)
    {
        // The branch is fetched from the adapter by restaurant position and branch position; both
        // objects then go into the intent extras as Gson JSON strings.
        RestaurantDataBranches branches = adapter.getBranchItem(restaurantItemPosition,position);

        Gson gson = new Gson();
        String restaurantDataItem = gson.toJson(restaurantData);
        String branchData = gson.toJson(branches);

        Intent getEquipmentList = new Intent(context, EquepProductListActivity.class);
        getEquipmentList.putExtra(getString(R.string.KEY_RESTAURANT_DATA), restaurantDataItem);
        getEquipmentList.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), branchData);
        getEquipmentList.putExtra("flag", 1);

        // When PermissionUtils reports all permissions, the screen opens at once; otherwise the
        // add-equipments permission is checked for this restaurant and branch first.
        if (PermissionUtils.getINSTANCE(context).isAll()) {
            startActivity(getEquipmentList);
        } else {
            checkUserPermission("add-equipments",restaurantData.getId(),branches.getId(),getEquipmentList);
        }
    }

    public void checkUserPermission(String permissionName, String restaurantID, String branchID, Intent intent) {

        DialogHelper.showProgressLoader(context);
        String token = SharedPrefManager.getINSTANCE(context).getToken();

        // The check runs through a callback: the loader shown above stays up until the callback,
        // which then either opens the intent or shows the returned message.
        PermissionUtils.getINSTANCE(context).checkPermission(token,restaurantID,branchID, permissionName, (hasPermission, message) -> {
            DialogHelper.hideProgressLoader();
            if (hasPermission) {
                startActivity(intent);
            } else {
                DialogHelper.invalidDialog(context, getString(R.string.error), message);
            }
        });
    }

    @Override
    public void viewAllAsset(int position, RestaurantData restaurantData, int restaurantItemPosition) {

        // Uses the same JSON extras as addAsset but opens the screen with no permission check and
        // no flag extra.
        RestaurantDataBranches branches = adapter.getBranchItem(restaurantItemPosition,position);
        Gson gson = new Gson();
        String restaurantDataItem = gson.toJson(restaurantData);
        String branchData = gson.toJson(branches);


        Intent viewAllAssetIntent = new Intent(context, ViewAllAssetActivity.class);
        viewAllAssetIntent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), restaurantDataItem);
        viewAllAssetIntent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), branchData);


        startActivity(viewAllAssetIntent);

    }

    @Override
    public void viewAllBranches(RestaurantData restaurantData) {
        Gson gson = new Gson();
        // Only the restaurant is serialized here; the detail screen receives it under the
        // restaurant_data key, together with flag 1.
        String restaurantDataString = gson.toJson(restaurantData);

        Intent getBranch = new Intent(context, RestaurantDetailActivity.class);
        getBranch.putExtra(getString(R.string.restaurant_data), restaurantDataString);
        getBranch.putExtra("flag", 1);
        startActivity(getBranch);
    }

    @Override
    public void onAddBranch(int position, RestaurantData restaurantData) {
        // Saved before AddBranchActivity opens, so that setData can hand it to the adapter after
        // the reload in onActivityResult.
        this.position = position;
        // The whole restaurant is stored in RequestIssueSharedPref, while the intent carries only
        // its id.
        RequestIssueSharedPref.getINSTANCE(context).StoreRestaurant(restaurantData);
        Intent addBranchIntent = new Intent(context, AddBranchActivity.class);
        addBranchIntent.putExtra("restaurant_id", restaurantData.getId());
        startActivityForResult(addBranchIntent, ADD_BRANCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_BRANCH) {

            if (resultCode == Activity.RESULT_OK) {

                String branchData = data.getStringExtra(getString(R.string.branch_data));

                Gson gson = new Gson();

                RestaurantDataBranches branches = gson.fromJson(branchData, RestaurantDataBranches.class);

                // The list is emptied and reloaded from currentPage with the current search,
                // instead of the new branch being inserted locally.
                result.clear();

                myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),SharedPrefManager.getINSTANCE(context).getCustomerId(),currentPage,search_result);

            }

        } else if (requestCode == REQUEST_CODE_ADD_RESTAURANT) {

            if (resultCode == Activity.RESULT_OK) {

                String restaurant_data = data.getStringExtra(getString(R.string.restaurant_data));

                Gson gson = new Gson();

                RestaurantData restaurantData = gson.fromJson(restaurant_data, RestaurantData.class);

                // The new restaurant is appended to the adapter locally, without a reload.
                adapter.add(restaurantData);

                no_of_restaurant.setVisibility(View.VISIBLE);

                restaurant_count += 1;

                // Example: a restaurant_count of 4 from the last pagination total becomes 5 and is
                // shown as 5 followed by the restaurants string.
                no_of_restaurant.setText(String.valueOf(restaurant_count)+getString(R.string.restaurants));

                no_asset_box.setVisibility(View.INVISIBLE);

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
