/*
 * Collects a Wi-Fi name and password, checks them and the target Bluetooth address, and writes
 * them with the equipment's token and serial number to the equipment. The click handler runs on
 * the main thread and hands the write to a single-thread executor. The result is posted back
 * through a main-looper Handler to onSendFinished, which either shows the error or closes the
 * screen. isSending is set by connect and cleared by onSendFinished, so a second send cannot start
 * while one is in flight.
 */
package com.galdetor.raqtan.Asset.iOT.IOTWifi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Last step of connecting an IoT equipment to the internet. The user enters the Wi-Fi name and
 * password; they are sent to the equipment picked in IOTBluetoothActivity over a Bluetooth serial
 * (RFCOMM) link as one JSON line {"ssid", "password", "device_token", "serial_number"}.
 * Extras read: com.galdetor.raqtan.iOT.DEVICE_NAME, com.galdetor.raqtan.iOTDEVICE_ADDRESS,
 * DEVICE_TOKEN_IOT and DEVICE_SERIAL_NUMBER.
 */
public class IOTWifiActivity extends AppCompatActivity {

    public static final String KEY_DEVICE_NAME = "com.galdetor.raqtan.iOT.DEVICE_NAME";
    public static final String KEY_DEVICE_ADDRESS = "com.galdetor.raqtan.iOTDEVICE_ADDRESS";
    public static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN_IOT";
    public static final String KEY_DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";

