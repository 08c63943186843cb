/*
 * Tests UpdateCityDialog, the country and city picker that posts a city for the branch stored in
 * RequestIssueSharedPref. Each list is a dialog with a RecyclerView, and the pick helper taps its
 * row. The first test shows the dialog directly and posts Sharjah. The other two reach the dialog
 * through AddMediaActivity's date button for a branch with no city. One closes the dialog before
 * its countries arrive, and the other picks a city and then another country, which clears that
 * city. The backend branch map is where each posted city is checked.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.UpdateCityDialog;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class UpdateCityTest extends PlacesJobTest {
    /**
     * Set by cityAskedForABranchWithoutOne and read by the assertions on the posted city.
     */
    private Map<String, Object> branch;

    @Test
    public void updateCityPostsTheChosenCityForTheStoredBranch() {
        Map<String, Object> br = backend.places.addBranch(backend.places.addRestaurant(owner.customerId, "Cafe Nine"), "Main", "Road 1", city("Riyadh"), 24.7, 46.7);
        AddMediaActivity host = start(AddMediaActivity.class, new Intent()).get();
        // The backend's branch JSON is converted to RestaurantDataBranches through Gson and stored
        // where the dialog reads its branch.
        RequestIssueSharedPref.getINSTANCE(host).StoreBranch(new Gson().fromJson(new Gson().toJson(backend.places.branchJson(br)), RestaurantDataBranches.class));
        UpdateCityDialog cities = new UpdateCityDialog();
        cities.show(host.getSupportFragmentManager(), "UPDATE_CITY_DIALOG");
        View form = cities.getDialog() == null ? null : cities.getDialog().getWindow().getDecorView();
        waitUntil("the first country", () -> texts(cities.getDialog().getWindow().getDecorView()).contains("Saudi Arabia"));
        // The dialog's view is read again once the countries have loaded, because the dialog may
        // not have existed before.
        form = cities.getDialog().getWindow().getDecorView();

        // Sending with no city chosen shows errMsgCity.
        tap(form.findViewById(R.id.llButton));
        assertEquals(View.VISIBLE, form.findViewById(R.id.errMsgCity).getVisibility());

        form.findViewById(R.id.rlCountry).performClick();
        pick("United Arab Emirates");
        View shown = form;
        // The UAE cities may not have arrived yet. When Sharjah is missing, pick dismisses the
        // list, so each try opens a fresh city list.
        waitUntil("the UAE cities", () -> { tap(shown.findViewById(R.id.rlCity)); return pick("Sharjah"); });
        tap(form.findViewById(R.id.llButton));
        waitUntil("the posted city", () -> "Sharjah".equals(br.get("city")));
    }

    /** Closing the city dialog before its countries have arrived drops their answer. */
    @Test
    public void closingTheCityDialogBeforeItsCountriesArriveDropsThem() throws Exception {
        UpdateCityDialog cities = cityAskedForABranchWithoutOne();
        FragmentManager screen = cities.getParentFragmentManager();
        // executePendingTransactions applies the removal before the calls still in flight are
        // finished, so a late countries answer lands on a closed dialog.
        cities.getDialog().findViewById(R.id.ivClose).performClick();
        screen.executePendingTransactions();
        finishCallsInFlight();
        assertNull(screen.findFragmentByTag("UPDATE_CITY_DIALOG"));
    }

    /** A city picked before another country is chosen is dropped: sending asks for a city again and posts none. */
    @Test
    public void pickingAnotherCountryDropsTheCityPickedBefore() throws Exception {
        UpdateCityDialog cities = cityAskedForABranchWithoutOne();
        View form = cities.getDialog().getWindow().getDecorView();
        waitUntil("the first country", () -> texts(form).contains("Saudi Arabia"));
        // Jeddah is picked first so that a city is set before the country changes.
        waitUntil("the Saudi cities", () -> { tap(form.findViewById(R.id.rlCity)); return pick("Jeddah"); });

        form.findViewById(R.id.rlCountry).performClick();
        pick("United Arab Emirates");
        tap(form.findViewById(R.id.llButton));
        finishCallsInFlight();
        // The branch's city was removed at setup, so any post would show up here.
        assertNull("the city posted", branch.get("city"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.errMsgCity).getVisibility());
    }

    /** The city dialog that a request's date button opens for a branch without a city (kept in branch). */
    private UpdateCityDialog cityAskedForABranchWithoutOne() {
        branch = backend.places.addBranch(backend.places.addRestaurant(owner.customerId, "Cafe Ten"), "Main", "Road 1", city("Riyadh"), 24.7, 46.7);
        // Clearing city_id and removing city and city_details leaves the stored branch without a
        // city. That makes the date button ask for one.
        branch.put("city_id", null);
        branch.remove("city");
        branch.remove("city_details");
        RequestIssueSharedPref.getINSTANCE(app()).StoreBranch(new Gson().fromJson(new Gson().toJson(backend.places.branchJson(branch)), RestaurantDataBranches.class));
        AddMediaActivity media = start(AddMediaActivity.class, new Intent()).get();
        ((EditText) media.findViewById(R.id.explain_problem)).setText("The fridge is warm");
        media.findViewById(R.id.select_date).performClick();
        // Runs the pending show right away so the dialog can be found by its tag.
        media.getSupportFragmentManager().executePendingTransactions();
        return (UpdateCityDialog) media.getSupportFragmentManager().findFragmentByTag("UPDATE_CITY_DIALOG");
    }

    /** Taps the row with this text in the country/city picker shown last; answers whether it was there. */
    private static boolean pick(String text) {
        // Gives the list dialog time to show and bind its rows.
        advance(300);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.list);
        // Only rows that are already attached are scanned. Unlike pickRow, no layout is forced
        // here.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return true;
            }
        }
        // Dismissing on a miss makes the next try open a new list, and that list then becomes the
        // latest dialog.
        d.dismiss();
        return false;
    }
}
