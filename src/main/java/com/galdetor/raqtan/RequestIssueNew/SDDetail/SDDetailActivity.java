/*
 * Shows the details of the service type stored in RequestIssueSharedPref and lets the user change
 * restaurant, branch and equipment before going on to the shipping address screen. onCreate binds
 * the views and fills restaurant, branch and asset from the stored selections. It then asks
 * SDDetailPresenter to load the details with the saved token and service type id. The presenter
 * answers through the SDDetailView callbacks: setData stores the result back into
 * RequestIssueSharedPref, renders charges, time, markdown, spare parts and videos, and sets
 * isSuccess. Proceed only moves on once that flag is set, and each picker that returns RESULT_OK
 * makes its section reread from shared preferences.
 */
package com.galdetor.raqtan.RequestIssueNew.SDDetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.VideoAdapter;
import com.galdetor.raqtan.Adapters.ServiceType.SparePartAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.RequestIssueNew.ShippingAddress.ShippingAddressActivity;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.SDDetail.SDDetailModel;
import com.galdetor.raqtan.models.serviceType.SparePartModel;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import ru.noties.markwon.AbstractMarkwonPlugin;
import ru.noties.markwon.Markwon;
import ru.noties.markwon.core.MarkwonTheme;
import ru.noties.markwon.image.AsyncDrawableLoader;
import ru.noties.markwon.image.ImagesPlugin;

public class SDDetailActivity extends BaseActivity implements SDDetailContract.SDDetailView {


    Unbinder unbinder;
    /**
     * These request codes tell the three picker screens apart in onActivityResult, so each must be
     * unique within this activity.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private static final int REQUEST_CODE_EQUIPMENT = 103;
    /**
     * setAssetData reuses this object and sets its placeholder and error images each time before
     * Glide loads the equipment image.
     */
    RequestOptions requestOptions = new RequestOptions();
    IncludedToolbar includedToolbar;

