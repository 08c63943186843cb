/*
 * Adds a restaurant from the My Assets page: an empty name is refused, a logo is chosen by
 * answering the file picker with a prepared file, and then the saved record and the dashboard's
 * list are checked.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.jaiselrahman.filepicker.model.MediaFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddRestaurantTest extends PlacesJobTest {

    /**
     * Writes a small file named logo.png in the app cache, taps the given pick button, takes the
     * picker intent the activity started for result and answers it with RESULT_OK and a
     * MEDIA_FILES list holding that one file.
     */
    static void pickLogo(Activity a, int pickButton) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        tap(a.findViewById(pickButton));
        // getNextStartedActivityForResult removes the picker from the shadow's stack, so screens
        // the activity starts later are not mistaken for it.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<MediaFile> files = new ArrayList<>(List.of(new MediaFile(Uri.fromFile(png), png.length())));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", files));
    }

    @Test
    public void addRestaurantFromMyAssetsWithALogo() throws Exception {
        DashboardActivity d = launchToDashboard();
        View assets = drawer(d, R.id.llMyAssets).getView();
        assets.findViewById(R.id.add_restaurant_Btn).performClick();
        AddRestaurantActivity add = (AddRestaurantActivity) follow(d);

        // Saving with the name empty shows Required under the name field, and the screen stays
        // open.
        tap(add.findViewById(R.id.llButton));
        assertEquals("Required", texts(add.findViewById(R.id.errMsgName)).get(0));

        pickLogo(add, R.id.llUploadLogo);
        // The logo preview ivRestLogo turns visible once the picker's result has arrived.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ivRestLogo).getVisibility());
        type(add.getWindow().getDecorView(), R.id.etName, "Kabsa Palace");
        tap(add.findViewById(R.id.llButton));
        waitUntil("the saved restaurant", add::isFinishing);

        Map<String, Object> saved = backend.places.restaurantsOf(owner.customerId).get(0);
        assertEquals("Kabsa Palace", saved.get("title"));
        // Only the restaurant-logos/ part of the saved image path is checked, since the rest of it
        // is not set by the test.
        assertTrue(saved.get("image").toString().contains("restaurant-logos/"));
        // The form's result is handed to the dashboard by hand, after which the new restaurant
        // shows in the same assets view.
        shadowOf(d).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil("the new row in my assets", () -> texts(assets).contains("Kabsa Palace"));
    }
}
