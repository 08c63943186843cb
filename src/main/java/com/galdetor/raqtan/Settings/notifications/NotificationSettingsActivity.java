/*
 * Shows the user's notification settings in a list and sends changes back to the server. onCreate
 * reads the saved API token, wires the adapter to the RecyclerView and loads the list through
 * notificationSettingList. Row taps come back through onItemClick, which either toggles one
 * setting, applies one setting to all branches, or opens a member-branch fragment. Toggles go
 * through the shared postNotificationSettingData body and callService, while all-branch updates
 * use a separate AppServices call. Either path can trigger a reload of the list. Response and
 * failure callbacks hide the DialogHelper progress loader and show errors in a dialog built from
 * an exception, throwable or status code text.
 */
package com.galdetor.raqtan.Settings.notifications;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.settings.NotificationSettingsAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.data.network.AppServices;
import com.galdetor.raqtan.databinding.ActivityNotificationSettingsBinding;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.team_permissions.notification_settings.NotificationSettingDataItem;
import com.galdetor.raqtan.models.team_permissions.notification_settings.NotificationSettingResponse;
import com.galdetor.raqtan.models.team_permissions.notification_settings.PostNotificationSettingData;
import com.galdetor.raqtan.models.team_permissions.notification_settings.PostNotificationSettingDataValues;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostNotificationSettings;
import com.galdetor.raqtan.ui.settings.MemberBranchNotificationFragment;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSettingsActivity extends BaseActivity implements
        NotificationSettingsAdapter.ItemClickListener, MemberBranchNotificationFragment.MemberBranchNotificationListener {

    private Context context;
    private String apiToken;
    private ActivityNotificationSettingsBinding binding;
    private NotificationSettingsAdapter adapter;

    /**
     * Each successful fetch appends one id/value entry per returned setting; the list is not
     * cleared between fetches.
     */
    private final List<PostNotificationSettingDataValues> itemList = new ArrayList<>();
    /**
     * Request body reused by callService; toggleNotification replaces its data list before each
     * send, so only the latest toggle is sent.
     */
    private final PostNotificationSettingData postNotificationSettingData = new PostNotificationSettingData();
    /**
     * Created once per activity instance and shared by the list fetch and the toggle update.
     */
    private final TeamPermissionsService teamPermissionsService = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
    FragmentHandler fragmentHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = NotificationSettingsActivity.this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_settings);
        // Fragments opened from the list are placed in the rlContainer view.
        fragmentHandler=new FragmentHandler(R.id.rlContainer, this);
        // The token is read once here and passed to every request made by this screen.
        apiToken = SharedPrefManager.getINSTANCE(context).getToken();

        adapter = new NotificationSettingsAdapter(context);
        adapter.setClickListener(this);

        initializeToolbar();

        binding.rvNotificationList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNotificationList.setAdapter(adapter);

        getNotificationSettings(apiToken);

    }

    private void initializeToolbar() {
        binding.toolbar.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        binding.toolbar.barTitle.setText(getString(R.string.notification_settings));

        // The rate-limited wrapper guards against rapid repeated taps. Back first pops the
        // member-branch fragment if it is showing, found by its class-name tag, and only finishes
        // the activity when no such fragment is present.
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(view -> {

            MemberBranchNotificationFragment memberBranchNotificationFragment = (MemberBranchNotificationFragment) getSupportFragmentManager().findFragmentByTag(MemberBranchNotificationFragment.class.getName());

            if(memberBranchNotificationFragment!=null)
            {
                popStack();
            }
            else{
                finish();
            }

        }));
    }

    public void getNotificationSettings(String apiToken) {
        // Each callback path below hides this loader again, including the exception path.
        DialogHelper.showProgressLoader(this);

        teamPermissionsService.notificationSettingList(apiToken).enqueue(new Callback<NotificationSettingResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationSettingResponse> call, @NonNull Response<NotificationSettingResponse> response) {
                DialogHelper.hideProgressLoader();
                try {
                    NotificationSettingResponse notificationSettingResponse = response.body();

                    // Retrofit leaves the body null for a non-successful HTTP status, so such a
                    // response leaves the list as it was and shows no dialog.
                    if (notificationSettingResponse != null) {
                        List<NotificationSettingDataItem> list = notificationSettingResponse.getData();
                        adapter.addAll(list);

                        // Mirrors each loaded setting's id and current value into itemList.
                        for (int i = 0; i < list.size(); i++) {
                            PostNotificationSettingDataValues postDataValues = new PostNotificationSettingDataValues();
                            postDataValues.setId(list.get(i).getId());
                            postDataValues.setValue(list.get(i).getValue());
                            itemList.add(postDataValues);
                        }
                    }
                } catch (Exception e) {
                    // Reached, for example, when getData returns null and list.size() throws; the
                    // exception message becomes the dialog text.
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                            getString(R.string.error),
                            e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationSettingResponse> call, @NonNull Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                        getString(R.string.error),
                        t.getMessage());
            }
        });
    }

    /**
     * Sends whatever postNotificationSettingData currently holds. When isCallNewData is true, the
     * list is reloaded after any HTTP response, before the status is checked, so a refresh happens
     * even when the update was rejected.
     */
    private void callService(boolean isCallNewData) {
        teamPermissionsService.groupNotificationUpdate(apiToken, postNotificationSettingData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                DialogHelper.hideProgressLoader();

                if (isCallNewData) {
                    getNotificationSettings(apiToken);
                }

                // Only exactly 200 counts as success; for example, a 500 shows the error string
                // followed by " 500".
                if (response.code() != 200) {
                    DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                            getString(R.string.error),
                            getString(R.string.error) + " " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                        getString(R.string.error),
                        t.getMessage());
            }
        });
    }

    /**
     * Action values other than the three handled cases are ignored.
     */
    @Override
    public void onItemClick(NotificationSettingDataItem item, int pos, int action, boolean isEnabled) {

        // 1: apply to all branches, 2: open per-member branch settings, 3: toggle the setting
        switch (action) {
            case NotificationSettingsAdapter.ACTION_ALL_BRANCHES:
                postAllBranchNotification(item);
                break;
            case NotificationSettingsAdapter.ACTION_SELECT_BRANCHES:
                // Opens the per-member branch settings for this item; the toolbar back handler
                // looks for this fragment to decide between popping it and finishing.
                fragmentHandler.addReplaceFragment(MemberBranchNotificationFragment.newInstance(item), true, false, 2, null);
                break;
            case NotificationSettingsAdapter.ACTION_TOGGLE:
                toggleNotification(item, pos, isEnabled);
                break;
        }
    }

    private void postAllBranchNotification(NotificationSettingDataItem item) {

        // The request carries isAll 0, isAllBranches 1 and this item's setting id.
        PostNotificationSettings updateNotificationSettings = new PostNotificationSettings();
        updateNotificationSettings.setIsAll(0);
        updateNotificationSettings.setNotificationSettingId(item.getId());
        updateNotificationSettings.setIsAllBranches(1);

        // Builds a separate AppServices client for each call instead of using the shared
        // teamPermissionsService.
        AppServices appServices = RetrofitApiClient.getClient().create(AppServices.class);

        DialogHelper.showProgressLoader(this);

        appServices.updateNotificationSettings(apiToken, updateNotificationSettings).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        DialogHelper.hideProgressLoader();
                        try {
                            if (response.code() == 200) {
                                // The list is reloaded only on a 200 here, unlike the toggle path,
                                // which reloads after any response.
                                getNotificationSettings(apiToken);
                            } else if (response.code() == 406) {

                                // Parses the 406 error body into Error406 and shows the first
                                // message. A null error body or an empty message list throws, and
                                // the catch below shows that exception's message instead.
                                String jsonString = response.errorBody().string();
                                Error406 error406 = new Gson().fromJson(jsonString, Error406.class);

                                DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                                        getString(R.string.error), error406.getError().getMessages().get(0));

                            } else {
                                DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                                        getString(R.string.error), getString(R.string.error) + " " + response.code());
                            }
                        } catch (Exception e) {
                            DialogHelper.hideProgressLoader();
                            DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                                    getString(R.string.error),
                                    e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(NotificationSettingsActivity.this,
                                getString(R.string.error),
                                t.getMessage());
                    }
                }
        );
    }

    private void toggleNotification(NotificationSettingDataItem item, int pos, boolean isEnabled) {

        List<PostNotificationSettingDataValues> list = new ArrayList<>();

        PostNotificationSettingDataValues postValue = new PostNotificationSettingDataValues();

        // Sends the opposite of the current state: an enabled setting is posted as 0, a disabled
        // one as 1.
        if (isEnabled) {
            postValue.setValue(0);
        } else {
            postValue.setValue(1);
        }

        postValue.setId(item.getId());
        list.add(postValue);
        // A single-element list replaces the shared body's data, so callService sends only this
        // one change and then reloads the list.
        postNotificationSettingData.setData(list);
        callService(true);
    }

    @Override
    public void onMemberBranchNotificationListener(int fragConst, List<Pair<View, String>> listPairViewTitle, RestaurantData restaurantData) {

    }
}
