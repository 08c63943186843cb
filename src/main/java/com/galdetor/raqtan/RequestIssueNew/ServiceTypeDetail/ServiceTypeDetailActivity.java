/*
 * Shows the details of the chosen service type before the user picks a date. It displays the
 * brand, branch and equipment already stored in RequestIssueSharedPref, then the title, duration,
 * charges, required checklist items, spare parts and markdown description returned by the server.
 * onCreate binds the views, fills in the stored selections and asks ServiceTypeDetailPresenter to
 * load details for the stored service type id. The presenter answers through setData and the
 * progress and error methods. Tapping brand, branch or equipment opens a picker whose result
 * refreshes or closes the screen. The date button goes on only after setData has succeeded and the
 * branch has a city.
 */
package com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.ServiceType.SparePartAdapter;
import com.galdetor.raqtan.Adapters.issues.ServiceTypeCheckListAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.UpdateCityDialog;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.serviceType.ChecklistResponseModel;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;
import com.galdetor.raqtan.models.serviceType.SparePartModel;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import ru.noties.markwon.AbstractMarkwonPlugin;
import ru.noties.markwon.Markwon;
import ru.noties.markwon.html.HtmlPlugin;
import ru.noties.markwon.image.AsyncDrawableLoader;
import ru.noties.markwon.image.ImagesPlugin;

public class ServiceTypeDetailActivity extends BaseActivity implements ServiceTypeDetailContract.SelectServiceDetailView, UpdateCityDialog.UpdateCityListener {

    @BindView(R.id.btnSelectDate) View btnSelectDate;
    @BindView(R.id.asset_image) ImageView asset_image;
    @BindView(R.id.txtBranchName) TextView txtBranchName;
    @BindView(R.id.txtTimeHours) TextView txtTimeHours;
    @BindView(R.id.txtChargesDetails) TextView txtChargesDetails;
    @BindView(R.id.toolbar) View toolbar;
    @BindView(R.id.txtServiceType) TextView txtServiceType;
    @BindView(R.id.recyclerViewCheckList) RecyclerView recyclerViewCheckList;
    @BindView(R.id.recyclerViewSpareParts) RecyclerView recyclerViewSpareParts;
    @BindView(R.id.txtRestaurantName) TextView txtRestaurantName;
    @BindView(R.id.txtServiceDetailTxt) TextView txtServiceDetailTxt;

    /**
     * Shared Glide options; setAssetData sets the placeholder and error image on them before
     * loading.
     */
    RequestOptions requestOptions = new RequestOptions();
    /**
     * Set only at the very end of setData. Until then the date button shows an error toast instead
     * of continuing.
     */
    boolean isSuccess = false;

    @BindView(R.id.txtSpareParts)
    TextView txtSpareParts;
    @BindView(R.id.txtServiceTypeDetail)
    TextView txtServiceTypeDetail;

    @BindView(R.id.tvBranchLabel) TextView tvBranchLabel;
    @BindView(R.id.llBrand) LinearLayout llBrand;

