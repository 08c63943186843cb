/*
 * Gives IoT screens a shared path from a location permission check to opening the Bluetooth
 * activity for an asset. getLocationPermission checks fine and coarse location. With both granted,
 * it records that and, if GPS is on, calls startBluetoothActivity; otherwise it offers the
 * location settings screen through openDialogBox. If either permission is missing, both are
 * requested together under LOCATION_PERMISSION_REQUEST_CODE. startBluetoothActivity opens the
 * Bluetooth screen only for a non-empty device token and otherwise shows an error dialog.
 */
package com.galdetor.raqtan.Asset;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.IOTBluetoothActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;

public class IOTBase extends BaseActivity {

    protected static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    protected static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Request codes: the first tags the permission request and the second tags the return from the
     * location settings screen.
     */
    protected static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    protected static final int REQUEST_CODE_GPS = 4321;

    /**
     * Set to true only when both permissions are already granted in getLocationPermission; nothing
     * in this class sets it back to false.
     */
    protected Boolean mLocationPermissionsGranted = false;

    public boolean isGPSEnabled(Context mContext) {
        LocationManager locationManager = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location alone does not count as
        // enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    protected void startBluetoothActivity(AssetData assetData){
        // The extras are attached before the token check, but the intent is started only when the
        // token passes.
        Intent intent = new Intent(IOTBase.this, IOTBluetoothActivity.class);
        intent.putExtra("DEVICE_TOKEN_IOT", assetData.getDevice_token());
        intent.putExtra("DEVICE_SERIAL_NUMBER", assetData.getSerial_no());

        String deviceEmpty = getString(R.string.device_token_empty);
        // A null token and an empty token lead to the same error dialog.
        if (assetData.getDevice_token() != null) {
            if (!assetData.getDevice_token().equals("")) {
                startActivity(intent);
            } else {
                DialogHelper.invalidDialog(
                        IOTBase.this, getString(R.string.error), deviceEmpty);
            }
        } else {
            DialogHelper.invalidDialog(IOTBase.this, getString(R.string.error), deviceEmpty);
        }
    }

    public void openDialogBox() {
        new DialogHelper().twoButonDialogBox(IOTBase.this, getString(R.string.alert), getString(R.string.gps_not_enableb), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen returns to onActivityResult with REQUEST_CODE_GPS.
                startActivityForResult(enableGpsIntent, REQUEST_CODE_GPS);
            }

            // Declining leaves GPS off and opens nothing.
            @Override
            public void onFailure() {

            }
        });
    }

    protected void getLocationPermission(AssetData assetData) {
        Log.d(TAG, "getLocationPermission: getting location permissions");
        // Both permissions are requested together even when only one is missing. The outcome
        // arrives through the permission-result callback with LOCATION_PERMISSION_REQUEST_CODE.
        String[] permissions = {FINE_LOCATION, COURSE_LOCATION};
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
                if (isGPSEnabled(IOTBase.this)) {
                    startBluetoothActivity(assetData);
                } else {
                    openDialogBox();
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

}
