/*
 * Exercises AddBranchActivity as reached from a My Assets row, the restaurant form, the request
 * item screen, the move-asset screen and a bare intent, and checks after each save both the
 * backend's branch records and what the screen hands on. Robolectric does not pass results between
 * activities, so tests that need the caller to react give the finished screen's result code and
 * intent back to it with receiveResult. Tests that open the form without a list first store the
 * restaurant in RequestIssueSharedPref before the form starts. Each save types the form with
 * fillBranchForm, taps llButton and then waits for the screen to finish or to start its next
 * screen.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.MoveAsset.MoveAssetActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantActivity;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** AddBranchActivity's own ends: the branch is returned to its caller or stored and passed on, as the intent extras decide. */
public class AddBranchTest extends PlacesJobTest {

    /**
     * The app-wide RequestIssueSharedPref instance, used here to seed the restaurant before a
     * screen starts and to read it back after a save.
     */
    private static RequestIssueSharedPref pref() {
        return RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication());
    }

    /**
     * Opened from a My Assets row with no extras, the form finishes, and once its result is given
     * to the dashboard the row's count goes from 0 Branch to 1 Branch.
     */
    @Test
    public void withoutExtrasTheBranchGoesBackToMyAssetsAndShowsInItsRow() {
        backend.places.addRestaurant(owner.customerId, "Kunafa Lane");
        DashboardActivity d = launchToDashboard();
        View assets = drawer(d, R.id.llMyAssets).getView();
        RecyclerView rows = assets.findViewById(R.id.my_asset_list);
        // The new restaurant has no branches, so its row first reads 0 Branch; waiting for that
        // text also means the row is bound at position 0.
        waitUntil("the restaurant row", () -> texts(laidOut(rows)).contains("0 Branch"));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row is tapped before its add-branch link; tapping a row in this list is what expands
        // it.
        tap(row);
        tap(row.findViewById(R.id.tv_add_branch));
        AddBranchActivity add = (AddBranchActivity) follow(d);
        fillBranchForm(add, "Corniche", "Corniche Rd");
        tap(add.findViewById(R.id.llButton));
        waitUntil("the returned branch", add::isFinishing);

        // Robolectric does not deliver activity results itself, so the form's result code and
        // intent are passed to the dashboard here; the wait for the new count depends on it.
        shadowOf(d).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil("the row's new count", () -> texts(laidOut(rows)).contains("1 Branch"));
        // The first row is looked up again rather than reusing row, so the tap reaches the view
        // now bound to position 0 after the list reloaded.
        View reloaded = rows.findViewHolderForAdapterPosition(0).itemView;
        tap(reloaded);
        assertTrue(texts(laidOut(reloaded.findViewById(R.id.recycler_view_list))).contains("Corniche Rd"));
    }

    @Test
    public void checkStateOneReturnsANewRestaurantsFirstBranchToTheRestaurantForm() {
        // checkState 1 marks the restaurant form as the caller, and the assertion below checks the
        // form forwards the same value 1 to the add-branch screen it starts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddRestaurantActivity.class).putExtra("checkState", 1);
        AddRestaurantActivity rest = start(AddRestaurantActivity.class, open).get();
        type(rest.getWindow().getDecorView(), R.id.etName, "Saj Corner");
        tap(rest.findViewById(R.id.llButton));
        waitUntil("the add-branch screen", () -> shadowOf(rest).peekNextStartedActivityForResult() != null);
        assertEquals(1, shadowOf(rest).peekNextStartedActivityForResult().intent.getIntExtra("checkState", 0));

        AddBranchActivity add = (AddBranchActivity) follow(rest);
        fillBranchForm(add, "Saj Olaya", "Olaya St");
        tap(add.findViewById(R.id.llButton));
        waitUntil("the returned branch", add::isFinishing);
        // The owner has only the restaurant this form created, so index 0 is Saj Corner and its
        // first branch must be the one typed here.
        Map<String, Object> r = backend.places.restaurantsOf(owner.customerId).get(0);
        assertEquals("Saj Olaya", backend.places.branchesOf(r.get("id")).get(0).get("title"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // branch_data carries the branch as JSON, and the check looks for the exact "title":"Saj
        // Olaya" pair rather than parsing it.
        assertTrue(shadowOf(add).getResultIntent().getStringExtra("branch_data").contains("\"title\":\"Saj Olaya\""));
    }

    /**
     * With a restaurant stored in the pref, tapping the branch name on SelectItemActivity opens
     * the form, and after the save the form starts the request screen again instead of only
     * finishing.
     */
    @Test
    public void checkActivityStoresTheBranchAndPassesItOnToTheRequestForm() {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Mezze Bar");
        pref().StoreRestaurant(new Gson().fromJson(new Gson().toJson(backend.places.restaurantJson(r)), RestaurantData.class));
        SelectItemActivity select = start(SelectItemActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectItemActivity.class)).get();
        tap(select.findViewById(R.id.branch_name));
        AddBranchActivity add = (AddBranchActivity) follow(select);
        fillBranchForm(add, "Mezze Malqa", "Malqa St");
        tap(add.findViewById(R.id.llButton));
        // Waits for a plain started activity, not one for result, because this path goes forward
        // to the request screen.
        waitUntil("the request form again", () -> shadowOf(add).peekNextStartedActivity() != null);

        // Masking the flags with FLAG_ACTIVITY_CLEAR_TOP leaves a nonzero value only when that
        // flag is set; flags holding just 0x04000000 give 0x04000000, flags without it give 0.
        assertNotEquals(0, shadowOf(add).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The restaurant read back from the pref now counts one branch, so the form updated the
        // pref as well as the backend.
        assertEquals(1, new Gson().fromJson(pref().getRestaurant(), RestaurantData.class).getTotal_branches());
        // The restarted request screen shows the new branch's name in branch_name, matching the
        // backend's first branch.
        SelectItemActivity again = (SelectItemActivity) follow(add);
        assertEquals("Mezze Malqa", ((TextView) again.findViewById(R.id.branch_name)).getText().toString());
        assertEquals("Mezze Malqa", backend.places.branchesOf(r.get("id")).get(0).get("title"));
    }

    @Test
    public void aBadEmailStopsTheSaveAndAnEmptyPhoneIsLeftOut() {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Hummus Hall");
        pref().StoreRestaurant(new Gson().fromJson(new Gson().toJson(backend.places.restaurantJson(r)), RestaurantData.class));
        AddBranchActivity add = start(AddBranchActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddBranchActivity.class)).get();
        fillBranchForm(add, "Hummus Yasmin", "Yasmin St");
        // An address with no @ fails the email check: the first tap shows valid_email_Text and the
        // backend still has zero branches.
        type(add.getWindow().getDecorView(), R.id.etEmail, "yasmin.example.com");
        tap(add.findViewById(R.id.llButton));
        assertEquals(add.getString(R.string.valid_email_Text), ((TextView) add.findViewById(R.id.errMsgEmail)).getText().toString());
        assertEquals(0, backend.places.branchesOf(r.get("id")).size());

        // With the email fixed the same form saves; the phone field was never typed, and the saved
        // record holds an empty string for it.
        type(add.getWindow().getDecorView(), R.id.etEmail, "yasmin@example.com");
        tap(add.findViewById(R.id.llButton));
        waitUntil("the saved branch", add::isFinishing);
        Map<String, Object> saved = backend.places.branchesOf(r.get("id")).get(0);
        assertEquals("yasmin@example.com", saved.get("email"));
        assertEquals("", saved.get("phone"));
    }

    /**
     * MoveAssetActivity gets asset_data as JSON with the asset's id and its branch id; adding a
     * branch from its restaurant row leaves the restaurant with two branches, Olaya and the new
     * Malaz.
     */
    @Test
    public void theMoveScreensAddBranchSavesABranchOfThatRestaurant() {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Falafel Yard");
        Map<String, Object> olaya = backend.places.addBranch(r, "Olaya", "Olaya St", city("Riyadh"), 24.7, 46.6);
        Map<String, Object> asset = backend.assets.addAsset(olaya, backend.assets.products.where("reference", "FL-UR2").get(0), "Fryer");
        MoveAssetActivity move = start(MoveAssetActivity.class, new Intent().putExtra("asset_data",
                new Gson().toJson(Map.of("id", asset.get("id"), "customer_location_id", olaya.get("id"))))).get();
        RecyclerView rows = move.findViewById(R.id.my_asset_list);
        waitUntil("the restaurant row", () -> texts(laidOut(rows)).contains("Falafel Yard"));
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_branch));
        AddBranchActivity add = (AddBranchActivity) follow(move);
        fillBranchForm(add, "Malaz", "Malaz St");
        tap(add.findViewById(R.id.llButton));
        waitUntil("the saved branch", add::isFinishing);
        assertEquals(2, backend.places.branchesOf(r.get("id")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }
}
