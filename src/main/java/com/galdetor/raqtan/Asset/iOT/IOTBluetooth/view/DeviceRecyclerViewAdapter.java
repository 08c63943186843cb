/*
 * Keeps the devices reported by BluetoothController in a list and shows each one's name, address
 * and a serial-match marker. The controller's constructor hands itself in through
 * setBluetoothController, then pushes broadcast events here. Devices are merged by hardware
 * address, serial matches are inserted at the front, and every event is turned into startLoading,
 * endLoading or endLoadingWithDialog on the screen's listener. A tap stores selectedDevice, which
 * a later pairing-ended event reports. Every list change goes through a notify call, so observers
 * of the adapter stay in step with the rows.
 */
package com.galdetor.raqtan.Asset.iOT.IOTBluetooth.view;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.bluetooth.BluetoothController;
import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.bluetooth.BluetoothDiscoveryDeviceListener;
import com.galdetor.raqtan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices found by the Bluetooth discovery, each listed once by address. A device whose name
 * contains the asset's serial number is put first and marked. The adapter is the controller's
 * discovery listener and reports loading and taps to the screen's ListInteractionListener.
 */
public class DeviceRecyclerViewAdapter extends RecyclerView.Adapter<DeviceRecyclerViewAdapter.ViewHolder>
        implements BluetoothDiscoveryDeviceListener {

    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final ListInteractionListener<BluetoothDevice> listener;
    private final String deviceSerialNumber;
    /**
     * Set by the controller's constructor; while it is null, onBluetoothStatusChanged does
     * nothing.
     */
    private BluetoothController bluetooth;
    /**
     * The device last tapped, reported when pairing ends.
     */
    private BluetoothDevice selectedDevice;

    public DeviceRecyclerViewAdapter(ListInteractionListener<BluetoothDevice> listener, String deviceSerialNumber) {
        this.listener = listener;
        this.deviceSerialNumber = deviceSerialNumber;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.tvDeviceName.setText(BluetoothController.getDeviceName(device));
        holder.tvDeviceAddress.setText(device.getAddress());
        // INVISIBLE rather than GONE keeps the icon's space in the row layout.
        holder.ivMatch.setVisibility(matchesSerial(device) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    private boolean matchesSerial(BluetoothDevice device) {
        // A null or blank serial matches nothing. Otherwise the test is a case-insensitive
        // substring check on the trimmed serial: serial " ab12 " matches a device named
        // "Sensor-AB12-X".
        if (deviceSerialNumber == null || deviceSerialNumber.trim().equals("")) return false;
        String name = BluetoothController.getDeviceName(device);
        return name != null && name.toLowerCase().contains(deviceSerialNumber.trim().toLowerCase());
    }

    private int indexOf(BluetoothDevice device) {
        for (int i = 0; i < devices.size(); i++) {
            // Identity is the address string, not the BluetoothDevice object, so a second
            // ACTION_FOUND for the same address updates the row instead of adding one; the scan is
            // linear in the list size.
            if (devices.get(i).getAddress().equals(device.getAddress())) return i;
        }
        return -1;
    }

    /**
     * Empties the list, e.g. when the screen comes back and a fresh scan follows.
     */
    public void cleanView() {
        devices.clear();
        notifyDataSetChanged();
    }

    //region BluetoothDiscoveryDeviceListener
    @Override
    public void setBluetoothController(BluetoothController bluetoothController) {
        this.bluetooth = bluetoothController;
    }

    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        if (device == null) return;
        int index = indexOf(device);
        if (index > -1) {
            // Seen again, perhaps now with its name: refresh the row.
            devices.set(index, device);
            notifyItemChanged(index);
            return;
        }
        // Each match goes to index 0, so with several matches the most recently found one is
        // first.
        if (matchesSerial(device)) {
            devices.add(0, device);
            notifyItemInserted(0);
        } else {
            devices.add(device);
            notifyItemInserted(devices.size() - 1);
        }
        // Only reached for a new row; a repeated device returns earlier without this call.
        listener.endLoading(true);
    }

    @Override
    public void onDeviceDiscoveryStarted() {
        // Every discovery start, including a restart through startDiscovery, wipes the previous
        // results first.
        cleanView();
        listener.startLoading();
    }

    @Override
    public void onDeviceDiscoveryEnd() {
        listener.endLoading(false);
    }

    @Override
    public void onBluetoothStatusChanged() {
        // Bluetooth turned off: nothing found so far is reachable any more.
        if (bluetooth != null && !bluetooth.isBluetoothEnabled()) {
            cleanView();
            listener.endLoading(false);
        }
    }

    @Override
    public void onBluetoothTurningOn() {
        listener.startLoading();
    }

    @Override
    public void onDevicePairingEnded() {
        if (selectedDevice != null) {
            // The bond state is read at the moment pairing ends: any state but BOND_BONDED, such
            // as BOND_NONE, counts as failed. With no row tapped yet, the event is ignored.
            boolean failed = selectedDevice.getBondState() != BluetoothDevice.BOND_BONDED;
            listener.endLoadingWithDialog(failed, selectedDevice);
        }
    }
    //endregion

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDeviceName, tvDeviceAddress;
        private final ImageView ivMatch;

        ViewHolder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvDeviceAddress = itemView.findViewById(R.id.tvDeviceAddress);
            ivMatch = itemView.findViewById(R.id.ivMatch);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while a data change such as cleanView is
                // still pending layout.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The device is stored before the listener runs, so a pairing begun from this
                // click is later reported for this device.
                selectedDevice = devices.get(position);
                listener.onItemClick(selectedDevice);
            });
        }
    }
}
