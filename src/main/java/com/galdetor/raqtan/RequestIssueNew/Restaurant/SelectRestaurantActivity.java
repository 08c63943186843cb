/*
 * Shows the signed-in customer's restaurants as the view side of a presenter and interactor pair.
 * onCreate binds views, sets up the toolbar, error panel and list, then creates the presenter and
 * asks it to load data using the customer id and token read from shared preferences. While the
 * request runs, the presenter calls back into showProgress, hideErrorView, setDataToRecyclerView,
 * showErrorView or showErrorDialog. The retry button repeats the same request, and onDestroy
 * detaches the presenter before unbinding views.
 */
package com.galdetor.raqtan.RequestIssueNew.Restaurant;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.Restaurant.SelectRestaurantAdapter;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithEdit;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;

public class SelectRestaurantActivity extends AppCompatActivity implements SelectRestaurantContract.RestaurantChooseView, SelectRestaurantAdapter.ItemClickListener {
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.error_layout)
    View error_layout;

    @BindView(R.id.recyclerViewRestaurantList)
    RecyclerView recyclerViewRestaurantList;
    @BindView(R.id.no_restaurant_box)
    RelativeLayout no_restaurant_box;

    Unbinder unbinder;
    IncludedToolbarWithEdit includedToolbar;
    IncludedErrorLayout includedErrorLayout;
    SelectRestaurantAdapter selectRestaurantAdapter;

    SelectRestaurantPresenter presenter;

    /**
     * Holds the list from the latest response. It is replaced on each setDataToRecyclerView call
     * and becomes null when that response is null.
     */
    ArrayList<RestaurantData> result = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_restaurant);
        // Binding must come first, because the init helpers below read toolbar, error_layout and
        // recyclerViewRestaurantList, which stay null until bound.
        unbinder = ButterKnife.bind(this);

        initializeToolbar();
        initializeErrorLayout();
        initRecyclerViewAndAdapter();

        // requestDataFromServer immediately calls showProgress and hideErrorView on this activity,
        // so err_layout and the included layouts must already be bound when this runs.
        presenter = new SelectRestaurantPresenter(this, new SelectRestaurantIntaractorImpl());
        presenter.requestDataFromServer(SharedPrefManager.getINSTANCE(SelectRestaurantActivity.this).getCustomerId(), SharedPrefManager.getINSTANCE(SelectRestaurantActivity.this).getToken());
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithEdit();
        // The toolbar is an included layout. Binding a holder object against that subtree gives
        // access to its bar_icon and bar_title.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.select_restaurant));
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    private void initRecyclerViewAndAdapter() {
        selectRestaurantAdapter = new SelectRestaurantAdapter(this);
        selectRestaurantAdapter.setClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewRestaurantList.setLayoutManager(mLayoutManager);
        recyclerViewRestaurantList.setAdapter(selectRestaurantAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter first means that a response still in flight hits the presenter's
        // null-view checks and is dropped. Unbinding afterwards then clears the bound fields.
        presenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Both the back icon and the retry button arrive here. Back closes the screen, and retry
     * reissues the first request, reading the customer id and token from preferences again.
     */
    @OnClick({R.id.bar_icon, R.id.error_btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.error_btn_retry:
                presenter.requestDataFromServer(SharedPrefManager.getINSTANCE(SelectRestaurantActivity.this).getCustomerId(), SharedPrefManager.getINSTANCE(SelectRestaurantActivity.this).getToken());
                break;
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
    public void hideErrorView() {
        // The panel is hidden only when it is currently visible, so repeated calls at the start of
        // each request change nothing.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // All of this happens only when the panel is currently hidden. The throwable is not
        // inspected: every failure shows the no-internet text. If the panel is already visible,
        // the call leaves the loader and text as they are.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void setDataToRecyclerView(Restaurant restaurant) {
        // A null response and an empty data list are treated alike: both show the empty box with a
        // pop-in animation. Otherwise the box is made INVISIBLE, so it still takes its space, and
        // the rows are handed to the adapter.
        result = fetchResults(restaurant);
        if (result == null || result.isEmpty()) {
            Animation a = AnimationUtils.loadAnimation(this, R.anim.pop_in);
            no_restaurant_box.startAnimation(a);
            no_restaurant_box.setVisibility(View.VISIBLE);
        } else {
            no_restaurant_box.setVisibility(View.INVISIBLE);
            selectRestaurantAdapter.addAll(result);
        }

    }

    /**
     * Returns null for a null response, which setDataToRecyclerView treats the same as an empty
     * list.
     */
    private ArrayList<RestaurantData> fetchResults(Restaurant restaurant) {
        if (restaurant != null) {
            return restaurant.getData();
        }
        return null;
    }

    @Override
    public void showErrorDialog(String message) {
        // The dialog is attached to the activity's root content view.
        DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), this, message);

    }

    @Override
    public void onItemClick(RestaurantData restaurant) {
        // For now, tapping a row only shows the restaurant's title in a long toast.
        Toast.makeText(this, restaurant.getTitle(), Toast.LENGTH_LONG).show();
    }
}
