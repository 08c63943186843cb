/*
 * Loads the member's restaurants from restaurant/list, selects the first and then loads its
 * branches from restaurant/location/list; tapping another restaurant repeats the branch load. Each
 * branch checkbox tap builds a PostNotificationSettings holding one customer location and the id
 * of the setting passed to newInstance, and posts it through the Retrofit
 * updateNotificationSettings call. Both adapters call back into this fragment, which keeps the
 * selected restaurant between the two lists. The binding is cleared in onDestroyView, and both
 * list-loading callbacks check it before touching views.
 */
package com.galdetor.raqtan.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.network.AppServices;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentMemberRestBranchBinding;
import com.galdetor.raqtan.models.Branch.BranchResponse;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.team_permissions.notification_settings.NotificationSettingDataItem;
import com.galdetor.raqtan.ui.auth.adapters.MemberRestBranchesAdapter;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostNotificationCustomerLocation;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostNotificationSettings;
import com.galdetor.raqtan.ui.dashboard.adapters.RestaurantBranchAdapter;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Per-branch choice for one notification setting, opened from NotificationSettingsActivity. The
 * member's restaurants are listed across the top and the selected restaurant's branches below,
 * each with a checkbox; tapping a branch turns this notification on or off for that branch only
 * (is_all 0, is_all_branches 0). After each saved change the host gets SETTING_UPDATED with the
 * restaurant shown.
 */