    IncludedBottomButton includedBottomButton;
    SDDetailPresenter sdDetailPresenter;
    /**
     * Only setData sets this to true, so Proceed is refused with an error toast until the server
     * details have loaded.
     */
    boolean isSuccess = false;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.btnProceed)
    View btnProceed;

    @BindView(R.id.recyclerViewVideos)
    RecyclerView recyclerViewVideos;

    @BindView(R.id.recyclerViewSpareParts)
    RecyclerView recyclerViewSpareParts;

    @BindView(R.id.txtRestaurantName)
    TextView txtRestaurantName;

    @BindView(R.id.txtBranchName)
    TextView txtBranchName;

    @BindView(R.id.asset_image)
    ImageView asset_image;

    @BindView(R.id.txtMarkdown)
    TextView txtMarkdown;


    @BindView(R.id.llRelatedVideos)
    LinearLayout llRelatedVideos;

    @BindView(R.id.llSpareParts)
    LinearLayout llSpareParts;

    @BindView(R.id.txtTimeHours)
    TextView txtTimeHours;

    @BindView(R.id.txtChargesDetails)
    TextView txtChargesDetails;

    @BindView(R.id.llBrand)
    LinearLayout llBrand;

    @BindView(R.id.tvBranchLabel)
    TextView tvBranchLabel;


    VideoAdapter videoAdapter;
    SparePartAdapter sparePartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_detail);
        // This bind must come before every helper below, because they all read fields that it
        // fills. The returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);
        sdDetailPresenter = new SDDetailPresenter(this, new SDDetailIntractor());
        initializeToolbar();
        // This has to run after binding because it hides llBrand and relabels tvBranchLabel.
        setPersonalUser();
        initBottomButton();
        setBranchData();
        setAssetData();
        setRestaurantData();
        initSparePartAdapter();
        initVideoAdapter();
        // Runs last so both adapters already exist when setData fills them.
        sdDetailPresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(), RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId());
    }

    /**
     * When personalUser is set, the brand row is hidden and the branch label reads as a location.
     * Otherwise the layout stays as inflated.
     */
    private void setPersonalUser() {
        if (personalUser) {
            llBrand.setVisibility(View.GONE);
            tvBranchLabel.setText(getString(R.string.location));
        }
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // The toolbar include is bound into its own holder object, so bar_icon and bar_title are
        // reached through includedToolbar rather than through this activity.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, btnProceed);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.proceed));

    }

    private void initSparePartAdapter() {
        sparePartAdapter = new SparePartAdapter(this, true);
        recyclerViewSpareParts.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSpareParts.setAdapter(sparePartAdapter);
    }

    private void initVideoAdapter() {
        videoAdapter = new VideoAdapter(this);
        recyclerViewVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVideos.setAdapter(videoAdapter);
    }


    /**
     * One handler serves every clickable view. The ids listed here must match the case labels
     * below, or a click reaches no branch.
     */
    @OnClick({R.id.bar_icon, R.id.txtRestaurantName, R.id.txtBranchName, R.id.btnProceed,
            R.id.btnAssetBox})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_icon:
                finish();
                break;

            case R.id.btnAssetBox:
                // The result comes back to onActivityResult with REQUEST_CODE_EQUIPMENT, which
                // rereads the asset and closes this screen.
                startActivityForResult(new Intent(SDDetailActivity.this, SelectEquipmentActivity.class), REQUEST_CODE_EQUIPMENT);
                break;

            case R.id.btnProceed:
                if (isSuccess) {
                    startActivity(new Intent(SDDetailActivity.this, ShippingAddressActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.txtRestaurantName:
                Intent intent = new Intent(SDDetailActivity.this, RestaurantChooseActivity.class);
                // Both pickers receive the same "flag" extra set to true. The picker activities
                // decide what it changes.
                intent.putExtra("flag", true);
                startActivityForResult(intent, REQUEST_CODE_RESTAURANT);
                break;

            case R.id.txtBranchName:
                Intent intent2 = new Intent(SDDetailActivity.this, BranchChooseActivity.class);
                intent2.putExtra("flag", true);
                startActivityForResult(intent2, REQUEST_CODE_BRANCH);
                break;

        }
    }

    /**
     * Nothing is read from data. Each branch refreshes its view from RequestIssueSharedPref, so a
     * returned choice only appears if it is stored there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Cancelled results are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_RESTAURANT) {
                setRestaurantData();
            } else if (requestCode == REQUEST_CODE_BRANCH) {
                setBranchData();
            } else if (requestCode == REQUEST_CODE_EQUIPMENT) {
                // Choosing equipment also ends this screen. The asset is refreshed, RESULT_OK with
                // an empty Intent goes to whoever started this activity, and finish closes it.
                setAssetData();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Reads the stored branch and shows its title. It runs at startup and again after the branch
     * picker returns.
     */
    public void setBranchData() {
        RestaurantDataBranches restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        txtBranchName.setText(restaurantDataBranches.getTitle());
    }

    public void setRestaurantData() {
        RestaurantData restaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        txtRestaurantName.setText(restaurantData.getTitle());
    }

    /**
     * Loads the stored equipment image into asset_image. If the image is null no load starts, and
     * the view keeps the image the layout gave it.
     */
    private void setAssetData() {
        AssetData equipmentData = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        if (equipmentData.getEquipmentData().getImage() != null) {
            Glide.with(this).setDefaultRequestOptions(requestOptions).load(equipmentData.getEquipmentData().getImage()).into(asset_image);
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
    public void showErrorView(Throwable throwable) {
        DialogHelper.hideProgressLoader();
        // The loader is hidden here before the dialog opens, so this does not depend on
        // hideProgress having been called first.
        DialogHelper.invalidDialog(this, getString(R.string.error), throwable.getLocalizedMessage());
    }

    @Override
    public void hideErrorView() {

    }

    /**
     * Stores the detail data in RequestIssueSharedPref and then renders it. isSuccess is set only
     * after every step has run, so an exception partway through leaves Proceed blocked.
     */
    @Override
    public void setData(SDDetailModel sdDetailModel) {
        RequestIssueSharedPref.getINSTANCE(this).storeServiceDetail(sdDetailModel.getResponse().getData());
        // Charges are joined to the currency string with a space. For example, charges of 150 show
        // as "150 " followed by the currency string.
        txtChargesDetails.setText(sdDetailModel.getResponse().getData().getCharges() + " " + getString(R.string.currency));
        txtTimeHours.setText(sdDetailModel.getResponse().getData().getEstimated_delivery());
        setMarkDownData(sdDetailModel);
        // With no spare parts, the section is hidden. Videos are filled either way.
        if (sdDetailModel.getResponse().getData().getSpare_parts().size() > 0) {
            // An empty SparePartModel goes in before the real parts, so the adapter holds one more
            // entry than the list. Three spare parts give four entries.
            sparePartAdapter.add(new SparePartModel());
            sparePartAdapter.addAll(sdDetailModel.getResponse().getData().getSpare_parts());
            llSpareParts.setVisibility(View.VISIBLE);
        } else {
            llSpareParts.setVisibility(View.GONE);
        }
        setVideoData(sdDetailModel);
        isSuccess = true;
    }

    /**
     * When related_url has entries, the videos go into videoAdapter. An empty list hides
     * llRelatedVideos instead.
     */
    private void setVideoData(SDDetailModel sdDetailModel) {
        if (sdDetailModel.getResponse().getData().getRelated_url().size() > 0) {
            videoAdapter.addAll(sdDetailModel.getResponse().getData().getRelated_url());
        } else {
            llRelatedVideos.setVisibility(View.GONE);
        }

    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.showErrorAlertDialog(this.findViewById(android.R.id.content), this, message);
    }

    /**
     * Builds a Markwon renderer with image support, smaller gray code text and a placeholder
     * drawable shown while markdown images load. It then renders the details markdown into
     * txtMarkdown, and a new renderer is built on every call.
     */
    private void setMarkDownData(SDDetailModel sdDetailModel) {
        final Markwon markwon = Markwon.builder(this)
                .usePlugin(ImagesPlugin.create(this))
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(MarkwonTheme.Builder builder) {

                        // getDimension returns pixels as a float, and the cast truncates them to
                        // whole pixels for codeTextSize.
                        int textSize = (int) getResources().getDimension(R.dimen.small_text_size);
                        builder.codeTextColor(getResources().getColor(R.color.gray_color))
                                .codeTextSize(textSize);
                    }
                })
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureImages(AsyncDrawableLoader.Builder builder) {
                        builder.placeholderDrawableProvider(new AsyncDrawableLoader.DrawableProvider() {
                            @Override
                            public Drawable provide() {
                                return getResources().getDrawable(R.drawable.image_placeholder);
                            }
                        });
                    }
                })
                .build();
        markwon.setMarkdown(txtMarkdown, sdDetailModel.getResponse().getData().getDetails());
    }

}
