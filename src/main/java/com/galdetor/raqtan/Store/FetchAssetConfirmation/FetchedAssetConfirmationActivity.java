/*
 * Shows a confirmation screen for adding assets to a restaurant branch and sends them to the
 * server as a sync order. Everything it shows and sends comes from intent extras: JSON-encoded
 * restaurant and branch objects, a seller id, an asset count string, and a bundle holding the list
 * of objects to sync. onCreate binds views, sets up the included toolbar and bottom button, and
 * then setData parses the extras into fields and fills the views. Tapping the bottom button posts
 * those fields. On HTTP 200 it opens the dashboard and closes this flow; otherwise it shows an
 * error dialog. The back icon only finishes the screen.
 */
package com.galdetor.raqtan.Store.FetchAssetConfirmation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.Sync.CustomerProducts;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchedAssetConfirmationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_asset_btn)
    View add_asset_btn;
    @BindView(R.id.restaurant_image)
    ImageView restaurant_image;
    @BindView(R.id.restaurant_name)
    TextView restaurant_name;
    @BindView(R.id.branch_address)
    TextView branch_address;
    @BindView(R.id.no_of_assets)
    TextView no_of_assets;
    /**
     * One parser, created in onCreate before setData uses it, turns both JSON extras into model
     * objects.
     */
    Gson gson;
    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    String seller_id;

    /**
     * These fields are filled by setData in onCreate and read by addAssetBtn, so the request
     * depends on setData having run first.
     */
    RestaurantData restaurantData;
    RestaurantDataBranches restaurantDataBranches;
    Dialog dialog;
    Bundle extra;
    CustomerProducts customerProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_asset_confirmation);
        // Binding must come before the two initialize calls, because they pass toolbar and
        // add_asset_btn, which are null until bound.
        unbinder = ButterKnife.bind(this);
        gson = new Gson();
        initializeToolbar();
        initializeBottomButton();
        setData();

    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // The helper's views, such as bar_title and bar_icon, are looked up inside the toolbar
        // view, not the whole layout.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(getString(R.string.confirmation));
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, add_asset_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.add_new_asset));
    }

    private void setData() {

        seller_id = getIntent().getStringExtra("seller_id");

        // The extra keys are string resources, so the sending screen must put the JSON under the
        // same resource strings.
        restaurantData = gson.fromJson(getIntent().getStringExtra(getString(R.string.restaurant_data)), RestaurantData.class);
        restaurantDataBranches = gson.fromJson(getIntent().getStringExtra(getString(R.string.branch_data)), RestaurantDataBranches.class);

        // With the extra "3", the text is the adding string, a space, "3", then the new_assets
        // string; no space is added after the count, so any gap there comes from the resource.
        no_of_assets.setText(getString(R.string.adding) + " " + getIntent().getStringExtra("no_of_assets") + getString(R.string.new_assets));

        restaurant_name.setText(restaurantData.getTitle());
        branch_address.setText(restaurantDataBranches.getAddress());

        // The placeholder is used both while loading and if the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);

        // With no image URL Glide is not called, and the ImageView keeps whatever its layout gives
        // it.
        if (restaurantData.getImage() != null) {
            Glide.with(this).setDefaultRequestOptions(requestOptions)
                    .load(restaurantData.getImage())
                    .into(restaurant_image);
        }

        extra = getIntent().getBundleExtra("extra");
        // The raw list stored under "objects" becomes the sync payload sent by addAssetBtn.
        ArrayList objects = (ArrayList) extra.getSerializable("objects");
        customerProducts = new CustomerProducts();
        customerProducts.setSyncData(objects);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields and click listeners set up by the binding in onCreate.
        unbinder.unbind();
    }

    @OnClick(R.id.bar_icon)
    public void barIcon() {
        finish();
    }

    @OnClick(R.id.add_asset_btn)
    public void addAssetBtn() {

        DialogHelper dialogHelper = new DialogHelper();
        // The loader shown here is hidden on every path of both callbacks below.
        DialogHelper.showProgressLoader(this);
        SellerService service = RetrofitApiClient.getClient().create(SellerService.class);

        // The call arguments in order are the stored token, the customer id, the branch id, the
        // restaurant id, the seller id and the payload built in setData.
        service.syncOrder(SharedPrefManager.getINSTANCE(FetchedAssetConfirmationActivity.this).getToken(),
                SharedPrefManager.getINSTANCE(FetchedAssetConfirmationActivity.this).getCustomerId(),
                restaurantDataBranches.getId(), restaurantData.getId(), seller_id,
                customerProducts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        Intent intent = new Intent(FetchedAssetConfirmationActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        // finishAffinity also closes the activities beneath this one in the task,
                        // so Back from the dashboard does not return to this flow.
                        FetchedAssetConfirmationActivity.this.finishAffinity();


                    } else {
                        DialogHelper.hideProgressLoader();
                        Gson gson = new Gson();
                        String[] error;
                        // The error body is parsed into the Error model, and only its first
                        // message is shown.
                        error = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages();
                        DialogHelper.invalidDialog(FetchedAssetConfirmationActivity.this,
                                getString(R.string.error), error[0]);
                    }

                } catch (Exception e) {
                    // Any exception in the try block lands here, including a failed body read,
                    // malformed JSON or a missing message. The result is a generic server-issue
                    // message: Arabic text when the stored language is "ar", English otherwise.
                    DialogHelper.hideProgressLoader();

                    DialogHelper.invalidDialog(FetchedAssetConfirmationActivity.this, getString(R.string.error), LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                            "يظهر أن هنالك خطأ في السيرفر" :
                            "Looks like we are having a server issue");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs when no HTTP response arrives. The no-connection message is chosen by the
                // same language check as above.
                DialogHelper.hideProgressLoader();

                DialogHelper.invalidDialog(FetchedAssetConfirmationActivity.this, getString(R.string.error), LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                        "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." :
                        "Looks like you are not connected to internet.");

            }
        });
    }



}
