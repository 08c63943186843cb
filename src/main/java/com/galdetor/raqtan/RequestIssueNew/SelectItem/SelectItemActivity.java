/*
 * Runs one step of a service-request flow: the user picks a restaurant, then a branch, then an
 * asset from a paged list, and moves on to choosing a service type. onCreate builds the presenter,
 * then setPreferencesData restores earlier choices from RequestIssueSharedPref or asks the
 * presenter to fetch them. The presenter answers through the view callbacks declared here:
 * loaders, restaurant and branch data, asset pages, page counts and errors. The pagination fields
 * are shared by the scroll listener, the presenter callbacks and the result handling, and each new
 * restaurant or branch resets them. Restaurant and branch choices come back from child activities
 * through onActivityResult, which reads the chosen value back from the shared prefs.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectItem;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Asset.SelectAssetAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Serves as the presenter's view contract, the adapter's retry callback through
 * PaginationAdapterCallback, and the click listener for asset rows.
 */
public class SelectItemActivity extends BaseActivity implements SelectItemContract.SelectItemView, PaginationAdapterCallback, SelectAssetAdapter.ItemClickListener {

    /**
     * Restaurant and branch results are handled in onActivityResult. Both permission-gated
     * launches use 103, which that switch has no case for, so their results change nothing here.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private static final int REQUEST_CODE_ADD_ASSET = 103;

    Unbinder unbinder;
    @BindView(R.id.restaurant_name)
    EditText restaurant_name;
    @BindView(R.id.branch_name)
    EditText branch_name;
    @BindView(R.id.mainView)
    RelativeLayout mainView;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.restaurantLoader)
    AVLoadingIndicatorView avLoadingRestaurant;
    @BindView(R.id.branchLoader)
    AVLoadingIndicatorView avLoadingBranch;
    @BindView(R.id.assetLoader)
    AVLoadingIndicatorView avAssetLoader;

    @BindView(R.id.recyclerViewAssetList)
    RecyclerView recyclerViewAssetList;
    @BindView(R.id.err_msg_choose_restaurant)
    TextView err_msg_choose_Restaurant;
    @BindView(R.id.err_msg_choose_branch)
    TextView err_msg_choose_branch;
    @BindView(R.id.restaurant_txt)
    TextView restaurantTxt;
    @BindView(R.id.branch_txt)
    TextView branch_txt;
    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;


    SelectItemPresenter selectItemPresenter;
    RestaurantData restaurantData;
    RestaurantDataBranches restaurantDataBranches;
    IncludedToolbar includedToolbar;
    String json;
    Gson gson;
    SelectAssetAdapter selectAssetAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set from the restaurant's total_branches. A value of 0 blocks adding assets and sends a
     * branch tap to AddBranchActivity instead of the branch chooser.
     */
    int branchCount = 0;

    /*PAGINATION START*/
    private static final int PAGE_START = 1;
    /**
     * Set true just before a next-page request and cleared in removeLoadingFooter, so the scroll
     * listener does not fire the same request twice.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Holds the pagination's last page number and is 0 until updateTotalPage runs; currentPage
     * counts from PAGE_START, which is 1.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Read from the launching intent. When it is 1, the first non-empty asset page may jump
     * straight to the service-type screen.
     */
    int flag = 0;