    /**
     * Request codes that tell onActivityResult which picker returned; the date slot screen uses
     * the literal 1002 instead.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private static final int REQUEST_CODE_EQUIPMENT = 103;

    /**
     * Holds an intent extra. When it is absent (null) or equals the disable value, tapping brand,
     * branch or equipment does nothing.
     */
    private String fromBroadCast = "";
    ServiceTypeDetailPresenter serviceTypeDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_type_detail_activity);
        unbinder = ButterKnife.bind(this);
        serviceTypeDetailPresenter = new ServiceTypeDetailPresenter(this, new ServiceTypeDetailIntarctor());
        // getStringExtra returns null when the extra is missing, and that null disables the picker
        // clicks in onClick.
        fromBroadCast = getIntent().getStringExtra("com.galdetor.customer.issues_detail.KEY_FRO_DISABLE_BRANCH_EDIT");

        initializeToolbar();
        initBottomButton();
        setPersonalUser();
        // Any of these set* calls may call finish when its stored selection is missing. finish
        // does not stop onCreate, so the later steps and the request still run.
        setBranchData();
        setAssetData();
        setRestaurantData();
        initAdapter();
        initCheckList();
        // The id comes from the service type stored earlier. setData later overwrites that stored
        // service type with the server's version.
        serviceTypeDetailPresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(ServiceTypeDetailActivity.this).getToken()
                ,RequestIssueSharedPref.getINSTANCE(ServiceTypeDetailActivity.this).getServiceType().getId() );
    }

    private void setPersonalUser() {
        // For a personal user the brand row is hidden and the branch label reads as a location.
        if (personalUser) {
            llBrand.setVisibility(View.GONE);
            tvBranchLabel.setText(getString(R.string.location));
        }
    }


    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's views inside the toolbar container so bar_icon and
        // bar_title can be set.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, btnSelectDate);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_date_and_time));
    }

    private void initAdapter(){
        // The spare parts list starts empty; setData fills it once the details arrive.
        sparePartAdapter = new SparePartAdapter(ServiceTypeDetailActivity.this,false);
        recyclerViewSpareParts.setLayoutManager(new LinearLayoutManager(ServiceTypeDetailActivity.this));
        recyclerViewSpareParts.setAdapter(sparePartAdapter);
    }


    private void initCheckList() {
        recyclerViewCheckList.setLayoutManager(new LinearLayoutManager(ServiceTypeDetailActivity.this));
        // The adapter is given checkListData itself, so setData only needs to add to that list and
        // call notifyDataSetChanged.
        checkListAdapter = new ServiceTypeCheckListAdapter(this,checkListData);
        recyclerViewCheckList.setAdapter(checkListAdapter);
    }

    private ServiceTypeCheckListAdapter checkListAdapter;
    SparePartAdapter sparePartAdapter;

    /**
     * Shows the stored branch title. With no stored branch it toasts and finishes, but does not
     * return, so the null check below still guards the setText.
     */
    public void setBranchData() {
        RestaurantDataBranches restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        if (restaurantDataBranches == null) {
            Toast.makeText(this, "Please select branch", Toast.LENGTH_SHORT).show();
            finish();
        }
        if(restaurantDataBranches != null)
            txtBranchName.setText(restaurantDataBranches.getTitle());
        else
            txtBranchName.setText("-");
    }

    public void setRestaurantData() {
        RestaurantData restaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        // Unlike setBranchData, this returns right after finishing when no brand is stored.
        if (restaurantData == null) {
            Toast.makeText(this, "Please select brand", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        txtRestaurantName.setText(restaurantData.getTitle());
    }

    private void setAssetData() {
        AssetData assetData = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
        // With no stored equipment the activity finishes but the method goes on. That is why each
        // level of the image path is null-checked, and Glide loads only when an image is present.
        if (assetData == null) {
            Toast.makeText(this, "Please select assets", Toast.LENGTH_SHORT).show();
            finish();
        }

        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);

        if (assetData != null) {
            if (assetData.getEquipmentData() != null) {
                if (assetData.getEquipmentData().getImage() != null) {
                    Glide.with(this)
                            .setDefaultRequestOptions(requestOptions)
                            .load(assetData.getEquipmentData().getImage())
                            .into(asset_image);
                }
            }
        }
    }

    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    private List<ChecklistResponseModel> checkListData = new ArrayList<>();

    /**
     * One handler covers the back icon, brand, branch, date button and equipment box.
     */
    @OnClick({R.id.bar_icon, R.id.txtRestaurantName, R.id.txtBranchName, R.id.btnSelectDate, R.id.btnAssetBox})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;

            case R.id.btnSelectDate:
                // The date step stays blocked until setData has completed.
                if (isSuccess) {
                    // The branch is parsed from the stored JSON string here, not taken from
                    // getBranchData. A null city, or a null or empty city id, opens the city
                    // dialog first; otherwise the date slot screen opens directly.
                    RestaurantDataBranches restaurantDataBranches = new Gson().fromJson(RequestIssueSharedPref.getINSTANCE(ServiceTypeDetailActivity.this).getBranch(), RestaurantDataBranches.class);
                    if (restaurantDataBranches.getCityData() == null) {
                        showCityDialog();
                    } else {
                        if (restaurantDataBranches.getCityData().getId() == null || restaurantDataBranches.getCityData().getId().equals("")) {
                            showCityDialog();
                        } else {
                            Intent intent1 = new Intent(this, DateSlotActivity.class);
                            startActivityForResult(intent1,1002);
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.txtRestaurantName:

                // The picker opens only when the extra was given and differs from the disable
                // value. It is started with flag set to true.
                if (fromBroadCast != null && !fromBroadCast.equalsIgnoreCase("com.galdetor.customer.issues_detail.VALUE_FOR_DISABLE_BRANCH_EDIT"))
                {   intent = new Intent(ServiceTypeDetailActivity.this, RestaurantChooseActivity.class);
                    intent.putExtra("flag", true);
                    startActivityForResult(intent, REQUEST_CODE_RESTAURANT);
                }
                break;
            case R.id.txtBranchName:
                if (fromBroadCast != null && !fromBroadCast.equalsIgnoreCase("com.galdetor.customer.issues_detail.VALUE_FOR_DISABLE_BRANCH_EDIT"))
                {   intent = new Intent(ServiceTypeDetailActivity.this, BranchChooseActivity.class);
                    intent.putExtra("flag", true);
                    startActivityForResult(intent, REQUEST_CODE_BRANCH);
                }
                break;

            case R.id.btnAssetBox:
                if (fromBroadCast != null && !fromBroadCast.equalsIgnoreCase("com.galdetor.customer.issues_detail.VALUE_FOR_DISABLE_BRANCH_EDIT"))
                {
                    intent = new Intent(this, SelectEquipmentActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_EQUIPMENT);
                }
                break;
        }
    }

    /**
     * The dialog cannot be cancelled. This activity implements UpdateCityDialog.UpdateCityListener
     * and continues to the date slots in onUpdateCityListener.
     */
    private void showCityDialog() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        UpdateCityDialog updateCityDialog = new UpdateCityDialog();
        updateCityDialog.setCancelable(false);
        updateCityDialog.show(fragmentTransaction, "UPDATE_CITY_DIALOG");
    }

    @Override
    public void onUpdateCityListener(int fragConst) {
        // The date slot screen is started from a runnable posted on the main looper with a 250 ms
        // delay, not at once.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent1 = new Intent(this, DateSlotActivity.class);
            startActivityForResult(intent1,1002);
        },250);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EQUIPMENT) {
                // A new equipment choice ends this screen with RESULT_OK, handing control back to
                // the caller rather than refreshing the details here.
                setAssetData();
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else if (requestCode == REQUEST_CODE_RESTAURANT) {
                setRestaurantData();
            } else if (requestCode == REQUEST_CODE_BRANCH) {
                setBranchData();
            } else if (requestCode == 1002 && data != null) {
                String message = data.getStringExtra("data");
                DialogHelper.invalidDialog(this, getString(R.string.error), message);
            }
        }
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
    public void showErrorView(Throwable error) {
        // Hides the loader here as well, then shows the throwable's localized message in an error
        // dialog.
        DialogHelper.hideProgressLoader();
        String message = error.getLocalizedMessage();
        DialogHelper.invalidDialog(this,getString(R.string.error),message);
    }

    @Override
    public void hideErrorView() {

    }

    /**
     * Called with the loaded details; every value is read from getResponse().getData().
     */
    @Override
    public void setData(ServiceDetailModel serviceDetailModel) {
        // Stores the server's service type, replacing the one whose id started the request.
        RequestIssueSharedPref.getINSTANCE(ServiceTypeDetailActivity.this).storeServiceType(serviceDetailModel.getResponse().getData());
        txtServiceType.setText(serviceDetailModel.getResponse().getData().getTitle());
        txtServiceTypeDetail.setText(serviceDetailModel.getResponse().getData().getShort_description());
        // The required time is in minutes and is formatted by convertTimeIntoMin.
        txtTimeHours.setText(convertTimeIntoMin(serviceDetailModel.getResponse().getData().getRequired_time()));
        txtChargesDetails.setText(serviceDetailModel.getResponse().getData().getCharges() + " " +  getString(R.string.currency));
        if (serviceDetailModel.getResponse().getData().getChecklist()!=null) {
            // Only items whose isRequired equals 1 are listed. If none qualify, the checklist
            // heading and list are hidden.
            for (ChecklistResponseModel data: serviceDetailModel.getResponse().getData().getChecklist()) {
                if (data.getIsRequired() == 1) {
                    checkListData.add(data);
                }
            }
            if(checkListData.size() == 0){
                tvChecklist.setVisibility(View.GONE);
                recyclerViewCheckList.setVisibility(View.GONE);
            }else {
                checkListAdapter.notifyDataSetChanged();
            }

        }
        setMarkDownData(serviceDetailModel);

        // A blank SparePartModel is added first, ahead of the server's parts. The spare parts
        // heading is shown only when there is at least one part.
        if (serviceDetailModel.getResponse().getData().getSpareParts().size()>0) {
            sparePartAdapter.add(new SparePartModel());
            sparePartAdapter.addAll(serviceDetailModel.getResponse().getData().getSpareParts());
            txtSpareParts.setVisibility(View.VISIBLE);
        } else {
            txtSpareParts.setVisibility(View.GONE);
        }

        // Set last, so the date button works only if every step above finished without throwing.
        isSuccess = true;

    }

    /**
     * Renders the long text as markdown with inline HTML and images. Images show image_placeholder
     * while they load.
     */
    private void setMarkDownData(ServiceDetailModel serviceDetailModel) {
        final Markwon markwon = Markwon.builder(this)
                 .usePlugin(ImagesPlugin.create(this))
                .usePlugin(HtmlPlugin.create())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void configureImages(@NonNull AsyncDrawableLoader.Builder b) {
                        b.placeholderDrawableProvider(new AsyncDrawableLoader.DrawableProvider() {
                            @NonNull
                            @Override
                            public Drawable provide() {
                                return getResources().getDrawable(R.drawable.image_placeholder);
                            }
                        });
                    }
                })
                .build();
        markwon.setMarkdown(txtServiceDetailTxt,serviceDetailModel.getResponse().getData().getLong_longText());
    }
    @BindView(R.id.tvChecklist)
    TextView tvChecklist;

    /**
     * Splits minutes into hours and remainder and picks the singular or plural hour label. For
     * example, 125 gives h 2 and mn 5, so "2 hours 5 mins", and 60 gives "1 hour". Anything under
     * 60 shows only minutes, so 45 gives "45 mins" and 0 gives "0 mins".
     */
    private String convertTimeIntoMin(int requiredTime) {
        int h = 0, mn = 0;
        h = requiredTime / 60;
        mn = requiredTime % 60;

        if (h > 1 && mn > 0) {
            return h + " " + getString(R.string.hours) + " " + mn + " " + getString(R.string.mins);
        } else if (h > 1 && mn == 0) {
            return h + " " + getString(R.string.hours);
        } else if (h == 1 && mn > 0) {
            return h + " " + getString(R.string.hour) + " " +  mn + " " + getString(R.string.mins);
        } else if (h == 1 && mn == 0) {
            return h + " " + getString(R.string.hour);
        } else {
            return mn + " " + getString(R.string.mins);
        }

    }

    @Override
    public void showErrorDialog(String message) {
        // Shows the message in an alert attached to the activity's root content view.
        DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), this, message);
    }




}