public class MemberBranchNotificationFragment extends BaseFragment implements
        RestaurantBranchAdapter.RestItemClickListener,
        MemberRestBranchesAdapter.MemberRestBranchItemClickListener {

    /**
     * Status code passed to MemberBranchNotificationListener after a branch change is saved.
     */
    public static final int SETTING_UPDATED = 1;

    /**
     * The host activity must implement this; otherwise the cast in onAttach throws.
     */
    public interface MemberBranchNotificationListener {
        /**
         * This fragment always passes null for listPairViewTitle and SETTING_UPDATED for
         * fragConst.
         */
        void onMemberBranchNotificationListener(int fragConst, List<Pair<View, String>> listPairViewTitle, RestaurantData restaurantData);
    }

    private MemberBranchNotificationListener mListener;
    private FragmentMemberRestBranchBinding binding;
    private RestaurantBranchAdapter restaurantBranchAdapter;
    private MemberRestBranchesAdapter memberRestBranchesAdapter;
    /**
     * Setting being edited; its id goes into every post, and when it is null the id is left unset.
     */
    private NotificationSettingDataItem notificationSettingDataItem;
    /**
     * Restaurant whose branches are shown, sent to the host after each save; null until the first
     * restaurant is selected.
     */
    private RestaurantData selectedRestaurantData;

    private static final String ARG_SETTING_ITEM = "notification_setting_item";

    /**
     * The setting is kept in a field and, as JSON, in the arguments bundle so it survives recreation.
     */
    public static MemberBranchNotificationFragment newInstance(NotificationSettingDataItem item) {
        MemberBranchNotificationFragment fragment = new MemberBranchNotificationFragment();
        fragment.notificationSettingDataItem = item;
        Bundle args = new Bundle();
        args.putString(ARG_SETTING_ITEM, new Gson().toJson(item));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (MemberBranchNotificationListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation the field is empty, so the setting is rebuilt from the JSON that
        // newInstance stored.
        if (notificationSettingDataItem == null && getArguments() != null) {
            notificationSettingDataItem = new Gson().fromJson(getArguments().getString(ARG_SETTING_ITEM), NotificationSettingDataItem.class);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_rest_branch, container, false);
        setViews();
        // The restaurant request starts only after setViews has created the adapters that its
        // callback fills.
        callRests();
        return binding.getRoot();
    }

    private void setViews() {
        // Only choosing is possible here: adding branches and the onboarding "next" are hidden.
        binding.llButtons.setVisibility(View.GONE);
        binding.addBranchBtn.setVisibility(View.GONE);
        // The empty-branches message starts hidden and appears when there are no restaurants or
        // the selected one has no branches.
        binding.llBranches.setVisibility(View.GONE);

        restaurantBranchAdapter = new RestaurantBranchAdapter(context);
        memberRestBranchesAdapter = new MemberRestBranchesAdapter(context);
        restaurantBranchAdapter.setClickListener(this);
        memberRestBranchesAdapter.setItemClickListener(this);
        // Restaurants scroll sideways as a row of tabs; branches stack vertically below.
        binding.rlRestBranch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rlBranch.setLayoutManager(new LinearLayoutManager(context));
        binding.rlRestBranch.setAdapter(restaurantBranchAdapter);
        binding.rlBranch.setAdapter(memberRestBranchesAdapter);
    }

    /**
     * Loads the restaurants and selects the first one, whose branches load next.
     */
    private void callRests() {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("customer_id", SharedPrefManager.getINSTANCE(context).getCustomerId());
        RequestHandler.callGetRequest("restaurant/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String responseObject) {
                DialogHelper.hideProgressLoader();
                // The loader is hidden first so it never stays up; after that, a response arriving
                // once the view is gone is dropped.
                if (binding == null) return;
                List<RestaurantData> restList = new ArrayList<>();
                // A response that fails to parse shows an error and returns before the adapter is
                // filled.
                try {
                    Restaurant response = new Gson().fromJson(responseObject, Restaurant.class);
                    if (response != null && response.getData() != null) {
                        restList.addAll(response.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                    return;
                }
                restaurantBranchAdapter.addAll(restList);
                // The first restaurant is highlighted and loaded as if tapped; with none, only the
                // empty message is shown.
                if (restList.size() > 0) {
                    restaurantBranchAdapter.updateColor(0);
                    onRestItemClickListener(restList.get(0), 0, false);
                } else {
                    binding.llBranches.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    @Override
    public void onRestItemClickListener(RestaurantData data, int pos, boolean isLongClick) {
        // The selection is recorded before its branches load, so a save right after a tap already
        // reports this restaurant to the host.
        selectedRestaurantData = data;
        binding.tvRestName.setText(data.getTitle());
        // A count of zero skips the request and clears the previous restaurant's branches from the
        // list.
        if (data.getTotal_branches() == 0) {
            memberRestBranchesAdapter.clear();
            binding.rlBranch.setVisibility(View.GONE);
            binding.llBranches.setVisibility(View.VISIBLE);
        } else {
            getBranches(data);
        }
    }

    private void getBranches(RestaurantData data) {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("restaurant_id", data.getId());
        // Here customer_id comes from the restaurant, whereas callRests sends the logged-in
        // member's id.
        params.put("customer_id", data.getCustomer_id());
        RequestHandler.callGetRequest("restaurant/location/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String responseObject) {
                DialogHelper.hideProgressLoader();
                if (binding == null) return;
                try {
                    BranchResponse branchResponse = new Gson().fromJson(responseObject, BranchResponse.class);
                    List<RestaurantDataBranches> branches = branchResponse != null ? branchResponse.getRestaurantDataBranches() : null;
                    // A missing or empty list clears the rows left from the previous restaurant
                    // and shows the empty message.
                    if (branches != null && branches.size() > 0) {
                        binding.rlBranch.setVisibility(View.VISIBLE);
                        binding.llBranches.setVisibility(View.GONE);
                        memberRestBranchesAdapter.addAll(branches);
                    } else {
                        memberRestBranchesAdapter.clear();
                        binding.rlBranch.setVisibility(View.GONE);
                        binding.llBranches.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    /**
     * isChecked is the state the tap asks for: true turns this notification on for the branch.
     */
    @Override
    public void onMemberRestBranchItemClickListener(RestaurantDataBranches data, int pos, boolean isChecked) {
        PostNotificationCustomerLocation location = new PostNotificationCustomerLocation();
        location.setId(data.getId());
        // The request carries only this branch, with view_notification 1 for a check and 0 for an
        // uncheck.
        location.setViewNotification(isChecked ? 1 : 0);
        List<PostNotificationCustomerLocation> customerLocations = new ArrayList<>();
        customerLocations.add(location);

        PostNotificationSettings settings = new PostNotificationSettings();
        if (notificationSettingDataItem != null) {
            settings.setNotificationSettingId(notificationSettingDataItem.getId());
        }
        settings.setIsAll(0);
        settings.setIsAllBranches(0);
        settings.setCustomerLocations(customerLocations);
        postSettings(data, settings, pos, isChecked);
    }

    /**
     * The row changes only on HTTP 200, so it never shows a value the server rejected.
     */
    private void postSettings(RestaurantDataBranches data, PostNotificationSettings settings, int position, boolean isChecked) {
        DialogHelper.showProgressLoader(context);
        RetrofitApiClient.getClient().create(AppServices.class)
                .updateNotificationSettings(SharedPrefManager.getINSTANCE(context).getToken(), settings)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        DialogHelper.hideProgressLoader();
                        try {
                            // The branch object itself is changed, so the adapter row at position
                            // redraws from it. For example, unchecking sets view_notification to 0
                            // on that object and then notifies the host.
                            if (response.code() == 200) {
                                data.setView_notification(isChecked ? 1 : 0);
                                memberRestBranchesAdapter.updateItem(data, position);
                                mListener.onMemberBranchNotificationListener(SETTING_UPDATED, null, selectedRestaurantData);
                            } else if (response.code() == 406) {
                                Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                                DialogHelper.invalidDialog(context, getString(R.string.error), String.valueOf(error406.getError().getMessages().get(0)));
                            } else {
                                // Any other code shows the error text followed by the code, for
                                // example 500.
                                DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.error) + " " + response.code());
                            }
                        } catch (Exception ex) {
                            DialogHelper.invalidDialog(context, getString(R.string.error), ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Network or conversion failures show the throwable's message.
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding null, the list callbacks can tell that the view is gone.
        binding = null;
    }
}
