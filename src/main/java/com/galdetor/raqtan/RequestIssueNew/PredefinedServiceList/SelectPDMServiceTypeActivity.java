/*
 * Loads the predefined jobs for the job id passed in the intent, lists them, and turns a chosen
 * job into stored restaurant, branch, equipment and service type selections before opening
 * ServiceTypeDetailActivity. A tapped job goes through getAssetDetail, which stores the
 * restaurant, the first branch and the equipment from one asset request, then asks the presenter
 * for the service type list. When the list holds exactly one job, the job is resolved step by step
 * instead: setRestaurantData, setBranchData and setAssetData each pick the entry whose id matches
 * the job, store it in RequestIssueSharedPref and issue the next presenter request.
 * setServiceTypeData ends both paths by storing the service type and starting the detail screen.
 */
package com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.ServiceType.PDMServiceTypeAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail.ServiceTypeDetailActivity;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.asset_detail.AssetDetailResponse;
import com.galdetor.raqtan.models.Branch.BranchResponse;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobData;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the adapter's click listener and as the presenter's view, so taps and loaded
 * results all arrive on this activity.
 */
public class SelectPDMServiceTypeActivity extends BaseActivity implements PDMServiceTypeAdapter.ItemClickListener, SelectPDMServiceTypeContract.SelectPDMServiceTypeView  {

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.recyclerViewServiceType)
    RecyclerView recyclerViewServiceList;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;

    @BindView(R.id.error_layout)
    View error_layout;

    IncludedToolbar includedToolbar;
    Unbinder unbinder;
    IncludedErrorLayout includedErrorLayout;

    PDMServiceTypeAdapter  pdmServiceTypeAdapter;
    SelectPDMServiceTypePresenter selectServiceTypePresenter;

    /**
     * Intent extra key carrying the job id that onCreate reads into ppmJobId.
     */
    public static final String JOB_PPM =
        "com.galdetor.customer.job_detail.ppm_id";
    public static final String JOB_PPM_TITLE =
        "com.galdetor.customer.job_detail.ppm_title";
    private String ppmJobId;

    /**
     * Key and value that travel together to ServiceTypeDetailActivity when setServiceTypeData
     * starts it.
     */
    public static final String KEY_FOR_DISABLE_BRANCH_EDIT =
            "com.galdetor.customer.issues_detail.KEY_FRO_DISABLE_BRANCH_EDIT";

    public static final String VALUE_FOR_DISABLE_BRANCH_EDIT =
            "com.galdetor.customer.issues_detail.VALUE_FOR_DISABLE_BRANCH_EDIT";

    /**
     * Read once in onCreate from SharedPrefManager and reused by the later requests.
     */
    private String apiToken, customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdm_select_service_type_activity);
        unbinder = ButterKnife.bind(this);

        // The presenter must exist before requestDataFromServer below and before any tap can reach
        // the handlers.
        selectServiceTypePresenter = new SelectPDMServiceTypePresenter(this,new SelectPDMServiceTypeIntractor());

        apiToken = SharedPrefManager.getINSTANCE(this).getToken();
        customerId = SharedPrefManager.getINSTANCE(this).getCustomerId();

        ppmJobId = getIntent().getStringExtra(JOB_PPM);

        initializeToolbar();
        initializeErrorLayout();
        initAdapter();

        // Clears any restaurant, branch and equipment already in RequestIssueSharedPref, so the
        // steps below start from empty selections.
        RequestIssueSharedPref.getINSTANCE(this).clearRestaurant();
        RequestIssueSharedPref.getINSTANCE(this).clearBranch();
        RequestIssueSharedPref.getINSTANCE(this).clearEquipment();


        // An empty job id shows an error dialog and sends no request.
        if (!ppmJobId.equals("")) {
            selectServiceTypePresenter.requestDataFromServer(apiToken, ppmJobId);
        }else{
            DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), this, "Job id is empty");
        }

    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's views inside the toolbar layout; this must happen before
        // bar_icon and bar_title are used on the next lines.
        ButterKnife.bind(includedToolbar, toolbar);

        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.select_your_equipment));
    }


    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }


    private void initAdapter() {
        pdmServiceTypeAdapter = new PDMServiceTypeAdapter(this);
        pdmServiceTypeAdapter.setClickListener(this);
        recyclerViewServiceList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewServiceList.setAdapter(pdmServiceTypeAdapter);
    }

    @Override
    public void onItemClick(PreDefinedJobData preDefinedJobData, int position) {
        getAssetDetail(preDefinedJobData);
    }

    /**
     * Starts the restaurant, branch and asset steps for the given job, reading the customer id
     * fresh from SharedPrefManager.
     */
    private void setData(PreDefinedJobData preDefinedJobData){
        selectServiceTypePresenter.requestRestaurantList(SharedPrefManager.getINSTANCE(this).getCustomerId(), apiToken, preDefinedJobData);
    }

    @OnClick({R.id.bar_icon, R.id.error_btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.error_btn_retry:
                // Retry repeats the first load with the same job id, without the empty check that
                // onCreate makes.
                selectServiceTypePresenter.requestDataFromServer(apiToken, ppmJobId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The visibility checks make repeated calls harmless when the error view is already in the
        // wanted state.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable error) {
        // The message is always the no-internet string, whatever the throwable holds; while the
        // view is already visible, further calls change nothing.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void setDataToRecyclerView(PreDefinedJobResponse preDefinedJobResponse) {

        if (preDefinedJobResponse != null) {
            pdmServiceTypeAdapter.addAll(preDefinedJobResponse.getData());
        }

        // A single predefined job is selected automatically
        if(preDefinedJobResponse != null && preDefinedJobResponse.getData() != null && preDefinedJobResponse.getData().size() == 1){
            // Only a list of exactly one entry triggers this; with zero or several entries nothing
            // happens until the user taps a job.
            setData(preDefinedJobResponse.getData().get(0));
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), this, msg);
    }

    @Override
    public void setRestaurantData(Restaurant restaurant, PreDefinedJobData preDefinedJobData) {
        // Scans the restaurants for the one whose id equals the job's restaurant id, stores it and
        // requests its branches; the first match ends the loop, and with no match no further
        // request is made.
        if(restaurant != null){
            for (RestaurantData data:restaurant.getData()) {
                if(data != null){
                    if(data.getId().equals(preDefinedJobData.getRestaurantId())){
                        RequestIssueSharedPref.getINSTANCE(this).clearBranch();
                        RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(data);
                        selectServiceTypePresenter.getBranchList(apiToken, SharedPrefManager.getINSTANCE(this).getCustomerId(), preDefinedJobData);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setBranchData(ResponseBody branch, PreDefinedJobData preDefinedJobData) {
        try {
            Gson gson = new Gson();
            // string() reads the raw body once; a read failure lands in the IOException branch,
            // which hides the loader and shows the message in a dialog.
            BranchResponse branchResponse = gson.fromJson(branch.string(), BranchResponse.class);
            if(branchResponse != null){
                for (RestaurantDataBranches data:branchResponse.getRestaurantDataBranches()) {
                    if(data != null){
                        // Matches the branch on the job's customer location id, clearing the old
                        // branch and equipment before storing the new branch and requesting the
                        // assets.
                        if(data.getId().equals(preDefinedJobData.getCustomerLocationId())){
                            RequestIssueSharedPref.getINSTANCE(this).clearBranch();
                            RequestIssueSharedPref.getINSTANCE(this).clearEquipment();
                            RequestIssueSharedPref.getINSTANCE(this).StoreBranch(data);
                            selectServiceTypePresenter.getAssetList(apiToken, customerId, preDefinedJobData);
                            break;
                        }
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogHelper.hideProgressLoader();
            DialogHelper.invalidDialog(this, getString(R.string.error), e.getMessage());
        }
    }

    @Override
    public void setAssetData(Asset asset, PreDefinedJobData preDefinedJobData) {
        if(asset != null){
            try {
                for (AssetData data:asset.getData()) {
                    if(data != null){
                        // Matches on product model id; any exception raised in the loop, such as
                        // one from a null id, is logged and shown in an error dialog instead of
                        // ending the activity.
                        if(data.getProduct_model_id().equals(preDefinedJobData.getProductModelId())){
                            RequestIssueSharedPref.getINSTANCE(this).StoreEquipment(data);
                            RequestIssueSharedPref.getINSTANCE(this).clearDate();
                            RequestIssueSharedPref.getINSTANCE(this).clearSlot();
                            selectServiceTypePresenter.getServiceTypeList(apiToken, ppmJobId, preDefinedJobData);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("Exception: ",""+e.getMessage());
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(this, getString(R.string.error), e.getMessage());
            }
        }
    }

    @Override
    public void setServiceTypeData(ServiceDetailModel serviceDetailModel, PreDefinedJobData preDefinedJobData) {
        RequestIssueSharedPref.getINSTANCE(this).clearServiceType();
        // Replaces any stored service type and clears saved questions before the detail screen
        // opens under request code 1003.
        RequestIssueSharedPref.getINSTANCE(this).storeServiceType(serviceDetailModel.getResponse().getData());
        RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();
        Intent i = new Intent(this, ServiceTypeDetailActivity.class);
        i.putExtra(KEY_FOR_DISABLE_BRANCH_EDIT, VALUE_FOR_DISABLE_BRANCH_EDIT);
        startActivityForResult(i, 1003);
    }

    /**
     * Fetches the asset behind the tapped job by its id, stores the restaurant, branch and
     * equipment it returns, then requests the service type list.
     */
    public void getAssetDetail(PreDefinedJobData data) {
        // In this method the loader is hidden only on failure, on an exception or on a null body.
        DialogHelper.showProgressLoader(this);
        AssetService assetService = RetrofitApiClient.getClient().create(AssetService.class);
        Call<AssetDetailResponse> call = assetService.getAssetInfo(SharedPrefManager.getINSTANCE(this).getToken(), data.getId());

        call.enqueue(new Callback<AssetDetailResponse>() {
            @Override
            public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                try {
                    AssetDetailResponse responseDate = response.body();
                    RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).clearBranch();

                    if (responseDate != null) {
                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).clearBranch();
                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).clearEquipment();

                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).StoreRestaurant(responseDate.getData().getRestaurant());
                        // Takes only the first branch; an empty branch list throws here, and the
                        // catch below hides the loader and shows the message.
                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).StoreBranch(responseDate.getData().getRestaurant().getBranchesData().get(0));
                        // Date and slot are cleared alongside the equipment change, just as
                        // setAssetData does.
                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).clearDate();
                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).clearSlot();
                        RequestIssueSharedPref.getINSTANCE(SelectPDMServiceTypeActivity.this).StoreEquipment(responseDate.getData().getEquipment());

                        selectServiceTypePresenter.getServiceTypeList(apiToken, ppmJobId, data);
                    } else {
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(SelectPDMServiceTypeActivity.this, getString(R.string.error), response.message());
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(SelectPDMServiceTypeActivity.this, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(SelectPDMServiceTypeActivity.this, getString(R.string.error), t.getMessage());
            }
        });
    }

}