    /**
     * Well-known Serial Port Profile service id.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.etWifiName)
    EditText etWifiName;
    @BindView(R.id.errMsgWifiName)
    TextView errMsgWifiName;
    @BindView(R.id.etWifiPassword)
    EditText etWifiPassword;
    @BindView(R.id.errMsgWifiPassword)
    TextView errMsgWifiPassword;
    @BindView(R.id.btnConnect)
    Button btnConnect;

    IncludedToolbar includedToolbar;
    Unbinder unbinder;

    private String deviceName = "";
    private String deviceAddress = "";
    private String deviceToken = "";
    private String deviceSerialNumber = "";

    /**
     * A single background thread, so the Bluetooth connect and write never block the UI and sends
     * run one at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts results back to the main thread, where views and dialogs may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only on the main thread: in connect, and in onSendFinished, which runs
     * through mainHandler.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iot_wifi);
        unbinder = ButterKnife.bind(this);

        // Missing extras become "", so the isEmpty checks below never see null.
        deviceName = valueOrEmpty(getIntent().getStringExtra(KEY_DEVICE_NAME));
        deviceAddress = valueOrEmpty(getIntent().getStringExtra(KEY_DEVICE_ADDRESS));
        deviceToken = valueOrEmpty(getIntent().getStringExtra(KEY_DEVICE_TOKEN));
        deviceSerialNumber = valueOrEmpty(getIntent().getStringExtra(KEY_DEVICE_SERIAL_NUMBER));

        initializeToolbar();
        // Shows the address when the equipment has no name.
        tvDeviceName.setText(deviceName.isEmpty() ? deviceAddress : deviceName);
        etWifiName.setHint(getString(R.string.wifi_name));
        etWifiPassword.setHint(getString(R.string.wifi_password));
        btnConnect.setText(getString(R.string.connect));
        // Prefills the name with the phone's current network, or leaves it empty when that network
        // is unknown.
        etWifiName.setText(currentWifiName());
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.select_enter_credentials_your_wifi));
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Name of the Wi-Fi the phone is on, without the quotes Android adds, or "" when unknown.
     */
    @SuppressLint("MissingPermission")
    private String currentWifiName() {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // With Wi-Fi off there is no current network to suggest.
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return "";
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null || info.getSSID() == null) {
                return "";
            }
            String ssid = info.getSSID();
            // Android reports a UTF-8 SSID wrapped in double quotes, so "\"Home\"" becomes "Home".
            if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            // Both the raw and the unquoted value are compared with the unknown placeholder, so an
            // unknown network yields "" rather than the placeholder text.
            return WifiManager.UNKNOWN_SSID.equals(info.getSSID()) || "<unknown ssid>".equals(ssid) ? "" : ssid;
        } catch (SecurityException e) {
            return "";
        }
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    @OnClick(R.id.btnConnect)
    public void connect() {
        // Ignores taps while a send is still running.
        if (isSending) {
            return;
        }
        boolean valid = validate(etWifiName, errMsgWifiName);
        // validate runs before the &&, so the password is checked and its error shown even when
        // the name has already failed.
        valid = validate(etWifiPassword, errMsgWifiPassword) && valid;
        if (!valid) {
            return;
        }
        // checkBluetoothAddress accepts only six colon-separated pairs of upper-case hex digits,
        // such as "00:11:22:AA:BB:CC". A lower-case or empty address is rejected here, before any
        // Bluetooth work starts.
        if (deviceAddress.isEmpty() || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.device_token_empty));
            return;
        }
        final String payload;
        try {
            // The name is trimmed but the password is sent as typed, so leading or trailing spaces
            // in the password are kept.
            payload = buildPayload(etWifiName.getText().toString().trim(), etWifiPassword.getText().toString());
        } catch (JSONException e) {
            DialogHelper.invalidDialog(this, getString(R.string.error), e.getLocalizedMessage());
            return;
        }
        // Set before the work is handed off, so a second tap between here and the result is
        // ignored.
        isSending = true;
        DialogHelper.showProgressLoader(this);
        executor.execute(() -> sendToDevice(payload));
    }

    private boolean validate(EditText editText, TextView errorView) {
        // Input that is blank or only whitespace counts as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            errorView.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errorView, true);
            return false;
        }
        AnimationHelper.getInstance(this).validateAnimationHide(errorView);
        return true;
    }

    private String buildPayload(String ssid, String password) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ssid", ssid);
        json.put("password", password);
        json.put("device_token", deviceToken);
        json.put("serial_number", deviceSerialNumber);
        // The newline marks the end of the message on the serial stream.
        return json.toString() + "\n";
    }

    /**
     * Runs on the background executor: opens the serial link, writes the payload and closes.
     */
    @SuppressLint("MissingPermission")
    private void sendToDevice(String payload) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothSocket socket = null;
        String error = null;
        try {
            // A missing or disabled adapter becomes an IOException, so it follows the same error
            // path as a failed connect.
            if (adapter == null || !adapter.isEnabled()) {
                throw new IOException(getString(R.string.enabling_bluetooth));
            }
            // An ongoing discovery slows down a new connection, so it is stopped first.
            adapter.cancelDiscovery();
            // getRemoteDevice throws IllegalArgumentException for a malformed address, and the
            // catch turns that into an error message.
            BluetoothDevice device = adapter.getRemoteDevice(deviceAddress);
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            // Blocks until the link is connected or fails, which is why this method runs off the
            // main thread.
            socket.connect();
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(payload.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            // An exception without a message falls back to the generic unknown-error text.
            error = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : getString(R.string.error_msg_unknown);
        } finally {
            // The socket is closed on success and on failure alike; a close error is dropped
            // because the outcome is already recorded in error.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        // error stays null only when every step succeeded; a final copy is needed to use it inside
        // the lambda.
        final String finalError = error;
        mainHandler.post(() -> onSendFinished(finalError));
    }

    private void onSendFinished(String error) {
        // Cleared first, so the flag is reset even when the screen is closing.
        isSending = false;
        // A closing screen gets no dialog or toast.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogHelper.hideProgressLoader();
        if (error != null) {
            DialogHelper.invalidDialog(this, getString(R.string.error), error);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.wifi_credentials_sent), Toast.LENGTH_LONG).show();
            // Success closes the screen; on error the screen stays open so the user can correct
            // the input and retry.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running send, and removing the handler's messages drops any
        // result not yet delivered.
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        // Unbinding before super clears the bound views and their click listeners.
        unbinder.unbind();
        super.onDestroy();
    }
}
