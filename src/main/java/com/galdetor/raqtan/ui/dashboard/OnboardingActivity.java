/*
 * Runs the whole onboarding flow inside one container, choosing the first screen in onCreate from
 * the personalUser flag, the stored customer flag and the user's restaurant count. Each hosted
 * fragment reports back through its listener interface with an int constant. The activity answers
 * by swapping the next fragment in through FragmentHandler, by opening the dashboard, or by
 * closing the app with finishAffinity. The owner path runs from adding a restaurant to inviting
 * the team, then through the contact list or straight to the selfie, and on to the dashboard. The
 * NEXT step of team invitation first waits on a network request for permission groups, and only a
 * 200 response moves it on to the contact list.
 */
package com.galdetor.raqtan.ui.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.ui.auth.signup.AddRestFragment;
import com.galdetor.raqtan.ui.auth.signup.ContactListFragment;
import com.galdetor.raqtan.ui.auth.signup.InviteTeamFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberAddBranchFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberGetStartedFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberRestBranchFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberSignUpFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberTakeSalfieFragment;
import com.galdetor.raqtan.ui.auth.signup.TakeSalfieFragment;
import com.galdetor.raqtan.ui.map_branch.SingleAddBranch;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnboardingActivity extends SphereyBase implements TakeSalfieFragment.TakeSalfieListener, AddRestFragment.AddRestListener, ContactListFragment.ContactsListListener, MemberGetStartedFragment.MemberGetStartedListener, MemberSignUpFragment.MemberSignUpListener, InviteTeamFragment.InviteTeamListener, MemberTakeSalfieFragment.MemberTakeSalfieListener,
        MemberRestBranchFragment.MemberRestBranchListener, MemberAddBranchFragment.MemberAddBranchListener {

    /**
     * Built in onCreate on R.id.container, and every listener callback swaps screens through it,
     * so no callback may run before onCreate has finished.
     */
    private FragmentHandler fragmentHandler;
    private Activity act;
    private int CALL_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        act = this;

        fragmentHandler = new FragmentHandler(R.id.container, this);

        // The first screen is picked in a fixed order: personalUser wins, then a customer
        // (isCustomer() == 1) goes by restaurant count, and everyone else starts the member flow.
        if (personalUser) {
            fragmentHandler.addReplaceFragment(new SingleAddBranch(), false, false,
                    4, null,
                    getFadeInOutAnimations());
        } else if (SharedPrefManager.getINSTANCE(this).isCustomer() == 1) {

            // The count is compared as text, so only the exact string "0" leads to
            // AddRestFragment; any other value, such as "2", opens team invitation directly.
            if (!SharedPrefManager.getINSTANCE(this).getUser().getTotal_restaurants().equals("0")) {
                fragmentHandler.addReplaceFragment(InviteTeamFragment.newInstance(true), true, false,
                        4, null,
                        getFadeInOutAnimations());
            } else {
                fragmentHandler.addReplaceFragment(new AddRestFragment(), false, false,
                        4, null,
                        getFadeInOutAnimations());
            }

        } else {
            fragmentHandler.addReplaceFragment(new MemberGetStartedFragment(), false, false,
                    4, null,
                    getFadeInOutAnimations());
        }
    }

    @Override
    public void onAddRestListener(int fragConst, List<Pair<View, String>> viewPairList,
                                  RestaurantData restaurantData) {
        // Constants not listed here are ignored, so the current screen stays in place.
        switch (fragConst) {
            case AddRestFragment.REST_SUCCESS:
                fragmentHandler.addReplaceFragment(new InviteTeamFragment(), true, false,
                        4, viewPairList,
                        getFadeInOutAnimations());
                break;

            case AddRestFragment.KILL_APP:
                // finishAffinity closes this activity together with the activities below it in the
                // same task, which ends the app's visible stack.
                finishAffinity();
                break;

            default:
                break;
        }
    }

    @Override
    public void onInviteTeamListener(int fragConst, List<Pair<View, String>> viewPairList) {
        // There is no default branch, so any other constant leaves the current screen unchanged.
        switch (fragConst) {
            case InviteTeamFragment.SKIP_INVITE:
                fragmentHandler.addReplaceFragment(new TakeSalfieFragment(), true, false,
                        4, viewPairList,
                        getFadeInOutAnimations());
                break;
            case InviteTeamFragment.NEXT:
                // NEXT does not navigate at once; the contact list opens only after
                // getPermissionGroupsList gets a 200 response.
                getPermissionGroupsList();
                break;

            case InviteTeamFragment.KILL_APP:
                finishAffinity();
                break;
        }
    }

    @Override
    public void onTakeSalfieListener(int fragConst, List<Pair<View, String>> viewPairList) {
        switch (fragConst) {
            // Skipping the selfie and completing it both end onboarding the same way.
            case TakeSalfieFragment.SKIP_PROCESS:
            case TakeSalfieFragment.NEXT:
                startDashBoardActivity();
                break;

            case TakeSalfieFragment.KILL_APP:
                finishAffinity();
                break;
        }
    }

    @Override
    public void onContactsListListener(int fragConst, String fromLocation, List<Pair<View, String>> viewPairList) {
        switch (fragConst) {
            // Once contacts are done, the owner path continues to the same selfie step that
            // SKIP_INVITE reaches.
            case ContactListFragment.ACTION_DONE:
                fragmentHandler.addReplaceFragment(new TakeSalfieFragment(), true, false,
                        4, viewPairList,
                        getFadeInOutAnimations());
                break;
            default:
                break;
        }
    }

    @Override
    public void onMemberGetStartedListener(int fragConst, List<Pair<View, String>> viewPairList) {
        switch (fragConst) {
            case MemberGetStartedFragment.GET_START:
                fragmentHandler.addReplaceFragment(new MemberSignUpFragment(), true, false,
                        4, viewPairList,
                        getFadeInOutAnimations());
                break;

            case MemberGetStartedFragment.KILL_APP:
                finishAffinity();
                break;

            default:
                break;
        }
    }

    @Override
    public void onMemberSignUpListener(int fragConst, List<Pair<View, String>> viewPairList) {
        switch (fragConst) {

            case MemberSignUpFragment.SUCCESS:
                // The member goes on to the restaurants and branches step (then the selfie) when
                // PermissionUtils reports isAll. Otherwise those steps are skipped and the dashboard opens.
                if (PermissionUtils.getINSTANCE(this).isAll()) {
                    fragmentHandler.addReplaceFragment(new MemberRestBranchFragment(), true, false,
                            4, viewPairList,
                            getFadeInOutAnimations());
                } else {
                    startDashBoardActivity();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onMemberRestBranchListener(int fragConst, List<Pair<View, String>> viewPairList,
                                           RestaurantData restaurantData) {
        switch (fragConst) {

            case MemberRestBranchFragment.ADD_BRANCH:
                // A null restaurant is dropped without any message, and the branch list stays on
                // screen.
                if (restaurantData != null) {

                    fragmentHandler.addReplaceFragment(MemberAddBranchFragment.newInstance(restaurantData),
                            true, false,
                            4, viewPairList,
                            getFadeInOutAnimations());
                }
                break;

            case MemberRestBranchFragment.NEXT:
                fragmentHandler.addReplaceFragment(new MemberTakeSalfieFragment(), true, false,
                        4, viewPairList,
                        getFadeInOutAnimations());
                break;

            // This constant ends the member flow early without the selfie step.
            case MemberRestBranchFragment.DASHBOARD:
                startDashBoardActivity();
                break;

            case MemberRestBranchFragment.KILL_APP:
                finishAffinity();
                break;

            default:
                break;
        }
    }

    @Override
    public void onMemberTakeSalfieListener(int fragConst, List<Pair<View, String>> viewPairList) {
        switch (fragConst) {
            case MemberTakeSalfieFragment.SUCCESS:
                startDashBoardActivity();
                break;

            case MemberTakeSalfieFragment.KILL_APP:
                finishAffinity();
                break;
        }
    }

    /**
     * Opens the dashboard with a fade, then calls finishAffinity so that Back from the dashboard
     * cannot return to any onboarding screen.
     */
    private void startDashBoardActivity() {
        Intent intent = new Intent(OnboardingActivity.this, DashboardActivity.class);
        startActivity(intent);
        // Must come right after startActivity so that the fade replaces the default transition for
        // this launch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }

    @Override
    public void onMemberAddBranchListener(int fragConst, List<Pair<View, String>> viewPairList,
                                          RestaurantDataBranches restaurantDataBranches) {
        switch (fragConst) {

            case MemberAddBranchFragment.BRANCH_ADDED:
                // The lookup uses the class name as the tag, so it finds the list only if it was
                // added under that tag; when no fragment matches, no refresh happens.
                MemberRestBranchFragment fragment = (MemberRestBranchFragment) getSupportFragmentManager().findFragmentByTag(MemberRestBranchFragment.class.getName());
                if (fragment != null) {
                    // The branch list reloads so that the new branch appears; the add-branch
                    // fragment itself is not removed here.
                    fragment.refreshData();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fetches permission groups with the stored token and, on success, opens ContactListFragment
     * in invite mode from the on_board origin with an empty restaurant list.
     */
    private void getPermissionGroupsList() {
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        // The loader is shown before enqueue and hidden first in both callbacks, so it closes on
        // every outcome.
        DialogHelper.showProgressLoader(this);
        RetrofitApiClient.getClient()
                .create(TeamPermissionsService.class)
                .getPermissionsGroupAll(token)
                .enqueue(new Callback<GroupsPermissionAllResponse>() {
                    @Override
                    public void onResponse(Call<GroupsPermissionAllResponse> call, Response<GroupsPermissionAllResponse> response) {
                        DialogHelper.hideProgressLoader();
                        try {
                            // Only exactly 200 counts as success; any other status, including
                            // another 2xx, shows the default error followed by the code, for
                            // example "... 500".
                            if (response.code() == 200) {
                                ArrayList<RestaurantDTO> restaurantDTOS = new ArrayList<>();

                                UserFormParam userFormParam = new UserFormParam();

                                // This marks the form as a new invite with the all-permission flag
                                // set to 1, no edit mode and no user id yet.
                                userFormParam.setInvite(true);
                                userFormParam.setIsAllPermission(1);
                                userFormParam.setEdit(false);
                                userFormParam.setUserId("");

                                fragmentHandler.addReplaceFragment(ContactListFragment.newInstance("on_board", restaurantDTOS, userFormParam), true, false,
                                        3, null,
                                        getFadeInOutAnimations());
                            } else {
                                DialogHelper.invalidDialog(OnboardingActivity.this,
                                        getString(R.string.error),
                                        getString(R.string.default_error) + " " + response.code());
                            }
                        } catch (Exception ex) {
                            // An exception thrown while handling the response, such as from the
                            // fragment transaction, is shown as an error dialog with its message.
                            DialogHelper.invalidDialog(OnboardingActivity.this,
                                    getString(R.string.error),
                                    ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupsPermissionAllResponse> call, Throwable t) {
                        DialogHelper.hideProgressLoader();
                        // Transport or conversion failures reach here and show the throwable's
                        // message.
                        DialogHelper.invalidDialog(OnboardingActivity.this,
                                getString(R.string.error),
                                t.getMessage());
                    }
                });
    }
}
