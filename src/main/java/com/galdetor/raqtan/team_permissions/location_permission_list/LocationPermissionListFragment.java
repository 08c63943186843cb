/*
 * Shows a list of permission groups under a header that carries the branch and rest titles, and
 * hands the user's choice to the host activity. newInstance stores a PermissionAssetParamModel,
 * which fills the header and later carries the selected group or child permission. onCreateView
 * binds the views, builds the adapter, and creates a presenter with a new intractor; it then
 * starts a load with the saved token, and the presenter calls back into the view methods here. The
 * adapter's selection callbacks write into that same paramModel and pass it to the activity
 * through LocationPermissionListFragmentListener.
 */
package com.galdetor.raqtan.team_permissions.location_permission_list;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.team_permissions.perm_group_list.PermissionGroupListAdapter;
import com.galdetor.raqtan.Adapters.team_permissions.perm_group_list.PermissionItemListAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsGroupResponse;
import com.galdetor.raqtan.team_permissions.permission_asset_list.PermissionAssetParamModel;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayout;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionListFragment extends BaseFragment implements LocationPermissionListContract.LocationPermissionAssetView, PaginationAdapterCallback, PermissionGroupListAdapter.CallbackInterface, PermissionItemListAdapter.ButtonCallBackInterface  {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvPermissionList)
    RecyclerView rvPermissionsList;
    @BindView(R.id.no_permission_box)
    RelativeLayout no_permission_box;
    @BindView(R.id.tvNoPermission)
    TextView tvNoPermission;
    @BindView(R.id.tvRestName)
    TextView tvRestName;
    @BindView(R.id.tvBranchName)
    TextView tvBranchName;

    /**
     * Bound to the toolbar view in initializeToolbar so its title and icon can be set.
     */
    IncludedToolbar includedToolbar;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set in onAttach; both selection callbacks call it, so they rely on the fragment being
     * attached.
     */
    private LocationPermissionListFragmentListener mListener;
    LocationPermissionListPresenter locationPermissionListPresenter;
    List<TeamPermissionsGroupResponse> result;
    PermissionGroupListAdapter adapter;

    Unbinder unbinder;
    private int position = -1;
    /**
     * Mutable and shared: the header titles come from it, and the selection callbacks write the
     * chosen ids and titles into it before passing it on.
     */
    private PermissionAssetParamModel paramModel;

    /**
     * paramModel is set as a field and, as JSON, in the arguments for recreation, so the fragment
     * must be built here. initializeToolbar reads it when the view is created.
     */
    public static LocationPermissionListFragment newInstance(PermissionAssetParamModel paramModel) {

        LocationPermissionListFragment fragment = new LocationPermissionListFragment();
        fragment.paramModel = paramModel;
        Bundle args = new Bundle();
        args.putString("paramModel", new Gson().toJson(paramModel));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system recreates is built without newInstance, so the field is null and
        // the model is rebuilt from the JSON argument; initializeToolbar below dereferences it.
        if (paramModel == null && getArguments() != null) {
            paramModel = new Gson().fromJson(getArguments().getString("paramModel"), PermissionAssetParamModel.class);
        }

        View view = inflater.inflate(R.layout.fragment_location_permissions, container, false);
        // Binding must come before initializeToolbar and initializeRecyclerView, which use the
        // bound toolbar, text views and RecyclerView.
        unbinder = ButterKnife.bind(this, view);

        initializeToolbar();
        initializeRecyclerView();

        result = new ArrayList<>();

        // A new presenter and intractor are made each time the view is created, and loading starts
        // at once with the token from SharedPrefManager.
        locationPermissionListPresenter = new LocationPermissionListPresenter(this, new LocationPermissionListIntractor());
        locationPermissionListPresenter.loadPermission(SharedPrefManager.getINSTANCE(context).getToken());

        return view;
    }

    /**
     * Bound to the retry button; it repeats the whole load with the current token, and the results
     * arrive through setData again.
     */
    @OnClick(R.id.error_btn_retry)
    public void retry() {

        locationPermissionListPresenter.loadPermission(SharedPrefManager.getINSTANCE(context).getToken());
    }

    private void initializeRecyclerView() {

        // The fragment itself is passed as each of the three arguments after context.
        adapter = new PermissionGroupListAdapter(context, this, this, this);
        linearLayoutManager = new LinearLayoutManager(context);


        rvPermissionsList.setLayoutManager(linearLayoutManager);
        // The list takes no part in nested scrolling with its parents, and it does not take focus.
        rvPermissionsList.setNestedScrollingEnabled(false);
        rvPermissionsList.setFocusable(false);
        rvPermissionsList.setItemAnimator(new DefaultItemAnimator());
        rvPermissionsList.setAdapter(adapter);
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the IncludedToolbar fields to views inside the toolbar, so bar_title and bar_icon
        // resolve below.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(getString(R.string.permissions));
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        // Needs paramModel to be non-null, set either by newInstance or from the arguments.
        tvBranchName.setText(paramModel.getBranchTitle());
        tvRestName.setText(paramModel.getRestTitle());
    }

    /**
     * Tapping the toolbar icon set in initializeToolbar calls popStack.
     */
    @OnClick(R.id.bar_icon)
    public void openDrawer() {
        popStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view; the view callbacks below check for null because a request
        // can still finish after this.
        unbinder.unbind();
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
    public void showRetry() {
    }


    @Override
    public void hideErrorView() {
        // Undoes showErrorView: the list becomes visible and the no-permission box is hidden.
        if (rvPermissionsList == null) return;
        rvPermissionsList.setVisibility(View.VISIBLE);
        no_permission_box.setVisibility(View.GONE);

    }

    @Override
    public void showErrorView(String response) {
        // Hides the list and puts the message in the no-permission box, for example the status
        // text passed by the presenter's onError.
        if (rvPermissionsList == null) return;
        rvPermissionsList.setVisibility(View.GONE);
        no_permission_box.setVisibility(View.VISIBLE);
        tvNoPermission.setText(response);
    }


    @Override
    public void setData(List<TeamPermissionsGroupResponse> perPermissionGroupResponseList) {
        // This box stands in for all bound views, since unbind clears them together.
        if (no_permission_box == null) return;
        no_permission_box.setVisibility(View.GONE);
        adapter.addAll(perPermissionGroupResponseList);
    }


    @Override
    public void onHandleSelection(TeamPermissionsGroupResponse result, int position, int previousPosition, boolean hasChild) {
        // The chosen group's id and name are written into the shared paramModel, and its children
        // flag is cleared, whether or not the activity is told.
        paramModel.setGroupPermissionId(result.getId());
        paramModel.setGetGroupPermissionTitle(result.getName());
        paramModel.setPermissionHasChildren(false);
        // Only a group without children is sent to the activity, with type 0 and
        // isChildPermissionId false; for a group with children the model is only updated.
        if (!hasChild)
            mListener.onLocationPermissionListFragmentListener(0, paramModel, false, null);

    }

    private void updatePreviousView(int position) {
        ExpandableLayout expandableLayout = rvPermissionsList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);
    }

    private void updateCurrentView(int position) {
        ExpandableLayout expandableLayout = rvPermissionsList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.expandableLayout);
        onClickButton(expandableLayout);
    }


    private void onClickButton(final ExpandableLayout expandableLayout) {

        expandableLayout.toggle();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LocationPermissionListFragmentListener, or this cast
        // throws ClassCastException.
        mListener = (LocationPermissionListFragmentListener) context;
    }


    public interface LocationPermissionListFragmentListener {
        /**
         * Both calls in this fragment pass type 0 and a null logoPair; isChildPermissionId
         * separates a group choice from a child choice.
         */
        void onLocationPermissionListFragmentListener(int type, PermissionAssetParamModel model, boolean isChildPermissionId, List<Pair<View, String>> logoPair);
    }


    @Override
    public void retryPageLoad() {
    }


    @Override
    public void viewChildPermission(TeamPermissionsGroupResponse result, int position) {

        // position indexes this group's own permissions list, so it must be in range; any group
        // fields written earlier by onHandleSelection remain on the model.
        paramModel.setChildPermissionId(result.getPermissions().get(position).getId());
        paramModel.setGetChildPermissionTitle(result.getPermissions().get(position).getTitle());
        paramModel.setPermissionHasChildren(true);
        // Sends the same mutated paramModel with isChildPermissionId set to true.
        mListener.onLocationPermissionListFragmentListener(0, paramModel, true, null);
    }
}
