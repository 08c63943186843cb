/*
 * Robolectric tests of the earlier request screens, each started directly rather than reached
 * through the whole flow. A screen that asks for a result is chained through pickFor: the asked
 * intent is started with follow, the test acts there, and the result goes back by hand with
 * receiveResult, since Robolectric does not deliver results between activities. Choices travel
 * between separately started screens through the RequestIssueSharedPref draft, read by draft.
 * dateListener reaches a CalendarView's listener by reflection, so a day can be picked without
 * touching the calendar.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseActivity;
import com.galdetor.raqtan.RequestIssue.RequestIssueActivity;
import com.galdetor.raqtan.RequestIssue.RequestIssueChooseActivity;
import com.galdetor.raqtan.RequestIssue.RequestIssueEditActivity.RequestIssueEditActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivty;
import com.galdetor.raqtan.RequestIssueNew.Restaurant.SelectRestaurantActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceProvider.SelectServiceProviderActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import android.Manifest;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.ui.general.VideoActivity;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import org.robolectric.shadows.ShadowDialog;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** The older request screens, opened by their intents. */
public class OlderRequestScreensTest extends RequestTestBase {

    /** Starts the screen the activity asked a result from, lets the test pick there, and hands the result back. */
    private static Activity pickFor(Activity from, java.util.function.Consumer<Activity> pick) {
        // The newest intent started for a result; the caller must have just clicked whatever asks
        // for it.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = follow(from, asked);
        pick.accept(picker);
        // The pick must end the picker, so its result code and data are set before they are read.
        assertTrue(picker.isFinishing());
        // Delivered with the intent that asked, so Robolectric matches it to the right request
        // code.
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * Starts the activity named by the intent's component and sets it up with that same intent so
     * its extras arrive; a missing class fails the test as an AssertionError.
     */
    private static Activity follow(Activity from, Intent next) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Read through the application context rather than a screen, since several screens in one test
     * write the draft.
     */
    private RequestIssueSharedPref draft() {
        return RequestIssueSharedPref.getINSTANCE(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void maintenanceIsStoredThenRestaurantAndBranchArePicked() {
        RequestIssueActivity first = start(RequestIssueActivity.class, new Intent()).get();
        first.findViewById(R.id.request_maintain_button).performClick();
        // The stored type is checked after advancing the clock past the click.
        advance(300);
        assertEquals("maintenance", draft().getRequestType());
        RequestIssueChooseActivity choose = (RequestIssueChooseActivity) follow(first);
        // A fresh first screen shows the stored choice as selected.
        assertTrue(start(RequestIssueActivity.class, new Intent()).get().findViewById(R.id.request_maintain_button).isSelected());

        // Next without a restaurant shows the error and does not move on.
        choose.findViewById(R.id.next_btn).performClick();
        advance(500);
        assertTrue(shown(choose).contains(choose.getString(R.string.please_select_restaurant)));
        choose.findViewById(R.id.restaurant_name).performClick();
        // The first restaurant row is picked and saved, which finishes the picker with the choice
        // as its result.
        pickFor(choose, r -> {
            waitUntil("the restaurants", () -> shown(r).contains((String) restaurant.get("title")));
            clickRow(r.findViewById(R.id.restaurant_list), 0);
            r.findViewById(R.id.save_restaurant_btn).performClick();
        });
        assertEquals(restaurant.get("title"), ((TextView) choose.findViewById(R.id.restaurant_name)).getText().toString());
        // Runs pending main-looper work before the next click, as between the other clicks in this
        // class.
        advance(10);
        choose.findViewById(R.id.branch_name).performClick();
        pickFor(choose, b -> {
            waitUntil("the branches", () -> shown(b).contains("Olaya"));
            clickRow(b.findViewById(R.id.branch_list), 0);
            b.findViewById(R.id.save_branch_btn).performClick();
        });
        assertEquals("Olaya", ((TextView) choose.findViewById(R.id.branch_name)).getText().toString());
        advance(10);
        choose.findViewById(R.id.next_btn).performClick();
        // With both picked, Next opens the equipment screen.
        assertEquals(EquipmentChooseActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void equipmentCropAndVideosAreUploadedShownAndKeptWithTheDescription() throws Exception {
        // The asset is picked and maintenance stored first, so the equipment screen opens with the
        // asset's name filled in.
        pickAsset();
        start(RequestIssueActivity.class, new Intent()).get().findViewById(R.id.request_maintain_button).performClick();
        advance(300);
        EquipmentChooseActivity e = start(EquipmentChooseActivity.class, new Intent()).get();
        assertEquals("Kitchen fridge", ((EditText) e.findViewById(R.id.equipment_name)).getText().toString());
        e.findViewById(R.id.select_date).performClick();
        advance(500);
        assertEquals(View.VISIBLE, e.findViewById(R.id.err_msg_explain_problem).getVisibility());

        RecyclerView images = e.findViewById(R.id.upload_image_list);
        clickRow(images, 0);
        // Row 0 of the image list starts the crop screen for a result.
        Intent crop = shadowOf(e).getNextStartedActivityForResult().intent;
        File jpeg = new File(e.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result is built from a parcel holding only the JPEG's file URI; the position is
        // reset to 0 so the creator reads from the start.
        Parcel p = Parcel.obtain();
        p.writeParcelable(Uri.fromFile(jpeg), 0);
        p.setDataPosition(0);
        shadowOf(e).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", CropImage.ActivityResult.CREATOR.createFromParcel(p)));
        waitUntil("the upload", () -> backend.requests.media.where("customer_id", account.customerId).size() == 1);
        // Two rows, the clicked row 0 and the upload, which then sits in row 1.
        waitUntil("the picture shown", () -> images.getAdapter().getItemCount() == 2);
        clickRow(images, 1);
        Intent show = shadowOf(e).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
        // The viewer gets a path containing /media/, not the cache file's name.
        assertTrue(show.getStringExtra("imageUri").contains("/media/"));

        shadowOf(e.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView videos = e.findViewById(R.id.upload_video_list);
        clickRow(videos, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.makeVideoBtn).performClick();
        Intent record = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(VideoActivity.class.getName(), record.getComponent().getClassName());
        // The recording is written under the name the screen reads, before an OK result with no
        // data.
        Files.write(new File(e.getFilesDir(), "spherey_app_issue_video.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(e).receiveResult(record, Activity.RESULT_OK, new Intent());
        // The second video comes from the picker, returned as a list of one MediaFile with its URI
        // and length.
        clickRow(videos, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.chooseVideoBtn).performClick();
        Intent picker = shadowOf(e).getNextStartedActivityForResult().intent;
        File picked = new File(e.getCacheDir(), "picked.mp4");
        Files.write(picked.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(e).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES,
                new ArrayList<>(List.of(new MediaFile(Uri.fromFile(picked), picked.length())))));
        // Three media uploads for the customer, the picture and both videos, and three rows in the
        // video list.
        waitUntil("both videos shown", () -> backend.requests.media.where("customer_id", account.customerId).size() == 3 && videos.getAdapter().getItemCount() == 3);
        clickRow(videos, 2);
        // Row 2 opens the picked video by its local path.
        assertTrue(shadowOf(e).getNextStartedActivity().getStringExtra(VideoShowActivity.KEY_MEDIA_PATH).contains("picked.mp4"));

        ((EditText) e.findViewById(R.id.explain_problem)).setText("It leaks");
        advance(10);
        // With a description, Next opens the date screen; a fresh equipment screen must then show
        // the description and both lists as before.
        e.findViewById(R.id.select_date).performClick();
        assertEquals(DateSlotActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        EquipmentChooseActivity again = start(EquipmentChooseActivity.class, new Intent()).get();
        assertEquals("It leaks", ((EditText) again.findViewById(R.id.explain_problem)).getText().toString());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.upload_image_list)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.upload_video_list)).getAdapter().getItemCount());
    }

    @Test
    public void aDayAndASlotAreKeptAndLeadToTheEditScreen() throws Exception {
        SelectDateActivty a = start(SelectDateActivty.class, new Intent()).get();
        // Without a slot, the payment button shows the slot error.
        a.findViewById(R.id.paymentMethodBtn).performClick();
        advance(500);
        assertTrue(shown(a).contains(a.getString(R.string.time_slot_error)));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) day.add(Calendar.DATE, 1);
        CalendarView calendar = a.findViewById(R.id.calender);
        // The screen's own listener is called with the day, as a tap on the calendar would.
        dateListener(calendar).onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // button2 is the chosen slot, which the edit screen shows as Afternoon.
        a.findViewById(R.id.button2).performClick();
        advance(10);
        a.findViewById(R.id.paymentMethodBtn).performClick();
        Activity edit = follow(a);
        assertEquals(RequestIssueEditActivity.class, edit.getClass());
        String label = day.get(Calendar.DATE) + "-";
        // Only the ends of the date text are checked: for day 5, a text starting 5- and ending
        // with - and the year.
        assertTrue(texts(edit.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(label) && t.endsWith("-" + day.get(Calendar.YEAR))));
        assertTrue(texts(edit.getWindow().getDecorView()).contains("Afternoon"));

        // A fresh instance keeps the slot selected and the calendar on the chosen day, compared as
        // yyyy-MM-dd so the time of day is ignored.
        SelectDateActivty again = start(SelectDateActivty.class, new Intent()).get();
        assertTrue(again.findViewById(R.id.button2).isSelected());
        assertFalse(again.findViewById(R.id.button1).isSelected());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(f.format(day.getTime()), f.format(((CalendarView) again.findViewById(R.id.calender)).getDate()));
    }

    @Test
    public void aFirstVisitStartsOnADayTheCalendarAccepts() throws Exception {
        SelectDateActivty a = start(SelectDateActivty.class, new Intent()).get();
        Calendar first = Calendar.getInstance();
        // The first day is read from the draft's parse date in yyyy-MM-dd; selecting it must leave
        // the calendar error empty.
        first.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(RequestIssueSharedPref.getINSTANCE(a).getParseDate()));
        CalendarView calendar = a.findViewById(R.id.calender);
        dateListener(calendar).onSelectedDayChange(calendar, first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DATE));
        assertEquals("", ((TextView) a.findViewById(R.id.err_msg_calender)).getText().toString());
    }

    /** The listener the screen set on its calendar, as a tap on a day calls it. */
    private static CalendarView.OnDateChangeListener dateListener(CalendarView calendar) throws Exception {
        // Reads CalendarView's private delegate, then walks the delegate's class chain for the
        // first field of the listener type, since that field may be declared in a superclass.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        for (Class<?> c = d.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == CalendarView.OnDateChangeListener.class) {
                    f.setAccessible(true);
                    return (CalendarView.OnDateChangeListener) f.get(d);
                }
            }
        }
        // Reached only when no class in the chain declares such a field; a listener that was never
        // set comes back as null instead.
        throw new AssertionError("no date listener");
    }

    @Test
    public void providersForTheSavedBranchEquipmentAndTypeAreListed() {
        // Two providers with the same rating and price, one for Preventive Maintenance only and
        // one for Repair only; the customer id in their names ties them to this test's account.
        String ppm = String.valueOf(backend.requests.serviceTypes.where("title", "Preventive Maintenance").get(0).get("id"));
        String repair = String.valueOf(backend.requests.serviceTypes.where("title", "Repair").get(0).get("id"));
        String u = account.customerId;
        backend.requests.addProvider("PPM Pros " + u, 4.0, "90.00", List.of(ppm), "Ali", "Saleh", "+966500000002", 0);
        backend.requests.addProvider("Repair Only " + u, 4.0, "90.00", List.of(repair), "Ali", "Saleh", "+966500000003", 0);
        // Row 1 of the service types must store Preventive Maintenance in the draft.
        clickRow(pickAsset().findViewById(R.id.recyclerViewServiceType), 1);
        assertEquals(ppm, draft().getServiceType().getId());
        SelectServiceProviderActivity a = start(SelectServiceProviderActivity.class, new Intent()).get();
        // Only the provider for the stored type is listed.
        waitUntil("the providers", () -> shown(a).contains("PPM Pros " + u));
        assertFalse(shown(a).contains("Repair Only " + u));
    }

    @Test
    public void theCustomersRestaurantsAreListedAndARowPicked() {
        SelectRestaurantActivity a = start(SelectRestaurantActivity.class, new Intent()).get();
        waitUntil("the restaurant", () -> shown(a).contains((String) restaurant.get("title")));
        clickRow(a.findViewById(R.id.recyclerViewRestaurantList), 0);
        // Picking a row toasts the restaurant's title.
        assertEquals(restaurant.get("title"), ShadowToast.getTextOfLatestToast());
    }
}
