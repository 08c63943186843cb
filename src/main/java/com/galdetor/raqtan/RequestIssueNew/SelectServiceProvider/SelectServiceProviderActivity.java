/*
 * Shows the list of service providers that match the branch, equipment and service type saved
 * earlier in the request-issue flow. onCreate binds the views, builds the presenter with a
 * ServiceProviderIntractor, and sets up the toolbar, the error layout and the list. It then asks
 * the presenter for data using the saved login token and the request-issue selections. The
 * presenter answers through the ServiceProviderView methods: the progress loader, the error layout
 * or an error dialog, and the result list. The retry button repeats the same request, and the
 * toolbar back icon closes the screen.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.ServiceType.ServiceProviderAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.service_provider.ServiceProviderEnt;
import com.galdetor.raqtan.models.service_provider.ServiceProviderEntData;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class SelectServiceProviderActivity extends BaseActivity implements ServiceProviderAdapter.ItemClickListener, ServiceProviderContract.ServiceProviderView {

    /**
     * Holds the binding returned by ButterKnife.bind so the bound view fields can be released
     * later.
     */
    Unbinder unbinder;
    ServiceProviderPresenter serviceProviderPresenter;

    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Bound separately against the toolbar view in initializeToolbar, so its icon and title fields
     * are looked up inside that view rather than the activity root.
     */
    IncludedToolbar includedToolbar;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.error_layout)
    View error_layout;
    /**
     * err_layout is the container whose visibility is toggled, while error_layout is the view
     * bound into includedErrorLayout to reach its text field.
     */
    IncludedErrorLayout includedErrorLayout;

    @BindView(R.id.recyclerViewServiceProvider)
    RecyclerView recyclerViewServiceProvider;
    ServiceProviderAdapter serviceProviderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service_provider);
        // Must run right after setContentView and before the init methods, because they read the
        // bound fields.
        unbinder = ButterKnife.bind(this);
        serviceProviderPresenter =new ServiceProviderPresenter(this, new ServiceProviderIntractor());

        initializeToolbar();
        initializeErrorLayout();
        initAdapter();

        // Passes null as the job type when the saved service type has is_predefined 0, and its id
        // otherwise; for example, is_predefined 1 sends the type id. The keyword is always empty.
        // Branch, equipment and service type must already be stored in RequestIssueSharedPref
        // before this screen opens, since their ids are read directly.
        serviceProviderPresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(),
                RequestIssueSharedPref.getINSTANCE(this).getBranchData().getId(),
                RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId(),
                RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined()==0?null:RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),"");
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));

    }
    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    private void initAdapter() {
        serviceProviderAdapter = new ServiceProviderAdapter(this);
        serviceProviderAdapter.setItemClickListener(this);
        recyclerViewServiceProvider.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewServiceProvider.setAdapter(serviceProviderAdapter);
    }
    /**
     * Dispatches on the clicked view id: the back icon closes the activity, and retry repeats the
     * initial request.
     */
    @OnClick({ R.id.bar_icon, R.id.error_btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.error_btn_retry:
                // Same arguments as in onCreate, and the presenter hides the error layout and
                // shows the loader before calling the server again.
                serviceProviderPresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(),
                        RequestIssueSharedPref.getINSTANCE(this).getBranchData().getId(),
                        RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId(),
                        RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined()==0?null:RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),"");
                break;
        }
    }

    @Override
    public void onItemClick(ServiceProviderEntData serviceProviderModel) {

    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the layout is hidden, so a repeated failure does not redo this work. It
        // hides the loader itself and shows the no-internet text whatever throwable is passed.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }

    }

    @Override
    public void setDataToRecyclerView(ServiceProviderEnt serviceProviderEntData) {
        // A null response, a null list or an empty list leaves the adapter unchanged; otherwise
        // the items are appended through addAll.
        if (serviceProviderEntData!=null&&serviceProviderEntData.getData()!=null&&serviceProviderEntData.getData().size()>0){
            serviceProviderAdapter.addAll(serviceProviderEntData.getData());
        }
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the "data" string extra in an error dialog only for request code 1000 with
        // RESULT_OK and non-null data; other results are ignored.
        if (resultCode==RESULT_OK&&requestCode==1000&&data!=null){
            String msg = data.getStringExtra("data");
            DialogHelper.invalidDialog(this, getString(R.string.error), msg);
        }
    }
}
