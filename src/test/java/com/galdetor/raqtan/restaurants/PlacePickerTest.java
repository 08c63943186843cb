/*
 * Drives the place search screen and the map picker against the backend's place search. The first
 * test opens the search at a point, types two queries, waits for the result list to narrow to one
 * row, clicks it and reads the coordinates from the returned "result" string. The second test
 * opens the map picker and catches the search it launches. It runs that search as its own activity
 * and hands the search's result back to the map by hand. It then checks the nearby list and the
 * lat, long and location_data the map returns.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.CustomPlacePicker.map.MapActivity;
import com.galdetor.raqtan.CustomPlacePicker.search.SearchActivity;
import com.galdetor.raqtan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlacePickerTest extends PlacesJobTest {

    @Test
    public void searchFindsPlacesAsTheUserTypesAndReturnsTheChosenOne() {
        // The search reads its point from "latitude" and "longitude", while the map picker uses
        // "lat" and "long".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("latitude", 24.71).putExtra("longitude", 46.67);
        SearchActivity search = start(SearchActivity.class, open).get();
        View root = search.getWindow().getDecorView();
        RecyclerView list = search.findViewById(R.id.search_list);
        ((EditText) search.findViewById(R.id.edit_query)).setText("mall");
        // Both malls must be on screen before the negative check runs, so that check cannot pass
        // just because results have not arrived yet.
        waitUntil("the places named like it", () -> String.join("|", texts(root)).contains("Red Sea Mall, ")
                && String.join("|", texts(root)).contains("The Dubai Mall, "));
        assertFalse(String.join("|", texts(root)).contains("Kingdom Centre"));

        ((EditText) search.findViewById(R.id.edit_query)).setText("kingdom");
        // Requiring exactly one row makes sure the click on position 0 picks Kingdom Centre.
        waitUntil("the one match", () -> list.getAdapter().getItemCount() == 1 && String.join("|", texts(root)).contains("Kingdom Centre, King Fahd Rd"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The search sets its result intent as it finishes, so finishing is the signal that the
        // result can be read.
        waitUntil("the returned place", search::isFinishing);
        String result = shadowOf(search).getResultIntent().getStringExtra("result");
        assertTrue(result, result.contains("24.7113") && result.contains("46.6744"));
    }

    @Test
    public void mapPickerTakesTheSearchedPlaceAndReturnsItsLocation() {
        // Adds a place near the one searched for, so the map's nearby list has a neighbour to
        // show.
        backend.places.search.addPlace("Aqiq Gate", "Northern Ring Rd, Al Aqiq, Riyadh 13515, Saudi Arabia", 24.7559, 46.6297);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("lat", 24.70).putExtra("long", 46.68);
        MapActivity map = start(MapActivity.class, open).get();
        View root = map.getWindow().getDecorView();
        // Done is pressed before any place is chosen, so the picker shows the location prompt
        // instead of finishing.
        tap(map.findViewById(R.id.doneBtn));
        assertTrue(texts(root).contains(map.getString(R.string.please_allow_the_location)));

        tap(map.findViewById(R.id.edit_query));
        // The map starts the search for a result and passes its own "lat" on as "latitude".
        Intent asked = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(24.70, asked.getDoubleExtra("latitude", 0), 1e-9);
        SearchActivity search = start(SearchActivity.class, asked).get();
        ((EditText) search.findViewById(R.id.edit_query)).setText("riyadh park");
        RecyclerView found = search.findViewById(R.id.search_list);
        waitUntil("the match", () -> found.getAdapter().getItemCount() == 1 && found.findViewHolderForAdapterPosition(0) != null);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the chosen place", search::isFinishing);
        // Robolectric does not route results between activities, so the search's result intent is
        // delivered to the map with the same request intent.
        shadowOf(map).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Every place near the chosen one is listed.
        RecyclerView nearby = map.findViewById(R.id.place_list);
        waitUntil("the place and its neighbour", () -> texts(laidOut(nearby)).containsAll(java.util.List.of("Riyadh Park", "Aqiq Gate")));

        tap(map.findViewById(R.id.doneBtn));
        waitUntil("the returned location", map::isFinishing);
        Intent back = shadowOf(map).getResultIntent();
        assertEquals(24.7557, back.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(46.6295, back.getDoubleExtra("long", 0), 1e-6);
        assertTrue(back.getStringExtra("location_data"), back.getStringExtra("location_data").contains("\"iso_code\":\"SA\""));
    }
}
