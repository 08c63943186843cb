package com.galdetor.raqtan.Asset.iOT.IOTBluetooth.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.Closeable;

/**
 * Drives device discovery through the platform BluetoothAdapter and reports every step to a
 * BluetoothDiscoveryDeviceListener (the device list): adapter state changes, discovery start and
 * end, each device found, and the end of a pairing attempt (started from the system dialog). It registers one broadcast receiver on
 * construction; close() unregisters it and cancels a running discovery.
 */
@SuppressLint("MissingPermission")
public class BluetoothController implements Closeable {

    private static final String TAG = "BluetoothController";

    private final Activity context;
    private final BluetoothAdapter bluetooth;
    private final BluetoothDiscoveryDeviceListener listener;
    private final BroadcastReceiver broadcastReceiver;
    /**
     * Set when discovery was asked for while the adapter was still turning on; the STATE_ON
     * broadcast then starts it.
     */
    private boolean bluetoothDiscoveryScheduled = false;
    private boolean closed = false;

    public BluetoothController(Activity context, BluetoothAdapter adapter, BluetoothDiscoveryDeviceListener listener) {
        this.context = context;
        this.bluetooth = adapter;
        this.listener = listener;
        this.broadcastReceiver = new DiscoveryReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(broadcastReceiver, filter);

        listener.setBluetoothController(this);
    }

    /**
     * The name a device advertises, or its hardware address when it has none.
     */
    public static String getDeviceName(BluetoothDevice device) {
        if (device == null) {
            return "";
        }
        String deviceName = device.getName();
        if (deviceName == null || deviceName.trim().isEmpty()) {
            deviceName = device.getAddress();
        }
        return deviceName;
    }

    public boolean isBluetoothEnabled() {
        return bluetooth != null && bluetooth.isEnabled();
    }

    public boolean isDiscovering() {
        return bluetooth != null && bluetooth.isDiscovering();
    }

    /**
     * Starts a new scan, cancelling one already running. Results arrive through the listener.
     */
    public void startDiscovery() {
        if (bluetooth == null) {
            return;
        }
        Log.d(TAG, "Bluetooth discovery requested");
        if (bluetooth.isDiscovering()) {
            bluetooth.cancelDiscovery();
        }
        if (!bluetooth.startDiscovery()) {
            Log.e(TAG, "Bluetooth discovery could not start");
            listener.onDeviceDiscoveryEnd();
        }
    }

    /**
     * Turns the adapter on; discovery starts once the adapter reports it is on.
     */
    public void turnOnBluetoothAndScheduleDiscovery() {
        if (bluetooth == null) {
            return;
        }
        bluetoothDiscoveryScheduled = true;
        if (bluetooth.isEnabled()) {
            bluetoothDiscoveryScheduled = false;
            startDiscovery();
            return;
        }
        listener.onBluetoothTurningOn();
        if (!bluetooth.enable()) {
            // Newer Android versions no longer let apps switch the adapter on themselves, so the
            // user is asked instead; the STATE_ON broadcast continues the flow.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(enableIntent);
        }
    }

    public void cancelDiscovery() {
        if (bluetooth != null && bluetooth.isDiscovering()) {
            bluetooth.cancelDiscovery();
            listener.onDeviceDiscoveryEnd();
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (bluetooth != null && bluetooth.isDiscovering()) {
            bluetooth.cancelDiscovery();
        }
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Receiver was not registered", e);
        }
    }

    private class DiscoveryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    listener.onBluetoothStatusChanged();
                    if (state == BluetoothAdapter.STATE_ON && bluetoothDiscoveryScheduled) {
                        bluetoothDiscoveryScheduled = false;
                        startDiscovery();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    listener.onDeviceDiscoveryStarted();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    listener.onDeviceDiscoveryEnd();
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {
                        listener.onDeviceDiscovered(device);
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                    // A pairing attempt has ended, whether it succeeded (bonded) or not (none).
                    if (previousBondState == BluetoothDevice.BOND_BONDING
                            && (bondState == BluetoothDevice.BOND_BONDED || bondState == BluetoothDevice.BOND_NONE)) {
                        listener.onDevicePairingEnded();
                    }
                    break;
            }
        }
    }
}
