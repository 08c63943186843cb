/*
 * Lets a member pick one of the customer's restaurants and manage notification settings for its
 * branches. On inflation it loads the restaurant list for the stored customer, selects the first
 * entry and loads that restaurant's branches; tapping another restaurant in the horizontal list
 * replaces the selection and then reloads or clears the branch list. selectedRestaurantData is the
 * shared state: it is null until a list arrives, and every button does nothing while it is null.
 * Toggling a branch posts a one-location notification setting and updates the row on success. The
 * hosting activity receives ADD_BRANCH, NEXT or KILL_APP through MemberRestBranchListener, and
 * refreshData reloads both lists.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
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
import com.galdetor.raqtan.ui.auth.adapters.MemberRestBranchesAdapter;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostNotificationCustomerLocation;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostNotificationSettings;
import com.galdetor.raqtan.ui.dashboard.adapters.RestaurantBranchAdapter;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberRestBranchFragment extends BaseFragment implements RestaurantBranchAdapter.RestItemClickListener, MemberRestBranchesAdapter.MemberRestBranchItemClickListener {

    /**
     * Action codes for onMemberRestBranchListener; the shared-elements argument is always null,
     * and the restaurant is the current selection, or null for KILL_APP.
     */
    public static final int ADD_BRANCH = 1; // when you click an add branch button
    public static final int DASHBOARD = 2;
    public static final int NEXT = 3; // when you click Next button
    public static final int KILL_APP = 4; // when you back press

    private FragmentMemberRestBranchBinding binding;
    private MemberRestBranchListener mListener;
    RestaurantBranchAdapter restaurantBranchAdapter;
    MemberRestBranchesAdapter memberRestBranchesAdapter;
    /**
     * The restaurant whose branches are shown; it is set by the first list load and by restaurant
     * taps, and read by the buttons and by refreshData.
     */
    private RestaurantData selectedRestaurantData;

    public MemberRestBranchFragment() {
        // Required empty public constructor
    }

    public interface MemberRestBranchListener {
        void onMemberRestBranchListener(int action, List<Pair<View, String>> sharedElements, RestaurantData data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_rest_branch, container, false);
        // The adapters must exist before callRests runs, because its response and the branch load
        // it starts write into both of them.
        setViews();
        setClicks();
        callRests();
        return binding.getRoot();
    }

    private void setViews() {
        restaurantBranchAdapter = new RestaurantBranchAdapter(context);
        memberRestBranchesAdapter=new MemberRestBranchesAdapter(context);
        restaurantBranchAdapter.setClickListener(this);
        memberRestBranchesAdapter.setItemClickListener(this);
        // Restaurants scroll sideways in rlRestBranch, while branches list vertically in rlBranch.
        binding.rlRestBranch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rlBranch.setLayoutManager(new LinearLayoutManager(context));
        binding.rlRestBranch.setAdapter(restaurantBranchAdapter);
        binding.rlBranch.setAdapter(memberRestBranchesAdapter);
    }

    private void setClicks() {
        // The main button and addBranchBtn report the same ADD_BRANCH action; all three clicks are
        // ignored until a restaurant is selected.
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> {
            if (selectedRestaurantData != null) {
                mListener.onMemberRestBranchListener(ADD_BRANCH, null, selectedRestaurantData);
            }
        }));
        binding.addBranchBtn.setOnClickListener(new ClickRateLimitedListener(view -> {
            if (selectedRestaurantData != null) {
                mListener.onMemberRestBranchListener(ADD_BRANCH, null, selectedRestaurantData);
            }
        }));



        binding.llNext.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedRestaurantData != null) {
                    mListener.onMemberRestBranchListener(NEXT, null, selectedRestaurantData);
                }
            }
        }));
    }

    /**
     * Shows a success dialog, then reloads. When the list comes back non-empty, the callRests
     * response resets the selection to the first restaurant and loads its branches, while the call
     * below loads branches for the restaurant selected before the reload. So with a second
     * restaurant selected, two branch requests run and the selection ends on the first restaurant.
     */
    public void refreshData() {
        DialogHelper.invalidDialog(context, getString(R.string.success), getString(R.string.branch_Added_successfully));
        callRests();

        if (selectedRestaurantData != null) {
            getRestaurantDetail(selectedRestaurantData);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new DialogHelper().twoButonDialogBox(context, getString(R.string.alert),
                        getString(R.string.do_you_want_to_quit_this_app), new DialogBoxTwoButtonCallback() {
                            @Override
                            public void onSuccess() {
                                mListener.onMemberRestBranchListener(KILL_APP, null, null);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    private void callRests() {
        // The progress loader stays up until one of the two callbacks hides it.
        DialogHelper.showProgressLoader(this.context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", "");
        hashMap.put("customer_id", SharedPrefManager.getINSTANCE(context).getCustomerId());
        List<RestaurantData> restList = new ArrayList<>();
        RequestHandler.callGetRequest("restaurant/list", hashMap, new NetworkCallback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(String responseObject) {
                DialogHelper.hideProgressLoader();
                try {
                    Restaurant response = new Gson().fromJson(responseObject, Restaurant.class);
                    // Only a non-empty list changes the selection: the first restaurant becomes
                    // selected, its title fills tvRestName and its branches are loaded. A parse
                    // failure is only printed and leaves restList empty.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        selectedRestaurantData = response.getData().get(0);
                        binding.tvRestName.setText(selectedRestaurantData.getTitle());
                        restList.addAll(response.getData());
                        getRestaurantDetail(selectedRestaurantData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs even after a parse failure, with an empty list in that case; the
                // highlight at index 0 matches the first restaurant chosen above.
                restaurantBranchAdapter.addAll(restList);
                if (restList.size() > 0) {
                    restaurantBranchAdapter.updateColor(0);
                }
            }

            @Override
            public void onError(String error) {
                // On error the selection and both lists stay as they were.
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    /**
     * Builds a RestaurantData whose only field set here is the add-new-restaurant title.
     */
    private RestaurantData getEmptyRest() {
        RestaurantData restaurantData = new RestaurantData();
        restaurantData.setTitle(getString(R.string.add_new_restaurant));
        return restaurantData;
    }

    @Override
    public void onRestItemClickListener(RestaurantData data, int pos, boolean isLongClick) {
        binding.llBranches.setVisibility(View.VISIBLE);
        selectedRestaurantData = data;
        binding.tvRestName.setText(selectedRestaurantData.getTitle());
        // The branch count from the list entry decides the view. Zero clears the branch adapter
        // and shows llBranches without any request, while any other count fetches the branches and
        // shows the list; the fetch result may change these views again when it arrives.
        if (data.getTotal_branches()==0){
            memberRestBranchesAdapter.clear();
            binding.rlBranch.setVisibility(View.GONE);
            binding.addBranchBtn.setVisibility(View.GONE);
            binding.llBranches.setVisibility(View.VISIBLE);
        }else{
            getRestaurantDetail(data);
            binding.rlBranch.setVisibility(View.VISIBLE);
            binding.addBranchBtn.setVisibility(View.VISIBLE);
            binding.llBranches.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (MemberRestBranchListener) context;
    }

    private void getRestaurantDetail(RestaurantData data) {
        DialogHelper.showProgressLoader(this.context);
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", "");
        // The ids come from the passed restaurant and not from selectedRestaurantData, so a
        // request keeps its ids even if the selection changes before it returns.
        map.put("restaurant_id", data.getId());
        map.put("customer_id", data.getCustomer_id());
        List<RestaurantDataBranches> branchesList = new ArrayList<>();
        RequestHandler.callGetRequest("restaurant/location/list", map, new NetworkCallback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(String responseObject) {
                DialogHelper.hideProgressLoader();
                try {
                    BranchResponse branchResponse = new Gson().fromJson(responseObject, BranchResponse.class);
                    // There are three outcomes. A non-empty list shows rlBranch and addBranchBtn
                    // and hides llBranches, and an empty list does the reverse. A missing list or
                    // response hides rlBranch and addBranchBtn but leaves llBranches as it was.
                    // For example, a restaurant with 2 branches ends with both rows in the adapter
                    // and llBranches gone.
                    if (branchResponse != null) {
                        if (branchResponse.getRestaurantDataBranches() != null) {
                            if (branchResponse.getRestaurantDataBranches().size() > 0) {
                                binding.rlBranch.setVisibility(View.VISIBLE);
                                binding.addBranchBtn.setVisibility(View.VISIBLE);
                                binding.llBranches.setVisibility(View.GONE);
                                memberRestBranchesAdapter.addAll(branchResponse.getRestaurantDataBranches());
                            } else {
                                binding.rlBranch.setVisibility(View.GONE);
                                binding.addBranchBtn.setVisibility(View.GONE);
                                binding.llBranches.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            binding.addBranchBtn.setVisibility(View.GONE);
                            binding.rlBranch.setVisibility(View.GONE);
                        }
                    }
                    else {
                        binding.addBranchBtn.setVisibility(View.GONE);
                        binding.rlBranch.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse failure leaves all views as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();
                // Errors show a dialog titled with the edit_branch string, and the branch views
                // stay unchanged.
                DialogHelper.invalidDialog(context, getString(R.string.edit_branch), error);
            }
        });
    }

    @Override
    public void onMemberRestBranchItemClickListener(RestaurantDataBranches data, int pos, boolean isChecked) {
        // Each click sends a payload for this one location with isAll set to 1. A checked request
        // sets viewNotification to 1, and an unchecked one sets it to 0.
        PostNotificationSettings postNotificationSettings = new PostNotificationSettings();
        postNotificationSettings.setIsAll(1);
        PostNotificationCustomerLocation postNotificationCustomerLocation=new PostNotificationCustomerLocation();
        postNotificationCustomerLocation.setId(data.getId());
        if (isChecked) {
            postNotificationCustomerLocation.setViewNotification(1);
        } else {
            postNotificationCustomerLocation.setViewNotification(0);
        }
        List<PostNotificationCustomerLocation> customerLocations=new ArrayList<>();
        customerLocations.add(postNotificationCustomerLocation);
        postNotificationSettings.setCustomerLocations(customerLocations);
        // The row object and its position are passed along so that postSettings can update that
        // row once the server accepts the change.
        postSettings(data,postNotificationSettings,pos,isChecked);

    }

    /**
     * isChecked is the state the tap asks for. The local item changes only on HTTP 200, so the row never
     * shows a value the server rejected.
     */
    private void postSettings(RestaurantDataBranches data,PostNotificationSettings settings,int position,boolean isChecked) {
        AppServices api = RetrofitApiClient.getClient().create(AppServices.class);
        // The loader is hidden on every callback path, including the exception path.
        DialogHelper.showProgressLoader(context);
        api.updateNotificationSettings(SharedPrefManager.getINSTANCE(context).getToken(), settings).enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<okhttp3.ResponseBody> call,
                                   @NotNull Response<okhttp3.ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        if(isChecked){
                            data.setView_notification(1);
                        }
                        else {
                            data.setView_notification(0);

                        }
                        memberRestBranchesAdapter.updateItem(data,position);
                    } else if (response.code() == 406) {
                        Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        DialogHelper.invalidDialog(context, getString(R.string.error), error406.getError().getMessages().get(0));
                    } else {
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.error) + " " + response.code());
                    }
                } catch (Exception ex) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), ex.getMessage());
                }
            }

            @Override
            public void onFailure(@NotNull Call<okhttp3.ResponseBody> call, @NotNull Throwable t) {
                DialogHelper.hideProgressLoader();
                // A transport failure shows its message, and the row keeps its old value.
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }
}
