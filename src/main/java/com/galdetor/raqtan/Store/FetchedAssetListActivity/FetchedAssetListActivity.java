/*
 * Shows the assets fetched for a seller reached through an app link. onCreate reads the seller id
 * and token from the link, builds the list and, when a user is logged in, asks
 * FetchedAssetListPresenter for the first page. The presenter answers through the view methods
 * here, which fill the adapter, toggle the progress, error and empty views, and record the asset
 * count. Once a non-empty list has arrived, the bottom button hands that list, the count and the
 * seller id to FetchAssetChooseActivity. currentPage, TOTAL_PAGES and isLastPage hold the paging
 * state that the footer methods consult.
 */
package com.galdetor.raqtan.Store.FetchedAssetListActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.Sync.FetchAssetListAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Store.FetchedAssetChooseActivity.FetchAssetChooseActivity;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.Sync.SyncData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class FetchedAssetListActivity extends BaseActivity implements FetchedAssetListContract.FetchedAssetListView, FetchAssetListAdapter.ItemClickListener, PaginationAdapterCallback {
    String seller_id;
    String token;

    @BindView(R.id.fetched_asset_list)
    RecyclerView fetched_asset_list;
    FetchAssetListAdapter fetchAssetListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Paging state: currentPage starts at PAGE_START, and TOTAL_PAGES holds the server's last page
     * number, 0 until a response sets it; resetCurrentPage restores all four fields.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    Dialog dialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    IncludedToolbar includedToolbar;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;

    @BindView(R.id.no_of_assets)
    TextView no_of_assets;

    @BindView(R.id.error_layout)
    View error_layout;

    IncludedErrorLayout includedErrorLayout;

    @BindView(R.id.select_restaurant_btn)
    View select_restaurant_btn;
    IncludedBottomButton includedBottomButton;

    @BindView(R.id.no_asset_box)
    RelativeLayout no_asset_box;

    @BindView(R.id.error_txt_cause)
    TextView err_txt_cause;

    String search_result = "";
    FetchedAssetListPresenter fetchedAssetListPresenter;

    @BindView(R.id.loading_dialog)
    RelativeLayout loading_dialog;

    @BindView(R.id.fetching_asset_logo)
    ImageView fetching_asset_logo;

    Unbinder unbinder;
    /**
     * Set only by a non-empty setData; until then the bottom button does nothing.
     */
    boolean isSelectable = false;
    int asset_count;
    /**
     * After setData this is the list the presenter handed in, not a copy, and it is what the
     * bottom button sends on.
     */
    ArrayList<SyncData> results;
    /**
     * Stays 0 unless showTotalAsset receives a non-empty list.
     */
    int no_of_assets_count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetched_asset_list);
        // Binding comes first because every initialize method reads bound views.
        unbinder = ButterKnife.bind(this);
        handleIntent();
        initializeToolbar();
        initializeRecyclerView();
        initializeBottomButton();
        initializeErrorLayout();
        // results must exist before loadFirstPage, because the presenter's first step clears it
        // through clearAdapterandList.
        results = new ArrayList<>();
        fetchedAssetListPresenter = new FetchedAssetListPresenter(this, new FetchedAssetListIntractor());
        if(SharedPrefManager.getINSTANCE(this).isLoggedIn()){
            // The stored login token fills the presenter's dynamic_url slot, seller_id fills
            // customer_id, and the token taken from the link fills token.
            fetchedAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(FetchedAssetListActivity.this).getToken(), seller_id, token, currentPage, search_result);
        }else{
            // When no one is logged in, handleIntent has left seller_id and token unset, so no
            // request is made and the login container opens instead; this screen stays in the back
            // stack.
            startActivity(new Intent(this, ContainerActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initializeRecyclerView() {
        fetchAssetListAdapter = new FetchAssetListAdapter(this);
        fetchAssetListAdapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        fetched_asset_list.setLayoutManager(linearLayoutManager);
        fetched_asset_list.setItemAnimator(new DefaultItemAnimator());
        fetched_asset_list.setAdapter(fetchAssetListAdapter);
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.close_icon_white);
        includedToolbar.bar_title.setText(getString(R.string.fetched_assets));
    }

    private void initializeErrorLayout(){
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout,error_layout);
    }
    @OnClick(R.id.bar_icon)
    public void back(){
        Intent dashboard_intent = new Intent(this, DashboardActivity.class);
        startActivity(dashboard_intent);
        // finishAffinity finishes this activity and those beneath it with the same affinity, so
        // going back from the dashboard does not return here.
        finishAffinity();
    }

    @OnClick(R.id.error_btn_retry)
    public void btnRetry() {
        // Retries with the same page and search and runs the full first-page path again.
        fetchedAssetListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), seller_id, token, currentPage, search_result);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; whether the server can be reached is not
        // checked.
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        // Connectivity is checked before the exception type, so a timeout while offline reports no
        // internet; any other failure keeps the unknown message.
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    private void initializeBottomButton(){
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton,select_restaurant_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_restaurant));

    }

    @Override
    public void showProgress() {
        loading_dialog.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate, fetching_asset_logo, false);
    }

    @Override
    public void hideProgress() {
        loading_dialog.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideErrorView() {
        if (error_layout.getVisibility() == View.VISIBLE) {
            error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the error layout is hidden, so a second failure keeps the first message.
        if (error_layout.getVisibility() == View.GONE) {
            error_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            err_txt_cause.setText(fetchErrorMessage(throwable));
        }

    }


    @Override
    public void setData(ArrayList<SyncData> result) {
        // An empty page shows the empty box and hides the select button, but it leaves
        // isSelectable and results as they were.
        if (result.isEmpty()) {
            no_asset_box.setVisibility(View.VISIBLE);
            select_restaurant_btn.setVisibility(View.INVISIBLE);
        } else {
            isSelectable = true;
            results = result;
            fetchAssetListAdapter.addAll(result);
            no_asset_box.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updatePagesFirstLoad() {
        // Example: on page 1 of 3 a loading footer is added; with TOTAL_PAGES 1, or 0 before any
        // response, the list is marked as the last page.
        if (currentPage < TOTAL_PAGES) fetchAssetListAdapter.addLoadingFooter();
        else isLastPage = true;

    }

    @Override
    public void updatePagesNextLoad() {
        // A next load adds a footer unless currentPage has reached TOTAL_PAGES.
        if (currentPage < TOTAL_PAGES) fetchAssetListAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updateTotalPage(AssetPagination result) {
        TOTAL_PAGES = result.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        fetchAssetListAdapter.removeLoadingFooter();
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        fetchAssetListAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void retryPageLoad() {

    }

    @Override
    public void clearAdapterandList() {
        // setData keeps the presenter's own list as results, so this also empties that list.
        results.clear();
        fetchAssetListAdapter.clear();
    }

    @Override
    public void resetCurrentPage() {
        this.isLoading = false;
        this.isLastPage = false;
        this.TOTAL_PAGES = 0;
        this.currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    public void showTotalAsset(List<SyncData> result) {
        // For three items the label reads 3 followed by the fetched-assets string; an empty list
        // hides the label and leaves the count at its previous value.
        if(result.size()>0){
            no_of_assets.setText(String.valueOf(result.size()) + " " +  getString(R.string.assets_has_been_fetched));
            no_of_assets_count = result.size();
        }else{
            no_of_assets.setVisibility(View.INVISIBLE);
        }

    }

    private void handleIntent() {
        // Nothing is read from the intent when logged out, so seller_id and token stay null.
        if(SharedPrefManager.getINSTANCE(this).isLoggedIn()){
            Uri appLinkData = getIntent().getData();
            setSellerIdFromLink(appLinkData);
            if (appLinkData != null) {
                // The token is the link's final path segment; when there is no link it is cleared.
                token = appLinkData.getLastPathSegment();
            }else{
                token = null;
            }
        }

    }

    @OnClick(R.id.select_restaurant_btn)
    public void goToFetchRestaurantActivity(){
        // A tap is ignored until a non-empty page has loaded.
        if(isSelectable){
            Bundle b = new Bundle();
            // The extras use the key extra for a bundle that holds the list under objects,
            // no_of_assets for the count as a string, and seller_id.
            b.putSerializable("objects", results);
            Intent goToFetchRestaurant = new Intent(this, FetchAssetChooseActivity.class);
            goToFetchRestaurant.putExtra("no_of_assets",String.valueOf(no_of_assets_count));
            goToFetchRestaurant.putExtra("seller_id",this.seller_id);
            goToFetchRestaurant.putExtra("extra",b);
            startActivity(goToFetchRestaurant);
        }
    }

    // The seller id is the fifth '/'-separated part of the app link
    private void setSellerIdFromLink(Uri appLinkData){
        // String.valueOf turns a null link into "null", which splits into one part, so seller_id
        // becomes null. For an absolute hierarchical link, the scheme, the empty gap between the
        // slashes and the host take indexes 0 to 2, which makes index 4 the second path segment.
        String parts[] = String.valueOf(appLinkData).split("/");
        seller_id = parts.length > 4 ? parts[4] : null;
    }

}
