/*
 * Loads the restaurant list through the presenter and reloads it whenever the search text settles
 * or the keyboard's search action fires. Rows arrive through setDataToRecyclerView and are
 * filtered against the excluded ids. A row tap only records its position, and nothing is stored
 * until the save button runs selectRestaurant. The presenter drives the screen through the
 * RestaurantChooseView callbacks, including clearAdapterAndList, the one method here that empties
 * the list and resets the selection. Restaurants created from this screen are appended straight to
 * the adapter.
 */
package com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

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
import com.galdetor.raqtan.Adapters.Restaurant.RestaurantChooseAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedSearchBar;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the customer's restaurants (searchable) and lets the user pick one. The pick is stored in
 * RequestIssueSharedPref, where callers read it back.
 * <ul>
 * <li>"flag" (boolean): request-flow mode. Picking the restaurant already stored just closes;
 * another one replaces it, drops the stored branch and equipment and reopens SelectItemActivity
 * with CLEAR_TOP. Adding a restaurant is hidden in this mode.</li>
 * <li>Otherwise the pick is stored and the caller gets RESULT_OK.</li>
 * <li>"FILTER_RESTAURANT" with "ADDED_RESTAURANT_IN_PERMISSION_LIST" (ids): restaurants with
 * those ids are left out of the list.</li>
 * </ul>
 */
public class RestaurantChooseActivity extends BaseActivity implements RestaurantChooseContract.RestaurantChooseView, RestaurantChooseAdapter.ItemClickListener {

    /**
     * Extra keys that callers put on the intent; readExtras reads all three.
     */
    public static final String KEY_FLAG = "flag";
    public static final String KEY_FILTER_RESTAURANT = "FILTER_RESTAURANT";
    public static final String KEY_ADDED_RESTAURANTS = "ADDED_RESTAURANT_IN_PERMISSION_LIST";

