/*
 * Shows the users who can still be given one permission on one branch, lets the user tick some of
 * them, and posts that selection to the server. Creation passes a PermissionAssetParamModel and
 * the users who already hold the permission. onCreateView inflates and binds the layout and asks
 * AddUsersPermissionsPresenter to load all users; the result comes back through
 * setDataToRecyclerView, filtered against that list. Each tick or untick from the adapter edits
 * postUsersInPermissionDataItemList, and tapping rlAddUser sends that list through
 * addUserToPermission, which leaves the screen after a success.
 */
package com.galdetor.raqtan.team_permissions.add_users_permissions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.team_permissions.AddPermissionUsersAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.post_users_in_permission.PostUsersInPermissionDataItemParams;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.post_users_in_permission.PostUsersInPermissionParams;
import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.team_permissions.permission_asset_list.PermissionAssetParamModel;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUsersPermissionsFragment extends BaseFragment implements AddPermissionUsersAdapter.ItemClickListener, AddUsersPermissionsContract.PermissionUsersView {
    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.user_list)
    protected RecyclerView recyclerViewUserList;
    @BindView(R.id.err_layout)
    protected RelativeLayout err_layout;

    @BindView(R.id.tvRestName)
    TextView tvRestName;
    @BindView(R.id.tvBranchName)
    TextView tvBranchName;
    @BindView(R.id.tvPermissionName)
    TextView tvPermissionName;
    @BindView(R.id.rlAddUser)
    RelativeLayout rlAddUser;

    private Unbinder unbinder;
    AddPermissionUsersAdapter adapter;
    List<UserListResponse> allUsersList = new ArrayList<>();
    /**
     * Set either by newInstance or, when null, restored from the fragment arguments in
     * onCreateView; it must be present by the time initializeViews runs.
     */
    private PermissionAssetParamModel paramModel;

    public AddUsersPermissionsFragment() {
    }
    IncludedToolbar includedToolbar;

    private AddUsersPermissionsPresenter permissionUsersPresenter;
    /**
     * Users who already hold the permission; only their ids are read, to hide those users from the
     * list.
     */
    private List<PermissionUserResponse> alreadyGivenPermissionUserList;
    private PostUsersInPermissionParams postUsersInPermissionParams;
    /**
     * One entry per ticked user, built in onItemClickListener and sent as the data of
     * postUsersInPermissionParams.
     */
    private List<PostUsersInPermissionDataItemParams> postUsersInPermissionDataItemList;

    /**
     * Sets the fields directly for immediate use and also stores both values as Gson JSON in the
     * arguments, because the system recreates fragments from their arguments with these fields
     * empty.
     */
    public static AddUsersPermissionsFragment newInstance(PermissionAssetParamModel paramModel, List<PermissionUserResponse> alreadyGivenPermissionUserList) {

        AddUsersPermissionsFragment fragment = new AddUsersPermissionsFragment();
        fragment.paramModel = paramModel;
        fragment.alreadyGivenPermissionUserList = alreadyGivenPermissionUserList;
        Bundle args = new Bundle();
        args.putString("paramModel", new Gson().toJson(paramModel));
        args.putString("alreadyGivenPermissionUserList", new Gson().toJson(alreadyGivenPermissionUserList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // paramModel is null when the fragment was built without newInstance's field assignment,
        // such as after recreation; both values are then rebuilt from the JSON, with a TypeToken
        // so that Gson keeps the list's element type.
        if (paramModel == null && getArguments() != null) {
            paramModel = new Gson().fromJson(getArguments().getString("paramModel"), PermissionAssetParamModel.class);
            alreadyGivenPermissionUserList = new Gson().fromJson(getArguments().getString("alreadyGivenPermissionUserList"),
                    new TypeToken<List<PermissionUserResponse>>() {}.getType());
        }
        View view = inflater.inflate(R.layout.fragment_add_user_in_permission, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        // Any exception during setup, including a missing paramModel, is printed and shown as a
        // generic toast, and the steps after it are skipped.
        try {
            unbinder = ButterKnife.bind(this, view);
            includedToolbar = new IncludedToolbar();
            // The toolbar is a separately included layout, so its icon and title are bound into
            // their own IncludedToolbar holder.
            ButterKnife.bind(includedToolbar, toolbar);
            includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
            includedToolbar.bar_title.setText(getString(R.string.manage_team));

            postUsersInPermissionParams = new PostUsersInPermissionParams();
            postUsersInPermissionDataItemList = new ArrayList<>();

            permissionUsersPresenter = new AddUsersPermissionsPresenter(this, new AddUsersPermissionsIntractor());

            tvBranchName.setText(paramModel.getBranchTitle());
            tvRestName.setText(paramModel.getRestTitle());

            // A permission with children is titled by its child permission, otherwise by its group
            // permission.
            if (paramModel.isPermissionHasChildren()) {
                tvPermissionName.setText(paramModel.getGetChildPermissionTitle());
            } else {
                tvPermissionName.setText(paramModel.getGetGroupPermissionTitle());
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

            recyclerViewUserList.setLayoutManager(linearLayoutManager);
            adapter = new AddPermissionUsersAdapter(context);
            adapter.setClickListener(this);
            recyclerViewUserList.setAdapter(adapter);

            // Started only after the adapter is attached, because the asynchronous reply goes
            // straight to adapter.addAll through setDataToRecyclerView.
            String token = SharedPrefManager.getINSTANCE(context).getToken();
            permissionUsersPresenter.requestDataFromServer(token);


            initClicks();

        } catch (Exception e) {
            e.printStackTrace();
            toast("Something went wrong");
        }
    }

    private void initClicks() {

        // The back icon behaves like the system back button.
        includedToolbar.bar_icon.setOnClickListener(view -> {
            context.onBackPressed();
        });

        // Sends whichever users are ticked at the moment of the tap.
        rlAddUser.setOnClickListener(view -> {
            postData();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(context, getString(R.string.error), message);
    }

    @Override
    public void showErrorView(String message) {
        // Shows the same dialog as showErrorDialog rather than using err_layout.
        DialogHelper.invalidDialog(context, getString(R.string.error), message);
    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void setDataToRecyclerView(List<UserListResponse> users) {
        // Skip users that already hold this permission
        List result = new ArrayList<>();
        // Ids are compared with equals through a raw List, so they must match exactly; for
        // example, with already given ids 5 and 9 and fetched users 5, 7 and 9, only user 7
        // reaches the adapter.
        for (int i = 0; i < alreadyGivenPermissionUserList.size(); i++) {
            result.add(alreadyGivenPermissionUserList.get(i).getId());
        }
        List<UserListResponse> finalList = new ArrayList<>();

        for (UserListResponse user : users) {

            if (!result.contains(user.getId())) {
                finalList.add(user);
            }
        }

        adapter.addAll(finalList);
    }

    @Override
    public void onItemClickListener(UserListResponse userListResponse, int position, boolean isChecked) {
        // A fresh entry is built on every tick or untick, but only a tick keeps it.
        PostUsersInPermissionDataItemParams param = new PostUsersInPermissionDataItemParams();
        param.setCustomerLocationId(paramModel.getBranchId());
        param.setPermissionGroupId(paramModel.getGroupPermissionId());
        // An empty child permission id leaves permissionId unset in the request entry.
        if (!paramModel.getChildPermissionId().equals("")) {
            param.setPermissionId(paramModel.getChildPermissionId());
        }

        param.setUserId(userListResponse.getId());

        if (isChecked) {
            postUsersInPermissionDataItemList.add(param);
        } else {
            // Unticking scans the pending list and removes an entry whose user id equals this
            // user's id, ignoring case; a user who was never ticked leaves the list unchanged.
            for (int i = 0; i < postUsersInPermissionDataItemList.size(); i++) {
                if (userListResponse.getId().equalsIgnoreCase(postUsersInPermissionDataItemList.get(i).getUserId())) {
                    postUsersInPermissionDataItemList.remove(i);
                }
            }
        }
    }

    private void postData() {
        postUsersInPermissionParams.setData(postUsersInPermissionDataItemList);
        // An empty selection shows the please-select-user error and sends nothing.
        if (postUsersInPermissionDataItemList.size() > 0) {
            addUserToPermission(SharedPrefManager.getINSTANCE(context).getToken(), postUsersInPermissionParams);
        } else {
            DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.please_select_user));
        }
    }

    public void addUserToPermission(String authToken, PostUsersInPermissionParams params) {
        // Posts directly through Retrofit rather than through the presenter; the reply is handled
        // in the callback below, and no progress loader is shown here.
        TeamPermissionsService service = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        Call<ResponseBody> call = service.addUserToPermission(authToken, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The reply can arrive after the fragment has left its activity; returning then
                // avoids calling getString and showing dialogs on a detached fragment, which would
                // throw.
                if (!isAdded()) return;
                try {
                    // Only an exact 200 shows success and leaves the screen; any other status
                    // shows the first message of the error body and leaves the screen open.
                    if (response.isSuccessful() && response.code() == 200) {
                        DialogHelper.invalidDialog(context, getString(R.string.success), getString(R.string.user_added_successfully));
                        // Waits 1500 ms so that the success dialog is shown before popStack
                        // removes the screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popStack();
                            }
                        }, 1500);
                    } else {
                        // A missing error body, JSON that does not fit Error, or an empty messages
                        // array throws here and falls to the catch, which shows the exception's
                        // own message instead.
                        com.galdetor.raqtan.models.Error.Error error = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        DialogHelper.invalidDialog(context, getString(R.string.error), error.getError().getMessages()[0]);
                    }

                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The same detached-fragment guard applies; t is a network or conversion failure,
                // and its message is shown as is.
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }
}
