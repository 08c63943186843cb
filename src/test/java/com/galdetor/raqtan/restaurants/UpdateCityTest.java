package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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

    @Test
    public void updateCityPostsTheChosenCityForTheStoredBranch() {
        Map<String, Object> br = backend.places.addBranch(backend.places.addRestaurant(owner.customerId, "Cafe Nine"), "Main", "Road 1", city("Riyadh"), 24.7, 46.7);
        AddMediaActivity host = start(AddMediaActivity.class, new Intent()).get();
        RequestIssueSharedPref.getINSTANCE(host).StoreBranch(new Gson().fromJson(new Gson().toJson(backend.places.branchJson(br)), RestaurantDataBranches.class));
        UpdateCityDialog cities = new UpdateCityDialog();
        cities.show(host.getSupportFragmentManager(), "UPDATE_CITY_DIALOG");
        View form = cities.getDialog() == null ? null : cities.getDialog().getWindow().getDecorView();
        waitUntil("the first country", () -> texts(cities.getDialog().getWindow().getDecorView()).contains("Saudi Arabia"));
        form = cities.getDialog().getWindow().getDecorView();

        tap(form.findViewById(R.id.llButton));
        assertEquals(View.VISIBLE, form.findViewById(R.id.errMsgCity).getVisibility());

        form.findViewById(R.id.rlCountry).performClick();
        pick("United Arab Emirates");
        View shown = form;
        waitUntil("the UAE cities", () -> { tap(shown.findViewById(R.id.rlCity)); return pick("Sharjah"); });
        tap(form.findViewById(R.id.llButton));
        waitUntil("the posted city", () -> "Sharjah".equals(br.get("city")));
    }

    /** Taps the row with this text in the country/city picker shown last; answers whether it was there. */
    private static boolean pick(String text) {
        advance(300);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return true;
            }
        }
        d.dismiss();
        return false;
    }
}
