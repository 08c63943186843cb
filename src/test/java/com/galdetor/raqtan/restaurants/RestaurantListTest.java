/*
 * Lists the owner's restaurants through the dashboard drawer, filters them with the search field,
 * and reloads them when a PostRx with post type 1 is sent on RxBus. The counts checked are "2
 * Restaurants" for the whole list and "1 Branch" for the filtered row. A restaurant added after
 * the list has loaded only shows after the bus event.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.RxBus;

import org.junit.Test;

import java.util.List;

public class RestaurantListTest extends PlacesJobTest {

    @Test
    public void myRestaurantsListsFiltersAndReloadsOnTheBus() {
        backend.places.addBranch(backend.places.addRestaurant(owner.customerId, "Shawarma House"), "Olaya", "King Fahd Rd", city("Riyadh"), 24.71, 46.67);
        backend.places.addRestaurant(owner.customerId, "Burger Yard");
        DashboardActivity d = launchToDashboard();
        View list = drawer(d, R.id.llMyRestaurants).getView();
        waitUntil("both restaurants", () -> texts(list).contains("Burger Yard") && texts(list).contains("Shawarma House"));
        assertTrue(texts(list).contains("2 Restaurants"));

        search(list, "shaw");
        waitUntil("the filtered list", () -> !texts(list).contains("Burger Yard") && texts(list).contains("Shawarma House"));
        assertTrue(texts(list).contains("1 Branch"));

        // Falafel Corner is added only in the backend, so the list can only show it through the
        // reload that the bus event triggers.
        backend.places.addRestaurant(owner.customerId, "Falafel Corner");
        PostRx added = new PostRx();
        added.setPostType(1);
        RxBus.getInstance().send(added);
        waitUntil("the reloaded list", () -> texts(list).containsAll(List.of("Burger Yard", "Shawarma House", "Falafel Corner")));
    }
}
