/*
 * Shows the health categories of one IoT asset as a two-column grid, with links to that asset's
 * notifications and to a detail listing for each category. The asset arrives as a JSON string
 * extra and is parsed with Gson. Its id, together with the stored token, starts a load through
 * IOTMainPresenter, which calls back into showProgress, hideProgress, setData or showErrorDialog.
 * The raw JSON string is forwarded unchanged to the screens opened from here. The wifi icon and
 * the GPS request result both lead into the location-permission flow inherited from IOTBase.
 */
package com.galdetor.raqtan.Asset.iOT.IOTMain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.iOT.IOTHealthAdapter;
import com.galdetor.raqtan.Asset.IOTBase;
import com.galdetor.raqtan.Asset.iOT.IOTListing.IOTListingActivity;
import com.galdetor.raqtan.Asset.iOT.IOTNotification.IOTNotificationActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.databinding.ActivityIotMainBinding;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.IOT.IOTHealth.IOTHealthEnt;
import com.galdetor.raqtan.models.IOT.IOTHealth.IOTHealthResponseData;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class IOTMainActivity extends IOTBase implements IOTHealthAdapter.ItemClickListener, IOTMainContract.IOTMainView {

    private ActivityIotMainBinding binding;
    private IOTMainPresenter iotMainPresenter;
    private IOTHealthAdapter iotHealthAdapter;
    private GridLayoutManager gridLayoutManager;
    private Gson gson;
    /**
     * Parsed once in onCreate. Its id drives the health request, its final name fills the toolbar
     * title, and it is handed to the location-permission flow.
     */
    private AssetData assetData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_iot_main);
        // The presenter receives this activity as its view and a fresh interactor, so network
        // results come back through the IOTMainView callbacks below.
        iotMainPresenter = new IOTMainPresenter(this, new IOTMainIntractor());
        gson = new Gson();

        // The key is itself a string resource, and the same key is reused when the JSON is
        // forwarded to child screens so that they can read it back.
        String data = getIntent().getStringExtra(getResources().getString(R.string.asset_data));
        assetData = gson.fromJson(data, AssetData.class);

        // Order matters: assetData must already be parsed because the toolbar reads its name, and
        // the adapter must exist before loadData so that a later setData has a list to fill.
        initializeToolbar();
        setOnClicks();
        initAdapter();

        // The token comes from shared preferences and the asset id from the parsed extra. The
        // result arrives asynchronously through the presenter.
        iotMainPresenter.loadData(SharedPrefManager.getINSTANCE(this).getToken(), assetData.getId());
    }

    private void initializeToolbar() {
        binding.toolbar.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        binding.toolbar.barTitle.setText(assetData.getFinal_name());
        binding.toolbar.ivBluetooth.setImageResource(R.drawable.ic_wifi);
        binding.arrow.setColorFilter(ContextCompat.getColor(this,R.color.white_color));
    }

    private void initAdapter() {
        iotHealthAdapter = new IOTHealthAdapter(this);
        iotHealthAdapter.setItemClickListener(this);
        // A span count of 2 lays the health items out two per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        binding.rvHealth.setLayoutManager(gridLayoutManager);
        binding.rvHealth.setAdapter(iotHealthAdapter);
    }

    private void setOnClicks() {
        binding.toolbar.barIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.llNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IOTMainActivity.this, IOTNotificationActivity.class);
                // Passes the original JSON string instead of re-serialising assetData, so the
                // notification screen parses exactly what this screen received.
                intent.putExtra(getString(R.string.asset_data), getIntent().getStringExtra(getResources().getString(R.string.asset_data)));
                startActivity(intent);
            }
        });

        // The icon shows the wifi drawable. A tap goes straight to the location-permission request
        // when GPS is on, and otherwise opens the dialog from IOTBase.
        binding.toolbar.ivBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGPSEnabled(IOTMainActivity.this)) {
                    getLocationPermission(assetData);
                } else {
                    openDialogBox();
                }
            }
        });
    }

    //region Adapter Callbacks
    @Override
    public void onItemClick(IOTHealthResponseData item) {
        Intent intent = new Intent(this, IOTListingActivity.class);
        intent.putExtra(getString(R.string.asset_data), getIntent().getStringExtra(getResources().getString(R.string.asset_data)));
        // "health_type" carries the tapped item's type, so the listing screen knows which health
        // category to show for the same asset.
        intent.putExtra("health_type" , item.getType());
        startActivity(intent);
    }
    //endregion

    //region Presenter Callbacks
    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void setData(IOTHealthEnt iotHealthEnt) {
        // Appends the data list nested under the response to the adapter, which was attached to
        // the grid in initAdapter.
        iotHealthAdapter.addAll(iotHealthEnt.getResponse().getData());
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only when the GPS request returns RESULT_OK. When the allowed-providers setting
        // is non-null, it continues into the same permission request that the wifi icon uses when
        // GPS is already on.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GPS) {
            String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (provider != null) {
                Log.v(this.TAG, " Location providers: " + provider);
                getLocationPermission(assetData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity goes away, so a request that
        // finishes later is dropped instead of touching a destroyed screen.
        iotMainPresenter.onDestroy();
        super.onDestroy();
    }
}