    /*PAGINATION END*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_activity);
        this.unbinder = ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, which turns the auto-advance in setAssetData
        // off.
        flag = getIntent().getIntExtra("flag", 0);

        selectItemPresenter = new SelectItemPresenter(new SelectItemIntractor(), this);

        // For a personal user the restaurant field, its label and its error text are hidden, and
        // the branch label becomes a location prompt.
        if (personalUser) {
            restaurant_name.setVisibility(View.GONE);
            restaurantTxt.setVisibility(View.GONE);
            err_msg_choose_Restaurant.setVisibility(View.GONE);
            branch_txt.setText(getString(R.string.select_location));

        }
        initializeToolbar();
        initAssetRecyclerView();
        // Must be created before setPreferencesData, which parses the stored restaurant and branch
        // JSON with it.
        gson = new Gson();
        setPreferencesData();
        // Added after initAssetRecyclerView so that linearLayoutManager already exists when the
        // listener is built.
        recyclerViewAssetList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Paging continues only when a branch is stored, because the next-page request
                // takes its branch and restaurant ids from that stored branch.
                if (RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData() != null) {
                    isLoading = true;
                    // Incremented before the request, so after the first page the listener asks
                    // for page 2. The same value is reused by retryPageLoad if this page fails.
                    currentPage += 1;

                    selectItemPresenter.loadNextPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getId(), RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getRestaurant_id(), currentPage);
                }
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

    /**
     * Handles three cases: both restaurant and branch stored, only the restaurant stored, or
     * neither stored. Each case fills what it can locally and requests the rest.
     */
    public void setPreferencesData() {
        /*
            PREF ARE NOT NULL
         */
        if (RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getRestaurant() != null && RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranch() != null) {
            avLoadingRestaurant.hide();
            avLoadingBranch.hide();
            json = RequestIssueSharedPref.getINSTANCE(this).getRestaurant();
            // The stored restaurant is a JSON string. total_branches is copied from it so the
            // branch and add-asset buttons work without a refetch.
            restaurantData = gson.fromJson(json, RestaurantData.class);
            restaurant_name.setText(restaurantData.getTitle());
            branchCount = restaurantData.getTotal_branches();
            json = RequestIssueSharedPref.getINSTANCE(this).getBranch();
            restaurantDataBranches = gson.fromJson(json, RestaurantDataBranches.class);
            branch_name.setText(restaurantDataBranches.getTitle());
            // The asset ids come from getBranchData rather than from the branch object just parsed
            // from getBranch.
            selectItemPresenter.loadFirstPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(),RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getId(),RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getRestaurant_id(),currentPage);

        }
/*
          BRANCH PREF IS NULL
*/
        else if (RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getRestaurant() != null && RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranch() == null) {
            avLoadingRestaurant.hide();
            avLoadingBranch.hide();
            json = RequestIssueSharedPref.getINSTANCE(this).getRestaurant();
            restaurantData = gson.fromJson(json, RestaurantData.class);
            restaurant_name.setText(restaurantData.getTitle());
            branchCount = restaurantData.getTotal_branches();
            // The branch is fetched for the stored restaurant, and the first asset page is
            // requested with a null branch id and the restaurant id.
            selectItemPresenter.requestBranchData(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), SharedPrefManager.getINSTANCE(SelectItemActivity.this).getCustomerId(), restaurantData.getId());
            selectItemPresenter.loadFirstPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(),null,restaurantData.getId(),currentPage);

        }
        /*ALL PREF ARE NULL*/
        else {
            // With nothing stored, all three requests pass null ids. Results arrive through
            // getRestaurantData, getBranchData and setAssetData, and the first two store their
            // values.
            selectItemPresenter.requestRestaurantData(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), SharedPrefManager.getINSTANCE(SelectItemActivity.this).getCustomerId());
            selectItemPresenter.requestBranchData(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), SharedPrefManager.getINSTANCE(SelectItemActivity.this).getCustomerId(), null);
            selectItemPresenter.loadFirstPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), null, null, currentPage);
        }
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar layout's views into the IncludedToolbar holder, so bar_icon
        // and bar_title are usable on the next lines.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.close_icon_black);
        includedToolbar.bar_title.setText(getString(R.string.request_service));

    }

    private void initAssetRecyclerView() {
        selectAssetAdapter = new SelectAssetAdapter(this);
        selectAssetAdapter.setClickListener(SelectItemActivity.this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewAssetList.setLayoutManager(linearLayoutManager);
        recyclerViewAssetList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAssetList.setAdapter(selectAssetAdapter);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        selectItemPresenter.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.bar_icon, R.id.restaurant_name, R.id.branch_name, R.id.btnAddAssetFloating})
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.btnAddAssetFloating):
                Log.e("SELECT_ITEM", "btnAddAssetFloating");

                // Adding an asset needs a restaurant and a branch to be selected, and the
                // restaurant must have at least one branch; each missing requirement shows its own
                // error.
                if (restaurantData == null) {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_select_restaurant));
                    return;
                }
                if (restaurantDataBranches == null) {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_select_branch));
                    return;
                }
                if (branchCount > 0) {
                    // If user has ALL permissions, allow directly
                    Intent addAssetIntent = new Intent(SelectItemActivity.this, EquepProductListActivity.class);
                    // When isAll is true the server permission check is skipped. Otherwise
                    // checkUserPermission asks about add-equipments for this restaurant and branch
                    // before launching.
                    if (PermissionUtils.getINSTANCE(this).isAll()) {
                        startActivity(addAssetIntent);
                    } else {
                        // Check specific permission "add-equipments"
                        checkUserPermission("add-equipments", restaurantData.getId(), restaurantDataBranches.getId(), addAssetIntent);
                    }
                } else {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_add_a_branch_before_adding_equipent));
                }
                break;
            case (R.id.bar_icon):
                openDialogBox();
                break;
            case (R.id.restaurant_name):
                // Launched for a result; the chosen restaurant is picked up in onActivityResult
                // under REQUEST_CODE_RESTAURANT.
                startActivityWithAnimation(RestaurantChooseActivity.class, REQUEST_CODE_RESTAURANT);
                break;
            case (R.id.branch_name):
                String restaurantName = restaurant_name.getText().toString();
                // Only the restaurant field's text is checked here, so a branch cannot be chosen
                // before a restaurant name is shown.
                boolean hasRestaurant = validBranchByRestaurant(err_msg_choose_branch, restaurantName);
                if (hasRestaurant) {
                    if (branchCount > 0) {
                        startActivityWithAnimation(BranchChooseActivity.class, REQUEST_CODE_BRANCH);
                    } else {
                        // With no branches, AddBranchActivity opens under REQUEST_CODE_BRANCH, so
                        // a newly added branch goes through the same result handling as a chosen
                        // one.
                        Intent intent = new Intent(this, AddBranchActivity.class);
                        intent.putExtra(getString(R.string.check_Activity), true);
                        startActivityForResult(intent, REQUEST_CODE_BRANCH);
                    }
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and the current selection and list stay as they
        // were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_CODE_RESTAURANT:
                    // Pagination is reset before the new restaurant's first page is requested.
                    // Otherwise currentPage and isLastPage would carry over from the old list.
                    resetCurrentPage();
                    showBranchLoader();
                    showAssetLoader();

                    restaurantData = RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getRestaurantData();
                    restaurant_name.setText(restaurantData.getTitle());
                    ValidationHelper.getInstance(this).validStringForAnimation(err_msg_choose_Restaurant, restaurant_name);
                    validBranchByRestaurant(err_msg_choose_branch, restaurantData.getTitle());
                    // A new restaurant clears the branch text and the asset list, then fetches
                    // that restaurant's branch and its first asset page with a null branch id.
                    branch_name.setText("");
                    clearAdapterAndList();
                    branchCount = restaurantData.getTotal_branches();
                    selectItemPresenter.requestBranchData(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), SharedPrefManager.getINSTANCE(SelectItemActivity.this).getCustomerId(), restaurantData.getId());
                    selectItemPresenter.loadFirstPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), null, restaurantData.getId(), currentPage);


                    break;
                case REQUEST_CODE_BRANCH:
                    showAssetLoader();
                    resetCurrentPage();
                    clearAdapterAndList();
                    restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData();
                    branch_name.setText(restaurantDataBranches.getTitle());
                    ValidationHelper.getInstance(this).validStringForAnimation(err_msg_choose_branch, branch_name);
                    // Runs on every branch result. For a restaurant that had 0 branches this
                    // raises the count to 1 after AddBranchActivity returns, so the next tap opens
                    // BranchChooseActivity.
                    branchCount++;
                    selectItemPresenter.loadFirstPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getId(), RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getRestaurant_id(), currentPage);
                    break;
            }
        }
    }

    /**
     * Returns false and shows the "select restaurant" message when validateName reports true for
     * the name. The text always goes to err_msg_choose_branch, while the show or hide animation
     * runs on the view passed in.
     */
    public boolean validBranchByRestaurant(View view, String strRestaurantName) {
        boolean stringNull = ValidationHelper.getInstance(this).validateName(strRestaurantName);
        if (stringNull) {
            err_msg_choose_branch.setText(getString(R.string.please_select_restaurant));
            AnimationHelper.getInstance(this).validationAnimationShow(view, true);
            return false;
        }
        AnimationHelper.getInstance(this).validateAnimationHide(view);
        return true;
    }

    /**
     * Starts the screen for a result, so onActivityResult receives the choice under the given
     * request code.
     */
    private void startActivityWithAnimation(Class className, int requestCode) {
        Intent intent = new Intent(this, className);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Used by both the close icon and the back button. Confirming clears all request-issue prefs
     * and finishes the screen; cancelling leaves everything as it is.
     */
    public void openDialogBox() {
        new DialogHelper().twoButonDialogBox(this, getString(R.string.alert), getString(R.string.delete_data_text), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).clearData();
                finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void showRestaurantLoader() {
        avLoadingRestaurant.show();
    }

    @Override
    public void hideRestaurantLoader() {
        // The hide methods tolerate a null indicator, but the show methods do not.
        if (avLoadingRestaurant != null) {
            avLoadingRestaurant.hide();
        }
    }

    @Override
    public void showBranchLoader() {
        avLoadingBranch.show();
    }

    @Override
    public void hideBranchLoader() {
        if (avLoadingBranch != null) {
            avLoadingBranch.hide();
        }
    }

    @Override
    public void showAssetLoader() {
        avAssetLoader.show();
    }

    @Override
    public void hideAssetLoader() {
        if (avAssetLoader != null) {
            avAssetLoader.hide();
        }
    }

    @Override
    public void showErrorViewAsset(Throwable throwable) {
        // Only stops the asset loader; no error view is shown.
        avAssetLoader.hide();
    }

    @Override
    public void showErrorDialogAsset(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    public void hideErrorViewAsset() {

    }

    @Override
    public void setAssetData(List<AssetData> results) {

        // An empty page shows the no-asset box, and this applies to later pages as well as the
        // first.
        if (results.size() > 0) {
            selectAssetAdapter.addAll(results);
            hideNoAssetBox();

            // In auto-advance mode, an extra "not_available" of 0 shows an error. Any other value,
            // including a missing extra, clears the stored date and slot and opens the
            // service-type screen.
            if (flag == 1) {
                if (getIntent().getIntExtra("not_available", 1) == 0) {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.not_available));

                } else {
                    RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).clearDate();
                    RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).clearSlot();
                    startActivity(new Intent(SelectItemActivity.this, SelectServiceTypeActivity.class));
                    // Reset to 0 so that later pages arriving through the scroll listener do not
                    // launch the service-type screen again.
                    flag = 0;
                }
            }
        } else {
            showNoAssetBox();
        }
    }

    @Override
    public void updatePagesFirstLoad() {
        // Needs updateTotalPage to have run first. For example, with TOTAL_PAGES 3 and currentPage
        // 1 a loading footer is added. On page 3, 3 < 3 fails and isLastPage becomes true. If
        // TOTAL_PAGES is still 0, the first page is treated as the last.
        if (currentPage < TOTAL_PAGES) selectAssetAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) selectAssetAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updateTotalPage(AssetPagination assetPagination) {
        // Stores the last page number reported by the pagination data, and the footer logic
        // compares currentPage against it.
        TOTAL_PAGES = assetPagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        selectAssetAdapter.removeLoadingFooter();
        // Clearing isLoading here lets the scroll listener request the next page once the current
        // one has arrived.
        isLoading = false;
    }

    @Override
    public void showRetryAsset(Throwable throwable) {
        // Puts the adapter's footer into retry mode with a message. Tapping retry comes back
        // through retryPageLoad.
        selectAssetAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        // Lack of a network is checked first, then timeout exceptions; anything else falls back to
        // the unknown-error text.
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; whether it actually reaches the internet is not
        // checked.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void clearAdapterAndList() {
        selectAssetAdapter.clear();
    }

    @Override
    public void resetCurrentPage() {
        // Returns every pagination field to its starting value so a new restaurant or branch
        // starts its list from page 1.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void showNoAssetBox() {
        Animation popInAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        // The pop-in animation is attached before the box is made visible, so it plays as the box
        // appears.
        no_asset_box.setAnimation(popInAnimation);
        no_asset_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoAssetBox() {
        no_asset_box.setVisibility(View.GONE);
    }

    @Override
    public void getRestaurantData(RestaurantData rd) {
        if (rd != null) {
            restaurantData = rd;
            // Stored so that later screens, and a later reopening of this one, find the restaurant
            // in prefs. A null restaurant only shows a toast.
            RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).StoreRestaurant(restaurantData);
            branchCount = restaurantData.getTotal_branches();
            restaurant_name.setText(restaurantData.getTitle());
        } else Toast.makeText(SelectItemActivity.this, getString(R.string.error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getBranchData(RestaurantDataBranches rdb) {
        // A null branch is ignored without any message, and the branch field keeps its text.
        if (rdb != null) {
            restaurantDataBranches = rdb;
            RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).StoreBranch(restaurantDataBranches);
            branch_name.setText(restaurantDataBranches.getTitle());
        }
    }

    @Override
    public void showErrorViewBranch(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    public void showErrorViewRestaurant(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    public void retryPageLoad() {
        // Requests currentPage again, which was already incremented, so the failed page is retried
        // instead of skipped. This needs stored branch data, since its ids are read from it.
        selectItemPresenter.loadNextPageAsset(SharedPrefManager.getINSTANCE(SelectItemActivity.this).getToken(), RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getId(), RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).getBranchData().getRestaurant_id(), currentPage);

    }

    @Override
    public void onItemClick(View view, int position) {
        AssetData assetData = selectAssetAdapter.getItem(position);
        // An available asset is stored and the date and slot are cleared before the service-type
        // screen opens, so stale choices do not carry into the new request.
        if (assetData.isIs_available() == 1) {
            RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).StoreEquipment(assetData);
            RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).clearDate();
            RequestIssueSharedPref.getINSTANCE(SelectItemActivity.this).clearSlot();
            Intent intent = new Intent(SelectItemActivity.this, SelectServiceTypeActivity.class);

            // When isAll is true the screen starts directly. Otherwise the create-jobs check needs
            // both a restaurant and a branch, and if either is missing it asks for a restaurant.
            if (PermissionUtils.getINSTANCE(this).isAll()) {
                startActivity(intent);
            } else {
                // Check create-jobs permission
                if (restaurantData != null && restaurantDataBranches != null) {
                    checkCreateJobPermission("create-jobs", restaurantData.getId(), restaurantDataBranches.getId(), intent);
                } else {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_select_restaurant));
                }
            }

        } else {
            if (assetData != null) {
                // For an unavailable asset, the presenter's callSlackNotification is called with
                // the asset id, and then the not-available error is shown.
                selectItemPresenter.callSlackNotification(SharedPrefManager.getINSTANCE(this).getToken(), assetData.getId());
            }
            DialogHelper.invalidDialog(SelectItemActivity.this, getString(R.string.error), getString(R.string.not_available));
        }
    }

    @Override
    public void onNonServiceEquipmentDialog() {
        DialogHelper.invalidDialog(SelectItemActivity.this, getString(R.string.error), getString(R.string.non_service_equipment_validation));
    }

    @Override
    public void onBackPressed() {
        openDialogBox();
    }

    /**
     * Shows a progress loader, asks PermissionUtils about the named permission for this restaurant
     * and branch, and hides the loader in the callback whatever the outcome. Success starts the
     * intent for a result under REQUEST_CODE_ADD_ASSET; failure shows the returned message.
     */
    public void checkUserPermission(String permissionName, String restaurantId, String branchId, final Intent intentToStart) {
        DialogHelper.showProgressLoader(this);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        PermissionUtils.getINSTANCE(this).checkPermission(token, restaurantId, branchId, permissionName, (success, message) -> {
            DialogHelper.hideProgressLoader();
            if (success) {
                startActivityForResult(intentToStart, REQUEST_CODE_ADD_ASSET);
            } else {
                DialogHelper.invalidDialog(this, getString(R.string.error), message);
            }
        });
    }

    /**
     * Works the same way as checkUserPermission, but it is used for create-jobs before opening the
     * service-type screen from an asset tap.
     */
    public void checkCreateJobPermission(String permissionName, String restaurantId, String branchId, final Intent intentToStart) {
        DialogHelper.showProgressLoader(this);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        PermissionUtils.getINSTANCE(this).checkPermission(token, restaurantId, branchId, permissionName, (success, message) -> {
            DialogHelper.hideProgressLoader();
            if (success) {
                startActivityForResult(intentToStart, REQUEST_CODE_ADD_ASSET); // Reusing constant
            } else {
                DialogHelper.invalidDialog(this, getString(R.string.error), message);
            }
        });
    }


}
