package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.CustomPlacePicker.search.SearchActivity;
import com.galdetor.raqtan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlacePickerTest extends PlacesJobTest {

    @Test
    public void searchFindsPlacesAsTheUserTypesAndReturnsTheChosenOne() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("latitude", 24.71).putExtra("longitude", 46.67);
        SearchActivity search = start(SearchActivity.class, open).get();
        View root = search.getWindow().getDecorView();
        RecyclerView list = search.findViewById(R.id.search_list);
        ((EditText) search.findViewById(R.id.edit_query)).setText("mall");
        waitUntil("the places named like it", () -> String.join("|", texts(root)).contains("Red Sea Mall, ")
                && String.join("|", texts(root)).contains("The Dubai Mall, "));
        assertFalse(String.join("|", texts(root)).contains("Kingdom Centre"));

        ((EditText) search.findViewById(R.id.edit_query)).setText("kingdom");
        waitUntil("the one match", () -> list.getAdapter().getItemCount() == 1 && String.join("|", texts(root)).contains("Kingdom Centre, King Fahd Rd"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the returned place", search::isFinishing);
        String result = shadowOf(search).getResultIntent().getStringExtra("result");
        assertTrue(result, result.contains("24.7113") && result.contains("46.6744"));
    }
}
