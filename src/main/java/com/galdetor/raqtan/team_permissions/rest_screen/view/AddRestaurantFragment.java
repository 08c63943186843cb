/*
 * Lets a user be given either every permission or a custom list of restaurant cards held in a
 * RestaurantAdapter, each card having a restaurant, branches and restaurant-level permissions.
 * After the view exists, initializeViews wires up the adapter. In edit mode it fetches the user's
 * current permissions, whose reply picks the mode; otherwise it adds one empty card. A separate
 * restaurant list call sets totalRestaurants, which is compared with the card count to show or
 * hide the add button. Restaurant and branch picks go through chooser activities whose results
 * come back through RequestIssueSharedPref. The bottom bar checks the cards, builds JSON with
 * PerDataProvider and sends a create or update request.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentAddPermissionsBinding;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.PerDataProvider;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionResponse;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's restaurant-select, branch-select and item-click callback;
 * initializeViews registers this fragment in all three roles.
 */
public class AddRestaurantFragment extends BaseFragment implements OnRestaurantSelectListener,
        OnBranchSelectListener, RestaurantAdapter.RestItemClickListener {

    private FragmentAddPermissionsBinding binding;
    /**
     * Carries the edit flag and user id, plus isAllPermission, which the mode screens set to 1 or
     * 0 and the submit click reads.
     */
    private UserFormParam userFormParam;
    private RestaurantAdapter adapter;
    private GroupsPermissionAllResponse groupsPermissionAllResponse;
    public static final int PERMISSIONS_SET = 1;
    /**
     * Set by selectRestaurant and called from onActivityResult; each pick overwrites it, so only
     * the latest requesting card receives the result.
     */
    private OnRestaurantSelectedListener onRestaurantSelectedListener;
    private OnBranchSelectedListener onBranchSelectedListener;
    /**
     * The two request codes let onActivityResult tell a restaurant pick from a branch pick.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private PerDataProvider permissionsDataProvider;
    /**
     * Assigned only in the restaurant list callback; showHideRest compares the adapter's card
     * count against it.
     */
    private int totalRestaurants = 0;

    /**
     * Both values are stored in fields and, as JSON, in the arguments Bundle. initializeViews reads
     * both and dereferences them directly.
     */
    public static AddRestaurantFragment newInstance(UserFormParam userFormParam,
                                                    GroupsPermissionAllResponse permissionGroupsAllResponse) {
        AddRestaurantFragment addRestaurantFragment = new AddRestaurantFragment();
        addRestaurantFragment.userFormParam = userFormParam;
        addRestaurantFragment.groupsPermissionAllResponse = permissionGroupsAllResponse;
        Bundle args = new Bundle();
        args.putString("userFormParam", new Gson().toJson(userFormParam));
        args.putString("groupsPermissionAllResponse", new Gson().toJson(permissionGroupsAllResponse));
        addRestaurantFragment.setArguments(args);
        return addRestaurantFragment;
    }

    public AddRestaurantFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // After the system recreates the fragment through the empty constructor, the fields are
        // null, so both values are rebuilt from the JSON saved in newInstance. Only userFormParam
        // is checked because both are always stored together.
        if (userFormParam == null && getArguments() != null) {
            userFormParam = new Gson().fromJson(getArguments().getString("userFormParam"), UserFormParam.class);
            groupsPermissionAllResponse = new Gson().fromJson(getArguments().getString("groupsPermissionAllResponse"), GroupsPermissionAllResponse.class);
        }
        // The binding must exist before onViewCreated, since initializeViews and every click
        // handler read views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_permissions, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
    }

    private void initializeViews() {
        // Any exception here, including from reading the two fields, skips the remaining steps,
        // including callRests and initClicks, and shows only a toast.
        try {

            binding.toolbar.barTitle.setText(getString(R.string.set_permission));

            // Created before getUserPermissions starts, because that call's response uses the
            // provider to turn the reply into cards.
            permissionsDataProvider = new PerDataProvider(context);
            binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            adapter = new RestaurantAdapter();
            adapter.setOnRestaurantSelectListener(this);
            adapter.setOnBranchSelectListener(this);
            adapter.setItemClickListener(this);
            adapter.setContext(context);
            // Factory the adapter uses to inflate each restaurant card row.
            adapter.addViewHolder(parent -> new RestaurantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_restaurants_list, parent, false)));
            adapter.setRestaurantPermissions(groupsPermissionAllResponse.getData());
            binding.rvRestaurants.setLayoutManager(linearLayoutManager);
            binding.rvRestaurants.setAdapter(adapter);

            // Editing loads the saved permissions and lets the reply choose the mode; a new user
            // starts with one empty card that waits for the custom choice.
            if (userFormParam.isEdit()) {
                binding.toolbar.barTitle.setText(getString(R.string.set_permission));
                binding.tvButtonTitle.setText(getString(R.string.update_permission));
                getUserPermissions(SharedPrefManager.getINSTANCE(context).getToken(), userFormParam.getUserId());
            } else {
                adapter.createDefaultRestaurant();
            }
            // The list and add button start invisible; customScreen fades them in. showHideRest
            // may still make the button visible once the restaurant count arrives.
            binding.rvRestaurants.setVisibility(View.INVISIBLE);
            binding.addBranchBtn.setVisibility(View.INVISIBLE);

            // Asynchronous; until its reply arrives totalRestaurants stays 0.
            callRests();
            initClicks();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Switches to all-permissions mode. The list fades to invisible over 200 ms but its cards stay
     * in the adapter, the agreement row appears and the flag becomes 1.
     */
    private void setLlAllPermissionScreen() {

        HelperUtils.showViewWithFadeInAnimation(binding.vCheckedAll);
        HelperUtils.hideViewWithFadeOutAnimation(binding.vCustomPermission);

        HelperUtils.invisibleWithFadeOutAnimation(binding.rvRestaurants, 200);

        HelperUtils.hideViewWithFadeOutAnimation(binding.addBranchBtn);

        binding.llAgree.setVisibility(View.VISIBLE);
        userFormParam.setIsAllPermission(1);
        // The bottom bar starts enabled only if the agreement box is already ticked.
        checkChecked();

    }


    /**
     * Matches the bottom bar to the checkbox, then makes the whole agreement row toggle the box
     * and the bar together. Each call replaces the row's earlier click listener.
     */
    private void checkChecked() {
        if (binding.cbCheck.isChecked()) {
            setButtonActive();
        } else {
            setButtonDisabled();
        }
        binding.llAgree.setOnClickListener(v -> {
            if (!binding.cbCheck.isChecked()) {
                binding.cbCheck.setChecked(true);
                setButtonActive();
            } else {
                binding.cbCheck.setChecked(false);
                setButtonDisabled();
            }
        });
    }


    private void setButtonActive() {
        binding.bottomBar.setAlpha(1F);
        binding.bottomBar.setClickable(true);
    }

    /**
     * Half opacity plus not clickable, so submit taps are ignored while the agreement is unticked.
     */
    private void setButtonDisabled() {
        binding.bottomBar.setAlpha(.5F);
        binding.bottomBar.setClickable(false);

    }

    /**
     * Switching to custom mode guarantees at least one card, for example after every card is gone
     * or none was ever added.
     */
    private void setCustomPermissionScreen() {
        customScreen();
        if (adapter.getAllItems().size() == 0) {
            adapter.createDefaultRestaurant();
        }
    }

    /**
     * Sets the flag to 0 and enables the bar whatever the checkbox state, since custom mode has no
     * agreement row. The edit reply calls this directly so it does not add an empty card before
     * the loaded list.
     */
    private void customScreen() {
        HelperUtils.showViewWithFadeInAnimation(binding.vCustomPermission);
        HelperUtils.hideViewWithFadeOutAnimation(binding.vCheckedAll);
        HelperUtils.showViewWithFadeInAnimation(binding.rvRestaurants);
        HelperUtils.showViewWithFadeInAnimation(binding.addBranchBtn);
        binding.llAgree.setVisibility(View.GONE);

        userFormParam.setIsAllPermission(0);
        setButtonActive();

    }

    private void initClicks() {

        binding.toolbar.barIcon.setOnClickListener(view -> popStack());
        binding.llAllPermission.setOnClickListener(view -> setLlAllPermissionScreen());
        binding.llCustomPermission.setOnClickListener(view -> setCustomPermissionScreen());
        // Submit: in custom mode at least one card must exist and every card must be valid;
        // all-permissions mode skips both checks.
        binding.bottomBar.setOnClickListener(view -> {

            if (userFormParam.getIsAllPermission() == 0) {
                // Needed because checkAllowToAddRestaurant returns true for an empty list.
                if (adapter.getAllItems().size() == 0) {
                    DialogHelper.invalidDialog(context, getString(R.string.error),
                            getString(R.string.restaurant_or_branch_level_permission_not_provided));
                    return;
                }

                if (!checkAllowToAddRestaurant()) {
                    DialogHelper.invalidDialog(context, getString(R.string.error),
                            getString(R.string.restaurant_or_branch_level_permission_not_provided));
                    return;
                }

            }

            // The cards are passed in both modes; PerDataProvider receives the all-permission flag
            // through userFormParam.
            JSONObject postData = permissionsDataProvider.getPostData(userFormParam, adapter.getAllItems());
            if (userFormParam.isEdit()) {
                updateUser(postData);
            } else {
                createUser(postData);
            }
        });
        // A new card may be added only when every existing card is valid, so at most one
        // incomplete card exists at a time.
        binding.addBranchBtn.setOnClickListener(view -> {


            if (checkAllowToAddRestaurant()) {

                int adpSize = adapter.getAllItems().size();
                int lastIndex = adpSize - 1;

                if (adpSize > 0) {

                    // With 2 cards, adpSize is 2 and lastIndex 1: card 1 is marked collapsed and
                    // redrawn, then the new card lands at index 2.
                    RestaurantDTO restaurantDTO = adapter.getItem(lastIndex);
                    restaurantDTO.setCardCollapsed(true);
                    adapter.collapseLast(restaurantDTO, lastIndex);

                }

                adapter.createDefaultRestaurant();

            } else {

                DialogHelper.invalidDialog(context, getString(R.string.error),
                        getString(R.string.restaurant_or_branch_level_permission_not_provided));
            }
        });
    }

    /**
     * A card is valid when it has a restaurant id and either at least one branch or at least one
     * selected restaurant-level permission. For example, a card with an id, no branches and one
     * ticked permission passes; the same card with no ticked permission fails. A null or empty
     * list yields true.
     */
    private boolean checkAllowToAddRestaurant() {

        List<RestaurantDTO> restaurantDTOList = adapter.getAllItems();

        if (restaurantDTOList != null) {

            for (int i = 0; i < restaurantDTOList.size(); i++) {
                if (restaurantDTOList.get(i).getId() == null) {
                    return false;
                }

                // Branches alone satisfy the card, so restaurant-level permissions are examined
                // only when none are added.
                if (!checkIfBranchesAdded(restaurantDTOList.get(i))) {

                    if (!checkIfRestLevelPermission(restaurantDTOList.get(i))) {
                        return false;
                    }

                }
            }

        }

        return true;
    }

    /**
     * True on the first selected restaurant-level permission; a null or empty permission list
     * counts as none selected.
     */
    private boolean checkIfRestLevelPermission(RestaurantDTO r) {

        if (r.getPermissionsArrayList() != null && r.getPermissionsArrayList().size() > 0) {
            for (int i = 0; i < r.getPermissionsArrayList().size(); i++) {
                if (r.getPermissionsArrayList().get(i).isSelected()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * A null branch list counts as no branches.
     */
    private boolean checkIfBranchesAdded(RestaurantDTO r) {
        return r.getBranchesArrayList() != null && r.getBranchesArrayList().size() > 0;
    }

    /**
     * Non-OK results, such as a cancelled chooser, are ignored. The chosen restaurant or branch is
     * read from RequestIssueSharedPref, not from the result Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_RESTAURANT:
                    RestaurantData restaurantData = RequestIssueSharedPref.getINSTANCE(context).getRestaurantData();
                    // The add button is rechecked before the pick is handed on.
                    showHideRest();
                    if (onRestaurantSelectedListener != null) {
                        onRestaurantSelectedListener.onRestaurantSelected(restaurantData);
                    }
                    break;
                case REQUEST_CODE_BRANCH:
                    RestaurantDataBranches branchData = RequestIssueSharedPref.getINSTANCE(context).getBranchData();
                    if (onBranchSelectedListener != null) {
                        onBranchSelectedListener.onBranchSelected(branchData);
                    }
                    break;
            }
        }
    }


    /**
     * Shows a loader while the user's saved permissions load. A non-null body either rebuilds the
     * card list and switches to custom mode or switches to all-permissions mode. A null body, as
     * Retrofit gives for non-2xx replies, shows a generic error.
     */
    private void getUserPermissions(String token, String userId) {
        DialogHelper.showProgressLoader(context);
        TeamPermissionsService teamPermissionsService = RetrofitApiClient.getClient()
                .create(TeamPermissionsService.class);
        Call<UserPermissionResponse> responseBodyCall = teamPermissionsService.userPermissions(token, userId);

        responseBodyCall.enqueue(new Callback<UserPermissionResponse>() {
            @Override
            public void onResponse(Call<UserPermissionResponse> call, final Response<UserPermissionResponse> response) {

                try {
                    DialogHelper.hideProgressLoader();

                    UserPermissionResponse peRES = response.body();

                    if (peRES != null) {
                        if (!peRES.isIsAllPermission()) {
                            // The provider receives the adapter as well as the reply, and its
                            // result is copied into a new list before it replaces the adapter's
                            // items.
                            ArrayList<RestaurantDTO> rests = new ArrayList<>(permissionsDataProvider.getRestaurantList(response.body(), adapter));
                            customScreen();
                            adapter.addNewList(rests);
                        } else {
                            setLlAllPermissionScreen();
                        }
                    } else {
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    catchError(e);
                }
            }

            @Override
            public void onFailure(Call<UserPermissionResponse> call, Throwable t) {
                catchError(t);
            }
        });
    }

    /**
     * The loader is hidden even when the fragment is detached. The dialog is skipped then, because
     * getString throws on a detached fragment.
     */
    private void catchError(Throwable t) {
        DialogHelper.hideProgressLoader();
        if (!isAdded()) return;
        DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
    }


    /**
     * Collects the restaurant ids of cards that already have one, skipping empty cards, so the
     * chooser receives the restaurants already in the list.
     */
    private ArrayList<String> getRestaurantIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (adapter.getAllItems() != null && adapter.getAllItems().size() > 0) {
            for (int i = 0; i < adapter.getAllItems().size(); i++) {
                RestaurantDTO r = adapter.getItem(i);
                if (r.getId() != null) {
                    ids.add(r.getId());
                }
            }
        }
        return ids;
    }

    @Override
    public void selectRestaurant(int position, OnRestaurantSelectedListener onRestaurantSelectedListener) {
        this.onRestaurantSelectedListener = onRestaurantSelectedListener;
        Intent intent = new Intent(context, RestaurantChooseActivity.class);
        // The chooser receives a filter flag and the ids already used; how it applies them is up
        // to that activity.
        intent.putExtra("FILTER_RESTAURANT", "FILTER_RESTAURANT");
        intent.putStringArrayListExtra("ADDED_RESTAURANT_IN_PERMISSION_LIST", getRestaurantIds());
        startActivityForResult(intent, REQUEST_CODE_RESTAURANT);
    }


    /**
     * Tapping a card makes the bottom bar visible and rechecks the add button against the current
     * card count.
     */
    @Override
    public void onItemClickListener(RestaurantDTO item, int pos) {
        binding.bottomBar.setVisibility(View.VISIBLE);
        showHideRest();
    }

    private void showHideRest() {
        // totalRestaurants holds the number of restaurants the list call returned for the customer.
        // With 3 returned, 2 cards keep the button visible and 3 hide it. Until that response sets
        // the count it is 0, so any card count hides the button.
        if (adapter.getAllItems().size() >= totalRestaurants) {
            binding.addBranchBtn.setVisibility(View.GONE);
        } else {
            binding.addBranchBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the edited permissions as a JSON string with the stored token; createUser follows the
     * same flow against a different endpoint.
     */
    private void updateUser(JSONObject postData1) {
        final TeamPermissionsService service = RetrofitApiClient
                .getClient()
                .create(TeamPermissionsService.class);

        DialogHelper.showProgressLoader(context);
        Call<ResponseBody> userCall = service.updateUser(SharedPrefManager.getINSTANCE(context).getToken(), postData1.toString());
        userCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                // The loader is hidden first, so it never stays up after the fragment leaves; the
                // remaining handling needs an attached fragment.
                if (!isAdded()) return;
                try {
                    // Only exactly 200 counts as success; any other code, including other 2xx
                    // codes, falls through to the error branches.
                    if (response.code() == 200) {
                        popAllStack();
                    } else if (response.code() == 406) {
                        // A 406 body is parsed and only its first message is shown. A missing
                        // error body or an empty message list throws, and the catch below shows
                        // that exception's message.
                        Error406 err = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        DialogHelper.invalidDialog(context, getString(R.string.error), err.getError().getMessages().get(0));
                    } else {
                        // Any other status shows a message with the code appended, for example a
                        // trailing " 500".
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(2131820984) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());

            }
        });
    }

    /**
     * Same status handling as updateUser, except the payload goes to the create endpoint.
     */
    private void createUser(JSONObject postData1) {
        final TeamPermissionsService service = RetrofitApiClient
                .getClient()
                .create(TeamPermissionsService.class);

        DialogHelper.showProgressLoader(context);
        Call<ResponseBody> userCall = service.createUser(SharedPrefManager.getINSTANCE(context).getToken(), postData1.toString());
        userCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;

                try {
                    if (response.code() == 200) {
                        popAllStack();
                    } else if (response.code() == 406) {
                        Error406 err = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        DialogHelper.invalidDialog(context, getString(R.string.error), err.getError().getMessages().get(0));
                    } else {
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(2131820984) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());

            }
        });
    }

    /**
     * The branch chooser reads its restaurant from RequestIssueSharedPref, so the card's
     * restaurant data is stored there before launch. The card must already have restaurant data.
     */
    @Override
    public void selectBranch(int position, int restPosition, OnBranchSelectedListener onBranchSelectedListener) {
        this.onBranchSelectedListener = onBranchSelectedListener;
        Intent intent = new Intent(context, BranchChooseActivity.class);
        RestaurantDTO r = adapter.getItem(restPosition);
        RestaurantData r1 = r.getRestaurantData();
        RequestIssueSharedPref.getINSTANCE(context).StoreRestaurant(r1);
        startActivityForResult(intent, REQUEST_CODE_BRANCH);
    }

    /**
     * Loads the customer's restaurants with an empty keyword only to count them. A parse failure,
     * null data or an error call leaves totalRestaurants unchanged.
     */
    private void callRests() {
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", "");
        String custId = SharedPrefManager.getINSTANCE(context).getCustomerId();
        param.put("customer_id", custId);

        RequestHandler.callGetRequest("restaurant/list", param, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String response) {
                try {
                    Restaurant restaurant = new Gson().fromJson(response, Restaurant.class);
                    if (restaurant != null) {
                        if (restaurant.getData() != null) {
                            // Once the total is known the add button is updated, for example
                            // hidden when 3 restaurants exist and 3 cards are shown.
                            totalRestaurants = restaurant.getData().size();
                            showHideRest();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
