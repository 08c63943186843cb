/*
 * Hosts the team-and-permissions screens in one container and routes between them. Each child
 * fragment reports a user action back through its listener callback with an integer code, and this
 * activity picks the next fragment to push. The team list is the entry point. Inviting or editing
 * a member first fetches all permission groups with the stored API token. An invite then opens a
 * separate activity, while an edit pushes the restaurant-permission fragment. Every switch of
 * screens goes through the FragmentHandler that onCreate creates, so the callbacks depend on it
 * existing.
 */
package com.galdetor.raqtan.team_permissions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.team_permissions.add_member_fragment.AddMemberFragment;
import com.galdetor.raqtan.team_permissions.add_users_permissions.AddUsersPermissionsFragment;
import com.galdetor.raqtan.team_permissions.location_permission_list.LocationPermissionListFragment;
import com.galdetor.raqtan.team_permissions.permission_asset_list.PermissionAssetListFragment;
import com.galdetor.raqtan.team_permissions.permission_asset_list.PermissionAssetParamModel;
import com.galdetor.raqtan.team_permissions.permission_users.PermissionUsersFragment;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.view.AddRestaurantFragment;
import com.galdetor.raqtan.team_permissions.team_list.TeamListFragment;
import com.galdetor.raqtan.ui.dashboard.AddRestaurantPermissionActivity;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageTeamActivity extends BaseActivity implements
        TeamListFragment.TeamListListener,
        AddMemberFragment.AddMemberListener,
        PermissionAssetListFragment.PermissionAssetListListener,
        LocationPermissionListFragment.LocationPermissionListFragmentListener,
        PermissionUsersFragment.PermissionUsersListener {
    /**
     * Created in onCreate and tied to the authContainer view; every fragment switch below uses it.
     */
    private FragmentHandler fragmentHandler;
    /**
     * Request code passed to startActivityForResult when the invite flow launches the permission
     * activity; its value is 1.
     */
    private int CALL_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_team);
        // The handler must exist before the first fragment is added and before any child callback
        // fires, because each callback uses it.
        fragmentHandler = new FragmentHandler(R.id.authContainer, this);
        // Shows the team list as the first screen of the flow.
        fragmentHandler.addReplaceFragment(new TeamListFragment(), false, true, 4, null);
    }

    @Override
    public void onTeamListListener(int fragConst, UserListResponse userListResponse, List<Pair<View, String>> viewStringPair) {
        // Code 0 starts an invite and code 2 an edit, and both load the permission groups first;
        // code 1 opens the permission asset list; any other code is ignored.
        switch (fragConst) {
            case 0:
                getPermissionGroupsList(SharedPrefManager.getINSTANCE(this).getToken(), userListResponse, "invite");
                break;
            case 1:
                // No data is handed over here: the asset list fragment is built with its plain
                // constructor.
                fragmentHandler.addReplaceFragment(new PermissionAssetListFragment(), true, true, 3, null, getFadeInOutAnimations());
                break;
            case 2:
                // userListResponse carries the selected member. Its id and all-permission flag are
                // copied into the edit form once the groups arrive.
                getPermissionGroupsList(SharedPrefManager.getINSTANCE(this).getToken(), userListResponse, "edit");
                break;
        }
    }

    @Override
    public void onAddMemberListener(int fragConst, UserFormParam userFormParam, GroupsPermissionAllResponse groupsPermissionAllResponse, List<Pair<View, String>> viewStringPair) {
        // Only code 0 is handled. AddMemberFragment sends it after its email check and group fetch
        // succeed, and the filled form and the group list go on to the restaurant-permission
        // screen.
        switch (fragConst) {
            case 0:
                AddRestaurantFragment fragment = AddRestaurantFragment.newInstance(userFormParam, groupsPermissionAllResponse);
                fragmentHandler.addReplaceFragment(fragment, true, false, 3, null, getFadeInOutAnimations());
                break;
        }
    }

    @Override
    public void onPermissionAssetListListener(int fragConst, PermissionAssetParamModel userListResponse, List<Pair<View, String>> viewStringPair) {
        switch (fragConst) {
            case 0:
                // The selected asset model is passed on unchanged to the location list.
                fragmentHandler.addReplaceFragment(LocationPermissionListFragment.newInstance(userListResponse), true, false, 3, null, getFadeInOutAnimations());
                break;
        }
    }

    @Override
    public void onLocationPermissionListFragmentListener(int fragConst, PermissionAssetParamModel userListResponse, boolean hasChild, List<Pair<View, String>> viewStringPair) {
        // Every call opens the permission users screen for the chosen location model, whatever
        // fragConst and hasChild hold.
        fragmentHandler.addReplaceFragment(PermissionUsersFragment.newInstance(userListResponse), true, false, 3, null, getFadeInOutAnimations());
    }

    @Override
    public void onPermissionUsersListener(int fragConst, List<PermissionUserResponse> permissionUserResponsesList, PermissionAssetParamModel permissionAssetParamModel, List<Pair<View, String>> viewStringPair) {
        switch (fragConst) {
            case 0:
                // Hands over both the asset model and the current list of users who hold the
                // permission.
                fragmentHandler.addReplaceFragment(AddUsersPermissionsFragment.newInstance(permissionAssetParamModel, permissionUserResponsesList), true, true, 3, null, getFadeInOutAnimations());
                break;
        }
    }

    /**
     * Fetches every permission group asynchronously, then branches on screen. "edit" pushes the
     * restaurant-permission fragment with an edit form for the given user. Any other value, such
     * as "invite", launches AddRestaurantPermissionActivity. userListResponse is read only in the
     * edit branch.
     */
    private void getPermissionGroupsList(String api_token, UserListResponse userListResponse, String screen) {

        // The loader is hidden at the start of both onResponse and onFailure, so it is dismissed
        // on every outcome.
        DialogHelper.showProgressLoader(this);
        TeamPermissionsService teamPermissionsService = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        // The token is sent with the request; any HTTP status other than 200 is treated as an
        // error below.
        Call<GroupsPermissionAllResponse> call = teamPermissionsService.getPermissionsGroupAll(api_token);

        call.enqueue(new Callback<GroupsPermissionAllResponse>() {
            @Override
            public void onResponse(Call<GroupsPermissionAllResponse> call, Response<GroupsPermissionAllResponse> response) {
                DialogHelper.hideProgressLoader();
                // Anything thrown while the next screen is built from the response is caught, and
                // its message is shown in an error dialog.
                try {
                    if (response.code() == 200) {
                        // The comparison is exact and case-sensitive, so "Edit" would fall through
                        // to the invite branch.
                        if (screen.equals("edit")) {
                            UserFormParam userFormParam = new UserFormParam();
                            // An edit form is marked as neither an invite nor a new member. It
                            // carries only the existing user's id and all-permission flag, not
                            // contact details.
                            userFormParam.setInvite(false);
                            userFormParam.setEdit(true);
                            userFormParam.setUserId(userListResponse.getId());
                            userFormParam.setIsAllPermission(userListResponse.getIsAllPermission());
                            fragmentHandler.addReplaceFragment(AddRestaurantFragment.newInstance(userFormParam, response.body()), true, true, 3, null, getFadeInOutAnimations());
                        } else {
                            GroupsPermissionAllResponse groupsPermissionAllResponse = response.body();
                            // The group list travels to the next activity as a JSON string under
                            // the groupsPermissionAllResponse key, with fromLocation set to
                            // settings.
                            Gson gson = new Gson();
                            String gsonStr = gson.toJson(groupsPermissionAllResponse);

                            Intent intent = new Intent(ManageTeamActivity.this, AddRestaurantPermissionActivity.class);
                            intent.putExtra("groupsPermissionAllResponse", gsonStr);
                            intent.putExtra("fromLocation", "settings");
                            // Started for a result under CALL_PERMISSION_CODE instead of being
                            // pushed as a fragment, so the invite screen runs outside this
                            // activity's container.
                            startActivityForResult(intent, CALL_PERMISSION_CODE);
                        }
                    } else {
                        // The dialog text ends with the HTTP status, so a 500 response shows the
                        // message followed by " 500".
                        DialogHelper.invalidDialog(ManageTeamActivity.this, getString(R.string.error), getString(2131820984) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(ManageTeamActivity.this, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GroupsPermissionAllResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // Network and conversion failures arrive here and show the throwable's message.
                DialogHelper.invalidDialog(ManageTeamActivity.this, getString(R.string.error), t.getMessage());
            }
        });
    }

}
