/*
 * Shows a paged, searchable list of restaurants and their branches, loaded by a
 * PermissionAssetListPresenter over a PermissionAssetListIntractor and pushed back through the
 * View callbacks below. The scroll listener and those callbacks share the paging fields
 * currentPage, TOTAL_PAGES, isLoading and isLastPage, and search_result carries the keyword into
 * every load. Adapter callbacks either hand a chosen branch to the host activity, which must
 * implement PermissionAssetListListener, or start other activities with Gson-encoded extras.
 * onCreateView has to run before any presenter callback, because those callbacks use the bound
 * views, the adapter and result.
 */
package com.galdetor.raqtan.team_permissions.permission_asset_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;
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
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.team_permissions.permission_assets.PermissionAssetListAdapter;
import com.galdetor.raqtan.Adapters.team_permissions.permission_assets.PermissionSectionListDataAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithSearch;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayout;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class PermissionAssetListFragment extends BaseFragment implements PermissionAssetListContract.PermissionAssetView,
        PaginationAdapterCallback, PermissionAssetListAdapter.CallbackInterface, PermissionSectionListDataAdapter.ButtonCallBackInterface
        , PermissionAssetListAdapter.CallbackAddBranch {

    /**
     * Implemented by the host activity. onAttach casts the context to it, so attaching to any
     * other host throws ClassCastException.
     */
    public interface PermissionAssetListListener {
        void onPermissionAssetListListener(int currentFragment, PermissionAssetParamModel paramModel, List<Pair<View, String>> pairs);
    }

    private PermissionAssetListListener mListener;



    @BindView(R.id.add_restaurant_Btn)
    FloatingActionButton addRestaurantBtn;

    @BindView(R.id.my_asset_list)
    RecyclerView assetList;

    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;

    @BindView(R.id.error_layout)
    View error_layout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.no_of_restaurant)
    TextView no_of_restaurant;

    /**
     * Created in onCreateView and told of destruction in onDestroy. Every load in this class goes
     * through it.
     */
    PermissionAssetListPresenter myAssetListPresenter;

    IncludedToolbarWithSearch includedToolbar;
    IncludedErrorLayout includedErrorLayout;

    /**
     * Replaced on each initializeRecyclerView call, including the one from clearAdapterAndList, so
     * a reference held elsewhere can go stale.
     */
    PermissionAssetListAdapter adapter;

    Unbinder unbinder;

    /**
     * Keyword sent with every load, including scroll-driven page loads and retries. It is set by
     * the keyboard search action and emptied by clearEditText.
     */
    String search_result = "";
    /**
     * Row index recorded by onAddBranch, and -1 until then. Nothing in this class sets it back to
     * -1, so every later setData applies it again.
     */
    private int position = -1;

    int REQUEST_CODE_ADD_RESTAURANT = 103;

    /**
     * Starts from the pagination total in setNoOfRestaurant and is raised locally when a
     * restaurant comes back from the add screen.
     */
    int restaurant_count;

    LinearLayoutManager linearLayoutManager;

    //  pagination
    private static final int PAGE_START = 1;
    /**
     * True from the moment the scroll listener asks for another page until removeLoadingFooter or
     * resetCurrentPage runs. The listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Number of the last page, taken from the response pagination. It is 0 until the first
     * response and returns to 0 after resetCurrentPage.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Request code matched in onActivityResult to reload the list after a branch has been added.
     */
    private static final int ADD_BRANCH = 101;

    public PermissionAssetListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_asset_list, container, false);
        // Views are bound first because the toolbar, recycler and error setup below all read bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initializeToolbar();
        initializeRecyclerView();
        initializeErrorLayout();
        // Must be non-null before any presenter callback arrives, since clearAdapterAndList and
        // onActivityResult call result.clear().
        result = new ArrayList<>();

        myAssetListPresenter = new PermissionAssetListPresenter(this, new PermissionAssetListIntractor());

        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),
                SharedPrefManager.getINSTANCE(context).getCustomerId(), currentPage, search_result);


        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // currentPage is raised before the request, for example from 1 to 2, and stays
                // raised. This lets retryPageLoad ask for the same page again after a failure.
                isLoading = true;
                currentPage += 1;

                myAssetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(context).getToken(),
                        SharedPrefManager.getINSTANCE(context).getCustomerId(), currentPage, search_result);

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

        return rootView;
    }

    @OnClick(R.id.error_btn_retry)
    public void retry() {
        // Passes currentPage as it stands, together with the current keyword. By contrast,
        // clearEditText passes PAGE_START and keyboardSearchClick passes 0.
        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),
                SharedPrefManager.getINSTANCE(context).getCustomerId(), currentPage, search_result);
    }


    private void initializeRecyclerView() {
        // Called again from clearAdapterAndList, so each call replaces the adapter. The layout
        // manager is replaced only when it is not the one already attached to assetList.
        adapter = new PermissionAssetListAdapter(context, this, this::onHandleSelection, this::onAddBranch, this);

        if (linearLayoutManager == null || assetList.getLayoutManager() != linearLayoutManager) {
            linearLayoutManager = new LinearLayoutManager(context);
        }
        assetList.setLayoutManager(linearLayoutManager);
        assetList.setNestedScrollingEnabled(false);
        assetList.setFocusable(false);
        assetList.setItemAnimator(new DefaultItemAnimator());
        assetList.setAdapter(adapter);
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithSearch();
        ButterKnife.bind(includedToolbar, toolbar);

        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);

        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        includedToolbar.bar_title.setText(getString(R.string.permissions));

    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }


    public void EditTextSearchChange() {

        // Runs from the text watcher on every change. The clear icon shows only while the field
        // holds at least one character.
        if (includedToolbar.search_text.getText().length() > 0) {
            includedToolbar.clear.setVisibility(View.VISIBLE);

        } else {
            includedToolbar.clear.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * The reload is requested with PAGE_START before the paging fields are reset. The old search's
     * isLoading, isLastPage and TOTAL_PAGES are therefore cleared only after the request has
     * started.
     */
    @OnClick(R.id.cancel_icon)
    public void clearEditText() {

        includedToolbar.search_text.setText("");
        search_result = "";
        includedToolbar.clear.setVisibility(View.INVISIBLE);

        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),
                SharedPrefManager.getINSTANCE(context).getCustomerId(), PAGE_START, search_result);

        resetCurrentPage();
    }

    @OnEditorAction(R.id.search)
    public boolean keyboardSearchClick() {
        search_result = includedToolbar.search_text.getText().toString();

        myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),
                SharedPrefManager.getINSTANCE(context).getCustomerId(), 0, search_result);


        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        return true;
    }

    @OnClick(R.id.bar_icon)
    public void openDrawer() {
        popStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told first. The view fields become null only after unbinder.unbind(),
        // and no bound view may be touched after this method.
        myAssetListPresenter.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.add_restaurant_Btn)
    public void goToAddRestaurantAactivity() {
        Intent startAddRestaurant = new Intent(context, AddRestaurantActivity.class);
        startActivityForResult(startAddRestaurant, REQUEST_CODE_ADD_RESTAURANT);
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
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable t) {
        // Acts only when the panel is GONE. While the panel is already showing, a later error
        // neither replaces the message nor hides the loader.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            String errorMessage = fetchErrorMessage(t);

            includedErrorLayout.err_text_cause.setText(errorMessage);

        }
    }


    private boolean isNetworkConnected() {
        // Any active network counts as connected, whether or not it can actually carry traffic.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        // Missing network wins over the error type. A SocketTimeoutException with no active
        // network gives the no-internet text, and any non-timeout throwable with a network gives
        // the unknown-error text.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }
        return errorMsg;
    }

    /**
     * Holds only the list from the most recent setData, not everything loaded so far.
     */
    ArrayList<RestaurantData> result;

    @Override
    public void setData(Restaurant response) {

        // Each page is appended to the adapter. An empty page makes the empty-state box visible,
        // whether it was the first page or a later one.
        result = fetchResults(response);
        if (result.size() > 0) {
            no_asset_box.setVisibility(View.INVISIBLE);
            adapter.addAll(result);
        } else {
            no_asset_box.setVisibility(View.VISIBLE);
        }
        // Once onAddBranch has recorded a row, the adapter is asked for that row's branch data
        // after every page load.
        if (position != -1) {
            adapter.addBranchDataList(position);
        }


    }

    private ArrayList<RestaurantData> fetchResults(Restaurant response) {

        return checkBranchData(response.getData());
    }

    private ArrayList<RestaurantData> checkBranchData(ArrayList<RestaurantData> response) {
        ArrayList<RestaurantData> data = new ArrayList<RestaurantData>();
        // Mutates each restaurant's own branch list. When more branches exist than were delivered,
        // an empty RestaurantDataBranches is inserted at index 6. ArrayList.add(6, ...) needs at
        // least six entries already, or it throws IndexOutOfBoundsException. For example, a total
        // of 9 with 6 delivered gives 7 entries, the last one empty.
        for (RestaurantData iteam : response) {
            if (iteam.getTotal_branches() > iteam.getBranchesData().size())
                iteam.getBranchesData().add(6, new RestaurantDataBranches());
            data.add(iteam);
        }
        return data;
    }


    @Override
    public void updatePagesFirstLoad() {
        // For example, with 3 pages, page 2 gets a loading footer and page 3 sets isLastPage.
        // While TOTAL_PAGES is still 0, page 1 counts as the last page.
        if (currentPage < TOTAL_PAGES) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updatePagesNextLoad() {
        // Same rule as updatePagesFirstLoad, applied after a scroll-driven load.
        if (currentPage < TOTAL_PAGES) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(Restaurant response) {
        // Sets the bound that updatePagesFirstLoad and updatePagesNextLoad compare currentPage
        // against. It must therefore be applied for a response before those methods run.
        TOTAL_PAGES = fetchPagination(response).getLast();
    }

    @Override
    public void removeLoadingFooter() {
        adapter.removeLoadingFooter();
        // Clearing isLoading lets the scroll listener request the next page again.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {

        // Puts the adapter's footer into its retry state, using the same text that
        // fetchErrorMessage gives the error panel.
        adapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterAndList() {
        // A new adapter is installed first, then emptied. Items from an
        // earlier search cannot remain on screen.
        initializeRecyclerView();
        adapter.clear();
        result.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        // Puts paging back to page 1 with no known total, so the next response decides the footer
        // and last-page state afresh.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void setNoOfRestaurant(Restaurant response) {
        // Reads the overall total from pagination, not the size of the current page. A total of 1
        // shows "1 " plus the singular string, 12 shows the plural, and 0 hides the label.
        restaurant_count = response.getPagination().getTotal();
        if (restaurant_count > 0) {
            no_of_restaurant.setVisibility(View.VISIBLE);
            if (restaurant_count == 1) {
                no_of_restaurant.setText(String.valueOf(restaurant_count) + " " + getString(R.string.restaurant));
            } else {
                no_of_restaurant.setText(String.valueOf(restaurant_count) + " " + getString(R.string.restaurants));
            }
        } else {
            no_of_restaurant.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.invalidDialog(context, getString(R.string.error), msg);
    }

    private Pagination fetchPagination(Restaurant response) {
        return response.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // Part of PaginationAdapterCallback. It reuses currentPage, which loadMoreItems already
        // raised, so the page that failed is requested again.
        myAssetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(context).getToken(),
                SharedPrefManager.getINSTANCE(context).getCustomerId(), currentPage, search_result);
    }


    @Override
    public void onHandleSelection(int position, int selectedPoition, boolean isClosedNotSelected) {
        // toggle the selected item; close the previously selected one if it is on screen,
        // otherwise let the adapter reset its index
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        updateCurrentView(position);
        if (selectedPoition != -1) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
            // old row is toggled only while it is on screen. updateCurrentView assumes the tapped
            // row always has a view holder.
            if (selectedPoition >= firstPosition && selectedPoition <= lastPosition) {
                updatePreviousView(selectedPoition);
            } else {
                adapter.updateIndex();
            }
        }
    }

    private void updatePreviousView(int position) {
        ExpandableLayout expandableLayout = assetList.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.expandableLayout);
        // Both helpers look up the row's ExpandableLayout and toggle it, so the same call opens a
        // closed row and closes an open one.
        onClickButton(expandableLayout);
    }

    private void updateCurrentView(int position) {
        ExpandableLayout expandableLayout = assetList.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }

    @Override
    public void addNewAsset(int myasset_branch_position, RestaurantData item, int branchPosition) {
        // The branch is looked up by the pair of positions from the adapter callback. The host
        // receives code 0 and null for the view pairs.
        RestaurantDataBranches branchItemData = adapter.getBranchItem(branchPosition, myasset_branch_position);
        PermissionAssetParamModel paramModel = new PermissionAssetParamModel();

        paramModel.setRestId(item.getId());
        paramModel.setRestTitle(item.getTitle());
        paramModel.setBranchId(branchItemData.getId());
        paramModel.setBranchTitle(branchItemData.getTitle());
        mListener.onPermissionAssetListListener(0, paramModel, null);
    }

    @Override
    public void viewAllAsset(int myasset_branch_position, RestaurantData item, int branchPosition) {
        RestaurantDataBranches branchItem = adapter.getBranchItem(branchPosition, myasset_branch_position);
        // Intent extras carry the objects as Gson JSON strings under keys from string resources.
        // The receiving activity has to read the same keys and decode the same classes.
        Gson gson = new Gson();
        String restaurantItem = gson.toJson(item);
        String asset = gson.toJson(branchItem);
        Intent startAddAsset = new Intent(context, ViewAllAssetActivity.class);
        startAddAsset.putExtra(getString(R.string.KEY_RESTAURANT_DATA), restaurantItem);
        startAddAsset.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), asset);
        startActivity(startAddAsset);
    }

    @Override
    public void viewAllBranches(RestaurantData item) {
        Gson gson = new Gson();
        String restaurantItem = gson.toJson(item);
        Intent startAddBranch = new Intent(context, RestaurantDetailActivity.class);
        startAddBranch.putExtra(getString(R.string.restaurant_data), restaurantItem);
        // Besides the encoded restaurant, RestaurantDetailActivity receives an int extra "flag"
        // set to 1.
        startAddBranch.putExtra("flag", 1);
        startActivity(startAddBranch);

    }

    @Override
    public void onAddBranch(int position, RestaurantData restaurantDataItem) {
        // Only records the row. The branch data is refreshed for it in setData after the next
        // load.
        this.position = position;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, both branches need a non-null data intent holding the expected extra,
        // since getStringExtra is called on it directly.
        if (requestCode == ADD_BRANCH) {
            if (resultCode == Activity.RESULT_OK) {
                String branchDataItem = data.getStringExtra(getString(R.string.branch_data));
                Gson gson = new Gson();
                RestaurantDataBranches item = gson.fromJson(branchDataItem, RestaurantDataBranches.class);
                // After the returned branch is decoded, result is cleared and the first page is
                // reloaded with currentPage and the current keyword.
                result.clear();
                myAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(),
                        SharedPrefManager.getINSTANCE(context).getCustomerId(), currentPage, search_result);

            }
        } else if (requestCode == REQUEST_CODE_ADD_RESTAURANT) {
            if (resultCode == Activity.RESULT_OK) {
                String json = data.getStringExtra(getString(R.string.restaurant_data));
                Gson gson = new Gson();
                RestaurantData item = gson.fromJson(json, RestaurantData.class);
                // The new restaurant is appended locally without a reload, and the count goes up
                // by one. For example, going from 0 to 1 shows the label with the singular string.
                adapter.add(item);
                no_of_restaurant.setVisibility(View.VISIBLE);
                restaurant_count++;
                no_of_restaurant.setText(String.valueOf(restaurant_count) + " " + getString(restaurant_count == 1 ? R.string.restaurant : R.string.restaurants));
                no_asset_box.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set here, and onAttach runs before onCreateView, so the listener is in
        // place before any list row can call back.
        mListener = (PermissionAssetListListener) context;
    }
}
