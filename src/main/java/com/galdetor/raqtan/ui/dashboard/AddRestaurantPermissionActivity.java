package com.galdetor.raqtan.ui.dashboard;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.ui.auth.signup.ContactListFragment;
import com.galdetor.raqtan.utils.FragmentHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite flow opened from the dashboard or from team settings. The user first sets which
 * restaurants and branches (or all of them) the invited members may access, then picks contacts
 * to invite with those permissions. Extras: "groupsPermissionAllResponse" (the permission groups
 * as GroupsPermissionAllResponse JSON) and "fromLocation" ("dashboard" or "settings"), which is
 * passed on to the contact list. Finishing the contact list ends the screen with RESULT_OK.
 */
public class AddRestaurantPermissionActivity extends BaseActivity implements
        AddRestaurantPermissionForInviteFragment.AddRestPermissionInviteListener,
        ContactListFragment.ContactsListListener {

    public static final String KEY_GROUPS_PERMISSION = "groupsPermissionAllResponse";
    public static final String KEY_FROM_LOCATION = "fromLocation";

    private FragmentHandler fragmentHandler;
    private String fromLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_restaurant_permission);
        fragmentHandler = new FragmentHandler(R.id.container, this);

        String location = getIntent().getStringExtra(KEY_FROM_LOCATION);
        fromLocation = location != null ? location : "";

        GroupsPermissionAllResponse groupsPermissionAllResponse =
                new Gson().fromJson(getIntent().getStringExtra(KEY_GROUPS_PERMISSION), GroupsPermissionAllResponse.class);
        if (groupsPermissionAllResponse == null) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Only the first screen is set up on a fresh start; after recreation the fragment manager
        // restores the stack itself.
        if (savedInstanceState == null) {
            UserFormParam userFormParam = new UserFormParam();
            userFormParam.setInvite(true);
            userFormParam.setEdit(false);
            userFormParam.setIsAllPermission(0);
            userFormParam.setUserId("");
            fragmentHandler.addReplaceFragment(
                    AddRestaurantPermissionForInviteFragment.newInstance(userFormParam, groupsPermissionAllResponse, true),
                    false, true, 3, null, getFadeInOutAnimations());
        }
    }

    /**
     * Permissions are set: the contact list opens with the chosen restaurants and the form.
     */
    @Override
    public void onAddRestPermissionInviteListener(int type, List<Pair<View, String>> sharedElementPairs,
                                                  List<RestaurantDTO> restaurantDTOArrayList, UserFormParam userFormParam) {
        if (type == AddRestaurantPermissionForInviteFragment.PERMISSIONS_SET) {
            List<RestaurantDTO> restaurants = restaurantDTOArrayList != null ? new ArrayList<>(restaurantDTOArrayList) : new ArrayList<>();
            fragmentHandler.addReplaceFragment(
                    ContactListFragment.newInstance(fromLocation, restaurants, userFormParam),
                    true, false, 3, sharedElementPairs, getFadeInOutAnimations());
        }
    }

    @Override
    public void onContactsListListener(int action, String calledLocation, List<Pair<View, String>> viewList) {
        switch (action) {
            case ContactListFragment.ACTION_BACK:
                popStack();
                break;
            case ContactListFragment.ACTION_DONE:
                setResult(RESULT_OK);
                finish();
                break;
            case ContactListFragment.ACTION_KILL:
                finish();
                break;
            default:
                break;
        }
    }
}
