/*
 * Callback contract for a Bluetooth discovery and pairing flow: the implementer receives the
 * controller, Bluetooth status changes, each found device, and the start and end of discovery and
 * pairing.
 */
package com.galdetor.raqtan.Asset.iOT.IOTBluetooth.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDiscoveryDeviceListener {
    void onBluetoothStatusChanged();

    void onDeviceDiscovered(BluetoothDevice bluetoothDevice);

    void setBluetoothController(BluetoothController bluetoothController);

    void onDeviceDiscoveryStarted();

    void onDeviceDiscoveryEnd();

    void onDevicePairingEnded();

    void onBluetoothTurningOn();
}
