/*
 * Shows the user's restaurants in a list with keyword search, a count label, an empty-state box
 * and an error panel, acting as the view for RestaurantListPresenter. onCreateView binds the
 * layout, builds the toolbar, list and error panel, then asks the presenter for the full list with
 * an empty keyword. A PostRx event of type 1 on the RxBus, a retry tap and clearing the search
 * repeat that request. Item taps open the detail screen with the item as JSON, and the add button
 * is handed to the host activity through RestaurantListListener. The bus subscription and view
 * bindings are released in onDestroy.
 */
package com.galdetor.raqtan.Restaurant.RestaurantsList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Restaurant.RestaurantListAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithSearch;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class RestaurantListFragment extends BaseFragment implements RestaurantListContract.RestaurantListView, RestaurantListAdapter.ItemClickListener  {


    @BindView(R.id.restaurant_list)
    RecyclerView restaurantList;
    @BindView(R.id.no_restaurant_box)
    RelativeLayout no_restaurant_box;
    @BindView(R.id.no_of_restaurant)
    TextView no_of_restaurant;
    @BindView(R.id.add_restaurant_Btn)
    FloatingActionButton addRestaurantBtn;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holder objects that the initialize methods bind onto the included error layout and toolbar
     * views.
     */
    IncludedErrorLayout includedErrorLayout;
    IncludedToolbarWithSearch includedToolbar;
    RestaurantListPresenter restaurantListPresenter;
    RestaurantListAdapter restaurantListAdapter;
    /**
     * Replaced by each setDataToRecyclerView call with the response's data list.
     */
    ArrayList<RestaurantData> result;
    Dialog dialog;
    Unbinder unbinder;
    /**
     * Count shown in the label; setNoOfRestaurant sets it from the adapter and addNewRestaurant
     * increments it.
     */
    int restaurant_count = 0;
    /**
     * Adapter position of the last tapped item, -1 until a tap; updateRetCell uses it to swap that
     * row.
     */
    int itemPosition = -1;
    /**
     * Last submitted search keyword; empty is the value sent for the initial, retry and cleared
     * loads.
     */
    String search_result = "";
    /**
     * Request code passed to the host listener when adding is allowed.
     */
    public static final int ADD_NEW_REST = 103;
    private static final int ADD_RESTAURANT = 101;
    private static final int EDIT_RESTAURANT = 102;
    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RestaurantListListener mListener;


    /**
     * Implemented by the host, which onAttach casts to this type; add requests arrive with the
     * shared elements and data both null.
     */
    public interface RestaurantListListener {
        void onRestaurantListListener(int requestCode, List<Pair<View, String>> sharedElements, RestaurantData restaurantData);
    }


    public RestaurantListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_restaurant_list, container, false);
        // Binding must come first, because the initialize methods and later callbacks use the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);

        initializeToolbar();
        initializeRecyclerView();
        initializeErrorLayout();

        result = new ArrayList<>();

        // The constructor takes the interactor first and this fragment as the view second.
        restaurantListPresenter = new RestaurantListPresenter(new RestaurantListIntaractorImpl(), this);

        // Initial load with an empty keyword, using the customer id and token stored in
        // SharedPrefManager.
        restaurantListPresenter.requestDataFromServer("", SharedPrefManager.getINSTANCE(context).getCustomerId(), SharedPrefManager.getINSTANCE(context).getToken());


        // Events are delivered on the main thread; only a PostRx with type 1 triggers a full
        // reload, and other events and types are ignored.
        disposables.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof PostRx) {
                        switch (((PostRx) o).getPostType()) {
                            case 1:
                                restaurantListPresenter.requestDataFromServer("", SharedPrefManager.getINSTANCE(context).getCustomerId(), SharedPrefManager.getINSTANCE(context).getToken());
                                break;
                        }
                    }
                }));

        return view;
    }

    private void initializeRecyclerView() {
        restaurantListAdapter = new RestaurantListAdapter(context);
        // The fragment is the click listener, so taps reach onItemClick with the adapter position.
        restaurantListAdapter.setClickListener(this);

        restaurantList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        restaurantList.setAdapter(restaurantListAdapter);
        restaurantList.addItemDecoration(new DividerItemDecoration(restaurantList.getContext(),
                DividerItemDecoration.VERTICAL));
    }

    @OnClick(R.id.btn_cancel)
    public void retry() {
        restaurantListPresenter.requestDataFromServer("", SharedPrefManager.getINSTANCE(context).getCustomerId(), SharedPrefManager.getINSTANCE(context).getToken());
    }

    private void initializeToolbar() {

        includedToolbar = new IncludedToolbarWithSearch();
        // Binds the toolbar holder's fields from inside the toolbar view, not from the whole
        // fragment layout.
        ButterKnife.bind(includedToolbar, toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);

        // The casts require context to be an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        includedToolbar.bar_title.setText(getString(R.string.my_restaurant));
        // For Arabic, the bar icon is set to right-to-left and flipped by a 180-degree turn around
        // the Y axis.
        if (LanguagePref.getInstance(getContext()).getLanguage().equals("ar")) {
            includedToolbar.bar_icon.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            includedToolbar.bar_icon.setRotationY(180);
        }
        // personalUser comes from BaseFragment; when it is true the add button is hidden.
        if (personalUser)
            addRestaurantBtn.hide();

    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    /**
     * Shows the clear button only while the search box has text; INVISIBLE keeps its space in the
     * toolbar.
     */
    public void EditTextSearchChange() {
        if (includedToolbar.search_text.getText().length() > 0) {
            includedToolbar.clear.setVisibility(View.VISIBLE);

        } else {
            includedToolbar.clear.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.clear)
    public void clearEditText() {
        includedToolbar.search_text.setText("");
        // The stored keyword is reset before reloading, so the request below asks with an empty
        // keyword.
        search_result = "";
        includedToolbar.clear.setVisibility(View.INVISIBLE);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        restaurantListPresenter.requestDataFromServer(search_result, SharedPrefManager.getINSTANCE(context).getCustomerId(), SharedPrefManager.getINSTANCE(context).getToken());

    }

    @OnEditorAction(R.id.search_text)
    public boolean keyboardSearchClick() {
        search_result = includedToolbar.search_text.getText().toString();
        restaurantListPresenter.requestDataFromServer(search_result, SharedPrefManager.getINSTANCE(context).getCustomerId(), SharedPrefManager.getINSTANCE(context).getToken());
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(includedToolbar.search_text.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Returning true consumes the editor action, so the keyboard's default action does not
        // also run.
        return true;
    }

    @OnClick(R.id.open_drawer)
    public void openDrawer() {
        ((DashboardActivity) context).openDrawer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context implements
        // RestaurantListListener.
        mListener = (RestaurantListListener) context;
    }

    @OnClick(R.id.add_restaurant_Btn)
    public void goToAddRestaurantActivity() {
        // Adding needs the isAll permission; without it an error dialog is shown and the host is
        // not told.
        if (PermissionUtils.getINSTANCE(context).isAll()) {
            mListener.onRestaurantListListener(ADD_NEW_REST, null, null);
        } else {
            DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.you_do_not_have_permission_to_perform_this_action));
        }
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
    public void setDataToRecyclerView(Restaurant restaurant) {
        // A non-empty list is passed to the adapter's addAll and the empty box is hidden; an empty
        // list leaves the adapter untouched and pops in the empty box.
        result = fetchResults(restaurant);

        if (!result.isEmpty()) {
            restaurantListAdapter.addAll(result);
            no_restaurant_box.setVisibility(View.INVISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_in);
            no_restaurant_box.startAnimation(animation);
            no_restaurant_box.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideErrorView() {
        // Only a visible panel is changed; one that is GONE or INVISIBLE stays as it is.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the panel is GONE, so a second error while it is shown keeps the first
        // message; it also hides the loader itself.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(fetchErrorMessage(throwable));
        }
    }

    @Override
    public void setNoOfRestaurant() {

        // The count is read from the adapter, not from the last response. For example, 1 gives "1
        // " plus the singular string and 3 gives the plural. Zero hides the label, and a positive
        // count or addNewRestaurant makes it visible again.
        restaurant_count = restaurantListAdapter.getItemCount();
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
    public void onItemClick(View view, int position) {

        // itemPosition is recorded before the permission check, so it changes even when the detail
        // screen is not opened.
        RestaurantData restaurantData = restaurantListAdapter.getItem(position);
        Gson gson = new Gson();
        itemPosition = position;
        String restaurantJson = gson.toJson(restaurantData);
        Intent intent = new Intent(context, RestaurantDetailActivity.class);
        // The tapped item travels as Gson JSON under a key taken from a string resource, with flag
        // 0, and the screen opens for a result with EDIT_RESTAURANT.
        intent.putExtra(getString(R.string.restaurant_data), restaurantJson);
        intent.putExtra("flag", 0);
        if (PermissionUtils.getINSTANCE(getActivity()).isAll()) {
            startActivityForResult(intent, EDIT_RESTAURANT);
        } else {
            DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.you_do_not_have_permission));
        }

    }

    private ArrayList<RestaurantData> fetchResults(Restaurant restaurant) {
        if (restaurant != null) {
            // Returns null for a null response instead of an empty list.
            return restaurant.getData();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops bus reloads after the fragment is gone; unbinder is null if onCreateView
        // never ran.
        disposables.dispose();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any active network counts as connected; this does not check that it actually reaches the
        // internet.
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        // Unknown is the default. No connection is checked first, so a timeout while offline still
        // reports no internet. Only with a connection does a TimeoutException or
        // SocketTimeoutException give the timeout text.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    public void addNewRestaurant(RestaurantData restaurantData) {
        restaurantListAdapter.addSingleRestaurant(restaurantData);
        no_of_restaurant.setVisibility(View.VISIBLE);
        // The count is incremented rather than re-read from the adapter, so it relies on
        // setNoOfRestaurant having set it. For example, 0 becomes 1 and picks the singular string,
        // and 1 becomes 2 and picks the plural.
        restaurant_count++;
        no_of_restaurant.setText(String.valueOf(restaurant_count) + " " + getString(restaurant_count == 1 ? R.string.restaurant : R.string.restaurants));
        restaurantList.smoothScrollToPosition(0);

        no_restaurant_box.setVisibility(View.INVISIBLE);

    }

    private void updateRetCell(RestaurantData restaurantData) {
        // Does nothing until an item has been tapped. Otherwise it removes the old row, adds the
        // new data through addSingleRestaurant and scrolls the list to the top.
        if (itemPosition > -1) {
            RestaurantData item = restaurantListAdapter.getItem(itemPosition);
            restaurantListAdapter.remove(item);

            restaurantListAdapter.addSingleRestaurant(restaurantData);
            restaurantList.smoothScrollToPosition(0);

            no_restaurant_box.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        // Skips the dialog when the fragment is no longer added, since getString needs a fragment
        // attached to its host.
        if (isAdded()) {
            DialogHelper.invalidDialog(context, getString(R.string.error), message);
        }
    }

    @Override
    public void clearAdapterAndList() {
        restaurantListAdapter.clear();
        result.clear();
    }


    private void startActivityWithAnimation(Class className, int requestCode) {
        Intent intent = new Intent(context, className);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
