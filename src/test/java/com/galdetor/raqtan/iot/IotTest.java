/*
 * Robolectric tests that drive the IoT screens of an asset through their views: the health tiles
 * and where they lead, the paged and time-filtered statistics list, the paged notifications with
 * swipe deletion, and the Bluetooth scan that hands Wi-Fi credentials to a device. Each test seeds
 * readings or notifications into the shared backend inherited from AssetScreens, then starts or
 * follows the activities. It checks the shown texts, the intents started, or the backend's
 * records. Two tests leave a screen while a network page or a Bluetooth send is still running, and
 * check that its late end changes nothing.
 */
package com.galdetor.raqtan.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Asset.iOT.IOTBluetooth.IOTBluetoothActivity;
import com.galdetor.raqtan.Asset.iOT.IOTListing.IOTListingActivity;
import com.galdetor.raqtan.Asset.iOT.IOTMain.IOTMainActivity;
import com.galdetor.raqtan.Asset.iOT.IOTNotification.IOTNotificationActivity;
import com.galdetor.raqtan.Asset.iOT.IOTWifi.IOTWifiActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.assets.AssetScreens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PipedInputStream;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class IotTest extends AssetScreens {

    /** The detail of an IoT asset whose device reports, opened from its dashboard tile; its IoT icon opens the health screen. */
    private IOTMainActivity health(Map<String, Object> asset) {
        // The detail fills in after it starts, so the test waits for the IoT icon to be shown
        // before clicking it.
        AssetDetailActivity detail = detailFromDashboard(asset);
        waitUntil("the asset detail", () -> detail.findViewById(R.id.ivIOT).isShown());
        detail.findViewById(R.id.ivIOT).performClick();
        // follow is expected to return the screen the click started; the cast fails the test with
        // a ClassCastException if that screen is not the health screen.
        return (IOTMainActivity) follow(detail);
    }

    /**
     * Creates an asset with one temperature reading of 3.5 and no explicit time, so that its
     * detail offers the IoT icon that health() clicks; an asset without readings hides that icon,
     * as the Bluetooth test checks.
     */
    private Map<String, Object> reportingAsset() {
        Map<String, Object> asset = asset(branch, "FL-UR2", "IOT-1");
        backend.assets.report((String) asset.get("id"), "temperature", "3.5", null);
        return asset;
    }

    /**
     * Two temperature readings (3.5, then 4.0) and one humidity reading must give one tile per
     * type, not one per reading: two tiles, with the temperature tile showing the later 4.0.
     * Adapter position 1 is the humidity tile, so its listing is opened with health_type humidity.
     */
    @Test
    public void healthTilesInTwoColumnsOpenTheirListingAndTheNotifications() {
        Map<String, Object> asset = reportingAsset();
        backend.assets.report((String) asset.get("id"), "temperature", "4.0", null);
        backend.assets.report((String) asset.get("id"), "humidity", "40", null);
        IOTMainActivity main = health(asset);
        RecyclerView tiles = laidOut(main.findViewById(R.id.rvHealth));
        waitUntil("the tiles", () -> tiles.getAdapter().getItemCount() == 2);
        // Laying out again binds view holders for the items that arrived after the first layout;
        // without it findViewHolderForAdapterPosition(1) could return null.
        laidOut(tiles);
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertTrue(all(tiles).containsAll(java.util.List.of("Temperature", "4.0", "Humidity", "40")));
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(IOTListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("humidity", listing.getStringExtra("health_type"));
        main.findViewById(R.id.llNotifications).performClick();
        assertEquals(IOTNotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Twelve hourly temperature readings t0 to t11 from noon, plus one humidity reading that must
     * never show in the temperature list. The list is newest first and its first page holds at
     * least ten rows, so the oldest, t0, can only arrive with the second page; all 12 must be
     * listed then.
     */
    @Test
    public void statisticsPageByPageAndFilteredByThePickedDateAndTime() throws Exception {
        Map<String, Object> asset = asset(branch, "FL-UR2", "IOT-2");
        String id = (String) asset.get("id");
        LocalDateTime noon = LocalDateTime.of(2025, 3, 10, 12, 0);
        for (int i = 0; i < 12; i++) {
            backend.assets.report(id, "temperature", "t" + i, noon.plusHours(i).atZone(ZoneId.systemDefault()).toInstant());
        }
        backend.assets.report(id, "humidity", "40", null);
        // The listing is started directly, with the asset as JSON under the asset_data key and the
        // reading type to list, rather than through the health screen.
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.asset_data), GSON.toJson(Map.of("id", id, "final_name", "Fridge")))
                .putExtra("health_type", "temperature");
        IOTListingActivity a = start(IOTListingActivity.class, intent).get();
        RecyclerView list = a.findViewById(R.id.rvIotList);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() >= 10);
        laidOut(list);
        // Each laidOut call lets the list show its end, which asks for the next page; waiting for
        // t0 therefore waits for that page.
        waitUntil("the second page", () -> all(laidOut(list)).contains("t0"));
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(all(list).contains("t11"));
        assertFalse(all(list).contains("40"));

        // 2025-03-10 14:30 local: the readings of 12:00, 13:00 and 14:00.
        a.findViewById(R.id.tvSelectDate).performClick();
        DatePickerDialog date = shown(DatePickerDialog.class);
        // Month index 2 is the third month, since DatePicker months count from zero.
        date.updateDate(2025, 2, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date posts the time dialog; advance(0) lets that posted work run so
        // shown() can find the dialog.
        advance(0);
        TimePickerDialog time = shown(TimePickerDialog.class);
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The three readings named in the comment above are t0, t1 and t2, so the filtered list
        // must hold exactly those three rows.
        waitUntil("the filtered readings", () -> list.getAdapter().getItemCount() == 3 && all(laidOut(list)).containsAll(java.util.List.of("t0", "t1", "t2")));
        assertTrue(((android.widget.TextView) a.findViewById(R.id.tvSelectDate)).getText().toString().startsWith("Mar 10, 2025 2:30"));

        // Before the first reading: nothing found.
        a.findViewById(R.id.tvSelectDate).performClick();
        date = shown(DatePickerDialog.class);
        date.updateDate(2025, 2, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        // The day before, with the dialog's preset time, lies before every reading, so the screen
        // swaps the list for its no-data box.
        shown(TimePickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("no data", () -> a.findViewById(R.id.no_data_box).isShown());
    }

    /** A page of statistics that answers after the screen has been left is dropped. */
    @Test
    public void aStatisticsPageAnsweringAfterTheScreenIsLeftIsDropped() throws Exception {
        // The test asserts no value: it passes only if the page answering after the destroy, let
        // finish by finishCallsInFlight, raises no exception.
        Map<String, Object> asset = asset(branch, "FL-UR2", "IOT-3");
        String id = (String) asset.get("id");
        for (int i = 0; i < 12; i++) backend.assets.report(id, "temperature", "t" + i, null);
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.asset_data), GSON.toJson(Map.of("id", id, "final_name", "Fridge")))
                .putExtra("health_type", "temperature");
        ActivityController<IOTListingActivity> screen = start(IOTListingActivity.class, intent);
        RecyclerView list = screen.get().findViewById(R.id.rvIotList);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() >= 10);
        laidOut(list); // the end of the list shows: the second page is asked for
        // The activity is destroyed while the second page request, started by the layout above, is
        // still unanswered.
        screen.pause().stop().destroy();
        finishCallsInFlight();
    }

    /**
     * Eleven notifications numbered in creation order, listed newest first: row 0 is Door open 11,
     * and Door open 1 only arrives with the second page.
     */
    @Test
    public void notificationsPageByPageAndSwipeDeletes() throws Exception {
        Map<String, Object> asset = reportingAsset();
        String id = (String) asset.get("id");
        for (int i = 1; i <= 11; i++) backend.assets.iotNotify(id, "Door open " + i, "The door was left open");
        IOTMainActivity main = health(asset);
        main.findViewById(R.id.llNotifications).performClick();
        Activity a = follow(main);
        RecyclerView list = a.findViewById(R.id.recyclerViewNotification);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() >= 10);
        waitUntil("the second page", () -> all(laidOut(list)).contains("Door open 1"));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Door open 11", all(list).get(0));

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The swipe goes straight to the helper's callback, skipping a touch drag; a left swipe on
        // row 0 must delete Door open 11 from both the list and the backend, leaving 10 in each.
        swipeCallback(list).onSwiped(first, ItemTouchHelper.LEFT);
        waitUntil("the delete answer", () -> all(a.getWindow().getDecorView()).contains("Notification deleted successfully"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(all(laidOut(list)).contains("Door open 11"));
        assertEquals(10, backend.assets.iotNotifications.where("equipment_id", id).size());
    }

    /**
     * ItemTouchHelper registers itself as one of the list's item decorations, so the first
     * decoration of that type is the swipe helper. Its callback sits in the private mCallback
     * field and is read by reflection. A list without such a decoration fails the test.
     */
    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper helper) {
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                return (ItemTouchHelper.Callback) f.get(helper);
            }
        }
        throw new AssertionError("the list has no swipe");
    }

    @Test
    public void bluetoothListsDevicesAndHandsTheWifiToTheTappedOne() {
        Map<String, Object> asset = asset(branch, "FL-UR2", "RQ-77");
        asset.put("device_token", "tok-77");
        // Location permissions, an enabled GPS provider and an enabled adapter are set in the
        // shadows before the scan screen is reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);

        AssetDetailActivity detail = start(AssetDetailActivity.class, new Intent().putExtra("asset_equipment_id", (String) asset.get("id"))).get();
        // Waiting on the serial text as well as the icons ensures the detail shown is this
        // asset's; without readings it offers Bluetooth and hides the IoT icon.
        waitUntil("the asset detail", () -> detail.findViewById(R.id.ivBluetooth).isShown() && !detail.findViewById(R.id.ivIOT).isShown()
                && "RQ-77".equals(((android.widget.TextView) detail.findViewById(R.id.serial_no)).getText().toString()));
        detail.findViewById(R.id.ivBluetooth).performClick();
        IOTBluetoothActivity scan = (IOTBluetoothActivity) follow(detail);
        // Two found-device broadcasts; the device named with the asset's serial is sent second,
        // yet the list is expected to put it first.
        for (String[] d : new String[][]{{"00:11:22:33:44:55", "Speaker"}, {"00:11:22:33:44:66", "Sensor RQ-77"}}) {
            BluetoothDevice device = bt.getRemoteDevice(d[0]);
            shadowOf(device).setName(d[1]);
            scan.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        RecyclerView list = scan.findViewById(R.id.list);
        waitUntil("the devices", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Sensor RQ-77", all(laidOut(list)).get(0));
        // Tapping it starts the Wi-Fi screen with the device address plus the asset's token and
        // serial as extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("00:11:22:33:44:66", next.getStringExtra(IOTWifiActivity.KEY_DEVICE_ADDRESS));
        assertEquals("tok-77", next.getStringExtra(IOTWifiActivity.KEY_DEVICE_TOKEN));
        assertEquals("RQ-77", next.getStringExtra(IOTWifiActivity.KEY_DEVICE_SERIAL_NUMBER));

        IOTWifiActivity wifi = start(IOTWifiActivity.class, next).get();
        assertTrue(rootTexts(wifi), all(wifi.getWindow().getDecorView()).contains("Sensor RQ-77"));
        ((EditText) wifi.findViewById(R.id.etWifiName)).setText("");
        // An empty network name must stop the send and show the required message under the name
        // field; the check is made after the clock moves on by one second.
        wifi.findViewById(R.id.btnConnect).performClick();
        advance(1000);
        assertEquals(wifi.getString(R.string.required), ((android.widget.TextView) wifi.findViewById(R.id.errMsgWifiName)).getText().toString());
        ((EditText) wifi.findViewById(R.id.etWifiName)).setText("Kitchen");
        ((EditText) wifi.findViewById(R.id.etWifiPassword)).setText("pass1234");
        wifi.findViewById(R.id.btnConnect).performClick();
        // A complete form sends the credentials, closes the screen and confirms with a toast.
        waitUntil("the credentials sent", () -> wifi.isFinishing());
        assertEquals(wifi.getString(R.string.wifi_credentials_sent), ShadowToast.getTextOfLatestToast());
    }

    /** A Bluetooth send that ends after the Wi-Fi screen is rotated shows nothing on the destroyed screen. */
    @Test
    public void aSendEndingAfterARotationShowsNothingOnTheOldScreen() throws Exception {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        // The Wi-Fi screen reaches the device over an RFCOMM socket for this address; the shadow's
        // sink is the piped stream that receives what the screen writes, and the test never reads
        // from it.
        PipedInputStream link = shadowOf(bt.getRemoteDevice("00:11:22:33:44:66").createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        ActivityController<IOTWifiActivity> c = start(IOTWifiActivity.class, new Intent().putExtra(IOTWifiActivity.KEY_DEVICE_ADDRESS, "00:11:22:33:44:66"));
        IOTWifiActivity old = c.get();
        ((EditText) old.findViewById(R.id.etWifiName)).setText("Kitchen");
        ((EditText) old.findViewById(R.id.etWifiPassword)).setText("p".repeat(4000));
        // A PipedInputStream holds 1024 bytes by default, so the 4000-character password blocks
        // the writer once the buffer is full, which available() equal to 1024 detects.
        old.findViewById(R.id.btnConnect).performClick();
        // the device reads nothing: the long password fills the link and the send waits on it
        waitUntil("the send waiting", () -> { try { return link.available() == 1024; } catch (IOException e) { throw new AssertionError(e); } });
        ViewGroup content = old.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // PipedInputStream's receive methods are synchronized on the stream, so holding its
        // monitor keeps the blocked writer from returning while the activity is recreated.
        synchronized (link) {
            c.recreate(); // the send, stopped by the rotation, can end only once the old screen is destroyed
        }
        Field executor = IOTWifiActivity.class.getDeclaredField("executor");
        executor.setAccessible(true);
        // awaitTermination returns true only after the executor was shut down and its running send
        // ended, so false here means the old screen's send did not end within five seconds.
        assertTrue(((ExecutorService) executor.get(old)).awaitTermination(5, TimeUnit.SECONDS));
        // Runs what the ended send posted to the main thread; an extra child in the old content
        // view would be a banner added to the destroyed screen.
        advance(0);
        assertEquals("no error banner on the destroyed screen", views, content.getChildCount());
    }
}