    /**
     * Request code for AddRestaurantActivity, matched in onActivityResult.
     */
    private static final int ADD_RESTAURANT_REQUEST_CODE = 103;
    /**
     * Pause after the last keystroke before a search request is sent.
     */
    private static final long SEARCH_DELAY_MS = 400;

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.search_bar)
    View search_bar;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.no_restaurant_box)
    RelativeLayout no_restaurant_box;
    @BindView(R.id.restaurant_list)
    RecyclerView restaurantList;
    @BindView(R.id.save_restaurant_btn)
    View save_restaurant_btn;
    @BindView(R.id.add_restaurant_btn)
    FloatingActionButton add_restaurant_btn;

    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedErrorLayout includedErrorLayout;
    IncludedSearchBar includedSearchBar;
    IncludedBottomButton includedBottomButton;

    RestaurantChooseAdapter restaurantChooseAdapter;
    RestaurantPresenter presenter;

    /**
     * Adapter position of the last tapped row, or -1 while nothing is picked.
     */
    int selectedPosition = -1;
    /**
     * True when "flag" was passed as true; it decides both the add button's visibility and what
     * selectRestaurant does.
     */
    private boolean isFlowMode = false;
    /**
     * Filled once in readExtras and afterwards only read, by setDataToRecyclerView.
     */
    private final ArrayList<String> excludedRestaurantIds = new ArrayList<>();
    /**
     * Posts to the main thread, so the delayed search runs where the search text can be read.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * Using one shared Runnable instance is what lets removeCallbacks cancel an earlier pending
     * search.
     */
    private final Runnable searchRunnable = this::fetchRestaurants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_restaurant);
        unbinder = ButterKnife.bind(this);

        // Extras must be read before the mode check below.
        readExtras();
        initializeToolbar();
        initializeErrorLayout();
        initializeSearchBar();
        initializeBottomButton();
        initializeRecyclerView();

        if (isFlowMode) {
            add_restaurant_btn.hide();
        }

        presenter = new RestaurantPresenter(this, new RestaurantIntarctorImpl());
        // The first load sends an empty keyword.
        fetchRestaurants();
    }

    private void readExtras() {
        isFlowMode = getIntent().getBooleanExtra(KEY_FLAG, false);
        // The id list is used only when the filter key is also present; ids passed alone are
        // ignored.
        if (getIntent().hasExtra(KEY_FILTER_RESTAURANT)) {
            ArrayList<String> ids = getIntent().getStringArrayListExtra(KEY_ADDED_RESTAURANTS);
            if (ids != null) {
                excludedRestaurantIds.addAll(ids);
            }
        }
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.search_icon.setVisibility(View.GONE);
        includedToolbar.bar_title.setText(getString(R.string.select_restaurant));
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    private void initializeSearchBar() {
        includedSearchBar = new IncludedSearchBar();
        ButterKnife.bind(includedSearchBar, search_bar);
        // Starts hidden while the text is empty; onTextChanged shows it once any character is
        // typed.
        includedSearchBar.clear.setVisibility(View.INVISIBLE);
        includedSearchBar.search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the search bar's layout
                // does not shift.
                includedSearchBar.clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing restarts the delay, so one request goes out once the user pauses.
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
        });
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, save_restaurant_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_restaurant));
    }

    private void initializeRecyclerView() {
        restaurantChooseAdapter = new RestaurantChooseAdapter(this);
        restaurantChooseAdapter.setClickListener(this);
        restaurantList.setLayoutManager(new LinearLayoutManager(this));
        restaurantList.setItemAnimator(new DefaultItemAnimator());
        restaurantList.setAdapter(restaurantChooseAdapter);
    }

    private void fetchRestaurants() {
        // Surrounding spaces are trimmed, so "  pizza " is sent as "pizza", and text of only
        // spaces is sent as an empty keyword.
        String keyword = includedSearchBar.search_text.getText().toString().trim();
        presenter.requestDataFromServer(keyword,
                SharedPrefManager.getINSTANCE(this).getCustomerId(),
                SharedPrefManager.getINSTANCE(this).getToken());
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending search so it cannot reach the presenter after this screen is
        // destroyed.
        searchHandler.removeCallbacks(searchRunnable);
        presenter.onDestroy();
        super.onDestroy();
        unbinder.unbind();
    }

    //==============================================================================================
    // View callbacks
    //==============================================================================================

    @Override
    public void setDataToRecyclerView(Restaurant restaurant) {
        List<RestaurantData> rows = new ArrayList<>();
        // A null response or a null data list leaves rows empty and takes the empty branch below.
        if (restaurant != null && restaurant.getData() != null) {
            for (RestaurantData data : restaurant.getData()) {
                // Null entries, and any restaurant whose id is in the excluded list, are dropped
                // before display.
                if (data != null && !excludedRestaurantIds.contains(data.getId())) {
                    rows.add(data);
                }
            }
        }
        // An empty result, including one where every row was excluded, shows the no-restaurant box
        // and hides the save button.
        if (rows.isEmpty()) {
            Animation popIn = AnimationUtils.loadAnimation(this, R.anim.pop_in);
            no_restaurant_box.startAnimation(popIn);
            no_restaurant_box.setVisibility(View.VISIBLE);
            save_restaurant_btn.setVisibility(View.GONE);
        } else {
            no_restaurant_box.setVisibility(View.INVISIBLE);
            save_restaurant_btn.setVisibility(View.VISIBLE);
            // Rows are appended; this method does not clear the adapter first, because emptying it
            // is the job of clearAdapterAndList.
            restaurantChooseAdapter.addAll(rows);
        }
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
    public void showErrorView(Throwable throwable) {
        // The guard skips the work while the error view is already shown, and the loader is hidden
        // here as well.
        if (err_layout.getVisibility() != View.VISIBLE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            // Every error shows the no-internet text; the throwable itself is not read.
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void hideErrorView() {
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorDialog(String messageError) {
        DialogHelper.invalidDialog(this, getString(R.string.error), messageError);
    }

    @Override
    public void clearAdapterAndList() {
        // The selection is reset together with the list, so a stale position cannot pick a row
        // from new data.
        selectedPosition = -1;
        restaurantChooseAdapter.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the position is kept; nothing is stored until the save button is tapped.
        selectedPosition = position;
    }

    //==============================================================================================
    // Clicks
    //==============================================================================================

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    @OnClick(R.id.error_btn_retry)
    public void retry() {
        fetchRestaurants();
    }

    @OnClick(R.id.cancel_icon)
    public void clearEditText() {
        // Setting empty text fires afterTextChanged, so this also schedules a fresh search with an
        // empty keyword.
        includedSearchBar.search_text.setText("");
        hideKeyboard(includedSearchBar.search_text);
    }

    @OnEditorAction(R.id.search)
    public boolean keyboardSearchClick() {
        hideKeyboard(includedSearchBar.search_text);
        // The pending delayed search is cancelled so the keyboard action does not cause a second
        // request moments later.
        searchHandler.removeCallbacks(searchRunnable);
        fetchRestaurants();
        // Returning true marks the editor action as handled.
        return true;
    }

    @OnClick(R.id.add_restaurant_btn)
    public void addRestaurant() {
        // Only users for whom isAll returns true may add a restaurant; others get an error dialog.
        if (PermissionUtils.getINSTANCE(this).isAll()) {
            startActivityForResult(new Intent(this, AddRestaurantActivity.class), ADD_RESTAURANT_REQUEST_CODE);
        } else {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.you_do_not_have_permission));
        }
    }

    @OnClick(R.id.save_restaurant_btn)
    public void selectRestaurant() {
        // Position -1 means nothing was tapped, and the upper bound guards against a position left
        // over from a longer list.
        if (selectedPosition < 0 || selectedPosition >= restaurantChooseAdapter.getItemCount()) {
            DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), this, getString(R.string.selection_valid_text));
            return;
        }
        RestaurantData picked = restaurantChooseAdapter.getItem(selectedPosition);
        RestaurantData stored = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        // Ids are compared as strings, and a stored restaurant without an id never counts as the
        // same.
        boolean sameAsStored = stored != null && stored.getId() != null && stored.getId().equals(picked.getId());

        if (isFlowMode) {
            if (sameAsStored) {
                // Re-picking the current restaurant leaves the stored branch and equipment
                // untouched.
                finish();
            } else {
                // The store is updated before the next screen starts.
                storeRestaurant(picked);
                Intent intent = new Intent(this, SelectItemActivity.class);
                // CLEAR_TOP brings a SelectItemActivity already in this task to the front and
                // closes the screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            if (sameAsStored) {
                // Keeps the stored branch, which still belongs to this restaurant.
                RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(picked);
            } else {
                storeRestaurant(picked);
            }
            // The result carries no data; the caller reads the choice from RequestIssueSharedPref.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * A new restaurant invalidates the branch and equipment picked for the previous one.
     */
    private void storeRestaurant(RestaurantData restaurantData) {
        // The restaurant is written first and then the branch and equipment are cleared, so after
        // this call the store holds the new restaurant with no branch or equipment.
        RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(restaurantData);
        RequestIssueSharedPref.getINSTANCE(this).clearBranch();
        RequestIssueSharedPref.getINSTANCE(this).clearEquipment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A restaurant created from here comes back as JSON and is appended without a reload.
        if (requestCode == ADD_RESTAURANT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The extra's key is the value of the restaurant_data string resource.
            String json = data.getStringExtra(getString(R.string.restaurant_data));
            // A missing extra makes Gson return null, which the check below skips.
            RestaurantData restaurantData = new Gson().fromJson(json, RestaurantData.class);
            if (restaurantData != null) {
                // Adding a row also leaves the empty state, in case the list was empty before.
                no_restaurant_box.setVisibility(View.INVISIBLE);
                save_restaurant_btn.setVisibility(View.VISIBLE);
                // The new row goes to the end of the list, and selectedPosition is not changed.
                restaurantChooseAdapter.add(restaurantData);
            }
        }
    }
}
