/*
 * Tests the profile form in the dashboard's settings: the values it shows, saving a new name, and
 * the backend's message for a phone number that is already taken. It also tests a new picture
 * picked with FilePickerActivity, which is uploaded and shown in both settings and the drawer. The
 * form's rules follow. The save button shows only while a field differs from the stored user. A
 * DOMESTIC user has no company field. The phone is split into a country code and a national number
 * and must have nine digits.
 */
package com.galdetor.raqtan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingsFragment;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.hbb20.CountryCodePicker;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Accounts;
import standin.Content;

/** The profile form and its picture; then the form's rules. */
public class ProfileTest extends SettingsFlow {

    @Test
    public void profileSaveStoresTheReturnedUserAndShowsItAgain() {
        Accounts.Account a = owner();
        DashboardActivity d = dashboard(a);
        View v = settings(d).requireView();
        assertEquals("Sara Ali", text(v, R.id.name));
        assertEquals(a.email, text(v, R.id.email));
        // The field shows the number without its four-character code. For example, "+971501234567"
        // is shown as "501234567".
        assertEquals(a.phone.substring(4), text(v, R.id.phone));
        assertEquals("Dates Co", text(v, R.id.company));
        // The save button stays hidden until a field changes.
        assertFalse(shown(v, R.id.save_btn_));

        type(v, R.id.name, "Sara Noor Ali");
        assertTrue(shown(v, R.id.save_btn_));
        click(v, R.id.save_btn_);
        waitUntil("the saved profile", () -> shows(d, str(R.string.profile_updated_successfully)));
        // The full name "Sara Noor Ali" reaches the backend as first name "Sara Noor".
        assertEquals("Sara Noor", a.firstName);
        assertEquals("Sara Noor Ali", SharedPrefManager.getINSTANCE(app()).getName());
        assertEquals("Sara Noor Ali", text(d.findViewById(R.id.drawerMenu), R.id.userName));
        assertFalse(shown(v, R.id.save_btn_));

        View again = settings(d).requireView();
        assertEquals("Sara Noor Ali", text(again, R.id.name));

        // A second owner whose phone, typed in here, the backend rejects with its 406 message. The
        // first account keeps its own phone.
        Accounts.Account other = owner();
        type(again, R.id.phone, other.phone.substring(4));
        click(again, R.id.save_btn_);
        waitUntil("the 406 message", () -> shows(d, "The phone number has already been taken."));
        assertNotEquals(other.phone, a.phone);
    }

    @Test
    public void pictureTakenIsUploadedAndShownInSettingsAndDrawer() throws Exception {
        Accounts.Account a = owner();
        DashboardActivity d = dashboard(a);
        SettingsFragment s = settings(d);
        click(s.requireView(), R.id.user_image);
        // Tapping the picture starts FilePickerActivity for a result, and its request intent is
        // kept so the result can be delivered to it.
        Intent picker = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());

        File photo = File.createTempFile("selfie", ".png");
        Files.write(photo.toPath(), Content.png(64, 64, java.awt.Color.ORANGE));
        ArrayList<MediaFile> files = new ArrayList<>(List.of(new MediaFile(Uri.fromFile(photo), photo.length())));
        // The picker's answer is a MEDIA_FILES list with the temporary 64×64 PNG.
        shadowOf(d).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", files));

        // The upload is done once the account has a URL and the stored profile picture matches it.
        waitUntil("the uploaded picture", () -> !a.profilePicUrl.isEmpty()
                && a.profilePicUrl.equals(SharedPrefManager.getINSTANCE(app()).getProfilePic()));
        ImageView inSettings = s.requireView().findViewById(R.id.user_image);
        ImageView inDrawer = d.findViewById(R.id.drawerMenu).findViewById(R.id.user_image);
        waitUntil("both pictures", () -> inSettings.getDrawable() instanceof BitmapDrawable && inDrawer.getDrawable() instanceof BitmapDrawable);
    }

    // ---- the form's rules ----

    @Test
    public void saveButtonShowsOnlyWhileAFieldDiffersFromTheStoredUser() {
        Accounts.Account a = owner();
        View v = settings(dashboard(a)).requireView();
        String number = a.phone.substring(4);
        // For each field, appending "1" shows the save button, and restoring the stored text hides
        // it again.
        for (int id : new int[]{R.id.name, R.id.company, R.id.phone}) {
            String stored = text(v, id);
            type(v, id, stored + "1");
            assertTrue(shown(v, R.id.save_btn_));
            type(v, id, stored);
            assertFalse("back to the stored value of " + stored, shown(v, R.id.save_btn_));
        }
        assertEquals(number, text(v, R.id.phone));
    }

    @Test
    public void aPersonalUserSavesWithoutTheHiddenCompany() {
        Accounts.Account a = owner();
        // A DOMESTIC user with no company has the company field hidden, and the save still goes
        // through.
        a.category = "DOMESTIC";
        a.company = "";
        DashboardActivity d = dashboard(a);
        View v = settings(d).requireView();
        assertFalse(shown(v, R.id.company));
        type(v, R.id.name, "Sara Noor Ali");
        click(v, R.id.save_btn_);
        waitUntil("the saved profile", () -> shows(d, str(R.string.profile_updated_successfully)));
        assertEquals("Sara Noor", a.firstName);
    }

    @Test
    public void phoneIsSplitByLibphonenumberAndMustHaveNineDigits() {
        Accounts.Account a = owner();
        a.phone = "+971501234567";
        View v = settings(dashboard(a)).requireView();
        assertEquals("501234567", text(v, R.id.phone));
        assertEquals("+971", ((CountryCodePicker) v.findViewById(R.id.cpp)).getSelectedCountryCodeWithPlus());

        // An empty phone gives the enter-phone message and is not sent.
        type(v, R.id.phone, "");
        click(v, R.id.save_btn_);
        waitAdvancing("the phone's message", () -> shown(v, R.id.err_msg_phone));
        assertEquals(str(R.string.please_enter_phone_numbe), text(v, R.id.err_msg_phone));

        // Eight digits give the valid-number message at once. After a second, the account's phone
        // is still the old one, so nothing was saved.
        type(v, R.id.phone, "50123456");
        click(v, R.id.save_btn_);
        assertEquals(str(R.string.please_enter_valid_phone_number), text(v, R.id.err_msg_phone));
        advance(1000);
        assertEquals("+971501234567", a.phone);

        // Nine digits are saved with the +971 code, and the error is hidden again.
        type(v, R.id.phone, "501234568");
        click(v, R.id.save_btn_);
        waitUntil("the saved number", () -> a.phone.equals("+971501234568"));
        assertFalse(shown(v, R.id.err_msg_phone));
    }
}
