/*
 * Shows the details of one asset (equipment) and offers service-request, IoT, Bluetooth, edit,
 * move and delete actions for it. onCreate builds the toolbar and click handlers, then setData
 * reads the asset, restaurant and branch from intent extras as Gson JSON. onResume then fetches a
 * fresh copy from the server by equipment id, and setAssetsData redraws the screen from those
 * three shared fields. Edit, move, delete and service requests run at once when PermissionUtils
 * reports full access; otherwise they wait for a server permission check. Results of edit, move
 * and delete are published on RxBus with the asset's list position so other screens can update.
 */
package com.galdetor.raqtan.Asset;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Asset.EditAsset.EditAssetActivity;
import com.galdetor.raqtan.Asset.MoveAsset.MoveAssetActivity;
import com.galdetor.raqtan.Asset.iOT.IOTMain.IOTMainActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.databinding.ActivityAssetDetailBinding;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.RxAssets;
import com.galdetor.raqtan.models.Asset.asset_detail.AssetDetailResponse;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetDetailActivity extends IOTBase {

    private ActivityAssetDetailBinding binding;
    /**
     * Asset, restaurant and branch are first parsed from intent JSON and later replaced by the
     * server response in getAssetDetail; rendering, menu actions and the service request all read
     * these shared fields.
     */
    AssetData assetData;
    RestaurantData restaurantData;
    RestaurantDataBranches restaurantDataBranches;
    /**
     * Stays "-" unless the asset reports a device error, in which case it holds the error
     * description; the service-request click saves it to SharedPrefManager.
     */
    private String deviceError = "-";
    /**
     * Set either from the "asset_equipment_id" extra or from the parsed asset's id; onResume uses
     * it to reload the asset from the server.
     */
    private String equipmentId = null;
    private Toolbar toolbar;
    /**
     * Turned false when only an equipment id is passed and back to true if restaurant or branch
     * extras follow; only when true is the asset drawn from extras before the server reply.
     */
    private boolean isFromList = true;
    /**
     * Request codes for EditAssetActivity and MoveAssetActivity, matched in onActivityResult to
     * publish the matching RxBus event.
     */
    int EDIT_ASSET_REQUEST_CODE = 101;
    private int REQUEST_MOVE_CODE = 102;
    private Gson gson;
    BrandData brandData;
    /**
     * The asset's index in the calling list; -1 means unknown, and then no RxAssets events are
     * sent and delete does not close the screen.
     */
    private int assetPosition = -1;
    private static final String TAG = "TAG";
    /**
     * One-shot flag from the "open_stats" extra; setAssetsData opens the IoT screen once and
     * clears it.
     */
    private boolean openStats = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init methods below, since each of them reaches its
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_asset_detail);
        gson = new Gson();
        toolbar = binding.toolbar.toolbar;
        initializeBottomButton();
        initializeToolbar();
        // Listeners are attached before setData fills the fields; they read assetData and the
        // other fields only at click time, so they always see the latest values.
        setClicks();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The built-in title is hidden because the custom toolbar layout supplies its own back icon
     * and title text.
     */
    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

        }

        // The Bluetooth icon starts visible; setAssetsData later picks the IoT icon, the Bluetooth
        // icon or neither, depending on the asset's flags.
        binding.toolbar.ivBluetooth.setVisibility(View.VISIBLE);
        binding.toolbar.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        binding.toolbar.barTitle.setText(getString(R.string.asset_detail));

    }

    private void initializeBottomButton() {
        binding.confirmAssetBtn.btnTxt.setText(getString(R.string.request_service));
    }


    /**
     * Reads every supported extra, checks that enough data arrived to show an asset, then applies
     * the personal-user layout.
     */
    void setData() {
        Intent data = getIntent();

        // The flag is removed from the activity's own intent, so any later read of that same
        // intent no longer finds it.
        if (data.hasExtra("open_stats")) {
            openStats = data.getBooleanExtra("open_stats", false);
            data.removeExtra("open_stats");
        }

        // Opening by equipment id alone means the screen waits for getAssetDetail to supply
        // restaurant, branch and asset.
        if (data.hasExtra("asset_equipment_id")) {
            equipmentId = getIntent().getStringExtra("asset_equipment_id");
            isFromList = false;
        }
        if (data.hasExtra("assetPosition")) {
            assetPosition = data.getIntExtra("assetPosition", -1);
        }
        // Extra keys for restaurant, branch and asset come from string resources, so callers must
        // use the same resource strings.
        if (data.hasExtra(getResources().getString(R.string.restaurant_data))) {
            String restaurant = getIntent().getStringExtra(getResources().getString(R.string.restaurant_data));
            Gson gson = new Gson();
            restaurantData = gson.fromJson(restaurant, RestaurantData.class);
            isFromList = true;
        }
        if (data.hasExtra(getResources().getString(R.string.branch_data))) {
            String branch_data = getIntent().getStringExtra(getResources().getString(R.string.branch_data));
            Gson gson = new Gson();
            restaurantDataBranches = gson.fromJson(branch_data, RestaurantDataBranches.class);
            isFromList = true;

        }
        // Without an equipment id, restaurant, branch and asset extras are all required; each one
        // that is missing shows its own toast and calls finish().
        if (equipmentId == null) {
            if (restaurantData == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_restaurant), Toast.LENGTH_SHORT).show();
                finish();
            }
            if (restaurantDataBranches == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_branch), Toast.LENGTH_SHORT).show();
                finish();

            }
            if (!data.hasExtra(getResources().getString(R.string.asset_data))) {
                Toast.makeText(getApplicationContext(), getString(R.string.select_your_equipment), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // The parsed asset's id overwrites equipmentId, so the reload in onResume targets this
        // asset.
        if (data.hasExtra(getResources().getString(R.string.asset_data))) {
            String asset_data = getIntent().getStringExtra(getResources().getString(R.string.asset_data));
            Gson gson = new Gson();
            assetData = gson.fromJson(asset_data, AssetData.class);
            equipmentId = assetData.getId();
        }
        if (isFromList) {
            setAssetsData(assetData);
        }

        // personalUser comes from IOTBase; personal users get no restaurant or owner rows, and the
        // branch heading reads as location info.
        if(personalUser){
            binding.restaurantInfoText.setVisibility(View.GONE);
            binding.restaurantLine.setVisibility(View.GONE);
            binding.restaurantName.setVisibility(View.GONE);
            binding.rlOwnerName.setVisibility(View.GONE);
            binding.ownerEmail.setVisibility(View.GONE);
            binding.branchInfoText.setText(getString(R.string.location_info));
        }else{
            binding.branchInfoText.setText(getString(R.string.branch_s_info));
        }
    }

    /**
     * Fills every detail view from the given asset plus the current restaurantData and
     * restaurantDataBranches; a null asset leaves the screen untouched. It is called from setData
     * and again after each server reply.
     */
    private void setAssetsData(AssetData assetData) {
        if (assetData == null) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.restaurant_placeholder)
                .error(R.drawable.restaurant_placeholder);

        binding.restaurantName.setText(restaurantData.getTitle());

        // An empty or null city hides the city row instead of showing a blank line; the owner name
        // below follows the same rule.
        if (restaurantDataBranches.getCity() != null && !restaurantDataBranches.getCity().equals("")) {
            binding.branchCity.setText(restaurantDataBranches.getCity());
        } else {
            binding.branchCity.setVisibility(View.GONE);
        }
        binding.branchLocation.setText(restaurantDataBranches.getAddress());
        binding.ownerEmail.setText(restaurantDataBranches.getEmail());

        if (restaurantDataBranches.getContact_name() != null && !restaurantDataBranches.getContact_name().equals("")) {
            binding.ownerName.setText(restaurantDataBranches.getContact_name());
        } else {
            binding.ownerName.setVisibility(View.GONE);
        }
        binding.ownerPhone.setText(restaurantDataBranches.getPhone());

        // Toolbar icon choice: with is_iot 1 and is_broadcasting 0 only Bluetooth shows; with
        // is_iot 1 and is_broadcasting 1 only IoT shows; a non-IoT asset, or one with no equipment
        // data, shows neither.
        if (assetData.getEquipmentData() != null) {
            if (assetData.getEquipmentData().getImage() != null && !assetData.getEquipmentData().getImage().equals("")) {
                Glide.with(this)
                        .setDefaultRequestOptions(options)
                        .load(assetData.getEquipmentData().getImage())
                        .into(binding.equipmentImage);
            }
            if (assetData.getEquipmentData().getIs_iot() == 1) {
                if (assetData.getIs_broadcasting() == 0) {
                    binding.toolbar.ivIOT.setVisibility(View.GONE);
                    binding.toolbar.ivBluetooth.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.ivIOT.setVisibility(View.VISIBLE);
                    binding.toolbar.ivBluetooth.setVisibility(View.GONE);
                }

            } else {
                binding.toolbar.ivIOT.setVisibility(View.GONE);
                binding.toolbar.ivBluetooth.setVisibility(View.GONE);
            }
        } else {
            binding.toolbar.ivIOT.setVisibility(View.GONE);
            binding.toolbar.ivBluetooth.setVisibility(View.GONE);
        }

        // Brand rendering sits in a try so that a missing brand or brand title only logs a trace,
        // and the remaining fields are still filled.
        try {
            brandData = assetData.getBrandData();
            binding.brandTitle.setText(brandData.getTitle());
            if (brandData.getImage() != null && !brandData.getImage().equals("")) {
                Glide.with(this)
                        .setDefaultRequestOptions(options)
                        .load(brandData.getImage())
                        .into(binding.brandImage);
            }
            // One specific seller id hides the warranty badge; every other seller, including a
            // null seller id, shows it.
            if (assetData.getSeller_id() != null && assetData.getSeller_id().equals("4LAx2")) {
                binding.warrantyBackground.setVisibility(View.GONE);
            } else {
                binding.warrantyBackground.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.equipmentTitle.setText(assetData.getFinal_name());

        // A null serial shows the no-serial text, an empty serial leaves the view's current text,
        // and any other value is shown as is.
        if (assetData.getSerial_no() != null) {
            if (!assetData.getSerial_no().isEmpty()) {
                binding.serialNo.setText(assetData.getSerial_no());
            }
        } else {
            binding.serialNo.setText(getString(R.string.no_serial_number_given));
        }

        // An is_warranty of 0 gives the orange no-warranty badge; any other value gives the
        // blue-green in-warranty badge.
        if (assetData.getIs_warranty() == 0) {
            binding.warrantyBackground.setBackgroundResource(R.color.orange_gradient_color_1);
            binding.warrantyText.setText(R.string.no_warranty);
        } else {
            binding.warrantyBackground.setBackgroundResource(R.color.blue_green_gradient_color_2);
            binding.warrantyText.setText(R.string.in_warranty);
        }
        // "0000-00-00" is treated like a missing date and shows the no-purchase-date text.
        if (assetData.getPurchase_date() != null && !assetData.getPurchase_date().equals("0000-00-00")) {
            binding.purchaseDate.setText(assetData.getPurchase_date());
        } else {
            binding.purchaseDate.setText(getString(R.string.no_purchase_date_given));
        }
        // The short error code is shown in the error row, while the longer description is kept in
        // deviceError for the service request.
        if (assetData.getDevice_error() != null && !assetData.getDevice_error().equals("")) {
            binding.llError.setVisibility(View.VISIBLE);
            deviceError = assetData.getDevice_error_description();
            binding.tvError.setText(assetData.getDevice_error());
        }

        // The flag is cleared after the first launch because setAssetsData runs again when the
        // server reply arrives, and that second run must not open the IoT screen again.
        if (openStats){
            openIoTMain();
            openStats = false;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.asset_detail_menu, menu);
        return true;
    }

    /**
     * Edit and delete are always offered; move is hidden for personal users.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item_edit = menu.findItem(R.id.edit);
        item_edit.setVisible(true);
        MenuItem item_move = menu.findItem(R.id.move);
        item_move.setVisible(!personalUser);
        MenuItem item_delete = menu.findItem(R.id.delete);
        item_delete.setVisible(true);
        return true;
    }

    private void setClicks() {
        // The back icon uses finishAfterTransition so any shared-element transition can run in
        // reverse.
        binding.toolbar.barIcon.setOnClickListener(view -> {
            finishAfterTransition();
        });

        // Equipment with a customer_id in its equipment data is refused with a validation dialog.
        // Otherwise restaurant, branch and asset are stored in RequestIssueSharedPref, the device
        // error is saved, and SelectItemActivity opens with flag 1.
        binding.confirmAssetBtn.rlBottomContainer.setOnClickListener(view -> {

            if (assetData.getEquipmentData() != null && assetData.getEquipmentData().getCustomer_id() != null) {

                DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), getString(R.string.non_service_equipment_validation));
            } else {
                Intent intent = new Intent(this, SelectItemActivity.class);

                RequestIssueSharedPref.getINSTANCE(this).StoreRestaurant(restaurantData);
                RequestIssueSharedPref.getINSTANCE(this).StoreBranch(restaurantDataBranches);
                RequestIssueSharedPref.getINSTANCE(this).StoreEquipment(assetData);
                intent.putExtra("flag", 1);
                SharedPrefManager.getINSTANCE(AssetDetailActivity.this).setDeviceError(deviceError);
                // With full access the request screen opens at once; otherwise the server must
                // grant "create-jobs" for this restaurant and branch first.
                if (PermissionUtils.getINSTANCE(this).isAll()){
                    startActivity(intent);
                }else{
                    checkUserPermission("create-jobs",restaurantData.getId(),restaurantDataBranches.getId(), intent);
                }

            }
        });
        // Opens the IoT statistics screen for the current asset.
        binding.toolbar.ivIOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openIoTMain();
            }
        });
        // Bluetooth needs GPS: if it is on, the location-permission flow in IOTBase starts, ending
        // in onRequestPermissionsResult; if it is off, a dialog asks the user to enable it.
        binding.toolbar.ivBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isGPSEnabled(AssetDetailActivity.this)) {

                    getLocationPermission(assetData);

                } else {
                    // GPS is not enabled. Ask the user to enable GPS.
                    openDialogBox();
                }
            }
        });

    }

    /**
     * Passes the current asset to IOTMainActivity as Gson JSON under the asset_data key.
     */
    private void openIoTMain() {
        Intent intent = new Intent(this, IOTMainActivity.class);
        intent.putExtra(getString(R.string.asset_data), gson.toJson(assetData));
        startActivity(intent);
    }

    /**
     * Shows the loader, asks PermissionUtils whether the user holds permissionName for this
     * restaurant and branch, hides the loader in the callback, then either starts the intent or
     * shows the returned error message.
     */
    public void checkUserPermission(String permissionName,String restaurantId,String branchId, Intent intent){
        DialogHelper.showProgressLoader(this);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        PermissionUtils.getINSTANCE(this).checkPermission(token, restaurantId,branchId,permissionName,  (hasPermission, errorMessage) -> {
            DialogHelper.hideProgressLoader();
            if (hasPermission) {
                // User has permission
                startActivity(intent);
            } else {
                // User does not have permission or an error occurred
                DialogHelper.invalidDialog(this, getString(R.string.error), errorMessage);
            }
        });
    }

    /**
     * Runs every time the screen returns to the foreground, so changes made in the edit or move
     * screens show up through a fresh server fetch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!equipmentId.equals("")) {
            getAssetDetail(equipmentId);
        }
    }

    /**
     * Replaces asset, restaurant and branch with the server's copy and redraws. A missing body,
     * missing data or an empty branch list throws inside the try, and the exception message is
     * shown in a dialog. The loader is hidden on every path.
     */
    public void getAssetDetail(String equipment_id) {
        DialogHelper.showProgressLoader(this);
        AssetService service = RetrofitApiClient.getClient().create(AssetService.class);
        service.getAssetInfo(SharedPrefManager.getINSTANCE(this).getToken(), equipment_id).enqueue(new Callback<AssetDetailResponse>() {
            @Override
            public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                try {
                    AssetDetailResponse assetDetailResponse = response.body();
                    assetData = assetDetailResponse.getData().getEquipment();
                    restaurantData = assetDetailResponse.getData().getRestaurant();
                    // The restaurant's first listed branch is taken as the asset's branch.
                    restaurantDataBranches = restaurantData.getBranchesData().get(0);
                    setAssetsData(assetData);
                    DialogHelper.hideProgressLoader();
                } catch (Exception ex) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), ex.getMessage());
                }

            }

            @Override
            public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), t.getMessage());
            }
        });
    }

    /**
     * The flag becomes true only when the request code matches and every result is granted; the
     * Bluetooth activity then starts for the current asset. An empty result array, as when the
     * request is cancelled, leaves the flag false and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: called.");
        mLocationPermissionsGranted = false;

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        mLocationPermissionsGranted = false;
                        Log.d(TAG, "onRequestPermissionsResult: permission failed");
                        return;
                    }
                }
                Log.d(TAG, "onRequestPermissionsResult: permission granted");
                mLocationPermissionsGranted = true;
                startBluetoothActivity(assetData);
            }
        }


    }

    /**
     * Only RESULT_OK results are handled; cancelled edits, moves or GPS prompts fall straight
     * through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After returning from the GPS settings prompt, a non-null list of allowed
                // location providers lets the location-permission flow continue.
                case REQUEST_CODE_GPS:
                    //noinspection deprecation
                    String allowedLocationProviders = Settings.Secure
                            .getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

                    if (allowedLocationProviders != null) {
                        Log.v(TAG, " Location providers: " + allowedLocationProviders);
                        getLocationPermission(assetData);

                    }

                    break;
            }

            // The edited asset comes back as JSON in the result. It is published with the list
            // position as an "edit" RxAssets event, followed by a PostRx of type 3. The local
            // assetData shadows the field, so the screen itself is refreshed by the onResume
            // fetch, which runs after this callback.
            if (requestCode == EDIT_ASSET_REQUEST_CODE) {
                Gson gson = new Gson();
                try {
                    String asset_data = data.getStringExtra(getString(R.string.asset_data));
                    AssetData assetData = gson.fromJson(asset_data, AssetData.class);
                    if (assetData != null && assetPosition != -1) {
                        RxAssets rxAssets = new RxAssets();
                        rxAssets.setType("edit");
                        rxAssets.setPosition(assetPosition);
                        rxAssets.setAssetData(assetData);
                        RxBus.getInstance().send(rxAssets);
                        PostRx postRx = new PostRx();
                        postRx.setPostType(3);
                        RxBus.getInstance().send(postRx);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unlike edit, move publishes the asset held in the field, since no asset is read from
            // the result intent.
            if (requestCode == REQUEST_MOVE_CODE) {
                if (assetData != null && assetPosition != -1) {
                    RxAssets rxAssets = new RxAssets();
                    rxAssets.setType("move");
                    rxAssets.setPosition(assetPosition);
                    rxAssets.setAssetData(assetData);
                    RxBus.getInstance().send(rxAssets);
                    PostRx postRx = new PostRx();
                    postRx.setPostType(3);
                    RxBus.getInstance().send(postRx);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every action needs an asset, so a null asset shows an error toast and the selection is not
     * consumed. With full access each action runs at once; otherwise the server must grant
     * "update-equipments" first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Gson gson = new Gson();
        if (assetData == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (item.getItemId() == R.id.edit) {
            Intent intent = new Intent(this, EditAssetActivity.class);
            String assetString = gson.toJson(assetData);
            intent.putExtra(getString(R.string.asset_data), assetString);
            if (PermissionUtils.getINSTANCE(this).isAll()){
                startActivityForResult(intent, EDIT_ASSET_REQUEST_CODE);
            }else{
                checkUserPermission("update-equipments",restaurantData.getId(),restaurantDataBranches.getId(), "edit", null, intent);
            }
        } else if (item.getItemId() == R.id.move) {
            Intent intent = new Intent(this, MoveAssetActivity.class);
            String assetString = gson.toJson(assetData);
            intent.putExtra(getString(R.string.asset_data), assetString);
            if (PermissionUtils.getINSTANCE(this).isAll()){
                startActivityForResult(intent, REQUEST_MOVE_CODE);
            }else{
                checkUserPermission("update-equipments",restaurantData.getId(),restaurantDataBranches.getId(), "move",null, intent);
            }
        } else if (item.getItemId() == R.id.delete) {
            if (PermissionUtils.getINSTANCE(this).isAll()){
                deleteAsset(assetData);
            }else{
                checkUserPermission("update-equipments",restaurantData.getId(),restaurantDataBranches.getId(), "delete" ,assetData, null);
            }

        }
        return true;
    }

    /**
     * After the server grants the permission, type picks the action: "edit" or "move" start their
     * screens for a result, and "delete" deletes the given asset. Any other type does nothing. A
     * refusal shows the returned message.
     */
    private void checkUserPermission(String permissionName, String restaurantId, String branchId, String type, AssetData assetData, Intent intent) {
        DialogHelper.showProgressLoader(this);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        PermissionUtils.getINSTANCE(this).checkPermission(token, restaurantId,branchId,permissionName, (hasPermission, errorMessage) -> {
            DialogHelper.hideProgressLoader();
            if (hasPermission) {
                // User has permission
                switch (type) {
                    case "edit":
                        startActivityForResult(intent, EDIT_ASSET_REQUEST_CODE);
                        break;
                    case "move":
                        startActivityForResult(intent, REQUEST_MOVE_CODE);
                        break;
                    case "delete":
                        deleteAsset(assetData);
                        break;

                }
            } else {
                // User does not have permission or an error occurred
                DialogHelper.invalidDialog(this, getString(R.string.error), errorMessage);
            }
        });
    }

    /**
     * Deletes the asset on the server. A 200 reply publishes a "delete" event and a PostRx of type
     * 3, then closes the screen, but only when the list position is known. Any other reply shows
     * an error dialog.
     */
    private void deleteAsset(AssetData assetData) {
        DialogHelper.showProgressLoader(AssetDetailActivity.this);
        AssetService service = RetrofitApiClient.getClient().create(AssetService.class);
        service.deleteProduct(SharedPrefManager.getINSTANCE(AssetDetailActivity.this).getToken(), assetData.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        try {
                            if (assetPosition != -1) {
                                RxAssets rxAssets = new RxAssets();
                                rxAssets.setType("delete");
                                rxAssets.setPosition(assetPosition);
                                rxAssets.setAssetData(assetData);
                                RxBus.getInstance().send(rxAssets);
                                PostRx postRx = new PostRx();
                                postRx.setPostType(3);
                                RxBus.getInstance().send(postRx);
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 406) {
                        Gson gson = new Gson();
                        String error = response.errorBody().string();
                        Error406 errorResponse = gson.fromJson(error, Error406.class);
                        DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), errorResponse.getError().getMessages().get(0));
                    } else if (response.code() == 400) {
                        Gson gson = new Gson();
                        String error = response.errorBody().string();
                        Error406 errorResponse = gson.fromJson(error, Error406.class);
                        DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), errorResponse.getError().getMessages().get(0));
                    } else if (response.code() == 401) {
                        DialogHelper.hideProgressLoader();
                        Gson gson = new Gson();
                        String error = response.errorBody().string();
                        com.galdetor.raqtan.models.Error.Error errorResponse = gson.fromJson(error, com.galdetor.raqtan.models.Error.Error.class);
                        DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), errorResponse.getError().getMessages()[0]);
                    } else {
                        String errorMessage = getString(R.string.error) + " " + response.code();
                        DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), errorMessage);
                    }
                } catch (Exception ex) {
                    DialogHelper.hideProgressLoader();
                    String errorMessage = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
                    DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                String errorMessage = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.";
                DialogHelper.invalidDialog(AssetDetailActivity.this, getString(R.string.error), errorMessage);
            }
        });
    }

}
