/*
 * Covers the branch form in two places: the add-branch form on the restaurant detail screen, and
 * EditBranchActivity opened with a branch_data extra. The add path starts with a map picker
 * answered with fixed coordinates, then checks the required-field errors, the country and city
 * dialogs and the phone check before the branch is saved and listed. The edit tests open the form
 * through openEdit, which stores the restaurant in the pref, passes the branch as JSON and waits
 * for its city to load. They then check that the saved values reach the backend's record and,
 * where returned, the result intent.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.EditBranch.EditBranchActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class BranchFormTest extends PlacesJobTest {

    @Test
    public void addBranchFromTheDetailChecksThePhoneAndListsTheSavedBranch() {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Shawarma Co");
        backend.places.addBranch(r, "Malaz", "Malaz St", city("Riyadh"), 24.66, 46.72);
        DashboardActivity d = launchToDashboard();
        View list = drawer(d, R.id.llMyRestaurants).getView();
        waitUntil("the restaurant row", () -> texts(list).contains("Shawarma Co"));
        ((RecyclerView) list.findViewById(R.id.restaurant_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        RestaurantDetailActivity detail = (RestaurantDetailActivity) follow(d);
        View root = detail.getWindow().getDecorView();
        waitUntil("the branch listed", () -> texts(detail.findViewById(R.id.branchList)).contains("Malaz"));

        tap(detail.findViewById(R.id.addBranchBtn));
        // The add button first starts a map screen for result; the loop advances time until that
        // start shows on the shadow's stack.
        waitUntil("the map picker", () -> { advance(100); return shadowOf(detail).peekNextStartedActivityForResult() != null; });
        Intent map = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The map result gives lat 24.7113 and long 46.6744, and the latitude later shows up on
        // the saved branch.
        shadowOf(detail).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("lat", 24.7113).putExtra("long", 46.6744));
        advance(300);

        // Saving with nothing typed shows the error views for name, country, city and address.
        tap(detail.findViewById(R.id.llButton));
        for (int err : new int[]{R.id.errMsgName, R.id.errMsgCountry, R.id.errMsgCity, R.id.errMsgAddress})
            assertEquals(View.VISIBLE, detail.findViewById(err).getVisibility());

        type(root, R.id.name, "Olaya");
        tap(detail.findViewById(R.id.etCountry));
        pickRow("Saudi Arabia");
        // Waits until the latest dialog, the country picker, has closed before the city field is
        // tapped, so pickRow then works on the city dialog.
        waitUntil("the cities", () -> { advance(100); return !ShadowDialog.getLatestDialog().isShowing(); });
        tap(detail.findViewById(R.id.etCity));
        pickRow("Riyadh");
        type(root, R.id.etAddress, "Olaya St");
        ((CountryCodePicker) detail.findViewById(R.id.cpp)).setCountryForPhoneCode(966);
        // Five digits fail the phone check: the contact error shows and the restaurant still has
        // only Malaz.
        type(root, R.id.etPhone, "12345");
        tap(detail.findViewById(R.id.llButton));
        assertEquals(detail.getString(R.string.please_enter_valid_phone_number), ((TextView) detail.findViewById(R.id.errMsgContact)).getText().toString());
        assertEquals(1, backend.places.branchesOf(r.get("id")).size());

        // 501234567 passes, and the saved phone joins the code and the number: +966 and 501234567
        // give +966501234567.
        type(root, R.id.etPhone, "501234567");
        tap(detail.findViewById(R.id.llButton));
        waitUntil("the saved branch listed", () -> { advance(100); return texts(detail.findViewById(R.id.branchList)).contains("Olaya"); });
        // Index 1, because Malaz was added before the screen opened and sits at index 0.
        Map<String, Object> saved = backend.places.branchesOf(r.get("id")).get(1);
        assertEquals("Olaya", saved.get("title"));
        assertEquals("+966501234567", saved.get("phone"));
        assertEquals("Riyadh", saved.get("city"));
        assertEquals(24.7113, ((Number) saved.get("latitude")).doubleValue(), 1e-6);
    }

    @Test
    public void editBranchByItsIntentKeepsTheChangeAndReturnsIt() {
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Falafel Bar");
        Map<String, Object> br = backend.places.addBranch(r, "Malaz", "Malaz St", city("Riyadh"), 24.66, 46.72);
        EditBranchActivity edit = openEdit(r, br);
        View root = edit.getWindow().getDecorView();
        assertEquals("Malaz", ((TextView) edit.findViewById(R.id.name)).getText().toString());

        type(root, R.id.name, "Malaz North");
        tap(edit.findViewById(R.id.llButton));
        waitUntil("the returned branch", () -> { advance(100); return edit.isFinishing(); });
        // br is the map addBranch returned, and the assertion expects the save to change that same
        // record.
        assertEquals("Malaz North", br.get("title"));
        String back = shadowOf(edit).getResultIntent().getStringExtra("branch_data");
        // back is passed as the failure message, so a failed check shows the whole returned JSON.
        assertTrue(back, back.contains("\"title\":\"Malaz North\""));
    }

    @Test
    public void aPersonalUsersHomeKeepsItsDetailsWhenEdited() {
        // The owner's category becomes DOMESTIC and a user built with a fresh token is stored, so
        // the edit screen opens for that kind of user.
        owner.category = "DOMESTIC";
        Map<String, Object> user = backend.accounts.user(owner, backend.accounts.issueToken(owner));
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(new Gson().fromJson(new Gson().toJson(user), User.class));
        Map<String, Object> r = backend.places.addRestaurant(owner.customerId, "Home");
        Map<String, Object> br = backend.places.addBranch(r, "Home", "Olaya St", city("Riyadh"), 24.69, 46.68);
        // additional_details is put on the record before the intent is built, so branchJson
        // carries it into the form.
        br.put("additional_details", "Building 4, flat 12");
        EditBranchActivity edit = openEdit(r, br);
        assertEquals("Building 4, flat 12", ((TextView) edit.findViewById(R.id.etAdditionalDetail)).getText().toString());

        tap(edit.findViewById(R.id.home));   // unchecks the tag: no crash
        // The second tap checks the tag again, so the save runs with it selected as before.
        tap(edit.findViewById(R.id.home));
        tap(edit.findViewById(R.id.llButton));
        waitUntil("the returned branch", () -> { advance(100); return edit.isFinishing(); });
        // After the round trip the title and the extra details are unchanged on the record.
        assertEquals("Home", br.get("title"));
        assertEquals("Building 4, flat 12", br.get("additional_details"));
    }

    /** The edit screen for the branch, opened by its intent, once the branch's city has loaded. */
    private EditBranchActivity openEdit(Map<String, Object> r, Map<String, Object> br) {
        // The restaurant goes into the pref before the activity is built, so it is already stored
        // when the screen starts.
        RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication())
                .StoreRestaurant(new Gson().fromJson(new Gson().toJson(backend.places.restaurantJson(r)), RestaurantData.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditBranchActivity.class)
                .putExtra("branch_data", new Gson().toJson(backend.places.branchJson(br)));
        EditBranchActivity edit = start(EditBranchActivity.class, open).get();
        // Waits until etCity reads Riyadh, the city both edited branches were added with.
        waitUntil("the branch's city", () -> { advance(100); return "Riyadh".equals(((TextView) edit.findViewById(R.id.etCity)).getText().toString()); });
        return edit;
    }
}
