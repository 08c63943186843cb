/*
 * Shows the users who hold a chosen permission for a restaurant branch. On view creation it
 * restores the PermissionAssetParamModel if needed, binds views and fills the header texts. It
 * then attaches an adapter and asks the presenter to load users with the saved token. The
 * presenter calls back into the view methods here, which show dialogs through DialogHelper and
 * fill the adapter. The add-user row hands the current list and model to the host context, which
 * must implement PermissionUsersListener.
 */
package com.galdetor.raqtan.team_permissions.permission_users;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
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

import com.galdetor.raqtan.Adapters.team_permissions.PermissionUserAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;
import com.galdetor.raqtan.team_permissions.permission_asset_list.PermissionAssetParamModel;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PermissionUsersFragment extends BaseFragment implements
        PermissionUserAdapter.ItemClickListener, PermissionUsersContract.PermissionUsersView {
    @BindView(R.id.tvRestName)
    TextView tvRestName;
    @BindView(R.id.tvPermissionName)
    TextView tvPermissionName;
    @BindView(R.id.tvBranchName)
    TextView tvBranchName;
    @BindView(R.id.user_list)
    protected RecyclerView recyclerViewUserList;
    @BindView(R.id.err_layout)
    protected RelativeLayout err_layout;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.rlAddUser)
    RelativeLayout rlAddUser;
    PermissionUserAdapter adapter;

    private Unbinder unbinder;
    IncludedToolbar includedToolbar;
    private PermissionUsersListener mListener;
    private PermissionUsersPresenter permissionUsersPresenter;
    /**
     * Set directly by newInstance; after the system recreates the fragment, it stays null until
     * onCreateView restores it from the arguments.
     */
    private PermissionAssetParamModel paramModel;

    //data
    private List<PermissionUserResponse> userResponseList = new ArrayList<>();

    public PermissionUsersFragment() {
        // Required empty public constructor
    }

    /**
     * paramModel is set on the instance and, as JSON, in the arguments Bundle, from which it is
     * restored when the system recreates the fragment through the empty constructor.
     */
    public static PermissionUsersFragment newInstance(PermissionAssetParamModel permissionAssetParamModel) {
        PermissionUsersFragment fragment = new PermissionUsersFragment();
        fragment.paramModel = permissionAssetParamModel;
        Bundle args = new Bundle();
        args.putString("paramModel", new Gson().toJson(permissionAssetParamModel));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The instance field is used when present, and the JSON copy is read only when it is
        // missing. If the key is absent, getString returns null, Gson's fromJson returns null for
        // it, and paramModel stays null.
        if (paramModel == null && getArguments() != null) {
            paramModel = new Gson().fromJson(getArguments().getString("paramModel"), PermissionAssetParamModel.class);
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_permission_users, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View v) {
        try {
            // The fragment's fields must be bound before any of them is used below; the returned
            // Unbinder is kept for onDestroyView.
            unbinder = ButterKnife.bind(this, v);
            includedToolbar = new IncludedToolbar();
            // The toolbar is an included layout, so its icon and title are bound into
            // IncludedToolbar against the toolbar view rather than the fragment root.
            ButterKnife.bind(includedToolbar, toolbar);
            includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
            includedToolbar.bar_title.setText(getString(R.string.manage_team));
            // A new presenter and interactor are created each time the view is built.
            permissionUsersPresenter = new PermissionUsersPresenter(this, new PermissionUsersIntractor());
            tvBranchName.setText(paramModel.getBranchTitle());
            tvRestName.setText(paramModel.getRestTitle());
            // When the permission has children, the child title is shown; otherwise the group
            // title is shown.
            if (paramModel.isPermissionHasChildren())
                tvPermissionName.setText(paramModel.getGetChildPermissionTitle());
            else tvPermissionName.setText(paramModel.getGetGroupPermissionTitle());
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerViewUserList.setLayoutManager(manager);
            // The adapter must be attached before the request below, because setDataToRecyclerView
            // writes into it.
            adapter = new PermissionUserAdapter(context);
            adapter.setClickListener(this);
            recyclerViewUserList.setAdapter(adapter);

            String token = SharedPrefManager.getINSTANCE(context).getToken();
            // Both group and child permission IDs are sent regardless of permissionHasChildren.
            // requestDataFromServer shows the loader itself before the asynchronous call.
            permissionUsersPresenter.requestDataFromServer(token, paramModel.getRestId(), paramModel.getBranchId(), paramModel.getGroupPermissionId(), paramModel.getChildPermissionId());
            //init click listeners
            initClicks();
        } catch (Exception e) {
            // Any exception during setup, including a null paramModel reaching its getters, is
            // logged and shown as a toast, and any loader already shown is hidden.
            e.printStackTrace();
            toast("Something went wrong");
            DialogHelper.hideProgressLoader();
        }
    }

    private void initClicks() {
        // The back icon pops the fragment back stack.
        includedToolbar.bar_icon.setOnClickListener(v -> popStack());
        rlAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends flag 0 and no shared elements. The list passed is the same instance that
                // setDataToRecyclerView refills.
                mListener.onPermissionUsersListener(0, userResponseList, paramModel, null);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from calling unbind again, which
        // would throw IllegalStateException once the bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // PermissionUsersListener.
        mListener = (PermissionUsersListener) context;
    }

    @Override
    public void onItemClickListener(PermissionUserResponse userResponse, int position) {

    }

    @Override
    public void showProgress() {
        // Progress is the global loader from DialogHelper, not a view in this layout.
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.invalidDialog(context,
                getString(R.string.error),
                msg);
    }

    /**
     * Shows the same error dialog as showErrorDialog rather than a view inside the layout.
     */
    @Override
    public void showErrorView(String msg) {
        DialogHelper.invalidDialog(context,
                getString(R.string.error),
                msg);
    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void setDataToRecyclerView(List<PermissionUserResponse> userListResponseList) {
        // The local list is replaced with each response; the adapter is rebuilt with each view.
        // A null list makes addAll throw NullPointerException.
        userResponseList.clear();
        userResponseList.addAll(userListResponseList);
        adapter.addAll(userListResponseList);
    }


    /**
     * Implemented by the host context, which receives the add-user request as a flag, the current
     * user list, the selected model and optional shared-element pairs.
     */
    public interface PermissionUsersListener {
        void onPermissionUsersListener(int flag, List<PermissionUserResponse> userResponses, PermissionAssetParamModel paramModel, List<Pair<View, String>> sharedElements);

    }

}
