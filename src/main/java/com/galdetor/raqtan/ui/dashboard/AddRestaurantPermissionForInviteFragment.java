/*
 * Lets the user grant an invited team member either all permissions or custom per-restaurant and
 * per-branch permissions, then hands the chosen restaurant list and form data to the host
 * activity. newInstance stores the inputs, onCreateView restores them from JSON arguments when the
 * fields are empty, and initializeViews builds the adapter and starts the restaurant-count
 * request. Restaurant and branch pickers run as separate activities; the adapter passes a callback
 * when it asks for one, and onActivityResult reads the choice from RequestIssueSharedPref and
 * forwards it to that callback. totalRestaurants, filled by the list request, decides whether the
 * add button stays visible.
 */
package com.galdetor.raqtan.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentAddPermissionsBinding;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.PerDataProvider;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.RestaurantAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.OnBranchSelectListener;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.OnBranchSelectedListener;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.OnRestaurantSelectListener;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.OnRestaurantSelectedListener;
import com.galdetor.raqtan.team_permissions.rest_screen.view_holder.RestaurantViewHolder;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class AddRestaurantPermissionForInviteFragment extends BaseFragment implements OnRestaurantSelectListener, OnBranchSelectListener, RestaurantAdapter.RestItemClickListener {

    private FragmentAddPermissionsBinding binding;
    private UserFormParam userFormParam;
    private GroupsPermissionAllResponse groupsPermissionAllResponse;
    private RestaurantAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static final String ARG_USER_FORM_PARAM = "ARG_USER_FORM_PARAM";
    private static final String ARG_PERMISSIONS_RESPONSE = "ARG_PERMISSIONS_RESPONSE";

    /**
     * Passed as the type argument to the host listener when the bottom bar is accepted.
     */
    public static final int PERMISSIONS_SET = 1;

    /**
     * Number of restaurants the customer has, from callRests; showHideRest hides the add button
     * once the adapter holds at least this many entries.
     */
    private int totalRestaurants = 0;

    /**
     * The two request codes let onActivityResult tell a branch pick from a restaurant pick.
     */
    private static final int REQUEST_CODE_BRANCH = 102;
    private static final int REQUEST_CODE_RESTAURANT = 101;

    private AddRestPermissionInviteListener mListener;
    private PerDataProvider permissionsDataProvider;

    /**
     * Set by selectRestaurant and selectBranch just before each picker opens, so the result is
     * routed back to the adapter item that asked; each new request replaces the previous callback.
     */
    private OnRestaurantSelectedListener onRestaurantSelectedListener;
    private OnBranchSelectedListener onBranchSelectedListener;


    /**
     * The host activity must implement this, because onAttach casts the context to it; otherwise
     * onAttach throws ClassCastException.
     */
    public interface AddRestPermissionInviteListener {
        void onAddRestPermissionInviteListener(int type, List<Pair<View, String>> sharedElementPairs, List<RestaurantDTO> restaurantDTOArrayList, UserFormParam userFormParam);
    }

    /**
     * Both values are kept in fields and also copied as JSON into the arguments bundle.
     * groupsPermissionAllResponse is read in initializeViews, so it must be non-null before
     * onCreateView. isFromInvite is not stored.
     */
    public static AddRestaurantPermissionForInviteFragment newInstance(UserFormParam userFormParam, GroupsPermissionAllResponse groupsPermissionAllResponse, boolean isFromInvite) {
        AddRestaurantPermissionForInviteFragment fragment = new AddRestaurantPermissionForInviteFragment();
        fragment.userFormParam = userFormParam;
        fragment.groupsPermissionAllResponse = groupsPermissionAllResponse;
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString(ARG_USER_FORM_PARAM, gson.toJson(userFormParam));
        args.putString(ARG_PERMISSIONS_RESPONSE, gson.toJson(groupsPermissionAllResponse));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_permissions, container, false);
        // Fields set by newInstance win; the JSON copies are parsed only when a field is null, as
        // when the fragment is rebuilt through its no-argument constructor.
        if (getArguments() != null) {
            Gson gson = new Gson();
            if (userFormParam == null) {
                userFormParam = gson.fromJson(getArguments().getString(ARG_USER_FORM_PARAM), UserFormParam.class);
            }
            if (groupsPermissionAllResponse == null) {
                groupsPermissionAllResponse = gson.fromJson(getArguments().getString(ARG_PERMISSIONS_RESPONSE), GroupsPermissionAllResponse.class);
            }
        }
        initializeViews();
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement
        // AddRestPermissionInviteListener.
        mListener = (AddRestPermissionInviteListener) context;
    }

    private void initializeViews() {
        // Any exception during setup, such as a null groupsPermissionAllResponse reaching getData,
        // is printed and shown as a toast, and the steps after it are skipped, including
        // initClicks.
        try {
            binding.toolbar.barTitle.setText(getString(R.string.set_permission));
            permissionsDataProvider = new PerDataProvider(context);
            binding.tvButtonTitle.setText(getString(R.string.next));
            binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            adapter = new RestaurantAdapter();
            adapter.setOnRestaurantSelectListener(this);
            adapter.setOnBranchSelectListener(this);
            adapter.setItemClickListener(this);
            adapter.setContext(context);
            // Factory the adapter calls to create each row, inflated from
            // item_permission_restaurants_list.
            adapter.addViewHolder(viewGroup -> new RestaurantViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_permission_restaurants_list, viewGroup, false)));
            adapter.setRestaurantPermissions(groupsPermissionAllResponse.getData());

            binding.rvRestaurants.setLayoutManager(layoutManager);
            binding.rvRestaurants.setAdapter(adapter);
            // The list starts with one blank entry, but the list and add button stay invisible
            // until custom mode is chosen.
            adapter.createDefaultRestaurant();
            binding.rvRestaurants.setVisibility(View.INVISIBLE);
            binding.addBranchBtn.setVisibility(View.INVISIBLE);
            // totalRestaurants fills asynchronously. Until the response arrives it stays 0, so
            // showHideRest hides the add button, since any size is >= 0.
            callRests();
            initClicks();

        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(getActivity(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * All-permissions mode hides the list without clearing the adapter, so switching back to
     * custom shows the same entries; flag 1 also skips list validation on submit.
     */
    private void setLlAllPermissionScreen() {
        HelperUtils.showViewWithFadeInAnimation(binding.vCheckedAll);
        HelperUtils.hideViewWithFadeOutAnimation(binding.vCustomPermission);
        HelperUtils.invisibleWithFadeOutAnimation(binding.rvRestaurants, 200);
        HelperUtils.hideViewWithFadeOutAnimation(binding.addBranchBtn);
        binding.llAgree.setVisibility(View.VISIBLE);
        userFormParam.setIsAllPermission(1);
        checkChecked();
    }

    private void checkChecked() {

        // The bottom bar follows the agree checkbox, so in this mode it cannot be used until the
        // box is ticked.
        if (binding.cbCheck.isChecked()) {
            setButtonActive();
        } else {
            setButtonDisabled();
        }

        // Reinstalled each time all-permissions mode is chosen, replacing the earlier listener;
        // each tap flips the checkbox and the button state together.
        binding.llAgree.setOnClickListener(view -> {

            if (!binding.cbCheck.isChecked()) {
                // when it is not checked
                binding.cbCheck.setChecked(true);
                setButtonActive();
            } else {
                // when it is checked
                binding.cbCheck.setChecked(false);
                setButtonDisabled();
            }
        });
    }

    private void setButtonActive() {
        binding.bottomBar.setAlpha(1f);
        binding.bottomBar.setClickable(true);

    }

    private void setButtonDisabled() {
        // Half alpha and clickable false together mark the disabled state.
        binding.bottomBar.setAlpha(0.5f);
        binding.bottomBar.setClickable(false);

    }

    /**
     * Adds a blank entry only if the list is empty, so entries already made are not duplicated
     * when switching modes.
     */
    private void setCustomPermissionScreen() {
        customScreen();
        if (adapter.getAllItems().size() == 0) {
            adapter.createDefaultRestaurant();
        }
    }

    private void customScreen() {
        HelperUtils.showViewWithFadeInAnimation(binding.vCustomPermission);
        HelperUtils.hideViewWithFadeOutAnimation(binding.vCheckedAll);
        HelperUtils.showViewWithFadeInAnimation(binding.rvRestaurants);
        HelperUtils.showViewWithFadeInAnimation(binding.addBranchBtn);
        binding.llAgree.setVisibility(View.GONE);
        userFormParam.setIsAllPermission(0);
        // The button is enabled unconditionally here; the list is checked only when the bottom bar
        // is tapped.
        setButtonActive();

    }

    private void initClicks() {
        binding.toolbar.barIcon.setOnClickListener(view -> (context).finish());

        binding.llAllPermission.setOnClickListener(view -> setLlAllPermissionScreen());
        binding.llCustomPermission.setOnClickListener(view -> setCustomPermissionScreen());
        binding.bottomBar.setOnClickListener(view -> {
            // Validation runs only in custom mode (flag 0): an empty list or any entry failing
            // checkAllowToAddRestaurant shows the same error and nothing is sent.
            if (userFormParam.getIsAllPermission() == 0) {
                if (adapter.getAllItems().size() == 0) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.restaurant_or_branch_level_permission_not_provided));
                    return;
                } else {
                    if (!checkAllowToAddRestaurant()) {
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.restaurant_or_branch_level_permission_not_provided));
                        return;
                    }
                }
            }

            // Pending deliveries are cleared before posting a new one 300 ms later, so quick
            // repeated taps reach the host only once, with the latest list. No shared elements are
            // passed.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> mListener.onAddRestPermissionInviteListener(PERMISSIONS_SET, null, adapter.getAllItems(), userFormParam), 300);
        });
        binding.addBranchBtn.setOnClickListener(view -> {
            // A new entry may be added only when every current entry is complete. For example,
            // with two entries, the one at index 1 is collapsed, then a third blank entry is
            // appended.
            boolean isAllowedToSelectRestaurant = checkAllowToAddRestaurant();
            if (isAllowedToSelectRestaurant) {
                int adapterSize = adapter.getAllItems().size();
                int lastItem = adapterSize - 1;
                if (adapterSize > 0) {
                    RestaurantDTO restaurantDTO = adapter.getItem(lastItem);
                    restaurantDTO.setCardCollapsed(true);
                    adapter.collapseLast(restaurantDTO, lastItem);
                }
                adapter.createDefaultRestaurant();

            } else {
                DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.restaurant_or_branch_level_permission_not_provided));
            }

        });


    }

    /**
     * Fails on the first entry with no restaurant id, or with no branches and no selected
     * restaurant-level permission. An entry with any branch passes without its permissions being
     * checked. A null or empty list returns true. Example: entries {id a, one branch} and {id b,
     * no branches, nothing selected} return false at the second entry.
     */
    private boolean checkAllowToAddRestaurant() {
        List<RestaurantDTO> restaurantDTOList = adapter.getAllItems();
        if (restaurantDTOList != null) {
            for (int i = 0; i < restaurantDTOList.size(); i++) {
                if (restaurantDTOList.get(i).getId() == null) {
                    // restaurant is not selected
                    return false;

                } else if (checkIfBranchesAdded(restaurantDTOList.get(i))) {
                    continue;

                } else if (!checkIfRestLevelPermission(restaurantDTOList.get(i))) {
                    // Permission not selected
                    return false;

                } else {
                    //Permission is selected
                    continue;
                }
            }
        }
        return true;
    }

    private boolean checkIfRestLevelPermission(RestaurantDTO restaurantDTO) {
        // True as soon as one permission is selected; a null or empty list gives false.
        if (restaurantDTO.getPermissionsArrayList() != null && restaurantDTO.getPermissionsArrayList().size() > 0) {
            for (int i = 0; i < restaurantDTO.getPermissionsArrayList().size(); i++) {
                if (restaurantDTO.getPermissionsArrayList().get(i).isSelected()) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean checkIfBranchesAdded(RestaurantDTO restaurantDTO) {
        // Counts only whether any branch entry exists; what each branch holds is not checked here.
        if (restaurantDTO.getBranchesArrayList() != null && restaurantDTO.getBranchesArrayList().size() > 0) {
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored. The chosen restaurant or branch is read from
        // RequestIssueSharedPref, not from the result Intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_RESTAURANT) {
                RestaurantData restaurantData = RequestIssueSharedPref.getINSTANCE(context).getRestaurantData();
                // Rechecks the add button now that an entry may have gained a restaurant.
                showHideRest();
                if (onRestaurantSelectedListener != null) {
                    onRestaurantSelectedListener.onRestaurantSelected(restaurantData);
                }
            } else if (requestCode == REQUEST_CODE_BRANCH) {
                RestaurantDataBranches restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(context).getBranchData();
                if (onBranchSelectedListener != null) {
                    onBranchSelectedListener.onBranchSelected(restaurantDataBranches);
                }

            }
        }
    }

    /**
     * Hides the progress loader first so the error dialog is not left behind a spinner.
     */
    private void catchError(Throwable t) {
        DialogHelper.hideProgressLoader();
        DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
    }

    //region list of added rests
    private ArrayList<String> getRestaurantIds() {
        ArrayList<String> restIds = new ArrayList<>();
        if (adapter.getAllItems() != null && adapter.getAllItems().size() > 0) {
            for (int i = 0; i < adapter.getAllItems().size(); i++) {
                RestaurantDTO restaurantDTO = adapter.getItem(i);
                if (restaurantDTO.getId() != null) {
                    restIds.add(restaurantDTO.getId());
                }
            }
        }
        return restIds;
    }
    //endregion

    @Override
    public void selectRestaurant(int restaurantPos, OnRestaurantSelectedListener onRestaurantSelectedListener) {
        // Remembered so onActivityResult can hand the picked restaurant back to this caller.
        this.onRestaurantSelectedListener = onRestaurantSelectedListener;
        Intent intent = new Intent(context, RestaurantChooseActivity.class);
        //filter
        intent.putExtra("FILTER_RESTAURANT", "FILTER_RESTAURANT");
        intent.putStringArrayListExtra("ADDED_RESTAURANT_IN_PERMISSION_LIST", getRestaurantIds());
        startActivityForResult(intent, REQUEST_CODE_RESTAURANT);
    }


    @Override
    public void onItemClickListener(RestaurantDTO restaurantDTO, int pos) {
        // Any item click shows the bottom bar and re-evaluates the add button.
        binding.bottomBar.setVisibility(View.VISIBLE);
        showHideRest();
    }

    private void showHideRest() {
        // Blank entries count too. With totalRestaurants 3, three entries hide the button and two
        // keep it visible; while the count is still 0, any size hides it.
        if (adapter.getAllItems().size() >= totalRestaurants) {
            binding.addBranchBtn.setVisibility(View.GONE);
        } else {
            binding.addBranchBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectBranch(int branchPos, int restaurantPos, OnBranchSelectedListener onBranchSelectedListener) {
        this.onBranchSelectedListener = onBranchSelectedListener;
        Intent intent = new Intent(context, BranchChooseActivity.class);
        // Assumes the entry at restaurantPos already has restaurantData; it is stored in shared
        // preferences before the branch picker starts.
        RestaurantData selectedRestaurant = adapter.getItem(restaurantPos).getRestaurantData();
        RequestIssueSharedPref.getINSTANCE(context).StoreRestaurant(selectedRestaurant);
        startActivityForResult(intent, REQUEST_CODE_BRANCH);
    }

    //region ---------------------------List ---------------------------
    private void callRests() {

        // Empty keyword with the stored customer id; only the size of the returned list is used.
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("customer_id", SharedPrefManager.getINSTANCE(context).getCustomerId());

        RequestHandler.callGetRequest("restaurant/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String response) {
                try {
                    Restaurant data = new Gson().fromJson(response, Restaurant.class);
                    if (data != null && data.getData() != null) {
                        // On a parse failure or null data, totalRestaurants keeps its previous value,
                        // 0 at first.
                        totalRestaurants = data.getData().size();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorResponse) {
                // On error the limit becomes Integer.MAX_VALUE, so the size check in showHideRest
                // never hides the add button.
                totalRestaurants = Integer.MAX_VALUE;
            }
        });

    }
    //endregion ---------------------------List ---------------------------

}
