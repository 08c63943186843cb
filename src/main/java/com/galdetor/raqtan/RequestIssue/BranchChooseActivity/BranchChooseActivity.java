/*
 * Lets the user pick one branch of the restaurant stored in RequestIssueSharedPref from a paged,
 * searchable list served by RestaurantBranchService. onCreate wires the included views and starts
 * loading page one. fetchBranches sends every request that goes out: its callback replaces the
 * list for page one or appends for later pages, while the scroll listener and the search bar only
 * adjust the paging fields and call it again. A row click records a position that selectBranch
 * later reads; selectBranch then stores the chosen branch and either returns a result or opens
 * SelectItemActivity. Added branches come back through onActivityResult, and a
 * RestaurantDataBranches posted on RxBus replaces the last touched row.
 */
package com.galdetor.raqtan.RequestIssue.BranchChooseActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Branch.BranchChooseAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedSearchBar;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithEdit;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.EditBranch.EditBranchActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantBranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Branch.BranchResponse;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchChooseActivity extends BaseActivity implements BranchChooseAdapter.ItemClickListener, BranchChooseAdapter.CallbackInterface {
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.search_bar)
    View search_bar;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.no_branch_box)
    RelativeLayout no_branch_box;
    @BindView(R.id.branch_list)
    RecyclerView branchList;
    @BindView(R.id.save_branch_btn)
    View save_branch_btn;
    @BindView(R.id.add_branch_btn)
    FloatingActionButton add_branch_btn;
    @BindView(R.id.add_branch_bottom_button)
    View add_branch_btn_bottom;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.smoothRefreshLayout)
    SwipeRefreshLayout smoothRefreshLayout;

    /**
     * Adapter position of the last clicked or edited row, or -1 when there is none. The RxBus
     * update indexes the adapter with it.
     */
    int previousPosition = -1;
    /**
     * Adapter position of the last clicked row, or -1 when there is none. selectBranch indexes
     * the adapter with it.
     */
    private int selectedPosition = -1;
    /**
     * True once a row has been clicked; selectBranch refuses to proceed while it is false.
     * Page-one loads and keyboard searches set it back to false.
     */
    boolean isSelect = false;
    /**
     * Latest search text from the watcher; initializeService passes it to the request it builds,
     * while fetchBranches reads the search field directly instead.
     */
    String searchKeyword = "";
    /**
     * Never assigned, so it holds Java's default 0; both add buttons and onActivityResult use that
     * value.
     */
    private int ADD_BRANCH_REQUEST_CODE;
    RestaurantData restaurantData;
    ArrayList<RestaurantDataBranches> result;
    LinearLayoutManager linearLayoutManager;
    BranchChooseAdapter branchChooseAdapter;

    IncludedToolbarWithEdit includedToolbar;
    IncludedErrorLayout includedErrorLayout;
    IncludedSearchBar includedSearchBar;
    IncludedBottomButton includedBottomButton;

    /**
     * Request code for EditBranchActivity; onActivityResult only reacts to the add code, so edit
     * results are not processed there.
     */
    private int EDIT_BRAnch_REQUEST_CODE = 102;
    private int editItemPosition = -1;

    /**
     * Comes from the boolean "flag" extra; when true the add buttons are hidden and selectBranch
     * opens SelectItemActivity instead of returning a result.
     */
    boolean isAddButtonHide = false;
    /**
     * Read from the launching intent only when it carries "branch_position", otherwise left at -1,
     * and echoed back unchanged in the result selectBranch sets.
     */
    private int branchPos = -1;
    private int restPos = -1;

    private Activity thisAct;
    private RestaurantBranchService restaurantBranchService;
    private String accessToken, customerId;
    /**
     * Most recently built branch request, kept so callRefreshApi and onDestroy can cancel it.
     */
    private Call<ResponseBody> call;
    /**
     * Bound to the main looper so the delayed refresh runs on the UI thread; onDestroy removes
     * anything still queued.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());


    /**
     * Paging state shared with the scroll listener: isLoading blocks a second load while a page is
     * in flight, isLastPage stops loading once the final page arrived, and TOTAL_PAGES is the last
     * page number the server reported.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    /**
     * Pages are numbered from 1; currentPage equal to PAGE_START is how the response handler tells
     * a fresh list from an appended page.
     */
    private static final int PAGE_START = 1;
    private int currentPage = PAGE_START;

    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sets up the screen and sends the first request. A missing restaurant stops here before any
     * view helper or service exists. Order matters: the search bar and the service must be ready
     * before fetchBranches, which reads the search text and uses restaurantBranchService,
     * accessToken and customerId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_branch);
        unbinder = ButterKnife.bind(this);
        thisAct = this;

        restaurantData = getRestaurantData();
        if (restaurantData == null) {
            Toast.makeText(thisAct, "Please select brand", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        initializeToolbar();
        initAddButton();
        initializeErrorLayout();
        initializeBottomButton();
        initializeSearchBar();
        result = new ArrayList<>();
        initializeRecyclerView();
        initializeService();

        // The full-screen loader is hidden by hideLoading in both callbacks; passing false keeps
        // the swipe spinner off for this first load.
        DialogHelper.showProgressLoader(this);
        fetchBranches(false);
        // The watcher is added after the first request, so only later edits trigger refreshes.
        searchData();


        // Retry repeats the request for the current page with the swipe spinner shown.
        includedErrorLayout.err_btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchBranches(true);
            }
        });

        // PaginationScrollListenerLinear decides from these four callbacks when to load more.
        // isLoading is set before the request so no second load starts; if the request fails,
        // onFailure undoes the page increment.
        branchList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                fetchBranches(false);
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


        // Objects posted to RxBus are delivered on the main thread. A RestaurantDataBranches
        // replaces the adapter row at previousPosition, the row last clicked or opened for
        // editing; nothing happens while no row has been touched.
        disposables.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data instanceof PostRx) {
                        ((PostRx) data).getPostType();
                    } else if (data instanceof RestaurantDataBranches) {
                        RestaurantDataBranches restaurantDataBranches = (RestaurantDataBranches) data;
                        Log.e("DEV_LOG", "previousPosition: " + previousPosition);
                        if (previousPosition != -1) {
                            branchChooseAdapter.update(previousPosition, restaurantDataBranches);
                        }
                    }
                }));


    }

    /**
     * Reads the token and customer id that every request sends and creates the Retrofit service.
     * fetchBranches builds and enqueues its own call, overwriting the one built here.
     */
    private void initializeService() {
        accessToken = SharedPrefManager.getINSTANCE(thisAct).getToken();
        customerId = SharedPrefManager.getINSTANCE(thisAct).getCustomerId();
        restaurantBranchService = RetrofitApiClient.getClient().create(RestaurantBranchService.class);
        call = restaurantBranchService.getRestaurantBranch(accessToken, restaurantData.getId(), customerId, searchKeyword, 1, currentPage);

    }

    /**
     * Restarts the list from page one after a search change. The work is posted to the main looper
     * with a 100 ms delay; when it runs, the in-flight request is cancelled (its onFailure then
     * returns early), paging is reset, and page one is fetched with the swipe spinner shown.
     */
    private void callRefreshApi() {
        refreshHandler.postDelayed(() -> {
            if (call != null) {
                call.cancel();
            }
            resetCurrentPage();
            fetchBranches(true);
        }, 100);
    }

    /**
     * Reads the launch extras. With "flag" set, the floating and bottom add buttons are hidden.
     * The pull gesture is disabled in all cases, so the spinner only appears through
     * showHideSwipeLoader.
     */
    private void initAddButton() {
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("branch_position")) {
            branchPos = b.getInt("branch_position", -1);
            restPos = b.getInt("rest_position", -1);
        }
        isAddButtonHide = getIntent().getBooleanExtra("flag", false);
        if (isAddButtonHide) {
            add_branch_btn.hide();
            add_branch_btn_bottom.setVisibility(View.GONE);
        }

        smoothRefreshLayout.setEnabled(false);
    }

    /**
     * Deserializes the restaurant JSON saved in RequestIssueSharedPref; Gson returns null for a
     * null string, which onCreate treats as no brand chosen.
     */
    private RestaurantData getRestaurantData() {
        return new Gson().fromJson(RequestIssueSharedPref.getINSTANCE(this).getRestaurant(), RestaurantData.class);
    }

    /**
     * Stops everything that could call back into the finished activity: the RxBus subscription,
     * any queued delayed refresh and the in-flight request. This also runs after onCreate finished
     * early, when call is still null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        refreshHandler.removeCallbacksAndMessages(null);
        if (call != null) {
            call.cancel();
        }
    }


    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithEdit();
        ButterKnife.bind(includedToolbar, toolbar);

        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);

        // The title depends on personalUser, which this class reads but does not declare.
        if (personalUser)
            includedToolbar.bar_title.setText(getString(R.string.add_location));
        else
            includedToolbar.bar_title.setText(getString(R.string.add_branch));
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    private void initializeSearchBar() {
        includedSearchBar = new IncludedSearchBar();
        ButterKnife.bind(includedSearchBar, search_bar);
    }

    private void initializeRecyclerView() {
        branchChooseAdapter = new BranchChooseAdapter(this);
        branchChooseAdapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        branchList.setLayoutManager(linearLayoutManager);
        branchList.setItemAnimator(new DefaultItemAnimator());
        branchList.setAdapter(branchChooseAdapter);
    }

    /**
     * One IncludedBottomButton is bound twice: first to the select button to set its label, then
     * rebound to the add button's view. Later field access therefore reaches the add button, and
     * the select label stays as set.
     */
    public void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, save_branch_btn);

        if (personalUser)
            includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_location));
        else
            includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_branch));


        ButterKnife.bind(includedBottomButton, add_branch_btn_bottom);

        if (personalUser)
            includedBottomButton.bottom_btn_txt.setText(getString(R.string.add_location));
        else
            includedBottomButton.bottom_btn_txt.setText(getString(R.string.add_branch));
    }


    /**
     * Treats any active network as connected; it does not check that the server is reachable.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Picks the message for a failed request. Connectivity is checked first, so a timeout with no
     * active network is reported as no internet. Anything else that is not a timeout gets the
     * generic text.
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


    private void showHideSwipeLoader(boolean isShow) {
        smoothRefreshLayout.setRefreshing(isShow);
    }


    /**
     * Every edit updates searchKeyword, shows the clear button only for non-empty text, and
     * schedules a refresh through callRefreshApi.
     */
    private void searchData() {
        includedSearchBar.search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                if (s.length() > 0) {
                    includedSearchBar.clear.setVisibility(View.VISIBLE);
                } else {
                    includedSearchBar.clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                callRefreshApi();
            }
        });
    }


    /**
     * Empties the search field and reloads the unfiltered list from page one; setText also fires
     * the watcher added in searchData.
     */
    @OnClick(R.id.clear)
    public void clearEditText() {
        includedSearchBar.search_text.setText("");
        searchKeyword = "";
        includedSearchBar.clear.setVisibility(View.INVISIBLE);
        hideKeyboard(includedSearchBar.search_text);
        callRefreshApi();
    }


    // search click via keyboard
    @OnEditorAction(R.id.search_text)
    public boolean keyboardSearchClick() {
        branchChooseAdapter.clear();
        isSelect = false;
        selectedPosition = -1;
        searchKeyword = includedSearchBar.search_text.getText().toString();
        hideKeyboard(includedSearchBar.search_text);
        callRefreshApi();
        return true;
    }

    @OnClick(R.id.selectBranch)
    public void selectBranch() {
        // A row must have been clicked first. selectedPosition is then used directly as the
        // adapter index.
        if (isSelect == false) {
            DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), this, getString(R.string.selection_valid_text));
        } else {
            RestaurantDataBranches restaurantDataBranches1 = branchChooseAdapter.getItem(selectedPosition);
            // With "flag" set, choosing the same id as the stored branch just closes. A different
            // branch is stored, the stored equipment is cleared, and SelectItemActivity is started
            // with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing instance of
            // it.
            if (isAddButtonHide) {
                if (RequestIssueSharedPref.getINSTANCE(this).getBranchData().getId().equals(restaurantDataBranches1.getId())) {
                    finish();
                } else {
                    RequestIssueSharedPref.getINSTANCE(this).StoreBranch(restaurantDataBranches1);
                    //clear equipment of new branch selected
                    RequestIssueSharedPref.getINSTANCE(this).clearEquipment();

                    Intent intent = new Intent(this, SelectItemActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else {
                // Without the flag, the branch is stored, equipment cleared, and the caller gets
                // RESULT_OK carrying the positions it passed in.
                RequestIssueSharedPref.getINSTANCE(this).StoreBranch(restaurantDataBranches1);
                //clear equipment of new branch selected
                RequestIssueSharedPref.getINSTANCE(this).clearEquipment();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("branch_position", branchPos);
                returnIntent.putExtra("rest_position", restPos);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }

        }
    }


    /**
     * Records the clicked row for both selectBranch and the RxBus update; nothing is sent to the
     * server until the select button is pressed.
     */
    @Override
    public void onItemClick(View view, int position) {
        isSelect = true;
        Log.e("DEV_LOG", "position: " + position);
        previousPosition = position;
        selectedPosition = position;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finishAfterTransition();
    }

    /**
     * Opens AddBranchActivity only when PermissionUtils reports isAll; the bottom add button below
     * skips this check.
     */
    @OnClick(R.id.add_branch_btn)
    public void addBranchFloatingButton() {
        if (PermissionUtils.getINSTANCE(this).isAll()) {
            startActivityWithAnimation(AddBranchActivity.class, ADD_BRANCH_REQUEST_CODE);
        } else
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.you_do_not_have_permission));

    }

    @OnClick(R.id.add_branch_bottom_button)
    public void addBranchBottomButton() {

        startActivityWithAnimation(AddBranchActivity.class, ADD_BRANCH_REQUEST_CODE);

    }

    /**
     * Sends one page request and applies the result. The keyword is read and trimmed from the
     * search field, shadowing the searchKeyword field. fromSearch only controls the swipe spinner.
     * Example with last page 3: page 1 adds a footer, loading page 2 removes and re-adds it, and
     * page 3 sets isLastPage.
     */
    private void fetchBranches(boolean fromSearch) {
        String searchKeyword = includedSearchBar.search_text.getText().toString().trim();
        if (fromSearch) {
            showHideSwipeLoader(true);
        }

        // The field is replaced before enqueueing, so a cancel in callRefreshApi or onDestroy
        // reaches this request.
        call = null;
        call = restaurantBranchService.getRestaurantBranch(accessToken, restaurantData.getId(), customerId, searchKeyword, 1, currentPage);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideLoading();

                try {
                    if (response.code() == 200) {
                        // The raw body is read as a string and mapped with Gson; parse errors land
                        // in the catch below and are shown in a dialog.
                        BranchResponse branchResponse = new Gson().fromJson(response.body().string(), BranchResponse.class);
                        if (branchResponse != null) {

                            List<RestaurantDataBranches> restaurantDataBranches = branchResponse.getRestaurantDataBranches();
                            // currentPage equals PAGE_START on first load and after any reset, so
                            // a search result always replaces the list and clears the stale
                            // selection.
                            if (currentPage == PAGE_START) {
                                isSelect = false;
                                selectedPosition = -1;
                                if (restaurantDataBranches.size() > 0) {
                                    hasBranchLayout();
                                    setFirstPage(branchResponse);

                                } else {
                                    branchChooseAdapter.clear();
                                    noBranchLayout();
                                }
                            } else {
                                // An empty later page only removes the footer, which also clears
                                // isLoading.
                                if (restaurantDataBranches.size() > 0) {
                                    setNextPage(branchResponse);
                                } else {
                                    removeLoadingFooter();
                                }
                            }


                        } else {
                            String strError = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                            DialogHelper.invalidDialog(thisAct, getString(R.string.error), strError);
                        }

                    } else if (response.code() == 406) {
                        // A 406 body is parsed as Error406 and its first message is shown.
                        Error406 failedResponse = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String errorMessage = failedResponse.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(thisAct, getString(R.string.error), errorMessage);

                    } else {
                        // Any other status shows the error string followed by the code, so a 500
                        // appears as the error text plus " 500".
                        String strError = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                        DialogHelper.invalidDialog(thisAct, getString(R.string.error), strError);
                    }
                } catch (Exception e) {
                    if (fromSearch) {
                        showHideSwipeLoader(false);
                    }
                    DialogHelper.invalidDialog(thisAct, getString(R.string.error), e.getMessage());

                }

                // The spinner is stopped after every response, whether parsing succeeded or not.
                if (fromSearch) {
                    showHideSwipeLoader(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoading();
                // A cancelled call comes from callRefreshApi or onDestroy; it returns after hiding
                // the loader, leaving the spinner and paging state to the newer request.
                if (call.isCanceled()) {
                    return;
                }
                if (fromSearch) {
                    showHideSwipeLoader(false);
                }
                // If a page load failed, currentPage steps back so the next scroll asks for the
                // same page again; a failed page 3 leaves currentPage at 2.
                if (isLoading) {
                    isLoading = false;
                    currentPage -= 1;
                }
                DialogHelper.invalidDialog(thisAct, getString(R.string.error), fetchErrorMessage(t));
            }
        });
    }


    /**
     * Once page one has rows, shows the select button and hides the empty box and the bottom add
     * button.
     */
    private void hasBranchLayout() {
        no_branch_box.setVisibility(View.INVISIBLE);
        save_branch_btn.setVisibility(View.VISIBLE);
        add_branch_btn_bottom.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty state: pops in the box, removes the select button and shows the bottom add button,
     * even when "flag" hid it in initAddButton.
     */
    private void noBranchLayout() {
        Animation popInAnimation = AnimationUtils.loadAnimation(BranchChooseActivity.this, R.anim.pop_in);
        no_branch_box.startAnimation(popInAnimation);
        no_branch_box.setVisibility(View.VISIBLE);
        save_branch_btn.setVisibility(View.GONE);
        add_branch_btn_bottom.setVisibility(View.VISIBLE);
    }


    /**
     * @param branchResponse fetch first page
     */
    private void setFirstPage(BranchResponse branchResponse) {
        // The total is stored first because updatePagesFirstLoad compares currentPage against it.
        updateTotalPage(branchResponse);
        branchChooseAdapter.addAll(branchResponse.getRestaurantDataBranches(), true);
        updatePagesFirstLoad();
    }

    /**
     * Adds the loading footer while more pages remain; otherwise marks the list complete, so a
     * response with last equal to 1 sets isLastPage at once.
     */
    public void updatePagesFirstLoad() {
        if (currentPage < TOTAL_PAGES) {
            branchChooseAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    /**
     * Takes the last page number from the response's pagination block; each later page can change
     * it.
     */
    private void updateTotalPage(BranchResponse branchResponse) {
        TOTAL_PAGES = branchResponse.getPagination().getLast();
    }

    private void hideLoading() {
        DialogHelper.hideProgressLoader();
    }


    /**
     * Removes the old footer first, which also clears isLoading, appends the page's rows, then
     * adds a new footer only if pages remain.
     */
    private void setNextPage(BranchResponse branchResponse) {
        removeLoadingFooter();
        updateTotalPage(branchResponse);
        branchChooseAdapter.addAllOneByOne(branchResponse.getRestaurantDataBranches());
        updatePagesNextLoad();
    }

    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) {
            branchChooseAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    public void removeLoadingFooter() {
        branchChooseAdapter.removeLoadingFooter();
        isLoading = false;
    }


    /**
     * Puts paging back to the start so the next response is treated as page one; after reading
     * pages 1 to 3, currentPage returns to 1 and isLastPage to false.
     */
    public void resetCurrentPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add flow is handled. The new branch comes back as JSON under the branch_data
        // string key and is appended, and the list controls replace the empty-state box.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_BRANCH_REQUEST_CODE) {
                DialogHelper.invalidDialog(this, getString(R.string.success), getString(R.string.branch_updated_successfully));

                no_branch_box.setVisibility(View.INVISIBLE);
                save_branch_btn.setVisibility(View.VISIBLE);
                add_branch_btn_bottom.setVisibility(View.GONE);

                String returnValue = data.getStringExtra(getString(R.string.branch_data));
                RestaurantDataBranches branches = new Gson().fromJson(returnValue, RestaurantDataBranches.class);
                branchChooseAdapter.add(branches);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adapter callback for editing a row: the branch goes to EditBranchActivity as JSON, and
     * previousPosition is set so a RestaurantDataBranches later posted on RxBus replaces this row.
     * Without isAll permission only an error dialog appears, though the positions are already
     * updated.
     */
    @Override
    public void onHandleSelection(int position) {
        editItemPosition = position;
        previousPosition = position;
        RestaurantDataBranches restaurantDataBranches = branchChooseAdapter.getItem(position);
        String json = new Gson().toJson(restaurantDataBranches);
        Intent intent = new Intent(BranchChooseActivity.this, EditBranchActivity.class);
        intent.putExtra(getString(R.string.branch_data), json);
        intent.putExtra(getString(R.string.check_Activity), true);
        if (PermissionUtils.getINSTANCE(this).isAll())
            startActivityForResult(intent, EDIT_BRAnch_REQUEST_CODE);
        else
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.you_do_not_have_permission));
    }


    /**
     * Starts target for a result with the check_Activity extra set to true; no transition is
     * applied here.
     */
    private void startActivityWithAnimation(Class target, int code) {
        Intent intent = new Intent(this, target);
        intent.putExtra(getString(R.string.check_Activity), true);
        startActivityForResult(intent, code);
    }

}
