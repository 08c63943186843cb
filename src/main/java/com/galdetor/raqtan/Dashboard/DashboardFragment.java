/*
 * Builds the home dashboard screen: the owner's name and company, a horizontal row of tutorial
 * videos, up to four restaurant tiles in a two-column grid, the customer's equipment list (or a
 * banner when there is none) and, for users with full permissions, a row of team members.
 * onCreateView inflates the binding, starts the video request, creates the adapters, wires click
 * handlers and fills user data. onResume runs the restaurant and asset requests again each time
 * the fragment resumes. Taps on adapter items come back through the four listener interfaces and
 * open detail or add screens. Static values in MainFragmentDashboard and
 * Constants.FRAGMENT_POSITION are read or written here and shared with other screens.
 */
package com.galdetor.raqtan.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.MyAsset.MyAssetList.MyAssetListFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.DisplayVideoActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideoItem;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideosResponse;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentDashbaordBinding;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Exist.Exist;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.ui.dashboard.adapters.DashboardEquipmentsAdapter;
import com.galdetor.raqtan.ui.dashboard.adapters.DashboardVideosAdapter;
import com.galdetor.raqtan.ui.dashboard.adapters.InviteTeamMemberAdapter;
import com.galdetor.raqtan.ui.dashboard.adapters.RestaurantBranchVerticalAdapter;
import com.galdetor.raqtan.ui.dashboard.model.DashAssetData;
import com.galdetor.raqtan.utils.Constants;
import com.galdetor.raqtan.utils.GridSpacingItemDecoration;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for all four dashboard adapters, so each adapter's item taps are
 * routed to the matching override below.
 */
public class DashboardFragment extends BaseFragment implements DashboardVideosAdapter.ItemClickListener, RestaurantBranchVerticalAdapter.RestItemClickListener, DashboardEquipmentsAdapter.AssetItemClickListener, InviteTeamMemberAdapter.ImageItemClickListener {
    private FragmentDashbaordBinding binding;
    /**
     * Request code passed to startActivityForResult when opening the add-restaurant screen from
     * the placeholder tile.
     */
    private static final int ADD_RESTAURANT = 101;
    DashboardVideosAdapter dashboardVideosAdapter;
    RestaurantBranchVerticalAdapter restaurantBranchAdapter;
    DashboardEquipmentsAdapter dashboardEquipmentsAdapter;
    InviteTeamMemberAdapter inviteTeamMemberAdapter;
    /**
     * Starts true so the progress loader appears only on the first asset load of this instance;
     * later onResume reloads run without it.
     */
    private boolean firstTime = true;

    public DashboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later step in onCreateView reads views through this binding, so inflation must
        // come first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashbaord, container, false);

