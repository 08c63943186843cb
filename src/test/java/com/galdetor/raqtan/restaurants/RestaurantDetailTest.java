/*
 * Tests the restaurant detail and edit screens that are reached from the dashboard's My
 * Restaurants drawer item, with each change checked in the backend's restaurant map. The first
 * test covers paged branches, the Required check on an empty name, and a saved rename that shows
 * when the restaurant is opened again. The second opens the edit screen directly with a JSON
 * extra. It previews the old logo, picks a new one, and is rejected for a blank name and for a
 * name another restaurant holds. It then saves and checks the returned restaurant_data. The last
 * test recreates the detail activity while its edit form is open and checks that the save still
 * reaches the backend.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.EditRestaurant.EditRestaurantActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class RestaurantDetailTest extends PlacesJobTest {

    /**
     * Opens the restaurant through the list row and returns the activity that the dashboard
     * started.
     */
    private RestaurantDetailActivity openFromMyRestaurants(DashboardActivity d, String title) {
        tapFirstOfMyRestaurants(d, title);
        return (RestaurantDetailActivity) follow(d);
    }

    /**
     * The click goes to adapter position 0, so the wanted restaurant must be first in the list.
     * The wait for its title makes sure the rows have loaded before the click.
     */
    private void tapFirstOfMyRestaurants(DashboardActivity d, String title) {
        View list = drawer(d, R.id.llMyRestaurants).getView();
        waitUntil("the restaurant row", () -> texts(list).contains(title));
        RecyclerView rows = list.findViewById(R.id.restaurant_list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void detailPagesBranchesAndKeepsAnEditedName() throws Exception {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Mandi Hub");
        // Twelve zero-padded branches, "Branch 01" to "Branch 12", are more than one page. With at
        // least ten rows on the first page, Branch 01 is shown and Branch 12 is not.
        for (int i = 1; i <= 12; i++) backend.places.addBranch(r, String.format("Branch %02d", i), "Street " + i, city("Jeddah"), 21.5, 39.2);
        DashboardActivity d = launchToDashboard();
        RestaurantDetailActivity detail = openFromMyRestaurants(d, "Mandi Hub");
        View root = detail.getWindow().getDecorView();
        RecyclerView branches = detail.findViewById(R.id.branchList);
        waitUntil("the first page", () -> branches.getAdapter().getItemCount() >= 10 && texts(root).contains("Branch 01"));
        assertFalse(texts(root).contains("Branch 12"));
        // Each check scrolls to the current last row, which is what asks for the next page, until
        // Branch 12 appears.
        waitUntil("the second page", () -> {
            branches.scrollToPosition(branches.getAdapter().getItemCount() - 1);
            return texts(root).contains("Branch 12");
        });

        detail.findViewById(R.id.editBtn).performClick();
        advance(500);
        // An empty name makes the save show "Required".
        type(root, R.id.etName, "");
        detail.findViewById(R.id.llButton).performClick();
        advance(500);
        assertTrue(texts(root).contains("Required"));

        type(root, R.id.etName, "Mandi House");
        detail.findViewById(R.id.llButton).performClick();
        // r is the backend's own map, so the wait ends only once the backend has stored the new
        // title.
        waitUntil("the saved edit", () -> "Mandi House".equals(r.get("title")));

        // Reopening through the drawer checks that both the list and the detail header read the
        // saved name.
        RestaurantDetailActivity again = openFromMyRestaurants(d, "Mandi House");
        assertEquals("Mandi House", ((android.widget.TextView) again.findViewById(R.id.tvRestName)).getText().toString());
    }

    @Test
    public void editRestaurantByItsIntentPreviewsItsLogoAndReturnsTheEditedRestaurant() throws Exception {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Grill Town");
        String oldLogo = backend.root() + "restaurant-logos/old.png";
        r.put("image", oldLogo);
        // A second restaurant, so that renaming to "Taken Name" gets a duplicate-name answer.
        backend.places.addRestaurant(owner.customerId, "Taken Name");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditRestaurantActivity.class)
                .putExtra("restaurant_data", new Gson().toJson(backend.places.restaurantJson(r)));
        EditRestaurantActivity edit = start(EditRestaurantActivity.class, open).get();
        View root = edit.getWindow().getDecorView();
        // Tapping the logo opens ImageShowActivity with the old logo's URL. Clicking its media
        // finishes the preview.
        tap(edit.findViewById(R.id.ivRestLogo));
        Activity preview = follow(edit);
        assertTrue(preview instanceof ImageShowActivity);
        assertEquals(oldLogo, preview.getIntent().getStringExtra(ImageShowActivity.KEY_IMAGE_URI));
        preview.findViewById(R.id.media).performClick();
        assertTrue(preview.isFinishing());

        AddRestaurantTest.pickLogo(edit, R.id.tvUploadAgain);
        // A name of only a space is rejected as Required, the same as an empty name.
        type(root, R.id.etName, " ");
        tap(edit.findViewById(R.id.llButton));
        assertTrue(texts(root).contains("Required"));

        type(root, R.id.etName, "Taken Name");
        tap(edit.findViewById(R.id.llButton));
        // The duplicate-name error only appears once the backend answers, hence the wait.
        waitUntil("the duplicate-name error", () -> texts(root).contains("Restaurant name already exist"));

        type(root, R.id.etName, "Grill City");
        tap(edit.findViewById(R.id.llButton));
        waitUntil("the returned restaurant", edit::isFinishing);
        assertEquals("Grill City", r.get("title"));
        // The stored image must be a new URL under restaurant-logos/ and not the old logo.
        assertTrue(r.get("image").toString().contains("restaurant-logos/") && !oldLogo.equals(r.get("image")));
        String back = shadowOf(edit).getResultIntent().getStringExtra("restaurant_data");
        assertTrue(back.contains("\"title\":\"Grill City\""));
    }

    /** A rotation while the edit form is open keeps its restaurant, so the save still goes out. */
    @Test
    public void anEditFormTurnedBeforeItsSaveStillSaves() throws Exception {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Mandi Hub");
        DashboardActivity d = launchToDashboard();
        tapFirstOfMyRestaurants(d, "Mandi Hub");
        // The detail is built through an ActivityController so that it can be recreated. It is
        // built from the intent the dashboard started.
        ActivityController<RestaurantDetailActivity> detail =
                Robolectric.buildActivity(RestaurantDetailActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        detail.get().findViewById(R.id.editBtn).performClick();
        advance(500);
        // recreate replaces the activity, so every lookup after this goes through detail.get()
        // again.
        detail.recreate();
        advance(500);
        type(detail.get().getWindow().getDecorView(), R.id.etName, "Mandi House");
        detail.get().findViewById(R.id.llButton).performClick();
        waitUntil("the saved edit", () -> "Mandi House".equals(r.get("title")));
    }
}
