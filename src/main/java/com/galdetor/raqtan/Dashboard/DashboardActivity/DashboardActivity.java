/*
 * Hosts the logged-in dashboard: a drawer layout whose side menu swaps fragments in the
 * R.id.container area or launches other activities, with the main dashboard fragment shown first.
 * Drawer taps close the drawer and run their action 250 ms later on a main-looper Handler, and
 * most fragment destinations call popAllStack before the new fragment goes in. Child fragments
 * call back through three listener interfaces to load permission groups, open restaurant screens
 * or report a finished add. Logout and the permission-group fetch are Retrofit calls whose
 * callbacks hide a shared progress loader and show error dialogs, while a local broadcast
 * receiver, live between onStart and onStop, bumps the dashboard's notification count.
 */
package com.galdetor.raqtan.Dashboard.DashboardActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.MyAsset.MyAssetList.MyAssetListFragment;
import com.galdetor.raqtan.Notification.NotificationActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.Restaurant.RestaurantsList.RestaurantListFragment;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingsFragment;
import com.galdetor.raqtan.Settings.chat.ZendeskChatActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.TutorialVideosFragment;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Store.SelectStoreActivity.SelectStoreActivity;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.databinding.ActivityDashboardBinding;
import com.galdetor.raqtan.documents.DocumentsFragment;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;
import com.galdetor.raqtan.ui.auth.signup.AddRestFragment;
import com.galdetor.raqtan.ui.dashboard.AddRestaurantPermissionActivity;
import com.galdetor.raqtan.ui.dashboard.DashboardTutorialFragment;
import com.galdetor.raqtan.utils.Constants;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends BaseActivity implements MainFragmentDashboard.MainFragmentDashboardListener, RestaurantListFragment.RestaurantListListener, AddRestFragment.AddRestListener{

    /**
     * Drawer toggle built in onCreate; configuration changes and menu selections are forwarded to
     * it so its state follows the drawer.
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Current main dashboard fragment; the notification receiver calls it directly, and the
     * service row replaces it with a fresh instance.
     */
    MainFragmentDashboard mainFragmentDashboard;
    private ActivityDashboardBinding binding;
    String SETTING_TAG = "SETTING TAG";
    String DOCUMENT_TAG = "DOCUMENT TAG";
    String VIDEOS_TAG = "VIDEOS_TAG";
    /**
     * Main-looper handler used to delay drawer and dashboard actions by 250 ms.
     */
    Handler handler;
    /**
     * Adds or replaces fragments in the R.id.container view; it must exist before setClicks, since
     * every drawer row uses it.
     */
    private FragmentHandler fragmentHandler;

    /**
     * Request code passed to startActivityForResult when the restaurant permission screen is
     * opened.
     */
    private int CALL_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        mainFragmentDashboard = new MainFragmentDashboard();
        // With no stored login, forceLogout clears the session and replaces the task with
        // ContainerActivity; the setup below still runs on this finishing activity.
        if (!SharedPrefManager.getINSTANCE(this).isLoggedIn()) {
            forceLogout();
        }
        fragmentHandler = new FragmentHandler(R.id.container, this);
        setClicks();
        binding.drawerMenu.txtVersion.setText("v 2.0.5");
        // Shared static position reset to 0 whenever the dashboard opens; onBackPressed resets it
        // the same way.
        Constants.FRAGMENT_POSITION = 0;
        handler = new Handler(getMainLooper());
        // The dashboard root goes in with flags false and 3 and no animations, unlike the drawer
        // destinations, which pass true, 4 and fade animations.
        fragmentHandler.addReplaceFragment(mainFragmentDashboard, false,false,3,null);
        setUserData();
        // Toggle with no toolbar; the two string resources are its open and close accessibility
        // descriptions.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, null, R.string.alert, R.string.close) {
            // Divisor for shrinking the main view: a fully open drawer (offset 1) scales it to 1 -
            // 1/10 = 0.9.
            private final float scaleFactor = 10f;

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the main content by the drawer's visible width; e.g. a 300 px drawer at
                // offset 0.5 moves it 150 px and scales it to 1 - 0.5/10 = 0.95.
                float slideX = drawerView.getWidth() * slideOffset;
                String language = getResources().getConfiguration().locale.getLanguage();
                // Under an Arabic locale the content moves toward negative X instead of positive
                // X.
                if(language.equals("ar")){
                    binding.mainView.setTranslationX(-slideX);
                }
                else
                binding.mainView.setTranslationX(slideX);
                binding.mainView.setScaleX(1 - (slideOffset / scaleFactor));
                binding.mainView.setScaleY(1 - (slideOffset / scaleFactor));

                // Raised on every slide step so the drawer draws above the scaled, translated main
                // view; requestLayout applies the new child order.
                binding.drawerLayout.bringChildToFront(drawerView);
                binding.drawerLayout.requestLayout();
            }
        };
        actionBarDrawerToggle.syncState();

        // Transparent scrim leaves the shrunken main view visible without shading.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        // Registering the toggle as listener is what makes onDrawerSlide above run during every
        // drag and animation.
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Disable default drawer item on tap
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Wires every drawer row: each handler closes the drawer and defers its work by 250 ms via
     * handler, so the new screen is shown after the close has started; fragment rows call
     * popAllStack first, activity rows fade in and out.
     */
    private void setClicks() {
        // Personal users, a flag inherited from the base activity, get no restaurants row.
        if (personalUser){
        binding.drawerMenu.llMyRestaurants.setVisibility(View.GONE);
        }
        // The bottom area starts the server logout.
        binding.drawerMenu.rlBottom.setOnClickListener(v -> {
            logout();
        });
        // Returns to a brand-new dashboard fragment and stores it in the field, so the
        // notification receiver targets the new instance.
        binding.drawerMenu.llService.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                popAllStack();
                mainFragmentDashboard = null;
                mainFragmentDashboard = new MainFragmentDashboard();
                fragmentHandler.addReplaceFragment(mainFragmentDashboard, false,false,3,null);
            }, 250);
        });
        binding.drawerMenu.llNotification.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                startActivity(new Intent(this, NotificationActivity.class));
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }, 250);
        });
        binding.drawerMenu.llRequestService.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                startActivity(new Intent(this, SelectItemActivity.class));
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }, 250);
        });
        binding.drawerMenu.llImportAsset.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                startActivity(new Intent(this, SelectStoreActivity.class));
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }, 250);
        });
        // For personal users the assets row opens the restaurant detail activity; for others it
        // shows the asset list fragment in the container.
        binding.drawerMenu.llMyAssets.setOnClickListener(view -> {
            if (personalUser){
                binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
                handler.postDelayed(() -> {
                    startActivity(new Intent(this, RestaurantDetailActivity.class));
                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                }, 250);

            }else{
            // The fragment is created at tap time, before the delay, and the posted runnable
            // captures this instance.
            MyAssetListFragment myAssetListFragment = new MyAssetListFragment();
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                popAllStack();
                fragmentHandler.addReplaceFragment(myAssetListFragment, true,false,4,
                        null, getFadeInOutAnimations());
            }, 250);
            }
        });
        binding.drawerMenu.llMyRestaurants.setOnClickListener(view -> {
            RestaurantListFragment restaurantListFragment = new RestaurantListFragment();
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                popAllStack();
                fragmentHandler.addReplaceFragment(restaurantListFragment, true,false,4,
                        null, getFadeInOutAnimations());
            }, 250);
        });
        binding.drawerMenu.llDocs.setOnClickListener(view -> {
            DocumentsFragment documentsFragment = new DocumentsFragment();
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                popAllStack();
                fragmentHandler.addReplaceFragment(documentsFragment, true,false,4,
                        null, getFadeInOutAnimations());
            }, 250);
        });
        binding.drawerMenu.llVideos.setOnClickListener(view -> {
            TutorialVideosFragment tutorialVideosFragment = new TutorialVideosFragment();
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                popAllStack();
                fragmentHandler.addReplaceFragment(tutorialVideosFragment, true,false,4,
                        null, getFadeInOutAnimations());
            }, 250);
        });
        binding.drawerMenu.llSettings.setOnClickListener(view -> {
            SettingsFragment settingsFragment = new SettingsFragment();
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                popAllStack();
                fragmentHandler.addReplaceFragment(settingsFragment, true,false,4,null, getFadeInOutAnimations());
            }, 250);
        });
        binding.drawerMenu.llChant.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
            handler.postDelayed(() -> {
                startActivity(new Intent(this, ZendeskChatActivity.class));
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }, 250);
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the event when the item is its own drawer item; any other item gets
        // default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the drawer header from stored prefs; the picture loads only when the stored value is
     * non-null, showing the placeholder while loading and on error, and the image is clipped to
     * its outline.
     */
    public void setUserData() {
        binding.drawerMenu.userName.setText(SharedPrefManager.getINSTANCE(this).getName());
        if (SharedPrefManager.getINSTANCE(this).getProfilePic() != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.profile_placeholder);
            options.error(R.drawable.profile_placeholder);
            Glide.with(this).setDefaultRequestOptions(options).load(SharedPrefManager.getINSTANCE(this).getProfilePic()).into(binding.drawerMenu.userImage);
            binding.drawerMenu.userImage.setClipToOutline(true);
        }
    }
    /**
     * Server logout: shows the loader and sends the stored token and device ID; only a 200 reply
     * clears the local login.
     */
    public void logout() {
        DialogHelper.showProgressLoader(this);
        LoginService service = RetrofitApiClient.getClient().create(LoginService.class);
        service.logout(SharedPrefManager.getINSTANCE(this).getToken(), HelperUtils.getDeviceId(DashboardActivity.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    // On 200: clear prefs, finish every activity in the task, open
                    // ContainerActivity with the boolean extra set to true, and zero the static
                    // issue counters so a later login starts from zero.
                    if (response.code() == 200) {
                        SharedPrefManager.getINSTANCE(DashboardActivity.this).Logout();
                        Intent intent = new Intent(DashboardActivity.this, ContainerActivity.class);
                        intent.putExtra(getString(R.string.bundle_transfer_boolean_string), true);
                        finishAffinity();
                        startActivity(intent);
                        MainFragmentDashboard.no_of_closes_issues=0;
                        MainFragmentDashboard.no_of_open_issues=0;
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        // Non-200 replies are parsed as a Card JSON error and its first message
                        // shown; if the body is missing or has no messages, the catch below shows
                        // the exception's text instead.
                        Card errorResponse = new GsonBuilder().create().fromJson(response.errorBody().string(), Card.class);
                        DialogHelper.invalidDialog(DashboardActivity.this, getString(R.string.error), errorResponse.getError().getMessages()[0]);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(DashboardActivity.this, getString(R.string.error), e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure keeps the local login and only shows the error.
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(DashboardActivity.this, getString(R.string.error), t.getLocalizedMessage());
            }
        });
    }
    
    /**
     * Adds on top of the current content instead of replacing it, and records a back-stack entry
     * named after the fragment class, so Back removes it.
     */
    public void addFragmentWithBack(Fragment fragment, String TAG) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * Replaces the container content without a back-stack entry, then queues pops for all existing
     * entries.
     */
    public void addFragment(Fragment fragment, String TAG) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .commit();
        clearBackStack();
    }

    /**
     * Toggles the drawer: closes it when open, opens it otherwise.
     */
    public void openDrawer() {
        if (binding.drawerLayout.isDrawerOpen(binding.drawerLayoutBox)) {
            binding.drawerLayout.closeDrawer(binding.drawerLayoutBox);
        } else {
            binding.drawerLayout.openDrawer(binding.drawerLayoutBox);
        }
    }

    /**
     * popBackStack is asynchronous, so the entry count stays fixed during the loop and one pop is
     * queued per existing entry.
     */
    public void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }

    /**
     * Back first closes an open drawer and does nothing else; only with the drawer closed does the
     * default back run and the shared position reset to 0.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();
        if (binding.drawerLayout.isDrawerOpen(binding.drawerLayoutBox)) {
            binding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
            Constants.FRAGMENT_POSITION = 0;
        }
    }

    /**
     * Action string the local receiver below filters on.
     */
    public static final String FIREBASE_NOTIFICATION_ACTION = "FIREBASE_NOTIFICATION_ACTION";

    /**
     * The receiver is registered only between onStart and onStop, so broadcasts sent while the
     * activity is stopped are not counted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(FIREBASE_NOTIFICATION_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Each broadcast adds one to the static notification count on MainFragmentDashboard and asks
     * the current dashboard fragment to refresh it; any exception from that is printed and
     * dropped.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Nothing is counted when the app context is null.
                if (SphereApp.getAppContext() != null) {
                    MainFragmentDashboard.NOTIFICATION_COUNT++;
                    mainFragmentDashboard.getNotificationCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pushes the tutorial fragment over the current content with a back-stack entry.
     */
    public void openTutorial() {
        DashboardTutorialFragment fragment = new DashboardTutorialFragment();
        Bundle bundle = new Bundle();
        addFragmentWithBack(fragment, fragment.getClass().getName());
    }

    /**
     * Local-only logout with no server call: clears prefs, zeroes the static issue counters, and
     * replaces the whole task with ContainerActivity, passing the same boolean extra as logout.
     */
    private void forceLogout() {
        SharedPrefManager.getINSTANCE(this).Logout();
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra(getString(R.string.bundle_transfer_boolean_string), true);
        MainFragmentDashboard.no_of_closes_issues=0;
        MainFragmentDashboard.no_of_open_issues=0;
        finishAffinity();
        startActivity(intent);

    }

    /**
     * Loads all permission groups and hands them to AddRestaurantPermissionActivity as a Gson JSON
     * string extra tagged with "dashboard" as origin, started for result with
     * CALL_PERMISSION_CODE.
     */
    private void getPermissionGroupsList() {
        DialogHelper.showProgressLoader(this);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        TeamPermissionsService service = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        Call<GroupsPermissionAllResponse> response = service.getPermissionsGroupAll(token);
        response.enqueue(new Callback<GroupsPermissionAllResponse>() {
            @Override
            public void onResponse(Call<GroupsPermissionAllResponse> call, Response<GroupsPermissionAllResponse> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        GroupsPermissionAllResponse groupsPermissionAllResponse = response.body();
                        Gson gson = new Gson();
                        String json = gson.toJson(groupsPermissionAllResponse);
                        Intent in = new Intent(DashboardActivity.this, AddRestaurantPermissionActivity.class);
                        in.putExtra("groupsPermissionAllResponse", json);
                        in.putExtra("fromLocation","dashboard");
                        startActivityForResult(in, CALL_PERMISSION_CODE);
                    } else {
                        // Other status codes show a resource string followed by the numeric code,
                        // e.g. a 403 reply ends in " 403".
                        DialogHelper.invalidDialog(DashboardActivity.this, getString(R.string.error), getString(2131820984) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(DashboardActivity.this, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GroupsPermissionAllResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(DashboardActivity.this, getString(R.string.error), t.getMessage());
            }
        });

    }

    @Override
    public void onMainFragmentDashboardListener(int fragConst, List<Pair<View, String>> viewPairList) {
        // Dispatches requests from the main dashboard fragment; codes not listed here are ignored.
        switch (fragConst) {
            case MainFragmentDashboard.CALL_PERMISSION: {
                getPermissionGroupsList();
                break;
            }
            case MainFragmentDashboard.OPEN_REST_FRAGMENT: {
                // Opening the restaurant list uses the same 250 ms delay and popAllStack as the
                // drawer row, but does not close the drawer.
                handler.postDelayed(() -> {
                    popAllStack();
                    fragmentHandler.addReplaceFragment(new RestaurantListFragment(), true,false,4,
                            null, getFadeInOutAnimations());
                }, 250);
                break;
            }
            case MainFragmentDashboard.ADD_REST: {
                // Adding a restaurant opens AddRestFragment at once, with no delay and no
                // popAllStack.
                fragmentHandler.addReplaceFragment(AddRestFragment.newInstance("dashboard"), true,false,4,
                        null, getFadeInOutAnimations());
                break;
            }
        }
    }

    @Override
    public void onRestaurantListListener(int fragConst, List<Pair<View, String>> viewPairList, RestaurantData restaurantData) {
        // Only ADD_NEW_REST is handled; it opens AddRestFragment with "dashboard" as its argument,
        // like ADD_REST above.
        switch (fragConst) {
            case RestaurantListFragment.ADD_NEW_REST:{
                fragmentHandler.addReplaceFragment(AddRestFragment.newInstance("dashboard"), true,false,4,
                        null, getFadeInOutAnimations());
            }
        }
    }

    @Override
    public void onAddRestListener(int fragConst, List<Pair<View, String>> viewPairList, RestaurantData restaurantData) {
        // On REST_SUCCESS one stack entry is popped, then a success message is shown through the
        // same dialog helper used for errors.
        switch (fragConst)
        {
            case AddRestFragment.REST_SUCCESS:
            {
                popStack();
                DialogHelper.invalidDialog(this,getString(R.string.success),getString(R.string.restaurant_Added_successfully));
            }
        }
    }
}