        // Only starts the tutorial video request; restaurants and assets are loaded from onResume
        // instead.
        callAPis();
        initializeViews();
        setClicks();
        setUserData();
        return binding.getRoot();
    }

    private void setClicks() {
        binding.tvViewAll.setOnClickListener(view -> {
            openAssetList();
        });

        binding.tvViewAll.setOnClickListener(view -> {
            openAssetList();
        });

        // When both shared issue counters are zero the user has no open or closed issues, so the
        // activity's tutorial is shown instead of item selection.
        binding.llRequestIssue.setOnClickListener(view -> {
            if (MainFragmentDashboard.no_of_open_issues == 0 && MainFragmentDashboard.no_of_closes_issues == 0) {
                ((DashboardActivity) context).openTutorial();
            } else {
                // Any existing issue, open or closed, sends the user straight to choosing the item
                // for a new request.
                startActivity(new Intent(context, SelectItemActivity.class));
            }
        });

        // The empty-state banner leads to the same asset list as the view-all link.
        binding.bannerContainer.setOnClickListener(view -> {
            openAssetList();
        });

        binding.bannerContainer.setOnClickListener(view -> {
            openAssetList();
        });
    }

    /**
     * Sets the shared fragment position to 4 before adding the asset list with the "ASSET_TAG" tag
     * through the host activity's back-stack method; the cast assumes the host is a
     * DashboardActivity.
     */
    private void openAssetList() {
        MyAssetListFragment fragment = new MyAssetListFragment();
        Constants.FRAGMENT_POSITION = 4;
        ((DashboardActivity) context).addFragmentWithBack(fragment, "ASSET_TAG");
    }

    /**
     * Creates the four adapters, registers this fragment as each one's listener, then gives each
     * RecyclerView its layout manager before its adapter.
     */
    private void initializeViews() {
        inviteTeamMemberAdapter = new InviteTeamMemberAdapter(context);
        restaurantBranchAdapter = new RestaurantBranchVerticalAdapter(context);
        dashboardVideosAdapter = new DashboardVideosAdapter(context);
        dashboardEquipmentsAdapter = new DashboardEquipmentsAdapter(context);

        inviteTeamMemberAdapter.setImageItemClickListener(this);
        dashboardVideosAdapter.setClickListener(this);
        dashboardEquipmentsAdapter.setAssetClickListener(this);
        restaurantBranchAdapter.setClickListener(this);

        // Videos and team members scroll horizontally in a single row.
        binding.rlVideos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rlTeam.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Turns off nested scrolling for the horizontal team row.
        binding.rlTeam.setNestedScrollingEnabled(false);
        // Two-column grid with 30 of spacing including the outer edges; populateRestData sizes its
        // list to fit this column count.
        binding.rlRestBranch.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rlRestBranch.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
        // Equipment uses a plain vertical list.
        binding.rlEquipment.setLayoutManager(new LinearLayoutManager(context));

        binding.rlRestBranch.setAdapter(restaurantBranchAdapter);
        binding.rlVideos.setAdapter(dashboardVideosAdapter);
        binding.rlEquipment.setAdapter(dashboardEquipmentsAdapter);
        binding.rlTeam.setAdapter(inviteTeamMemberAdapter);
    }

    /**
     * Name and company come from SharedPrefManager; the team section is shown and its request sent
     * only when PermissionUtils reports isAll, otherwise it is removed from layout with GONE.
     */
    private void setUserData() {
        binding.tvOwnerName.setText(SharedPrefManager.getINSTANCE(context).getName());
        binding.tvCompanyName.setText(SharedPrefManager.getINSTANCE(context).getCompany());

        if (PermissionUtils.getINSTANCE(context).isAll()) {
            binding.llMyTeam.setVisibility(View.VISIBLE);
            getUserTeam();
        } else {
            binding.llMyTeam.setVisibility(View.GONE);
        }
    }

    private void callAPis() {
        // tutorial video
        callVideos();
    }

    /**
     * Placeholder tile with only its title set to the add-new-restaurant string.
     */
    private RestaurantData getEmptyRest() {
        RestaurantData data = new RestaurantData();
        data.setTitle(getString(R.string.add_new_restaurant));
        return data;
    }

    /**
     * Requests the restaurant list for the stored customer id with an empty keyword, collecting
     * results into restList so that both the success and error paths can fill the grid from the
     * same list.
     */
    private void callRests() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", "");
        map.put("customer_id", SharedPrefManager.getINSTANCE(context).getCustomerId());
        List<RestaurantData> restList = new ArrayList<>();
        RequestHandler.callGetRequest("restaurant/list", map, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                // The callback may arrive after the fragment is detached, so it returns before
                // touching views or resources.
                if (!isAdded()) return;
                try {
                    Restaurant restaurant = new Gson().fromJson(obj, Restaurant.class);
                    if (restaurant != null && restaurant.getData() != null) {
                        // A null body or null data leaves restList empty, which later produces
                        // just the placeholder tile.
                        restList.addAll(restaurant.getData());

                        // The grid holds at most four tiles, so the view-all link appears only
                        // when the server returned four or more restaurants.
                        if (restaurant.getData().size() >= 4)
                            binding.tvRestViewAll.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure falls through with whatever was collected, usually an empty
                    // list.
                    e.printStackTrace();
                }
                // Runs outside the try, so the adapter always receives at least the placeholder
                // even when parsing failed.
                restaurantBranchAdapter.addAll(populateRestData(restList));

            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;
                // A failed request still shows the placeholder tile so the user can add a
                // restaurant.
                restaurantBranchAdapter.addAll(populateRestData(restList));
            }
        });
    }

    /**
     * Shapes the server list for the two-column grid: 0 items gives [add]; 1 gives [r1, add]; 2
     * gives [r1, r2]; 3 gives [r1, r2, r3, add]; 4 or more keeps only the first four, so 7
     * restaurants yield r1 to r4 with no add tile.
     */
    private List<RestaurantData> populateRestData(List<RestaurantData> dataList) {
        List<RestaurantData> list = new ArrayList<>();
        if (dataList.size() == 0) {
            list.add(getEmptyRest());
        } else if (dataList.size() == 1) {
            list.addAll(dataList);
            list.add(getEmptyRest());
        } else if (dataList.size() == 2) {
            list.addAll(dataList);
        } else if (dataList.size() == 3) {
            list.addAll(dataList);
            list.add(getEmptyRest());
        } else if (dataList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                list.add(dataList.get(i));
            }
        }
        return list;
    }

    /**
     * Hides the equipment list and its view-all link and shows the banner in their place.
     */
    private void showBanner() {
        binding.rlEquipment.setVisibility(View.GONE);
        binding.tvViewAll.setVisibility(View.GONE);
        binding.bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showBanner; one of the two is applied on every asset response.
     */
    private void showAssetList() {
        binding.bannerContainer.setVisibility(View.GONE);
        binding.rlEquipment.setVisibility(View.VISIBLE);
        binding.tvViewAll.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the first page of the customer's products with pagination enabled; onResume calls it
     * on every resume.
     */
    private void callAssets() {
        if (firstTime) {
            DialogHelper.showProgressLoader(context);
            firstTime = false;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("pagination", "true");
        map.put("page", "1");

        RequestHandler.callGetRequest("customer/customer-product/list", map, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                // Hiding the loader is needed even on later calls where it was never shown.
                DialogHelper.hideProgressLoader();
                DashAssetData data = new Gson().fromJson(obj, DashAssetData.class);
                // A null body, null data or an empty list all fall back to the banner; only a
                // non-empty list shows the equipment rows.
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().size() > 0) {
                            showAssetList();
                            dashboardEquipmentsAdapter.addAll(data.getData());
                        } else {
                            showBanner();
                        }
                    } else {
                        showBanner();
                    }
                } else {
                    showBanner();
                }
            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;
                // Shows the server error in a dialog and then the banner, so the equipment area is
                // never left blank.
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
                showBanner();
            }
        });
    }

    /**
     * Requests tutorials of type "both" once per view creation, then hands the parsed items to the
     * video adapter.
     */
    private void callVideos() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "both");

        RequestHandler.callGetRequest("tutorial/list", map, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                // Also hides the progress loader, which callAssets may have shown on the first
                // load.
                DialogHelper.hideProgressLoader();
                TutorialVideosResponse tutorialList = new Gson().fromJson(obj, TutorialVideosResponse.class);
                List<TutorialVideoItem> data = tutorialList.getData();
                dashboardVideosAdapter.addAll(data);
            }

            @Override
            public void onError(String error) {
                // The loader is hidden before the isAdded check so it is dismissed even when the
                // fragment has gone.
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    private void checkState() {
        RestaurantService restaurantService = RetrofitApiClient.getClient().create(
                RestaurantService.class);
        restaurantService.checkExistData(SharedPrefManager.getINSTANCE(getContext()).getToken()).enqueue(new Callback<Exist>() {
            @Override
            public void onResponse(Call<Exist> call, Response<Exist> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {

                        boolean resturantExist = response.body().getResponse().getData().isResturantExist();

                        boolean branchExist = response.body().getResponse().getData().isBranchExist();

                        if (resturantExist == false) {
                            Intent intent = new Intent(getContext(), AddRestaurantActivity.class);
                            intent.putExtra("checkState", 1);
                            startActivity(intent);
                        } else if (resturantExist && branchExist == false) {
                            Intent intent = new Intent(getContext(), AddBranchActivity.class);
                            intent.putExtra("checkState", 1);
                            intent.putExtra("restaurant_id", response.body().getResponse().getData().getRestaurant_id());
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Exist> call, Throwable t) {

            }
        });
    }

    /**
     * Passes the video's URL and title as extras to the player screen and swaps activities with a
     * fade in and out.
     */
    @Override
    public void onItemClickListener(TutorialVideoItem tutorialVideoItem, int pos, ImageView thumb) {
        Intent intent = new Intent(context, DisplayVideoActivity.class);
        intent.putExtra("video_url", tutorialVideoItem.getUrl());
        intent.putExtra("video_title", tutorialVideoItem.getTitle());
        startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRestItemClickListener(RestaurantData restaurantData, int pos, boolean isAdd) {
        // isAdd comes from the adapter and marks the placeholder tile; it sets the shared fragment
        // position to 5 and opens the add-restaurant screen for a result.
        if (isAdd) {
            Constants.FRAGMENT_POSITION = 5;
            startActivityWithAnimation(AddRestaurantActivity.class, ADD_RESTAURANT);
        } else {
            // Other tiles send the whole restaurant as a JSON string under the key from the
            // restaurant_data string resource, along with flag 1.
            String s = new Gson().toJson(restaurantData);
            Intent intent = new Intent(context, RestaurantDetailActivity.class);
            intent.putExtra(getString(R.string.restaurant_data), s);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onAssetItemClickListener(AssetData assetData, int pos) {
        // Only the asset's id is passed; the detail screen receives it as "asset_equipment_id".
        Intent intent = new Intent(context, AssetDetailActivity.class);
        intent.putExtra("asset_equipment_id", assetData.getId());
        startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onImageItemClickListener(UserListResponse userData, int pos, boolean isAdd) {

    }

    /**
     * Starts the target activity for a result with the given request code; the result comes back
     * to this fragment's onActivityResult.
     */
    private void startActivityWithAnimation(Class target, int code) {
        startActivityForResult(new Intent(context, target), code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the grid and equipment list whenever the user comes back from
        // an add or detail screen.
        callRests();
        callAssets();
    }

    /**
     * Fetches team members with the stored token; on 200 a non-empty list goes to the team
     * adapter, and other codes show the first server message in a dialog.
     */
    public void getUserTeam() {
        String token = SharedPrefManager.getINSTANCE(context).getToken();
        TeamPermissionsService service = RetrofitApiClient.getClient().create(
                TeamPermissionsService.class);
        service.getUsersList(token).enqueue(new Callback<List<UserListResponse>>() {
            @Override
            public void onResponse(Call<List<UserListResponse>> call, Response<List<UserListResponse>> response) {
                if (!isAdded()) return;
                try {
                    if (response.code() == 200) {
                        List<UserListResponse> userList = response.body();
                        if (userList != null && userList.size() > 0) {
                            inviteTeamMemberAdapter.addAll(userList);
                        }
                    } else if (response.code() == 406) {
                        Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String message = error406.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(context, getString(R.string.error), message);
                    } else {
                        // Other error codes are parsed as the Error model, whose messages are an
                        // array; its first entry is shown.
                        com.galdetor.raqtan.models.Error.Error error = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] message = error.getError().getMessages();
                        DialogHelper.invalidDialog(context, getString(R.string.error), message[0]);
                    }
                } catch (Exception e) {
                    // Parse errors, a missing error body or an empty message list all land here
                    // and show the exception's message instead.
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<UserListResponse>> call, Throwable t) {
                if (!isAdded()) return;
                // Network failures report the throwable's message, but only while the fragment is
                // still added.
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }
}
