/*
 * Shows one branch's assets as a paged, searchable list and routes taps either to an asset detail
 * screen or, for IoT equipment that is not broadcasting, to a tutorial fragment. The restaurant
 * and branch arrive as JSON intent extras; onCreate binds views, builds the presenter, attaches a
 * scroll listener for further pages and loads page 1. The presenter calls back into the view
 * methods below, which share the pagination fields isLoading, isLastPage, TOTAL_PAGES and
 * currentPage with the scroll listener. Every reload from search, clear or an RxAssets bus event
 * first calls resetCurrentPage, so the response replaces the list instead of appending to it.
 * onDestroy detaches the presenter, clears subscriptions and unbinds views.
 */
package com.galdetor.raqtan.MyAsset.ViewAllAssetActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Asset.AssetChooseAdapter;
import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Asset.AssetListActivity.AssetListContract;
import com.galdetor.raqtan.Asset.AssetListActivity.AssetListIntractorImpl;
import com.galdetor.raqtan.Asset.AssetListActivity.AssetListPresenter;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Asset.iOT.tutorial.AssetAddTutorialFragment;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedSearchBar;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.Asset.RxAssets;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Besides being the screen, this instance is the adapter's item-click and retry target and the
 * presenter's view.
 */
public class ViewAllAssetActivity extends BaseActivity implements AssetChooseAdapter.ItemClickListener, PaginationAdapterCallback, AssetChooseAdapter.CallbackInterface
        , AssetListContract.AssetListView {

    Unbinder unbinder;

    @BindView(R.id.toolbar)
    View toolbar;

    /**
     * ButterKnife does not inject this field; initializeToolbar creates it and binds it against
     * the toolbar view.
     */
    IncludedToolbar includedToolbar;

    @BindView(R.id.restaurant_name)
    TextView restaurant_name;

    @BindView(R.id.restSep)
    View restSep;

    @BindView(R.id.branch_address)
    TextView branch_address;

    @BindView(R.id.cityName)
    TextView cityName;


    @BindView(R.id.search_bar)
    View search_bar;

    IncludedSearchBar includedSearchBar;

    IncludedBottomButton includedBottomButton;

    /**
     * Parsed from the intent; its id and restaurant id are sent with every page request.
     */
    RestaurantDataBranches branchList;

    //Error Views
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_txt_cause)
    TextView err_txt_cause;

    @BindView(R.id.asset_list)
    RecyclerView assetList;
    List<AssetData> result;

    @BindView(R.id.search_box)
    RelativeLayout searchBox;
    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;
    AssetChooseAdapter assetChooseAdapter;
    LinearLayoutManager linearLayoutManager;

    AssetListPresenter assetListPresenter;
    /**
     * Keyword sent with every page request, including next pages, so scrolling continues within
     * the active search; it changes only on a keyboard search or a clear.
     */
    String search_result = "";
    RestaurantData restaurantData;


    int REQUEST_CODE_ADD_ASSET = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_asset);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);

        initializeToolbar();
        initializeRecyclerView();
        initializeSearchBar();

        // Both extras must be present: Gson returns null for a null string, and setData and every
        // request dereference these objects.
        branchList = getBranchData();
        restaurantData = getRestaurantData();

        setData();


        assetListPresenter = new AssetListPresenter(this,new AssetListIntractorImpl());
        result = new ArrayList<>();

        // loadMoreItems sets isLoading and advances currentPage before requesting it, so the
        // response is appended; for example, after page 1 of 3 the next scroll requests page 2.
        // isLoading stays true until removeLoadingFooter or resetCurrentPage clears it.
        assetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;


                assetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(ViewAllAssetActivity.this).getToken(),
                        branchList.getId(),
                        branchList.getRestaurant_id(),
                        currentPage,
                        search_result);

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

        // Bus events are observed on the main thread, so the reload and its view updates run
        // there; only RxAssets events trigger a reload of page 1 with the current keyword.
        disposables.add(
                RxBus.getInstance().toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            if (event instanceof RxAssets) {
                                try {
                                    resetCurrentPage();
                                    assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(ViewAllAssetActivity.this).getToken(),
                                            branchList.getId(),
                                            branchList.getRestaurant_id(),
                                            currentPage,
                                            search_result);

                                } catch (Exception e) {
                                    // Catching here keeps an exception from reaching RxJava, which
                                    // would otherwise end this subscription.
                                    e.printStackTrace();
                                }
                            }
                        }, throwable -> Log.e(TAG, throwable.getMessage(), throwable))
        );

        // Initial load; currentPage is still PAGE_START here.
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(ViewAllAssetActivity.this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);

    }

    private void setData() {

        // Fills the header from the intent data; this is distinct from the list overload
        // setData(List) that the presenter calls.
        branch_address.setText(branchList.getAddress());
        restaurant_name.setText(restaurantData.getTitle());
        cityName.setText(branchList.getCity());

    }

    //-----Edit Text and keyboard handling ------------------------
    public void EditTextSearchChange() {
        // INVISIBLE keeps the clear button's space in the layout while the field is empty.
        if (includedSearchBar.search_text.getText().length() > 0) {
            includedSearchBar.clear.setVisibility(View.VISIBLE);
        } else {
            includedSearchBar.clear.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.include_bottom_button)
    public void goToBrandChooseActivity() {

        Gson gson = new Gson();
        String restaurantDataString = gson.toJson(restaurantData);
        String restaurantBranchDataString = gson.toJson(branchList);
        Intent nxtActivityIntent = new Intent(this, EquepProductListActivity.class);
        nxtActivityIntent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), restaurantDataString);
        nxtActivityIntent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), restaurantBranchDataString);
        nxtActivityIntent.putExtra("flag", 2);

        // With isAll() the add screen opens directly; otherwise the "add-equipments" permission is
        // checked for this restaurant and branch first, and the screen opens only if it is
        // granted.
        if (PermissionUtils.getINSTANCE(this).isAll()) {
            startActivityForResult(nxtActivityIntent, REQUEST_CODE_ADD_ASSET);
        } else {
            checkUserPermission("add-equipments", restaurantData.getId(), branchList.getId(), "add", null, nxtActivityIntent);
        }
    }

    @OnClick(R.id.clear)
    public void clearEditText() {
        // The reset must come first so the reload asks for page 1 and setData replaces the list.
        resetCurrentPage();
        includedSearchBar.search_text.setText("");
        search_result = "";
        includedSearchBar.clear.setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((includedSearchBar.search_text.getApplicationWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(ViewAllAssetActivity.this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage, search_result);

    }

    @OnEditorAction(R.id.search_text)
    public boolean keyboardSearchClick() {
        resetCurrentPage();
        // The keyword is read after the reset and stored, so later next-page loads reuse it.
        search_result = includedSearchBar.search_text.getText().toString();
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(ViewAllAssetActivity.this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((includedSearchBar.search_text.getApplicationWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);

        // Returning true marks the editor action as handled.
        return true;
    }

    //dispose of rx disposables
    @Override
    protected void onDestroy() {
        super.onDestroy();
        assetListPresenter.onDestroy();
        // Clearing disposes the RxBus subscription, so bus events after destruction no longer
        // start loads.
        if (disposables != null)
            disposables.clear();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onNonServiceEquipmentDialog() {

    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e("ZIA_ZIA_ZIA", "onItemClick position: " + position);
        Gson gson = new Gson();
        AssetData assetData = assetChooseAdapter.getItem(position);
        // A position without an item shows a toast and opens nothing.
        if (assetData == null) {
            Toast.makeText(this, "Data empty", Toast.LENGTH_SHORT).show();
            return;
        }


        // Only equipment flagged IoT (is_iot 1) whose asset is not broadcasting (0) gets the
        // tutorial; missing equipment data or any other values open the detail screen.
        if (assetData.getEquipmentData() != null) {
            if (assetData.getEquipmentData().getIs_iot() == 1) {
                if (assetData.getIs_broadcasting() == 0) {
                    AssetAddTutorialFragment addTutorialFragment = new AssetAddTutorialFragment();
                    // The tutorial arguments carry the same keys and values as the detail intent
                    // built in openDetailAct.
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.restaurant_data), gson.toJson(restaurantData));
                    bundle.putString(getString(R.string.branch_data), gson.toJson(branchList));
                    bundle.putString(getString(R.string.asset_data), gson.toJson(assetData));
                    bundle.putString("asset_equipment_id", assetData.getId());
                    bundle.putInt("assetPosition", position);
                    addTutorialFragment.setArguments(bundle);
                    addFragment(addTutorialFragment);
                } else {
                    openDetailAct(gson, assetData, position);
                }
            } else {
                openDetailAct(gson, assetData, position);
            }
        } else {
            openDetailAct(gson, assetData, position);
        }
    }

    private void openDetailAct(Gson gson, AssetData assetData, int position) {
        // Passes restaurant, branch and asset as JSON, plus the asset id and list position.
        Intent intent = new Intent(ViewAllAssetActivity.this, AssetDetailActivity.class);
        intent.putExtra(getString(R.string.restaurant_data), gson.toJson(restaurantData));
        intent.putExtra(getString(R.string.branch_data), gson.toJson(branchList));
        intent.putExtra(getString(R.string.asset_data), gson.toJson(assetData));
        intent.putExtra("asset_equipment_id", assetData.getId());
        intent.putExtra("assetPosition", position);
        startActivity(intent);
    }

    public void addFragment(Fragment fragment) {
        // Adds the fragment over the flTutorial container on the back stack, so Back removes it;
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_top, 0, 0, R.anim.slide_out_top)
                .add(R.id.flTutorial, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    //----get value from intent of parent activity and getting the id---------------
    private RestaurantDataBranches getBranchData() {
        Intent intent = getIntent();
        // Reads the branch JSON from the launching intent; the result is null if the extra is
        // absent.
        String branchDataString = intent.getStringExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA));
        Gson gson = new Gson();
        return gson.fromJson(branchDataString, RestaurantDataBranches.class);
    }

    private RestaurantData getRestaurantData() {
        Intent intent = getIntent();
        String restaurantDataString = intent.getStringExtra(getString(R.string.KEY_RESTAURANT_DATA));
        Gson gson = new Gson();
        return gson.fromJson(restaurantDataString, RestaurantData.class);
    }

    //----------Setting toolbar--------------
    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's annotated views inside the toolbar view rather than the
        // activity.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.asset_list));

        // personalUser is inherited from the base activity; personal users see no restaurant name
        // or separator.
        if (personalUser) {
            restaurant_name.setVisibility(View.GONE);
            restSep.setVisibility(View.GONE);
        } else {
            restaurant_name.setVisibility(View.VISIBLE);
            restSep.setVisibility(View.VISIBLE);
        }

    }

    private void initializeRecyclerView() {

        assetChooseAdapter = new AssetChooseAdapter(this);
        assetChooseAdapter.setClickListener(this);

        // The scroll listener created in onCreate is built on this layout manager, so this must
        // run before it.
        linearLayoutManager = new LinearLayoutManager(this);
        assetList.setLayoutManager(linearLayoutManager);
        assetList.setAdapter(assetChooseAdapter);
        assetList.addItemDecoration(
                new DividerItemDecoration(assetList.getContext(), DividerItemDecoration.VERTICAL));
    }

    private void initializeSearchBar() {

        includedSearchBar = new IncludedSearchBar();
        ButterKnife.bind(includedSearchBar, search_bar);

    }



    //Check if we have internet connection or not
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all.
        return (cm.getActiveNetworkInfo() != null);

    }

    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        // No connection takes priority: a SocketTimeoutException while offline still reports no
        // internet, a timeout while online reports the timeout text, and anything else gets the
        // unknown-error text.
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }
        return errorMsg;
    }

    @OnClick(R.id.back)
    public void back() {
        // Closes the screen, running a return transition if one is set.
        finishAfterTransition();
    }


    /**
     * Pagination configuration
     */

    private boolean isLoading = false;
    /**
     * Pagination state shared with the scroll listener and the presenter callbacks;
     * resetCurrentPage returns it to its start values.
     */
    private boolean isLastPage = false;
    /**
     * Holds the last page number reported by the latest response, set through updateTotalPage.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;

    AssetData moveAssetData;
    int EDIT_ASSET_REQUEST_CODE = 101;
    private int editItemPosition = -1;
    private int REQUEST_MOVE_CODE = 102;


    @Override
    public void resetCurrentPage() {
        // Called before every page-1 reload; clearing isLoading and isLastPage lets the scroll
        // listener page again after a search, even if the previous result set had ended.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    /**
     * Holds the RxBus subscription from onCreate; cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void retryPageLoad() {
        // currentPage was already advanced when the failed load began, so the retry asks for that
        // same page again.
        assetListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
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
        // GONE is the state that showErrorView checks before showing the layout again.
        if (error_layout.getVisibility() == View.VISIBLE) {
            error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the layout is hidden and always shows the no-internet text, whatever the
        // throwable; the progress loader is hidden as well.
        if (error_layout.getVisibility() == View.GONE) {
            error_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            err_txt_cause.setText(getString(R.string.error_msg_no_internet));

        }
    }

    /**
     * The incoming list is reversed in place. Page 1 replaces the adapter contents, later pages
     * append. An empty or null first page shows the empty box and hides the search box unless a
     * search is active. An empty later page changes nothing.
     */
    @Override
    public void setData(List<AssetData> results) {

        if (results != null && results.size() > 0) {
            Collections.reverse(results);
            // currentPage is read when the response arrives, so the increment in loadMoreItems or
            // a reset must happen before the request for the list to be appended or replaced as
            // intended.
            if (currentPage == PAGE_START) {
                assetChooseAdapter.addAllClear(results);
            } else {
                assetChooseAdapter.addAll(results);
            }
            no_asset_box.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
        } else if (currentPage == PAGE_START) {
            no_asset_box.setVisibility(View.VISIBLE);
            searchBox.setVisibility(search_result.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updatePagesFirstLoad() {
        // For example, with TOTAL_PAGES 3 and currentPage 1 a loading footer is added for page 2;
        // with a total of 1, or still 0, the first page is the last.
        if (currentPage < TOTAL_PAGES) {
            assetChooseAdapter.addLoadingFooter();

        } else {
            isLastPage = true;
        }
    }

    /**
     * Example: page 3 of 3 marks the end, as does any page above the total. A page below the
     * total adds another footer.
     */
    @Override
    public void updatePagesNextLoad() {

        if (currentPage < TOTAL_PAGES) {
            assetChooseAdapter.addLoadingFooter();

        }else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(AssetPagination data) {
        // The response's last page number serves as the total page count.
        TOTAL_PAGES = data.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        // Apart from resetCurrentPage, this is the only place isLoading is cleared, so the scroll
        // listener requests nothing more until this runs.
        assetChooseAdapter.removeLoadingFooter();
        isLoading = false;

    }

    @Override
    public void showRetry(Throwable throwable) {
        // Shows the adapter's retry row with a message chosen by fetchErrorMessage.
        assetChooseAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    public void clearAdapterandList() {
        result.clear();
        assetChooseAdapter.clear();
    }

    @Override
    public void onHandleSelection(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.error_btn_retry)
    public void retry() {
        // Reloads without resetting; after a failed first load currentPage is still PAGE_START, so
        // page 1 is requested again.
        assetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                branchList.getId(),
                branchList.getRestaurant_id(),
                currentPage,
                search_result);
    }


    public void checkUserPermission(String permission, String restaurantId, String branchId, String flag,
                                    AssetData assetData, Intent nxtActivityIntent) {

        // The loader stays up until the permission callback runs, which hides it whether or not
        // access was granted.
        DialogHelper.showProgressLoader(this);
        String token
                = SharedPrefManager.getINSTANCE(this).getToken();

        PermissionUtils.getINSTANCE(this)
                .checkPermission(token,
                        restaurantId,
                        branchId,
                        permission,
                        (hasPermission, message) -> {
                            DialogHelper.hideProgressLoader();
                            if (hasPermission) {
                                // Only the "add" flag starts a screen; any other flag does nothing
                                // after a grant.
                                switch (flag) {
                                    case "add":
                                        startActivityForResult(nxtActivityIntent, REQUEST_CODE_ADD_ASSET);
                                        break;
                                }
                            } else {
                                // A denial shows the message returned by the permission check.
                                DialogHelper.invalidDialog(this,
                                        getString(R.string.error),
                                        message);
                            }
                        });


    }
}
