/*
 * onCreate binds the views, sets up the included toolbar and Next button, then loads both stored
 * picks into restaurantData and restaurantDataBranches, which act as snapshots of
 * RequestIssueSharedPref. Each picker is opened for a result, and when one returns with RESULT_OK
 * the screen reloads both snapshots and re-validates only the field that came back. The branch
 * picker opens only once a restaurant is chosen. Next checks both fields, showing every
 * missing-choice message at once, before starting EquipmentChooseActivity.
 */
package com.galdetor.raqtan.RequestIssue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.Restaurant.EditRestaurant.EditRestaurantActivity;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

/**
 * Second step of a service request started from RequestIssueActivity: the user picks the
 * restaurant and the branch the request is for, then moves on to EquipmentChooseActivity. Both
 * picks live in RequestIssueSharedPref, so reopening the screen restores them. The chosen
 * restaurant can be edited in place through EditRestaurantActivity, which answers with the updated
 * restaurant as JSON under R.string.restaurant_data.
 */
public class RequestIssueChooseActivity extends BaseActivity {

    /**
     * Distinct codes let onActivityResult tell which screen answered; reusing one would mix up the
     * re-validation and JSON handling.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private static final int REQUEST_CODE_EDIT_RESTAURANT = 103;

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.restaurant_name)
    TextView restaurant_name;
    @BindView(R.id.err_msg_choose_restaurant)
    TextView err_msg_choose_restaurant;
    @BindView(R.id.edit_restaurant)
    ImageView edit_restaurant;
    @BindView(R.id.branch_name)
    TextView branch_name;
    @BindView(R.id.err_msg_choose_branch)
    TextView err_msg_choose_branch;
    @BindView(R.id.next_btn)
    View next_btn;

    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;

    /**
     * Null means nothing has been picked yet; validRestaurant and validBranch test exactly this.
     */
    RestaurantData restaurantData;
    RestaurantDataBranches restaurantDataBranches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_issue_choose);
        // Must run before the included layouts are set up, since they bind inside the toolbar and
        // next_btn views found here.
        unbinder = ButterKnife.bind(this);

        initializeToolbar();
        initializeBottomButton();
        setPreferencesData();
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // The included toolbar's own fields are bound inside the toolbar view, not the whole
        // activity layout.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        // Same pattern for the bottom button: its text view is looked up inside next_btn.
        ButterKnife.bind(includedBottomButton, next_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.next));
    }

    /**
     * Shows what is stored. Personal users have a single restaurant, so only the location row is
     * labelled for them.
     */
    private void setPreferencesData() {
        restaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        restaurant_name.setText(restaurantData != null ? restaurantData.getTitle() : "");
        // With no restaurant there is nothing to edit, so the pencil icon is hidden.
        edit_restaurant.setVisibility(restaurantData != null ? View.VISIBLE : View.GONE);
        branch_name.setText(restaurantDataBranches != null ? restaurantDataBranches.getTitle() : "");
        // personalUser is not set in this class; it is read from the inherited state.
        if (personalUser) {
            branch_name.setHint(getString(R.string.select_location));
        }
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        // Closes without setting a result, so the picks already saved stay stored.
        finish();
    }

    @OnClick(R.id.restaurant_name)
    public void chooseRestaurant() {
        startActivityForResult(new Intent(this, RestaurantChooseActivity.class), REQUEST_CODE_RESTAURANT);
    }

    @OnClick(R.id.edit_restaurant)
    public void editRestaurant() {
        // The icon is hidden in this case, but a click is still guarded so null is never sent to
        // the editor.
        if (restaurantData == null) {
            return;
        }
        Intent intent = new Intent(this, EditRestaurantActivity.class);
        // Passed as JSON under the same key the edit result is read back from in onActivityResult.
        intent.putExtra(getString(R.string.restaurant_data), new Gson().toJson(restaurantData));
        intent.putExtra(getString(R.string.check_Activity), true);
        startActivityForResult(intent, REQUEST_CODE_EDIT_RESTAURANT);
    }

    @OnClick(R.id.branch_name)
    public void chooseBranch() {
        // A branch only makes sense for a chosen restaurant; without one the restaurant error is
        // shown instead of opening the picker.
        if (!validRestaurant()) {
            return;
        }
        startActivityForResult(new Intent(this, BranchChooseActivity.class), REQUEST_CODE_BRANCH);
    }

    @OnClick(R.id.next_btn)
    public void next() {
        // Both checks run even if the first fails, so both messages appear together.
        boolean valid = validRestaurant();
        // validBranch is called before the && so it is never skipped; written as valid &&
        // validBranch(), a missing restaurant would hide the branch message.
        valid = validBranch() && valid;
        if (valid) {
            startActivity(new Intent(this, EquipmentChooseActivity.class));
        }
    }

    /**
     * Shows the restaurant message with an animation when nothing is picked, hides it otherwise,
     * and reports which case held.
     */
    private boolean validRestaurant() {
        if (restaurantData == null) {
            err_msg_choose_restaurant.setText(getString(R.string.please_select_restaurant));
            AnimationHelper.getInstance(this).validationAnimationShow(err_msg_choose_restaurant, true);
            return false;
        }
        AnimationHelper.getInstance(this).validateAnimationHide(err_msg_choose_restaurant);
        return true;
    }

    /**
     * Same rule as validRestaurant, for the branch row.
     */
    private boolean validBranch() {
        if (restaurantDataBranches == null) {
            err_msg_choose_branch.setText(getString(R.string.please_select_branch));
            AnimationHelper.getInstance(this).validationAnimationShow(err_msg_choose_branch, true);
            return false;
        }
        AnimationHelper.getInstance(this).validateAnimationHide(err_msg_choose_branch);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing, so the screen keeps its current state and
        // messages.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_EDIT_RESTAURANT && data != null) {
            // Gson returns null for a null string, so a reply without the extra stores nothing.
            RestaurantData edited = new Gson().fromJson(data.getStringExtra(getString(R.string.restaurant_data)), RestaurantData.class);
            if (edited != null) {
                // Stored before the reload below so the new title is shown at once.
                RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(edited);
            }
        }
        // The pickers store their choice themselves; the screen just shows the new state.
        setPreferencesData();
        // Only the field that just came back is re-validated, so a successful pick hides its own
        // message; an edit result runs no validation.
        if (requestCode == REQUEST_CODE_RESTAURANT) {
            validRestaurant();
        } else if (requestCode == REQUEST_CODE_BRANCH) {
            validBranch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's view bindings once the screen is gone.
        unbinder.unbind();
    }
}
