/*
 * Shows the signed-in owner's own profile card above a list of team users, and lets the owner add
 * users, open permissions, open a user's details, switch a user between active and deactivated, or
 * delete a user. During view creation it binds views, builds a TeamListPresenter with a
 * TeamListIntractor and itself as the view, and reads the owner's name, email, phone, picture and
 * API token from SharedPrefManager. onResume then asks the presenter to load the list. Status
 * changes and deletions are sent directly through TeamPermissionsService, and on a 200 reply they
 * reload the list through the same presenter. Navigation is handed to the host activity through
 * TeamListListener with a numeric type code.
 */
package com.galdetor.raqtan.team_permissions.team_list;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.team_permissions.TeamListAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.PostUserStatus;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays two roles at once, the adapter's row-click listener and the presenter's view, so row
 * clicks and presenter callbacks both arrive at this one object.
 */
public class TeamListFragment extends BaseFragment
        implements TeamListAdapter.ItemClickListener,
        TeamListContract.TeamListView {

    // Binder
    private Unbinder unbinder;

    // Listener
    private TeamListListener mListener;

    // Bottom Sheet
    BottomSheetDialog mBottomDialogNotificationAction;

    // Views
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.user_list)
    protected RecyclerView recyclerViewUserList;
    @BindView(R.id.ownerImage)
    ImageView ownerImage;
    /**
     * Hidden with INVISIBLE, which keeps its layout space, whenever a loaded list is empty; see
     * setDataToRecyclerView.
     */
    @BindView(R.id.viewPermission)
    RelativeLayout viewPermission;
    @BindView(R.id.addNewUser)
    protected
    FloatingActionButton addNewUser;

    @BindView(R.id.tvCurrentUserName)
    protected TextView tvCurrentUserName;

    @BindView(R.id.tvCurrentUserEmail)
    protected TextView tvCurrentUserEmail;

    @BindView(R.id.tvCurrentUserPhone)
    protected TextView tvCurrentUserPhone;

    // Adapter
    private TeamListAdapter adapter;

    // POJOs, Uitilities, Plugin instance
    IncludedToolbar includedToolbar;
    /**
     * Created in initializeViews; onResume and the reloads after a status change or deletion all
     * depend on it having been set there.
     */
    TeamListPresenter teamListPresenter;
    /**
     * Read once from SharedPrefManager during view setup and reused for the list request, status
     * updates and deletions.
     */
    private String apiToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_team_list, container, false);

        initializeViews(view);

        return view;
    }

    private void initializeViews(View v) {

        try {
            // Must run first: every @BindView field used below stays null until this call binds
            // it, and the returned Unbinder is kept so the bindings can be released later.
            unbinder = ButterKnife.bind(this, v);
            teamListPresenter = new TeamListPresenter(new TeamListIntractor(), this);

            includedToolbar = new IncludedToolbar();
            // Binds the IncludedToolbar holder's own fields against the toolbar subtree, which is
            // what gives access to bar_icon and bar_title.
            ButterKnife.bind(includedToolbar, toolbar);
            includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
            includedToolbar.bar_title.setText(getString(R.string.manage_team));

            adapter = new TeamListAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerViewUserList.setLayoutManager(layoutManager);
            // Rows report their clicks to onItemClickListener through this listener.
            adapter.setClickListener(this);
            recyclerViewUserList.setAdapter(adapter);

            // The owner's display name is first and last name joined by one space, so first name X
            // and last name Y show as "X Y".
            String ownerUserName = SharedPrefManager.getINSTANCE(getActivity()).getUser().getFirstName() + " " +
                    SharedPrefManager.getINSTANCE(getActivity()).getUser().getLastName();
            tvCurrentUserName.setText(ownerUserName);
            tvCurrentUserEmail.setText(SharedPrefManager.getINSTANCE(context).getEmail());
            tvCurrentUserPhone.setText(SharedPrefManager.getINSTANCE(context).getPhone());

            RequestOptions requestOption = new RequestOptions()
                    .placeholder(R.drawable.profile_placeholder)
                    .error(R.drawable.profile_placeholder);

            // Glide shows the placeholder while loading and the same placeholder if the load
            // fails.
            Glide.with(context)
                    .setDefaultRequestOptions(requestOption)
                    .load(SharedPrefManager.getINSTANCE(getContext()).getProfilePic())
                    .into(ownerImage);

            // Clips the drawn picture to the view's outline, so the image takes the outline's
            // shape.
            ownerImage.setClipToOutline(true);

            apiToken = SharedPrefManager.getINSTANCE(context).getToken();
            // Clicks are wired last, after includedToolbar and all bound views exist.
            initClicks();

        } catch (Exception e) {
            // Any failure during setup is caught here: the stack trace is printed and a toast
            // shown, and the view is still returned, so fields meant to be set after the failing
            // step stay unset.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }

    private void initClicks() {

        // The back icon delegates to the host's back handling.
        includedToolbar.bar_icon.setOnClickListener(v -> context.onBackPressed());

        // Type codes follow TeamListListener: 0 opens the add-user screen and, below, 1 opens the
        // permission screen; neither passes a user or shared-element pairs.
        addNewUser.setOnClickListener(v -> mListener.onTeamListListener(0, null, null));

        viewPermission.setOnClickListener(v -> mListener.onTeamListListener(1, null, null));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement TeamListListener; otherwise this cast throws ClassCastException
        // while the fragment attaches.
        mListener = (TeamListListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means the list is fetched again whenever the fragment returns
        // to the foreground, for example after the add, permission or detail screens.
        teamListPresenter.requestDataFromServer(apiToken);
    }

    @Override
    public void onItemClickListener(
            UserListResponse user, int position, int type) {

        // Type 1 opens the action sheet for this user; any other type goes straight to the user
        // detail screen through listener type 2.
        if (type == 1) {
            try {
                // View popup window bottom sheet
                View view = context.getLayoutInflater().inflate(R.layout.bottom_sheet_team_user, null);
                LinearLayout llMarkActive = view.findViewById(R.id.llMarkActive);
                TextView tvMarkActive = view.findViewById(R.id.tvMarkActive);
                LinearLayout llViewPermission = view.findViewById(R.id.llViewPermission);
                LinearLayout llDelete = view.findViewById(R.id.llDelete);
                LinearLayout llClose = view.findViewById(R.id.llClose);

                mBottomDialogNotificationAction = new BottomSheetDialog(context);
                mBottomDialogNotificationAction.setContentView(view);
                mBottomDialogNotificationAction.show();

                // Status is compared case-sensitively with "DEACTIVATED"; any other value counts
                // as active and offers the deactivate label. A null status throws here after the
                // sheet is already shown, and the catch below leaves it without click handlers.
                if (user.getStatus().equals("DEACTIVATED")) {
                    tvMarkActive.setText(getString(R.string.mark_active));
                } else {
                    tvMarkActive.setText(getString(R.string.mark_deactivate));
                }

                llMarkActive.setOnClickListener(v -> {

                    String newStatus;
                    // The status is read again at click time: "DEACTIVATED" becomes "ACTIVE", and
                    // anything else becomes "DEACTIVATED".
                    if (user.getStatus().equals("DEACTIVATED")) {
                        newStatus = "ACTIVE";
                    } else {
                        newStatus = "DEACTIVATED";
                    }

                    // postUserStatus shows the loader and reloads the list on success; the sheet
                    // is dismissed right away without waiting for the reply.
                    postUserStatus(apiToken, user.getId(), newStatus);
                    mBottomDialogNotificationAction.dismiss();
                });

                llViewPermission.setOnClickListener(v -> {
                    mBottomDialogNotificationAction.dismiss();
                    // The sheet is dismissed before navigating, so it does not stay over the
                    // detail screen.
                    mListener.onTeamListListener(2, user, null);
                });

                llDelete.setOnClickListener(v -> {
                    // Deletion goes through a confirm dialog first; only its positive button
                    // reaches deleteUser.
                    showConfirmDelete(user.getId());
                    mBottomDialogNotificationAction.dismiss();
                });

                llClose.setOnClickListener(v -> mBottomDialogNotificationAction.dismiss());

                // design_bottom_sheet is the Material container that wraps the content; removing
                // its background leaves only the inflated layout's own drawing visible.
                FrameLayout bottomSheet = mBottomDialogNotificationAction.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.setBackground(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mListener.onTeamListListener(2, user, null);
        }
    }

    private void showConfirmDelete(String userId) {
        new DialogHelper().twoButonDialogBox(getActivity(), getString(R.string.alert),
                getString(R.string.do_you_really_want_to_delete_user), new DialogBoxTwoButtonCallback() {
                    @Override
                    public void onSuccess() {
                        deleteUser(apiToken, userId);
                    }

                    // Cancelling the confirm dialog does nothing.
                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void showProgress() {
        // Shown here for each request; the presenter hides it again on success, error or failure.
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
        // Only restores the list's visibility after showErrorView has hidden it with GONE.
        recyclerViewUserList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView(String message) {
        recyclerViewUserList.setVisibility(View.GONE);
    }

    @Override
    public void showErrorDialog(String message) {
    }

    @Override
    public void setDataToRecyclerView(List<UserListResponse> userListResponse) {

        // Reverses the received list in place before the adapter gets it, so rows appear in the
        // opposite order to the server's; for example A, B, C is shown as C, B, A. The caller's
        // list object is changed as well.
        Collections.reverse(userListResponse);
        adapter.addAll(userListResponse);

        // Checked after the reverse, which leaves the size unchanged; an empty list hides
        // viewPermission, and any non-empty list shows it again.
        if (userListResponse.size() == 0) {
            viewPermission.setVisibility(View.INVISIBLE);
        } else {
            viewPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes userId on the server. The loader shown here stays up on a 200 reply because the
     * reload shows it again and the presenter hides it; every other path hides it before showing
     * an error dialog.
     */
    private void deleteUser(String apiToken, String userId) {
        TeamPermissionsService teamPermissionsService =
                RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        DialogHelper.showProgressLoader(context);
        Call<ResponseBody> call = teamPermissionsService.removeUser(apiToken, userId);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Only status 200 counts as success; any other code, even another 2xx, goes to
                    // the error branch.
                    if (response.code() == 200) {
                        teamListPresenter.requestDataFromServer(apiToken);
                    } else {
                        DialogHelper.hideProgressLoader();
                        Gson gson = new Gson();
                        // Parses the error body as the app's Error model and shows its first
                        // message; an unparsable body, a missing field or an empty messages array
                        // throws and is handled by the catch below, which shows the exception's
                        // message instead.
                        com.galdetor.raqtan.models.Error.Error errorFromMessage = gson.fromJson(
                                response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] sData = errorFromMessage.getError().getMessages();
                        DialogHelper.invalidDialog(context, context.getString(R.string.error), sData[0]);
                    }
                } catch (Exception exp) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, context.getString(R.string.error), exp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // Network or conversion failures show the throwable's message in the same error
                // dialog.
                DialogHelper.invalidDialog(context, context.getString(R.string.error), t.getMessage());
            }
        });
    }

    /**
     * Follows the same reply handling as deleteUser, but sends a PostUserStatus body carrying the
     * user id and the new status string.
     */
    private void postUserStatus(String apiToken, String userId, String status) {

        TeamPermissionsService teamPermissionsService =
                RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        DialogHelper.showProgressLoader(context);

        PostUserStatus postUserStatus = new PostUserStatus();
        postUserStatus.setStatus(status);
        postUserStatus.setId(userId);

        // The token is passed to updateUserStatus unchanged, exactly as it is passed to the list
        // and delete calls.
        Call<ResponseBody> call = teamPermissionsService.updateUserStatus(apiToken, postUserStatus);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {

                        teamListPresenter.requestDataFromServer(apiToken);
                    } else {

                        DialogHelper.hideProgressLoader();
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error errorFromMessage = gson.fromJson(
                                response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] sData = errorFromMessage.getError().getMessages();
                        DialogHelper.invalidDialog(context, context.getString(R.string.error), sData[0]);
                    }
                } catch (Exception exp) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, context.getString(R.string.error), exp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, context.getString(R.string.error), t.getMessage());
            }
        });
    }

    // listener which is communicating with parent class/activity
    public interface TeamListListener {
        /**
         * @param type == 0 for view new user screen
         * @param type == 1 for user permission screen
         * @param type == 2 for user detail screen
         */
        void onTeamListListener(int type, UserListResponse user, List<Pair<View, String>> pairs);
    }
}
