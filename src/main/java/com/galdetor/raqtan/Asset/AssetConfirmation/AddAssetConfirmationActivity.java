/*
 * Shows a confirmation screen for adding an asset. It reads the chosen equipment, brand,
 * restaurant and branch as JSON strings from the launching Intent, fills the labels and images
 * with them, and on a tap of the bottom button sends them, with the serial number and date,
 * through AddAssetPresenter. The presenter reports back through the view methods here. On success
 * the returned AssetData is turned back into JSON and handed to the caller as the Activity result,
 * and the screen closes. onCreate must bind the views before setData fills them.
 */
package com.galdetor.raqtan.Asset.AssetConfirmation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.Equipment.DataItem;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class AddAssetConfirmationActivity extends BaseActivity implements AddAssetContract.AddAssetView {
    /**
     * Container of the included toolbar layout; initializeToolbar binds an IncludedToolbar against
     * it to reach its icon and title.
     */
    @BindView(R.id.toolbar)
    View toolbar;

    /**
     * Root of the included bottom-button layout. Clicks on this same id are routed to confirm.
     */
    @BindView(R.id.confirm_asset_btn)
    View confirm_asset;

    @BindView(R.id.equipment_title)
    TextView equipment_title;

    @BindView(R.id.brand_title)
    TextView brand_title;

    @BindView(R.id.serial_no)
    TextView serial_no;


    @BindView(R.id.restaurant_name)
    TextView restaurant_name;

    @BindView(R.id.branch_city)
    TextView branch_city;

    @BindView(R.id.branch_location)
    TextView branch_location;

    @BindView(R.id.equipment_image)
    ImageView equipment_image;

    @BindView(R.id.brand_image)
    ImageView brand_image;


    @BindView(R.id.owner_email)
    TextView owner_email;

    @BindView(R.id.owner_name)
    TextView owner_name;

    @BindView(R.id.owner_phone)
    TextView owner_phone;



    /**
     * Kept from onCreate so that onDestroy can clear the bound view fields and click listeners.
     */
    Unbinder unbinder;

    IncludedToolbar includedToolbar;
    IncludedBottomButton incldedBottomButton;
    AddAssetPresenter presenter;

    /**
     * These four are set from Intent extras in setData and read again in confirm for the ids sent
     * to the server.
     */
    DataItem dataItem;
    BrandData brandData;
    RestaurantData restaurantData;
    RestaurantDataBranches restaurantDataBranches;
    /**
     * Empty defaults mean confirm sends "" rather than null when the serial or date extra is
     * absent.
     */
    String serialNumber="";
    String date="";
    int REQUEST_CODE_FINISH_ACTIVITY=102;
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset_confirmation);

        // Must run before initializeToolbar and initializeBottomButton, which read the bound
        // toolbar and confirm_asset views.
        unbinder= ButterKnife.bind(this);

        initializeToolbar();
        initializeBottomButton();
        setData();
        // The presenter gets a fresh interactor and reports back through this Activity as its
        // AddAssetView.
        presenter=new AddAssetPresenter(this,new AddAssetIntractorImpl());
    }
    private void initializeToolbar()
    {
        includedToolbar=new IncludedToolbar();
        // Binds the included layout's own child views into the helper object, using the toolbar
        // view as the source.
        ButterKnife.bind(includedToolbar,toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.add_asset));
    }

    private void initializeBottomButton()
    {
        incldedBottomButton=new IncludedBottomButton();
        // Binds the included button's text view, found under confirm_asset, into the helper
        // object.
        ButterKnife.bind(incldedBottomButton,confirm_asset);
        incldedBottomButton.bottom_btn_txt.setText(getString(R.string.add_asset));
    }


    /**
     * Requires the equipment, brand, restaurant and branch extras. Gson returns null for a null
     * string, and the objects are used below without null checks.
     */
    void setData()
    {
        String equipment=getIntent().getStringExtra(this.getResources().getString(R.string.KEY_EQUIPMENT_DATA));
        dataItem=new Gson().fromJson(equipment,DataItem.class);

        String brand=getIntent().getStringExtra(this.getResources().getString(R.string.KEY_BRAND));
        brandData=new Gson().fromJson(brand,BrandData.class);

        String restaurant=getIntent().getStringExtra(this.getResources().getString(R.string.KEY_RESTAURANT_DATA));
        restaurantData=new Gson().fromJson(restaurant,RestaurantData.class);

        String restaurantBranch=getIntent().getStringExtra(this.getResources().getString(R.string.KEY_RESTAURANT_BRANCH_DATA));
        restaurantDataBranches=new Gson().fromJson(restaurantBranch,RestaurantDataBranches.class);

        // Serial number and date are optional. Each is taken only when its extra is present;
        // otherwise the empty default stays.
        if (getIntent().getStringExtra(this.getResources().getString(R.string.KEY_SERIAL_NO))!=null)
        serialNumber=getIntent().getStringExtra(this.getResources().getString(R.string.KEY_SERIAL_NO));

        if (getIntent().getStringExtra(this.getResources().getString(R.string.KEY_DATE))!=null)
        date=getIntent().getStringExtra(this.getResources().getString(R.string.KEY_DATE));

        equipment_title.setText(dataItem.getProductTitle());
        brand_title.setText(brandData.getTitle());
        serial_no.setText(serialNumber);
        restaurant_name.setText(restaurantData.getTitle());
        branch_city.setText(restaurantDataBranches.getCity());
        branch_location.setText(restaurantDataBranches.getAddress());
        owner_email.setText(restaurantDataBranches.getEmail());
        owner_name.setText(restaurantDataBranches.getContact_name());
        owner_phone.setText(restaurantDataBranches.getPhone());



        // One options object serves both images: the placeholder shows while loading and again if
        // loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        // Glide is skipped for a null or empty URL, so the ImageView keeps what the layout gives
        // it.
        if (brandData.getImage() != null && !brandData.getImage().equals("")) {
            Glide.with(this)
                    .setDefaultRequestOptions(requestOptions)
                    .load(brandData.getImage())
                    .into( brand_image);
        }

        if (dataItem.getImage() != null && !dataItem.getImage().equals("")) {
            Glide.with(this)
                    .setDefaultRequestOptions(requestOptions)
                    .load(dataItem.getImage())
                    .into( equipment_image);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and click listeners; after this the view fields are null.
        unbinder.unbind();
    }

    /**
     * The request uses the stored token and customer id, the branch id as the location id, and the
     * equipment's product id and item id as the product model id. It also sends the serial,
     * warranty true, lifetime warranty false, the restaurant id and the date.
     */
    @OnClick(R.id.confirm_asset_btn)
    public void confirm()
    {

        presenter.requestDataFromServer(
                SharedPrefManager.getINSTANCE(this).getToken(),
                SharedPrefManager.getINSTANCE(this).getCustomerId(),
                restaurantDataBranches.getId(),
                dataItem.getProductId(),
                dataItem.getId(),
                serialNumber,
                true,
                false,
                restaurantData.getId(),
                date);
    }

    @OnClick(R.id.bar_icon)
    public void back()
    {
        finish();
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

    }

    @Override
    public void hideErrorView() {

    }

    /**
     * Returns the created asset as JSON under the asset_data key with RESULT_OK, then closes; the
     * caller must parse it back with Gson.
     */
    @Override
    public void onConfirmation(AssetData assetData) {
        Intent returnIntent=new Intent();
        String assetDataStr=new Gson().toJson(assetData);
        returnIntent.putExtra(this.getString(R.string.asset_data),assetDataStr);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // Receives the server's first error message, or the fixed "999" message when the error
        // body could not be read.
        DialogHelper.invalidDialog(this,this.getString(R.string.error),errorMessage);
    }
}
