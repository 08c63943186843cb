/*
 * Shows a paged, searchable list of issues of one type, fetched from the issue service through
 * Retrofit and shown by IssuesAdapter inside a pull-to-refresh layout. onCreate reads the type and
 * title from the arguments and the token from shared preferences. View creation binds the views,
 * shows a progress loader and requests page one. Scrolling, pull-to-refresh, search and clearing
 * the search all change the shared paging state (currentPage, TOTAL_PAGES, isLoading, isLastPage,
 * keyword) before calling fetchIssues, whose callback fills the adapter or steps the page back on
 * error. While resumed, a local broadcast receiver adds job ids sent with
 * FIREBASE_NOTIFICATION_ACTION to a list kept in shared preferences.
 */
package com.galdetor.raqtan.issues_list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.issues.IssuesAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.IssueMainResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.pull_headers.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is both the click listener for the back and clear-search icons and the adapter's
 * item callback, so toolbar taps and list taps are handled here.
 */
public class IssuesListFragment extends BaseFragment implements View.OnClickListener, IssuesAdapter.IIssuesAdapter {

    private IssuesAdapter adapter;
    private String issueTitle;

    @BindView(R.id.txtScreenTitle)
    protected TextView txtScreenTitle;
    @BindView(R.id.recyclerViewIssues)
    protected RecyclerView recyclerViewIssues;
    @BindView(R.id.smoothRefreshLayout)
    protected SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.edtSearch)
    protected EditText edtSearch;
    @BindView(R.id.imgBack)
    protected ImageView imgBack;
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;
    @BindView(R.id.linearIssues)
    protected LinearLayout linearIssues;
    @BindView(R.id.linearNoIssuesFound)
    protected LinearLayout linearNoIssuesFound;
    @BindView(R.id.imgClearSearchText)
    protected ImageView imgClearSearchText;

    /**
     * Extra name under which the broadcast carries the job id; the receiver returns early when
     * this extra is missing or empty.
     */
    public static final String KEY_FIREBASE_JOB_ID = "KEY_FIREBASE_JOB_ID";

    //Broadcast notification firebase
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (context != null) {
                    String jobId = intent.getStringExtra(KEY_FIREBASE_JOB_ID);

                    if (jobId == null) return;
                    if (jobId.equals("")) return;

                    // The id is appended only when no equal entry is stored, so repeated
                    // notifications for one job leave a single entry; any exception in the
                    // receiver is printed and dropped.
                    boolean isExist = false;
                    List<String> firebaseUpdatedJobIds = SharedPrefManager.getINSTANCE(context).getFirebaseUpdatedJobIds();
                    for (String id : firebaseUpdatedJobIds) {
                        if (id.equals(jobId)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        firebaseUpdatedJobIds.add(jobId);
                        // The list is written back only after an add, as a new ArrayList; nothing
                        // is written when the id was already present.
                        SharedPrefManager.getINSTANCE(context).setFirebaseUpdatedJobIds(new ArrayList(firebaseUpdatedJobIds));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Action the receiver is registered for in onResume.
     */
    public static final String FIREBASE_NOTIFICATION_ACTION = "FIREBASE_NOTIFICATION_ACTION";

    /**
     * Request code for the detail screen started in onItemClick; onActivityResult acts only on
     * RESULT_OK results carrying this code.
     */
    private static final int REQUEST_CODE_ISSUES_RESPONSE_LIST_UPDATE = 34179;
    public static final String KEY_ISSUES_RESPONSE_UPDATED = "com.galdetor.customer.issues_list.KEY_ISSUES_RESPONSE_UPDATED";

    private String issueType;

    private Unbinder unbinder;

    /**
     * Filter sent with every request; onCreate copies it from the ISSUE_TYPE argument, so it is
     * null when no arguments were supplied.
     */
    private String typeOfIssues = ""; // UPDATE COME FROM BUNDLE

    private String accessToken = "";

    /**
     * Search text sent with each request; only searchIssues sets it and the clear icon empties it,
     * so a pull-to-refresh keeps the current search.
     */
    private String keyword = "";

    /**
     * isLoading blocks further scroll loads while a next page is in flight, isLastPage stops them
     * entirely, and TOTAL_PAGES holds the last page number from the latest successful response.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    private static final int PAGE_START = 1;
    /**
     * Page that the next fetch requests; it is advanced before a next-page request and stepped
     * back by revertNextPageRequest when that request fails.
     */
    private int currentPage = PAGE_START;
    private List<IssueResponse> list;
    /**
     * Most recently enqueued call; both callbacks compare against it so only the newest request
     * updates the screen.
     */
    private Call<IssueMainResponse> latestIssuesCall;
    LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            issueType = getArguments().getString("com.galdetor.customer.issues_list.ISSUE_TYPE");
            issueTitle = getArguments().getString("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE");
        }

        // The token is read once here and reused for every request this fragment makes.
        accessToken = SharedPrefManager.getINSTANCE(context).getToken();

        list = new ArrayList<>();
        adapter = new IssuesAdapter(context, this, personalUser);
        // Fetches filter by the type passed in the arguments through this copy.
        typeOfIssues = issueType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_issues_list, container, false);
        initializeViews(v);
        return v;
    }


    /**
     * initializing
     */
    private void initializeViews(View v) {
        try {
            // Binding must come first because every following line uses the bound views; if any
            // step throws, the rest of the setup is skipped and a toast is shown.
            unbinder = ButterKnife.bind(this, v);
            linearLayoutManager = new LinearLayoutManager(context);
            imgBack.setOnClickListener(this);
            imgClearSearchText.setOnClickListener(this);
            recyclerViewIssues.setLayoutManager(linearLayoutManager);
            initPullToRefresh();

            recyclerViewIssues.setAdapter(adapter);

            // hideLoading dismisses this loader in either callback of the first fetch.
            DialogHelper.showProgressLoader(context);

            fetchIssues();

            // Each scroll load adds PAGE_START (one) to currentPage and sets isLoading, which
            // stays set until the response removes the footer or the request is reverted.
            recyclerViewIssues.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage = currentPage + PAGE_START;
                    fetchIssues();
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

            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action starts a search; returning false leaves
                    // the event unconsumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (edtSearch.getText() != null) {
                            searchIssues();
                        }
                    }
                    return false;
                }
            });

            txtScreenTitle.setText(issueTitle);

            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon is visible exactly while the field holds text.
                    if (s.length() > 0) {
                        imgClearSearchText.setVisibility(View.VISIBLE);
                    } else {
                        imgClearSearchText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context.getApplicationContext(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }

    }

    private void initPullToRefresh() {
        MaterialHeader header = new MaterialHeader<>(context);

        smoothRefreshLayout.setHeaderView(header);
        smoothRefreshLayout.setEnableKeepRefreshView(true);
        smoothRefreshLayout.setDisableLoadMore(false);

        // A pull resets paging and empties the adapter before requesting page one with the current
        // keyword; onLoadingMore is empty because paging comes from the RecyclerView scroll
        // listener.
        smoothRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                resetCurrentPage();
                adapter.clear();
                fetchIssues();
            }
            @Override
            public void onLoadingMore() {
            }
        });
    }

    /**
     * Returns paging to its initial state; callers then request page one, whose response replaces
     * the list contents.
     */
    public void resetCurrentPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    /**
     * Example: a first page reporting last = 1 sets isLastPage and adds no footer, while last = 4
     * adds a loading footer so the list can page on.
     */
    public void updatePagesFirstLoad() {
        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;
    }

    /**
     * Compares with < : page 3 of 3 marks the last page; an earlier page adds a footer.
     */
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;
    }

    /**
     * Clearing isLoading here lets the scroll listener request the next page again.
     */
    public void removeLoadingFooter() {
        adapter.removeLoadingFooter();
        isLoading = false;
    }

    /**
     * Blank text does nothing; otherwise paging resets, the list empties and page one is fetched
     * with the new keyword.
     */
    private void searchIssues() {
        if (!edtSearch.getText().toString().equals("")) {
            resetCurrentPage();
            adapter.clear();
            keyword = edtSearch.getText().toString();
            fetchIssues();
            HelperUtils.hideSoftKeyboard(context);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing refetches page one with no keyword; the adapter is not emptied here because
            // the first-page response clears it in both the rows and no-rows branches.
            case R.id.imgClearSearchText:
                edtSearch.setText("");
                HelperUtils.hideSoftKeyboard(context);
                keyword = "";
                resetCurrentPage();
                fetchIssues();
                break;
            case R.id.imgBack:
                context.onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume; unbind then nulls the bound views, which is why
        // hideLoading checks smoothRefreshLayout for null.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ISSUES_RESPONSE_LIST_UPDATE) {
                IssueResponse issueResponse = data.getParcelableExtra(KEY_ISSUES_RESPONSE_UPDATED);
            }
        }
    }

    /**
     * Called from both callbacks to dismiss the progress loader and end any pull-to-refresh
     * animation.
     */
    private void hideLoading() {
        DialogHelper.hideProgressLoader();
        if (smoothRefreshLayout != null) smoothRefreshLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(FIREBASE_NOTIFICATION_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver,
                intentFilter);
    }

    /**
     * Builds the request from currentPage, typeOfIssues, keyword and the token, so callers must
     * set paging state first. Status 200 with rows fills the list, 200 with no rows on page one
     * shows the empty view, 406 shows the first message from the error body, other codes show the
     * status code, and a failed next page is stepped back.
     */
    private void fetchIssues() {
        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        Call<IssueMainResponse> callIssuesResponse = issueService.getIssues(accessToken, true, currentPage, typeOfIssues, keyword);
        latestIssuesCall = callIssuesResponse;
        callIssuesResponse.enqueue(new Callback<IssueMainResponse>() {
            @Override
            public void onResponse(Call<IssueMainResponse> call, Response<IssueMainResponse> response) {
                // Responses of requests superseded by a newer fetch are dropped.
                if (call != latestIssuesCall) return;
                hideLoading();
                try {
                    if (response.code() == 200) {
                        IssueMainResponse issuesMainResponse = response.body();
                        if (issuesMainResponse != null) {
                            List<IssueResponse> list = issuesMainResponse.getData();
                            // Page one replaces the list; an empty page one hides the list and
                            // shows the no-issues view instead.
                            if (currentPage == PAGE_START) {
                                if (list.size() > 0) {
                                    setFirstPage(issuesMainResponse);
                                    linearIssues.setVisibility(View.VISIBLE);
                                    linearNoIssuesFound.setVisibility(View.GONE);
                                } else {
                                    adapter.clear();
                                    linearIssues.setVisibility(View.GONE);
                                    linearNoIssuesFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty later page removes the footer and sets isLastPage.
                                if (list.size() > 0) setNextPage(issuesMainResponse);
                                else {
                                    removeLoadingFooter();
                                    isLastPage = true;
                                }
                            }
                        } else {
                            DialogHelper.invalidDialog(context, getString(R.string.error), "" + "Data is null");
                        }
                    } else if (response.code() == 406) {
                        // Stepping back means the next scroll retries the same page instead of
                        // skipping it.
                        revertNextPageRequest();
                        String errorBody = null;
                        Gson gson = new Gson();
                        String message = "";
                        // The 406 body is parsed as Error406 and its first message shown; a parse
                        // failure or an empty message list throws, and the catch below shows the
                        // exception message instead.
                        errorBody = response.errorBody().string();
                        Error406 error406 = gson.fromJson(errorBody, Error406.class);
                        message = error406.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(context, getString(R.string.error), message);
                    } else {
                        revertNextPageRequest();
                        String errorMessage = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                        DialogHelper.invalidDialog(context, getString(R.string.error), "" + errorMessage);
                    }
                } catch (Exception e) {
                    // The nested try keeps a failure while showing the dialog, such as getString
                    // on a detached fragment, from escaping the callback.
                    try {
                        DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<IssueMainResponse> call, Throwable t) {
                // Same staleness check as onResponse, done before reverting so an old failure
                // cannot roll back the page of a newer request.
                if (call != latestIssuesCall) return;
                revertNextPageRequest();
                try {
                    DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
                    // hideLoading runs on both paths so the loader and refresh header are cleared
                    // even when the dialog fails.
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }
        });
    }

    /**
     * Example: a failed request for page 3 sets currentPage back to 2 and clears isLoading; a
     * failure on page 1 changes nothing.
     */
    private void revertNextPageRequest() {
        if (currentPage > PAGE_START) {
            isLoading = false;
            currentPage = currentPage - PAGE_START;
        }
    }

    /**
     * Order matters: the old footer goes before the new rows are appended, and the page count is
     * updated before updatePagesNextLoad decides whether to add a new footer.
     */
    private void setNextPage(IssueMainResponse issuesMainResponse) {
        removeLoadingFooter(); //1
        updateTotalPage(issuesMainResponse); //2
        adapter.addAll(issuesMainResponse.getData()); //3
        updatePagesNextLoad();
    }

    /**
     * Old rows are cleared first so a refresh or new search replaces the list rather than
     * appending to it.
     */
    private void setFirstPage(IssueMainResponse issuesMainResponse) {
        adapter.clear();
        updateTotalPage(issuesMainResponse);//1
        adapter.addAll(issuesMainResponse.getData());
        updatePagesFirstLoad(); //2
    }

    /**
     * Takes the last page number from the response's pagination.
     */
    private void updateTotalPage(IssueMainResponse issuesMainResponse) {
        TOTAL_PAGES = issuesMainResponse.getPagination().getLast();
    }


    @Override
    public void onItemClick(IssueResponse issue, ImageView imgAvatar) {
        // The detail screen gets a fixed location value of 1, the issue type from the arguments
        // and the issue id, and animates the avatar as a shared element.
        Intent intent = new Intent(context, IssueDetailActivity.class);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_LOCATION", 1);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_TYPE", issueType);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_ID", issue.getId());
        startActivityForResult(intent, REQUEST_CODE_ISSUES_RESPONSE_LIST_UPDATE, ActivityOptionsCompat.makeSceneTransitionAnimation(context, imgAvatar, HelperUtils.getStringByResourceId(R.string.technician_avatar_transition, context.getApplicationContext())).toBundle());
    }
}
