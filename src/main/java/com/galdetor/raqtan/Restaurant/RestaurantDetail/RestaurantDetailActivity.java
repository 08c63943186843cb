/*
 * Shows one restaurant and a paged, searchable list of its branches, and hosts fragments that add
 * or edit a branch or edit the restaurant. For personal users the restaurant is the first entry of
 * a "restaurant/list" fetch; for other users it is JSON from the launching intent. Only once it is
 * set does initAfterRest build the list, the service, the click handlers and the toolbar, and then
 * request page 1. The scroll listener, fetchBranches' callback and the search refresh all share
 * the paging state (currentPage, TOTAL_PAGES, isLoading, isLastPage). Fragment callbacks and
 * onActivityResult then update the adapter item at itemPosition or the stored restaurant.
 */
package com.galdetor.raqtan.Restaurant.RestaurantDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Branch.BranchListAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantBranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.ActivityRestaurantDetailsBinding;
import com.galdetor.raqtan.models.Branch.BranchResponse;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.ui.auth.signup.MemberAddBranchFragment;
import com.galdetor.raqtan.ui.restaurants.EditBranchFragment;
import com.galdetor.raqtan.ui.restaurants.EditRestFragment;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantDetailActivity extends BaseActivity
        implements BranchListAdapter.ItemClickListener,
        BranchListAdapter.CallbackInterface, MemberAddBranchFragment.MemberAddBranchListener,
        EditBranchFragment.EditBranchListener, EditRestFragment.EditRestListener {

    BranchListAdapter branchListAdapter;
    LinearLayoutManager linearLayoutManager;
    private ActivityRestaurantDetailsBinding binding;
    /**
     * Request codes that onActivityResult matches to choose which JSON extra to read and how to
     * apply it.
     */
    private static final int ADD_BRANCH = 101;
    private static final int EDIT_BRANCH_REQUEST_CODE = 102;
    private static final int EDIT_RESTAURANT = 1012;
    Gson gson;
    String json;
    private Activity thisAct;
    private String customerId;
    private String accessToken;
    RestaurantData restaurantData;
    /**
     * Position of the branch last chosen in onHandleSelection. Edit results replace the adapter
     * item at this position; it is -1 until a branch is chosen.
     */
    private int itemPosition = -1;
    /**
     * Read from the intent's "flag" extra (0 when absent) in onCreate and handed to the adapter.
     */
    int flag = -1;
    /**
     * Updated on every text change, but fetchBranches reads the keyword from the search box
     * itself, not from this field.
     */
    private String searchKeyword = "";
    private RestaurantBranchService restaurantBranchService;
    /**
     * The latest branch request. callRefreshApi cancels it before starting a fresh page 1.
     */
    private Call<ResponseBody> call;
    ArrayList<RestaurantDataBranches> result;

    /**
     * Pages are 1-based. currentPage is the last page requested, and TOTAL_PAGES is the response's
     * pagination "last". The scroll listener reads isLoading and isLastPage to decide whether to
     * load more.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;

    TextWatcher mTextWatcher;
    boolean isOnTextChanged = false;

    FragmentHandler fragmentHandler;
    private boolean firstTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_restaurant_details);

        fragmentHandler = new FragmentHandler(R.id.main_container, this);

        thisAct = this;

        flag = getIntent().getIntExtra("flag", 0);
        // The restaurant must be resolved first, because everything set up in initAfterRest reads
        // its id or title.
        checkRest();

    }

    private void checkRest() {
        // Personal users fetch the restaurant from the server behind a progress loader;
        // fetchBranches' callback later hides that loader through hideLoading. Other users get the
        // restaurant as JSON from the extra keyed by R.string.restaurant_data.
        if (personalUser) {
            DialogHelper.showProgressLoader(thisAct);
            callRestData();
        } else {
            gson = new Gson();
            json = getIntent().getStringExtra(getString(R.string.restaurant_data));
            restaurantData = gson.fromJson(json, RestaurantData.class);
            initAfterRest();
        }
    }

    /**
     * Requests "restaurant/list" with an empty keyword for the stored customer and keeps the first
     * restaurant. On any failure it hides the loader, shows a toast and leaves the screen without
     * a branch list.
     */
    private void callRestData() {

        HashMap<String, String> values = new HashMap<>();
        values.put("keyword", "");
        values.put("customer_id", SharedPrefManager
                .getINSTANCE(this).getCustomerId());

        RequestHandler.callGetRequest("restaurant/list", values, new NetworkCallback<ResponseBody>() {

            @Override
            public void onResponse(String result) {
                try {
                    Restaurant restaurant = new Gson().fromJson(result, Restaurant.class);
                    if (restaurant != null && restaurant.getData() != null) {
                        // An empty data list makes get(0) throw. The catch below handles it with
                        // the same toast and loader hiding.
                        restaurantData = restaurant.getData().get(0);
                        initAfterRest();
                    } else {
                        Toast.makeText(thisAct, "Unable to get data", Toast.LENGTH_SHORT).show();
                        DialogHelper.hideProgressLoader();
                    }
                } catch (Exception e) {
                    Toast.makeText(thisAct, "Unable to get data", Toast.LENGTH_SHORT).show();
                    DialogHelper.hideProgressLoader();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(thisAct, "Unable to get data", Toast.LENGTH_SHORT).show();
                DialogHelper.hideProgressLoader();
            }
        });
    }

    /**
     * A null restaurant closes the screen, since every later step reads its id or title. The
     * adapter is created before fetchBranches because the response callback fills it.
     */
    private void initAfterRest() {

        if (restaurantData == null) {
            Toast.makeText(thisAct, "Please select brand", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setNewData(restaurantData);

        initializeRecyclerView();

        accessToken = SharedPrefManager.getINSTANCE(thisAct).getToken();
        customerId = SharedPrefManager.getINSTANCE(thisAct).getCustomerId();
        restaurantBranchService = RetrofitApiClient.getClient().create(RestaurantBranchService.class);
        call = restaurantBranchService.getRestaurantBranch(accessToken,
                restaurantData.getId(), customerId, searchKeyword, 1, currentPage);

        setOnClick();
        initializedToolbar();
        fetchBranches(false);

        // loadMoreItems sets isLoading and advances currentPage before fetching, so the request
        // asks for the next page. For example, after page 1 with last = 3 it requests page 2.
        // isLoading stays set until removeLoadingFooter or resetCurrentPage clears it.
        binding.branchList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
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

    }

    /**
     * Parses the restaurant JSON from the intent again, and as a side effect overwrites the shared
     * gson and json fields.
     */
    private RestaurantData getRestaurantData() {

        gson = new Gson();
        json = getIntent().getStringExtra(getString(R.string.restaurant_data));
        return gson.fromJson(json, RestaurantData.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initializedToolbar() {

        // Personal users get no edit button and "location" wording, and the bar title set by
        // setNewData is replaced with the assets title. Other users see the restaurant title and
        // an edit button.
        if (personalUser)
            binding.toolbar.editBtn.setVisibility(View.GONE);
        else
            binding.toolbar.editBtn.setVisibility(View.VISIBLE);

        if (personalUser) {
            binding.toolbar.barTitle.setText(getString(R.string.my_assets));
            binding.tvText.setText(getString(R.string.add_location));
            binding.tvBranchListHeading.setText(getString(R.string.select_location));
        } else {
            binding.toolbar.barTitle.setText(restaurantData.getTitle());
            binding.tvText.setText(getString(R.string.add_branch));
            binding.tvBranchListHeading.setText(getString(R.string.select_branch));
        }

        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        // EditRestFragment reports its result through onEditRestListener.
        binding.toolbar.editBtn.setOnClickListener(v -> {
            if (restaurantData != null)
                fragmentHandler.addReplaceFragment(EditRestFragment.newInstance(restaurantData), true,
                        false, 2, null, getFadeInAnimations());
        });

    }

    private void initializeRecyclerView() {

        // The adapter receives the flag read from the intent.
        branchListAdapter = new BranchListAdapter(thisAct, flag);
        branchListAdapter.setClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        binding.branchList.setLayoutManager(linearLayoutManager);
        binding.branchList.setItemAnimator(new DefaultItemAnimator());
        binding.branchList.setAdapter(branchListAdapter);
    }

    private void setOnClick() {

        Intent intent = new Intent(thisAct, AddBranchActivity.class);
        intent.putExtra("restaurant_id", restaurantData.getId());

        // Adding a branch requires PermissionUtils.isAll to be true; otherwise an error dialog is
        // shown. The fragment reports back through onMemberAddBranchListener.
        binding.addBranchBtn.setOnClickListener(new ClickRateLimitedListener((view) -> {

            if (PermissionUtils.getINSTANCE(RestaurantDetailActivity.this).isAll()) {
                fragmentHandler.addReplaceFragment(MemberAddBranchFragment
                        .newInstance(restaurantData, true), true, false, 1, null);
            } else {
                DialogHelper.invalidDialog(RestaurantDetailActivity.this, getString(R.string.error)
                        , getString(R.string.you_do_not_have_permission));
            }
        }));

        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener((view) -> {
            finishAfterTransition();
        }));

        // Every change stores the keyword and shows it in tvRestName along with the clear button,
        // and empty text restores the restaurant title. afterTextChanged schedules a refresh for
        // each edit, so typing "ab" schedules two refreshes, and each one cancels the pending call
        // and reloads page 1.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                searchKeyword = charSequence.toString();

                if (charSequence.length() > 0) {
                    binding.clear.setVisibility(View.VISIBLE);
                    binding.tvRestName.setText(charSequence);
                } else {
                    binding.clear.setVisibility(View.INVISIBLE);
                    binding.tvRestName.setText(restaurantData.getTitle());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                callRefreshApi();
            }
        });

        // Setting the text to "" already fires the watcher, which schedules a refresh, and this
        // handler then schedules another one.
        binding.clear.setOnClickListener(v -> {
            binding.search.setText("");
            binding.clear.setVisibility(View.INVISIBLE);
            hideKeyboard();
            callRefreshApi();
        });

        // Only the keyboard's search action is consumed; any other action returns false so default
        // handling runs.
        binding.search.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                callRefreshApi();
                return true;
            }
            return false;
        });
    }

    /**
     * After 100 ms on the main thread, it cancels the current call, resets paging to page 1 and
     * fetches with the swipe indicator shown. The cancelled call's onFailure sees isCanceled and
     * returns, so it leaves no dialog behind.
     */
    private void callRefreshApi() {

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (call != null) {
                call.cancel();
            }
            resetCurrentPage();
            fetchBranches(true);
        }, 100);

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.search.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void noBranchLayout() {
        binding.branchList.setVisibility(View.GONE);
        binding.noBranchBox.setVisibility(View.VISIBLE);
    }

    /**
     * Also makes the add button visible, which noBranchLayout does not hide.
     */
    private void hasBranchLayout() {
        binding.branchList.setVisibility(View.VISIBLE);
        binding.addBranchBtn.setVisibility(View.VISIBLE);
        binding.noBranchBox.setVisibility(View.GONE);
    }

    private void setNewData(RestaurantData data) {

        binding.tvRestName.setText(data.getTitle());
        binding.toolbar.barTitle.setText(data.getTitle());

        // The refresh layout is disabled here; only showHideSwipeLoader sets its refreshing state.
        binding.smoothRefreshLayout.setEnabled(false);
    }


    private boolean isNetworkConnected() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected, whether or not it reaches the server.
        return (connectivityManager.getActiveNetworkInfo() != null);
    }

    /**
     * No network takes precedence over the exception type. A SocketTimeoutException while offline
     * yields the no-internet message; a timeout while online yields the timeout message, and
     * anything else the unknown message.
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
    public void onItemClick(View view, int position) {
    }

    /**
     * Only RESULT_OK results are applied, and each request code reads its own JSON extra from the
     * returned intent. An added branch goes through adapter.add with a scroll to the top, and an
     * edited branch replaces the item at itemPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_BRANCH) {
                DialogHelper.invalidDialog(this, getString(R.string.success),
                        getString(R.string.branch_Added_successfully));
                String json = data.getStringExtra(getString(R.string.branch_data));
                Gson gson = new Gson();
                RestaurantDataBranches restaurantDataBranches = gson.fromJson(json, RestaurantDataBranches.class);
                branchListAdapter.add(restaurantDataBranches);
                binding.branchList.smoothScrollToPosition(0);
            }

            if (requestCode == EDIT_BRANCH_REQUEST_CODE) {
                DialogHelper.invalidDialog(thisAct, getString(R.string.success),
                        getString(R.string.branch_updated_sucessfully));
                String json = data.getStringExtra(getString(R.string.branch_data));
                Gson gson = new Gson();
                RestaurantDataBranches restaurantDataBranches = gson.fromJson(json, RestaurantDataBranches.class);
                branchListAdapter.addSingleRestaurant(restaurantDataBranches, itemPosition);
            }

            // The updated restaurant is sent on RxBus for other subscribers, then stored and
            // redrawn here. This branch uses the gson field set earlier rather than a local
            // instance.
            if (requestCode == EDIT_RESTAURANT) {
                DialogHelper.invalidDialog(thisAct, getString(R.string.success),
                        getString(R.string.restaurant_updated_successfully));
                json = data.getStringExtra(getString(R.string.restaurant_data));
                RestaurantData d = gson.fromJson(json, RestaurantData.class);
                RxBus.getInstance().send(d);
                restaurantData = d;
                setNewData(restaurantData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records the position first so the edit callbacks know which row to replace. Edit opens
     * EditBranchFragment; any other choice opens the asset list with the restaurant and the branch
     * as JSON extras.
     */
    @Override
    public void onHandleSelection(int position, boolean edit) {
        RestaurantDataBranches branch = branchListAdapter.getItem(position);
        itemPosition = position;
        if (edit) {

            fragmentHandler.addReplaceFragment(EditBranchFragment
                            .newInstance(restaurantData, branch),
                    true, false, 3, null);

        } else {
            Intent intent = new Intent(thisAct, ViewAllAssetActivity.class);
            intent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), json);
            Gson gson = new Gson();
            String restaurantJson = gson.toJson(restaurantData);
            String branchJson = gson.toJson(branch);
            // Uses the same key as the extra above, so the intent carries this freshly serialized
            // restaurantData.
            intent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), restaurantJson);
            intent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), branchJson);
            startActivity(intent);
        }
    }

    @Override
    public void onMemberAddBranchListener(int fragConst, List<Pair<View, String>> listPair, RestaurantDataBranches restaurantDataBranches) {
        // Only BRANCH_ADDED is handled. It adds the branch to the list, shows success and calls
        // callRests to refresh the stored restaurant.
        if (fragConst == MemberAddBranchFragment.BRANCH_ADDED) {
            Log.e(TAG, "MemberAddBranchFragment.BRANCH_ADDED");
            branchListAdapter.add(restaurantDataBranches);
            binding.branchList.smoothScrollToPosition(0);
            DialogHelper.invalidDialog(thisAct, getString(R.string.success),
                    getString(R.string.branch_Added_successfully));
            callRests();
        }
    }

    @Override
    public void onEditBranchListener(int fragConst, List<Pair<View, String>> listPair, RestaurantDataBranches restaurantDataBranches) {
        // Pops the fragment, replaces the row at itemPosition and sends a PostRx with post type 1
        // on RxBus.
        if (fragConst == EditBranchFragment.BRANCH_EDITED) {
            popStack();
            DialogHelper.invalidDialog(thisAct, getString(R.string.success),
                    getString(R.string.branch_updated_sucessfully));
            branchListAdapter.addSingleRestaurant(restaurantDataBranches, itemPosition);

            PostRx postRx = new PostRx();
            postRx.setPostType(1);
            RxBus.getInstance().send(postRx);
        }
    }

    @Override
    public void onEditRestListener(int fragConst, List<Pair<View, String>> listPair, RestaurantData restaurantData) {
        // Replaces the stored restaurant and redraws its name; the branch list is not fetched
        // again.
        if (fragConst == EditRestFragment.RESTAURANT_EDITED) {
            popStack();
            DialogHelper.invalidDialog(thisAct, getString(R.string.success),
                    getString(R.string.restaurant_updated_successfully));
            this.restaurantData = restaurantData;
            setNewData(restaurantData);
        }
    }

    /**
     * Fetches the restaurant list and looks for the entry whose id equals the current one. When
     * found, that entry replaces restaurantData and is saved through RequestIssueSharedPref. With
     * no match, or on an error or failure, nothing changes.
     */
    private void callRests() {
        HashMap<String, String> values = new HashMap<>();
        values.put("keyword", "");
        values.put("customer_id", SharedPrefManager
                .getINSTANCE(thisAct).getCustomerId());

        RequestHandler.callGetRequest("restaurant/list", values, new NetworkCallback<ResponseBody>() {

            @Override
            public void onResponse(String result) {
                try {
                    Restaurant restaurant = new Gson().fromJson(result, Restaurant.class);
                    if (restaurant != null && restaurant.getData() != null && restaurant.getData().size() > 0) {
                        for (int i = 0; i < restaurant.getData().size(); i++) {
                            if (restaurantData.getId().equals(restaurant.getData().get(i).getId())) {
                                restaurantData = restaurant.getData().get(i);
                                RequestIssueSharedPref
                                        .getINSTANCE(thisAct)
                                        .StoreRestaurant(restaurant.getData().get(i));
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * The total page count is updated before updatePagesFirstLoad compares against it. clear drops
     * rows from any earlier search.
     */
    private void setFirstPage(BranchResponse branchResponse) {
        updateTotalPage(branchResponse);
        branchListAdapter.clear();
        branchListAdapter.addAllList(branchResponse.getRestaurantDataBranches());
        updatePagesFirstLoad();
    }

    /**
     * For example, with last = 1 no footer is added and isLastPage becomes true, so scrolling
     * requests nothing more.
     */
    public void updatePagesFirstLoad() {
        if (currentPage < TOTAL_PAGES)
            branchListAdapter.addLoadingFooter();
        else
            isLastPage = true;
    }

    private void updateTotalPage(BranchResponse branchResponse) {
        TOTAL_PAGES = branchResponse.getPagination().getLast();
    }

    private void showHideSwipeLoader(boolean show) {
        binding.smoothRefreshLayout.setRefreshing(show);
    }

    /**
     * Reads the trimmed keyword straight from the search box. When isForRefresh is true, the swipe
     * indicator is shown and then hidden again in both callbacks unless the call was cancelled.
     */
    private void fetchBranches(boolean isForRefresh) {
        String keyword = binding.search.getText().toString().trim();
        if (isForRefresh)
            showHideSwipeLoader(true);
        call = null;
        call = restaurantBranchService.getRestaurantBranch(accessToken,
                restaurantData.getId(), customerId, keyword, 1, currentPage);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Hides the shared progress loader on every outcome, including the loader shown
                // during the personal user's restaurant fetch.
                hideLoading();
                try {
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        BranchResponse branchResponse = gson.fromJson(response.body().string(), BranchResponse.class);
                        if (branchResponse != null) {
                            List<RestaurantDataBranches> branchesList = branchResponse.getRestaurantDataBranches();
                            // On page 1, results replace the list or show the empty box. On a
                            // later page, an empty result only removes the footer; for example,
                            // page 2 returning nothing leaves the rows from page 1 in place.
                            if (currentPage == PAGE_START) {
                                if (branchesList.size() > 0) {
                                    hasBranchLayout();
                                    setFirstPage(branchResponse);
                                } else {
                                    branchListAdapter.clear();
                                    noBranchLayout();
                                }
                            } else {
                                if (branchesList.size() > 0)
                                    setNextPage(branchResponse);
                                else
                                    removeLoadingFooter();
                            }
                        } else {
                            String errorMsg = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                            DialogHelper.invalidDialog(thisAct, getString(R.string.error), errorMsg);
                            onPageLoadFailed();
                        }
                    } else if (response.code() == 406) {
                        Gson gson = new Gson();
                        Error406 errorr = gson.fromJson(response.errorBody().string(), Error406.class);
                        String errorMsg = errorr.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(thisAct, getString(R.string.error), errorMsg);
                        onPageLoadFailed();
                    } else {
                        String errorMsg = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                        DialogHelper.invalidDialog(thisAct, getString(R.string.error), errorMsg);
                        onPageLoadFailed();
                    }

                } catch (Exception e) {
                    // Parsing problems, such as a null body or an empty message list, land here:
                    // the page is rolled back and the exception message is shown.
                    onPageLoadFailed();
                    DialogHelper.invalidDialog(thisAct, getString(R.string.error), e.getMessage());
                }

                // Placed after the try so the swipe indicator stops on every outcome of this
                // callback.
                if (isForRefresh)
                    showHideSwipeLoader(false);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoading();
                // A cancelled call comes from callRefreshApi, which has already started a new
                // request. So there is no dialog and no page rollback, and the new request handles
                // the swipe indicator.
                if (call.isCanceled())
                    return;
                onPageLoadFailed();
                if (isForRefresh)
                    showHideSwipeLoader(false);
                DialogHelper.invalidDialog(thisAct, getString(R.string.error), fetchErrorMessage(t));
            }
        });
    }

    private void hideLoading() {
        DialogHelper.hideProgressLoader();
    }

    // A later page that failed drops its footer and page number, so scrolling asks for it again.
    private void onPageLoadFailed() {
        // A failure on page 1 keeps the page number; there is no footer to remove.
        if (currentPage > PAGE_START) {
            removeLoadingFooter();
            currentPage -= 1;
        }
    }

    /**
     * The footer is removed before the new rows are appended, so they follow the last real item.
     * Removing it also clears isLoading, which lets the scroll listener request the next page.
     */
    private void setNextPage(BranchResponse branchResponse) {
        removeLoadingFooter();
        updateTotalPage(branchResponse);
        branchListAdapter.addAllOneByOne(branchResponse.getRestaurantDataBranches());
        updatePagesNextLoad();
    }

    public void updatePagesNextLoad() {
        // A footer is added until currentPage reaches TOTAL_PAGES. With last = 3, pages 2 and 3 are
        // loaded, and page 3 sets isLastPage.
        if (currentPage < TOTAL_PAGES)
            branchListAdapter.addLoadingFooter();
        else
            isLastPage = true;
    }

    public void removeLoadingFooter() {
        // Apart from resetCurrentPage, this is the only place isLoading is set back to false.
        branchListAdapter.removeLoadingFooter();
        isLoading = false;
    }

    /**
     * Restores paging to the start state for a new search. TOTAL_PAGES stays 0 until the next
     * page-1 response sets it.
     */
    public void resetCurrentPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

}
