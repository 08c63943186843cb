/*
 * Hosts the branch-adding fragment for the restaurant currently stored as JSON in
 * RequestIssueSharedPref, then routes the added branch according to two intent extras. With
 * checkState 1 or check_Activity false it hands the branch back to the caller as a result.
 * Otherwise it stores the branch, bumps the stored restaurant's branch count and opens
 * SelectItemActivity. The fragment reports back through onMemberAddBranchListener.
 */
package com.galdetor.raqtan.Restaurant.AddBranch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.auth.signup.MemberAddBranchFragment;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import java.util.List;

public class AddBranchActivity extends BaseActivity implements MemberAddBranchFragment.MemberAddBranchListener {

    FragmentHandler    fragmentHandler;
    RestaurantData     restaurantData;
    /**
     * Read from the intent and consulted only when checkState is not 1.
     */
    boolean checkActivity =false;
    /**
     * A value of 1 means the caller expects a result, as AddRestaurantActivity does with request
     * code 1001; any other value falls through to the checkActivity test.
     */
    int checkState =0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_branch);
        fragmentHandler = new FragmentHandler(R.id.container, this);
        restaurantData = getRestaurantData();
        checkActivity = getIntent().getBooleanExtra(getString(R.string.check_Activity),false);
        checkState = getIntent().getIntExtra("checkState",0);
        fragmentHandler.addReplaceFragment(MemberAddBranchFragment.newInstance(restaurantData, true,true), false, false, 2, null);
    }

    /**
     * Deserializes the stored restaurant JSON, so the restaurant must be stored beforehand, as
     * AddRestaurantActivity does before opening this screen.
     */
    private RestaurantData getRestaurantData () {
        Gson gson = new Gson();
        RestaurantData restaurantData = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this)
                .getRestaurant(), RestaurantData.class);
        return restaurantData;
    }

    @Override
    public void onMemberAddBranchListener (int fragConst, List< Pair<View, String> > viewPairList, RestaurantDataBranches restaurantDataBranches) {
        if (fragConst == MemberAddBranchFragment.BRANCH_ADDED) {
            Gson gson;
            gson = new Gson();
            Intent intent;
            // When no branch came back, finishing without setResult leaves the result canceled,
            // and that makes AddRestaurantActivity finish as well.
            if (checkState == 1) {
                if (restaurantDataBranches != null) {
                    intent = new Intent();
                    String jsonBranch = gson.toJson(restaurantDataBranches);
                    intent.putExtra(getString(R.string.branch_data),jsonBranch);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }else
            if (checkActivity == false) {
                intent = new Intent();
                String jsonBranch = gson.toJson(restaurantDataBranches);
                intent.putExtra(getString(R.string.branch_data),jsonBranch);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                Intent i = new Intent(this, SelectItemActivity.class);
                RequestIssueSharedPref.getINSTANCE(this).StoreBranch(restaurantDataBranches);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Re-reads the restaurant from storage instead of using the field, so the
                // increment applies to the latest stored copy; a stored total of 2 is saved back
                // as 3.
                restaurantData = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this)
                        .getRestaurant(), RestaurantData.class);
                restaurantData.setTotal_branches(restaurantData.getTotal_branches() + 1);
                RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(restaurantData);
                startActivity(i);
            }
        }
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
        finish();
    }
}
