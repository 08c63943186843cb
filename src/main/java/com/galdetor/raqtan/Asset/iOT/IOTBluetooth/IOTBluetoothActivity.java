/*
 * Lists nearby Bluetooth devices and hands the chosen one to the Wi-Fi setup screen. onCreate
 * reads the device token and serial number from the intent, builds the toolbar and list, checks
 * for Bluetooth hardware, and creates the BluetoothController with the list adapter; the
 * controller reports back through startLoading, endLoading and endLoadingWithDialog. Each resume
 * and each swipe-to-refresh runs checkBlueTooth, which enables Bluetooth or starts or stops
 * discovery. onStop and onRestart cancel discovery, and onDestroy closes the controller. Picking a
 * device forwards its name, address, token and serial number, then closes this screen.
 */
package com.galdetor.raqtan.Asset.iOT.IOTBluetooth;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.bluetooth.BluetoothController;
import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.view.DeviceRecyclerViewAdapter;
import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.view.ListInteractionListener;
import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.view.RecyclerViewProgressEmptySupport;
import com.galdetor.raqtan.Asset.iOT.IOTWifi.IOTWifiActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;

public class IOTBluetoothActivity extends AppCompatActivity implements ListInteractionListener<BluetoothDevice> {

    @BindView(R.id.smoothRefreshLayout)
    protected SwipeRefreshLayout smoothRefreshLayout;
    @BindView(R.id.toolbar)
    View toolbar;
    IncludedToolbar includedToolbar;
    private BluetoothController bluetooth;
    private ProgressDialog bondingProgressDialog;
    private RecyclerViewProgressEmptySupport recyclerViewProgressEmptySupport;
    private DeviceRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Both stay empty when the intent has no extras. When extras exist, they are overwritten and
     * may become null if a key is absent.
     */
    private String deviceToken="";
    private String deviceSerialNumber="";
    private static final String TAG = "IOTBluetoothActivity";
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iot_bluetooth);
        unbinder=ButterKnife.bind(this);


        // A null token passes this check; only an empty one shows the message. finish only
        // schedules closing, so the rest of onCreate still runs.
        if(getIntent().getExtras()!=null)
        {
            deviceToken=getIntent().getStringExtra("DEVICE_TOKEN_IOT");
            if(deviceToken!=null&&deviceToken.equals("")){
                Toast.makeText(getApplicationContext(), getString(R.string.device_token_empty), Toast.LENGTH_SHORT).show();
                finish();
            }
            deviceSerialNumber=getIntent().getStringExtra("DEVICE_SERIAL_NUMBER");
        }

        initializeToolbar();
        initViews();
        checkBluetooth();
        // Created after initViews because the controller is handed the adapter that initViews
        // built.
        bluetooth = new BluetoothController(this, BluetoothAdapter.getDefaultAdapter(), recyclerViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkBlueTooth();
    }

    /**
     * Each call moves one step. If Bluetooth is off, it asks the controller to enable it and
     * schedule discovery. If it is on and idle, it starts discovery. If a scan is already running,
     * it cancels it, so refreshing during a scan stops it rather than restarting it.
     */
    private void checkBlueTooth()
    {
        final View view = findViewById(R.id.main_content);
        if (!bluetooth.isBluetoothEnabled()) {
            Snackbar.make(view, R.string.enabling_bluetooth, Snackbar.LENGTH_SHORT).show();
            bluetooth.turnOnBluetoothAndScheduleDiscovery();
        } else {
            if (!bluetooth.isDiscovering()) {
                Snackbar.make(view, R.string.device_discovery_started, Snackbar.LENGTH_SHORT).show();
                bluetooth.startDiscovery();
            } else {
                Snackbar.make(view, R.string.device_discovery_stopped, Snackbar.LENGTH_SHORT).show();
                bluetooth.cancelDiscovery();
            }
        }
    }



    private void initializeToolbar() {
        includedToolbar=new IncludedToolbar();
        // Binds the toolbar's child views into IncludedToolbar's fields, with the included toolbar
        // view as the root. This must happen before the icon and title are set.
        ButterKnife.bind(includedToolbar,toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(R.string.nearby_bluetooth_devices);
    }

    private void initViews(){
        // The adapter receives the serial number read from the intent, so initViews must run after
        // the extras are read.
        recyclerViewAdapter = new DeviceRecyclerViewAdapter(this,deviceSerialNumber);
        recyclerViewProgressEmptySupport = findViewById(R.id.list);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerViewProgressEmptySupport.setLayoutManager(manager);

        View emptyView = findViewById(R.id.empty_list);
        recyclerViewProgressEmptySupport.setEmptyView(emptyView);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        recyclerViewProgressEmptySupport.setProgressView(progressBar);

        recyclerViewProgressEmptySupport.setAdapter(recyclerViewAdapter);

        smoothRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkBlueTooth();
            }
        });
    }

    @OnClick(R.id.bar_icon)
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.bar_icon:
                finish();
                break ;
        }
    }

    @Override
    public void startLoading() {
        recyclerViewProgressEmptySupport.startLoading();
        smoothRefreshLayout.setRefreshing(true);
    }

    @Override
    public void endLoading(boolean partialResults) {
        recyclerViewProgressEmptySupport.endLoading();
        smoothRefreshLayout.setRefreshing(false);
    }

    @Override
    public void endLoadingWithDialog(boolean error, BluetoothDevice device) {
        // Acts only while a bonding dialog is held. On error it dismisses the dialog, reports the
        // failed pairing with the device name, and drops the reference so later calls do nothing.
        // On success it only logs and leaves the dialog up.
        if (bondingProgressDialog != null) {
            final View view = findViewById(R.id.main_content);
            String message = BluetoothController.getDeviceName(device);
            Log.e(TAG, "message "+message+"!");
            if (error) {
                message = "Failed pairing with device " + message + "!";
                bondingProgressDialog.dismiss();
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                Log.e(TAG, "message error");
                bondingProgressDialog = null;
            } else {
                Log.e(TAG, "message discoverServices");
            }
        }
    }

    @Override
    protected void onDestroy() {
        bluetooth.close();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (bluetooth != null) {
            bluetooth.cancelDiscovery();
        }
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.cleanView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bluetooth != null) {
            bluetooth.cancelDiscovery();
        }
    }

    private void checkBluetooth() {
        // Without the Bluetooth feature, a non-cancelable dialog appears whose only button closes
        // the activity.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.bluetooth_not_available_title));
            dialog.setMessage(getString(R.string.bluetooth_not_available_message));

            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    IOTBluetoothActivity.this.finish();
                }
            });

            dialog.setCancelable(false);
            dialog.show();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an IOTWifiActivity already in the task and closes those above
     * it. finish removes this screen, so going back does not return to the scan.
     */
    @Override
    public void onItemClick(BluetoothDevice item) {
        Intent intent = new Intent(IOTBluetoothActivity.this, IOTWifiActivity.class);
        intent.putExtra("com.galdetor.raqtan.iOT.DEVICE_NAME", item.getName());
        intent.putExtra("com.galdetor.raqtan.iOTDEVICE_ADDRESS", item.getAddress());
        intent.putExtra("DEVICE_TOKEN_IOT", deviceToken);
        intent.putExtra("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
