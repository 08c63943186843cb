/*
 * Hosts the branch edit form and relays its result. onCreate reads the stored restaurant JSON from
 * shared preferences and the branch JSON from the launching intent, deserializes both with Gson
 * and hands them to an EditBranchFragment placed in the container view. When the fragment reports
 * BRANCH_EDITED, the activity pops the fragment, broadcasts a PostRx of type 1 and the edited
 * branch over RxBus, then returns the branch as JSON in a RESULT_OK intent and closes.
 */
package com.galdetor.raqtan.Restaurant.EditBranch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.ui.restaurants.EditBranchFragment;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;

import java.util.List;

public class EditBranchActivity extends BaseActivity implements EditBranchFragment.EditBranchListener{

    FragmentHandler fragmentHandler;

    /**
     * Read from the check_Activity extra in onCreate; defaults to false when the extra is absent.
     */
    boolean checkActivity = false;
    String restaurant_id = null;
    RestaurantData restaurantData;
    Gson gson;
    String json;
    RestaurantDataBranches restaurantDataBranches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_branch);
        fragmentHandler = new FragmentHandler(R.id.container, this);
        restaurant_id = getIntent().getStringExtra("restaurant_id");
        restaurantData = getRestaurantData();
        checkActivity = getIntent().getBooleanExtra(getString(R.string.check_Activity), false);
        gson = new Gson();
        json = getIntent().getStringExtra(getString(R.string.branch_data));
        // A missing branch_data extra leaves json null, and Gson returns null for a null string,
        // so the fragment then receives a null branch.
        restaurantDataBranches = gson.fromJson(json, RestaurantDataBranches.class);
        fragmentHandler.addReplaceFragment(EditBranchFragment.newInstance(restaurantData,restaurantDataBranches,true), false, false,
                3, null);
    }

    /**
     * Restaurant context comes from the JSON cached in RequestIssueSharedPref, not from the
     * intent; it is parsed again on every call.
     */
    private RestaurantData getRestaurantData() {
        Gson myGson = new Gson();
        String myRestaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurant();
        RestaurantData data;
        data = myGson.fromJson(myRestaurantData, RestaurantData.class);
        return data;
    }

    @Override
    public void onEditBranchListener(int fragConst, List<Pair<View, String>> viewPairList, RestaurantDataBranches restaurantDataBranches) {
        if (fragConst == EditBranchFragment.BRANCH_EDITED){
            // The fragment is popped first; RxBus listeners then get a refresh signal (PostRx type
            // 1) followed by the edited branch object itself.
            popStack();
            PostRx postRx = new PostRx();
            postRx.setPostType(1);
            RxBus.getInstance().send(postRx);
            RxBus.getInstance().send(restaurantDataBranches);
            // Both launch modes return the same result: the edited branch serialized back to JSON
            // under the branch_data key, the same key the branch was read from in onCreate.
            if (!checkActivity) {
                Intent intent = new Intent();
                Gson gson = new Gson();
                String myJson = gson.toJson(restaurantDataBranches);
                intent.putExtra(getString(R.string.branch_data), myJson);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                Gson gson = new Gson();
                String myJson = gson.toJson(restaurantDataBranches);
                intent.putExtra(getString(R.string.branch_data), myJson);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default handling so the activity closes even when super only popped
        // a fragment from the back stack.
        super.onBackPressed();
        finish();
    }
}
