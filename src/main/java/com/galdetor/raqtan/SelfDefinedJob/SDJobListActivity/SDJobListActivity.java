/*
 * Screen listing delivery orders with pull-to-refresh, endless scrolling and keyword search,
 * acting as the view for SDJobListPresenter. onCreate builds the presenter with the stored token
 * and an SDJobListIntractor, then binds views and wires listeners. Refresh, scroll-end and search
 * events call the presenter, which calls back into the set and show methods to switch between the
 * loading frame, the list panel and the empty panel. Each onResume triggers a full reload from
 * page 1.
 */
package com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.SelfDefined.OrderAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity.JobDetailActivity;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.EndlessRecyclerViewScrollListener;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.pull_headers.MaterialHeader;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SDJobListActivity extends BaseActivity implements SDJobListContract.View, View.OnClickListener {

    Unbinder unbinder;
    private SDJobListPresenter presenter;
    @BindView(R.id.recyclerViewOrders)
    protected RecyclerView recyclerViewOrders;
    @BindView(R.id.smoothRefreshLayout)
    protected SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.edtSearch)
    protected EditText edtSearch;
    @BindView(R.id.imgBack)
    protected ImageView imgBack;
    @BindView(R.id.txtScreenTitle)
    protected TextView txtScreenTitle;
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;
    @BindView(R.id.linearIssues)
    protected LinearLayout linearIssues;
    @BindView(R.id.linearNoIssuesFound)
    protected LinearLayout linearNoIssuesFound;
    @BindView(R.id.imgClearSearchText)
    protected ImageView imgClearSearchText;
    /**
     * Set by onResume and the refresh listener and cleared only in setRefreshComplete; while it is
     * true, tapping a row opens nothing.
     */
    boolean isRefreshing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_job_list);

        presenter = new SDJobListPresenter(new HelperUtils(getApplicationContext()));
        // This must run before initializeViews and onResume, because the listeners wired there and
        // the reload in onResume call presenter methods that read the view, model and token set
        // here.
        presenter.setViewAndModel(this, new SDJobListIntractor(), SharedPrefManager.getINSTANCE(SDJobListActivity.this).getToken());

        initializeViews();
    }

    private void initializeViews() {
        // Any exception during binding or listener setup is caught here and reported only as a
        // toast.
        try {
            // Binding comes first because every view field used below stays null until ButterKnife
            // assigns it; the returned Unbinder is released in onDestroy.
            unbinder = ButterKnife.bind(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SDJobListActivity.this);
            imgBack.setOnClickListener(this);
            imgClearSearchText.setOnClickListener(this);
            recyclerViewOrders.setLayoutManager(linearLayoutManager);
            smoothRefreshLayout.setHeaderView(new MaterialHeader(SDJobListActivity.this));
            smoothRefreshLayout.setEnableKeepRefreshView(true);
            smoothRefreshLayout.setDisableLoadMore(false);
            smoothRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefreshing() {
                    // The flag is set before asking the presenter so that row taps are ignored
                    // until the reply calls setRefreshComplete.
                    isRefreshing = true;
                    presenter.onPullToRefresh();
                }

                @Override
                public void onLoadingMore() {

                }
            });
            // Paging runs through this scroll listener, not the refresh layout's load-more
            // callback, which is empty. The page argument is ignored because the presenter keeps
            // its own page number.
            recyclerViewOrders.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // When offline, scroll-end events are dropped silently, unlike
                    // pull-to-refresh, which opens the no-internet dialog.
                    if (HelperUtils.isInternetAvailable(getApplicationContext())) {
                        presenter.onLoadMore();
                    }
                }
            });
            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the keyboard's search action starts a search. Returning false leaves
                    // the action unconsumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (edtSearch.getText() != null) {
                            searchOrders();
                        }
                    }
                    return false;
                }
            });
            txtScreenTitle.setText(getString(R.string.delivery_orders));
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The clear button is visible only while the field holds at least one
                    // character.
                    if (charSequence.length() > 0) {
                        imgClearSearchText.setVisibility(View.VISIBLE);
                    } else {
                        imgClearSearchText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The text is trimmed, so a blank query searches with an empty keyword. When offline, the
     * dialog opens with isSearch set, so its retry button calls this method again.
     */
    private void searchOrders() {
        if (HelperUtils.isInternetAvailable(getApplicationContext())) {
            showAvLoadingLayout();
            presenter.onSearchIssues(edtSearch.getText().toString().trim());
            HelperUtils.hideSoftKeyboard(this);
        } else {
            HelperUtils.hideSoftKeyboard(this);
            showNoInternetDialogue(true, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null again; setRefreshComplete checks for that.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: {
                onBackPressed();
                break;
            }
            case R.id.imgClearSearchText: {
                // Clearing the text reloads the unfiltered list from page 1 only when online.
                // Offline, the field empties but the presenter keeps the old keyword and the list
                // keeps its rows.
                edtSearch.setText("");
                if (HelperUtils.isInternetAvailable(getApplicationContext())) {
                    showAvLoadingLayout();
                    presenter.onSearchIssues(edtSearch.getText().toString().trim());
                }
                break;
            }
        }
    }

    @Override
    public void setIssuesAdapter(OrderAdapter orderAdapter) {
        this.recyclerViewOrders.setAdapter(orderAdapter);
    }

    @Override
    public void openIssueDetailActivity(SDListModelData issueResponse) {
        // The order goes to the detail screen as JSON under "order", with "flag" set to 0.
        if (!this.isRefreshing) {
            Gson gson = new Gson();
            Intent intent = new Intent(SDJobListActivity.this, JobDetailActivity.class);
            intent.putExtra("order", gson.toJson(issueResponse));
            intent.putExtra("flag", 0);
            startActivity(intent);
        }
    }

    @Override
    public void setRefreshComplete() {
        // The null check covers a presenter reply that arrives after onDestroy has unbound the
        // views.
        if (smoothRefreshLayout != null) {
            this.isRefreshing = false;
            smoothRefreshLayout.refreshComplete();
        }
    }

    /**
     * Each of these three methods fades in exactly one of the loading frame, the list panel and
     * the empty panel and fades out the other two; the loading frame is left clickable in all of
     * them.
     */
    @Override
    public void showAvLoadingLayout() {
        HelperUtils.showViewWithFadeInAnimation(frameAvLoading);
        HelperUtils.hideViewWithFadeOutAnimation(linearIssues);
        HelperUtils.hideViewWithFadeOutAnimation(linearNoIssuesFound);
        frameAvLoading.setClickable(true);
    }

    @Override
    public void showLinearIssues() {
        HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
        HelperUtils.showViewWithFadeInAnimation(linearIssues);
        HelperUtils.hideViewWithFadeOutAnimation(linearNoIssuesFound);
        frameAvLoading.setClickable(true);
    }

    @Override
    public void showLinearNoIssuesFound() {
        HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
        HelperUtils.hideViewWithFadeOutAnimation(linearIssues);
        HelperUtils.showViewWithFadeInAnimation(linearNoIssuesFound);
        frameAvLoading.setClickable(true);
    }

    @Override
    public void showNotConnectedToInternetDialogue(boolean isSearch, boolean isPullToRefresh) {
        showNoInternetDialogue(isSearch, isPullToRefresh);
    }

    /**
     * In the retry callback isSearch takes precedence over isPullToRefresh, and with both false
     * the retry does nothing; dismissing the dialog does nothing either.
     */
    private void showNoInternetDialogue(final boolean isSearch, final boolean isPullToRefresh) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.noInternetDialogBox(SDJobListActivity.this, getString(R.string.alert), getString(R.string.no_internet_connection_message), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                if (isSearch) {
                    searchOrders();
                } else if (isPullToRefresh) {
                    // With a connection, autoRefresh starts the refresh header animation and its
                    // listener asks the presenter to reload. Otherwise the presenter is asked
                    // directly; it checks connectivity and shows this dialog again if still offline.
                    if (HelperUtils.isInternetAvailable(getApplicationContext())) {
                        smoothRefreshLayout.autoRefresh();
                    } else {
                        presenter.onPullToRefresh();
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load and every return from the detail
        // screen fetch page 1 again; the flag is set first so taps wait for the reply.
        this.isRefreshing = true;
        presenter.onPullToRefresh();


    }
}
