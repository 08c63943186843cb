/*
 * Lists sellers page by page in a RecyclerView and lets the user pick one, then passes the pick as
 * JSON to VerifyEmailActivity. SelectStorePresenter drives loading. The activity asks it for pages
 * using the saved token, and it calls back through SelectStoreView to append sellers, set the page
 * total, add or remove the loading footer, and show errors. The paging state isLoading,
 * isLastPage, TOTAL_PAGES and currentPage lives here. Both the scroll listener's overrides and
 * those callbacks read and change it.
 */
package com.galdetor.raqtan.Store.SelectStoreActivity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Seller.SellerListAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Store.VerifyEmail.VerifyEmailActivity;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class SelectStoreActivity extends BaseActivity implements SelectStoreContract.SelectStoreView, SellerListAdapter.ItemClickListener, PaginationAdapterCallback {
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * The bottom button container: it is clicked for the email step and also bound to the
     * IncludedBottomButton holder.
     */
    @BindView(R.id.select_email)
    View selectEmail;
    IncludedToolbar includedToolbar;

    @BindView(R.id.mainView)
    RelativeLayout mainView;

    @BindView(R.id.sellerList)
    RecyclerView sellerList;

    /**
     * Created in initializeRecyclerView and handed to the scroll listener, so
     * initializeRecyclerView must run before the listener is added.
     */
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;


    @BindView(R.id.error_txt_cause)
    TextView err_txt_cause;
    IncludedBottomButton includedBottomButton;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);

        unbinder = ButterKnife.bind(this);
        // Created before anything that can start a load, because both the scroll listener and the
        // first-page call go through it.
        selectStorePresenter = new SelectStorePresenter(this, new SelectStoreIntractor());


        initializeToolbar();
        initializeBottomButton();
        initializeRecyclerView();

        result = new ArrayList<SellerData>();
        // The anonymous listener exposes this activity's paging fields through its overrides
        // instead of keeping its own copy.
        sellerList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request, and cleared again by removeLoadingFooter or
                // resetCurrentPage.
                isLoading = true;
                // Starting from currentPage 1, the first scroll-triggered request asks for page 2.
                currentPage += 1;

                selectStorePresenter.loadNextPage(SharedPrefManager.getINSTANCE(SelectStoreActivity.this).getToken(), currentPage);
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

        // The first request uses PAGE_START, which is 1.
        selectStorePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(R.string.import_assets);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
    }

    public void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, selectEmail);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.Email_Address));
    }

    public void initializeRecyclerView() {

        sellerListAdapter = new SellerListAdapter(this);
        sellerListAdapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        sellerList.setLayoutManager(linearLayoutManager);

        sellerList.setItemAnimator(new DefaultItemAnimator());
        sellerList.setAdapter(sellerListAdapter);
    }

    @OnClick({R.id.select_email, R.id.error_btn_retry, R.id.bar_icon})
    public void OnClick(View view) {
        // Chooses the action by the clicked view's ID, since three views share this handler.
        switch (view.getId()) {
            case R.id.select_email:
                // isSelect becomes true only in onItemClick, so the email step shows an error
                // until a seller has been tapped.
                if (!isSelect) {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.selection_valid_text));
                } else {
                    Gson gson = new Gson();
                    Intent intent = new Intent(this, VerifyEmailActivity.class);
                    // The chosen seller is sent as Gson JSON under the key held in
                    // R.string.seller_data.
                    intent.putExtra(getString(R.string.seller_data), gson.toJson(sellerData));
                    startActivity(intent);
                }
                break;
            case R.id.error_btn_retry:
                // Reloads with whatever currentPage holds at the moment of the tap.
                selectStorePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), currentPage);
                break;
            case R.id.bar_icon:
                finish();
                break;
        }
    }


    SelectStorePresenter selectStorePresenter;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Stays 0 until updateTotalPage copies it from the response's pagination; resetCurrentPage
     * sets it back to 0.
     */
    private int TOTAL_PAGES = 0;
    /**
     * The page number most recently requested.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;

    SellerListAdapter sellerListAdapter;

    List<SellerData> result;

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
        // Acts only when the layout is hidden, so repeated failures don't repeat the work. The
        // cause text is the no-internet message whatever the throwable is.
        if (error_layout.getVisibility() == View.GONE) {
            error_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            err_txt_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void setData(List<SellerData> sellers) {
        // Appends to the adapter; earlier pages stay unless clearAdapterandList runs first.
        sellerListAdapter.addAll(sellers);

    }

    @Override
    public void updatePagesFirstLoad() {
        // With TOTAL_PAGES 3, page 1 gives 1 < 3 and adds a footer. With TOTAL_PAGES 1, or still
        // 0, isLastPage becomes true at once.
        if (currentPage < TOTAL_PAGES) sellerListAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        // Paging stops when currentPage reaches TOTAL_PAGES. With a total of 3, that happens after
        // page 3 loads.
        if (currentPage < TOTAL_PAGES) sellerListAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updateTotalPage(Pagination pagination) {
        // Uses the pagination's last page number as the total page count.
        TOTAL_PAGES = pagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        sellerListAdapter.removeLoadingFooter();
        // Clearing isLoading here lets the next scroll trigger another page request.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        // The adapter's retry row gets the message fetchErrorMessage picks for this throwable.
        sellerListAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterandList() {
        result.clear();
        sellerListAdapter.clear();
    }

    @Override
    public void resetCurrentPage() {
        // Puts paging back to the values onCreate starts with, so the next load begins at page 1.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String title) {
        DialogHelper.invalidDialog(this, getString(R.string.error), title);
    }

    @Override
    public void retryPageLoad() {
        // Asks again for currentPage, which loadMoreItems has already advanced, so the failed page
        // is retried rather than skipped.
        selectStorePresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(), currentPage);
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network.
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        // Connectivity is checked first, so a timeout while offline reports no internet. A
        // SocketTimeoutException with a network gives the timeout text, and any other throwable
        // gives the unknown text.
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    @OnClick({R.id.error_layout})
    public void btnRetry() {
        // Tapping anywhere on the error layout reloads, just as the retry button does.
        selectStorePresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), currentPage);
    }

    SellerData sellerData;
    /**
     * Set once a seller is tapped and never reset to false.
     */
    private boolean isSelect = false;

    @Override
    public void onItemClick(int position) {
        isSelect = true;
        // Replaces any earlier choice, so the last tapped seller is the one sent on.
        sellerData = sellerListAdapter.getItem(position);
    }
}
