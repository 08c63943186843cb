/*
 * Seeds one restaurant with eight branches and twelve assets, plus ten more restaurants, then
 * walks the My Assets page: paging of restaurant rows, the branch list of an expanded row, the
 * all-assets screen of one branch, an asset's detail and a search.
 */
package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLinearLayout;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyAssetsTest extends PlacesJobTest {

    /**
     * Inserts an asset record straight into backend.assets.assets for the given branch with the
     * FL-DC3 product; Map.of takes exactly ten pairs here, the most it accepts, and throws on a
     * null value, and the copy into a LinkedHashMap gives a modifiable record.
     */
    private void asset(Map<String, Object> branch, String serial) {
        Map<String, Object> p = backend.assets.products.where("reference", "FL-DC3").get(0);
        backend.assets.assets.add(new LinkedHashMap<>(Map.of("customer_id", owner.customerId,
                "product_id", p.get("product_id"), "product_model_id", p.get("id"), "final_name", p.get("product_title"),
                "restaurant_id", branch.get("restaurant_id"), "customer_location_id", branch.get("id"), "serial_no", serial,
                "purchase_date", "2024-01-15", "is_broadcasting", 0, "is_movable", true)));
    }

    @Test
    public void myAssetsPagesRestaurantsShowsSixBranchesAndOpensABranchsAssets() {
        Map<String, Object> deli = backend.places.addRestaurant(owner.customerId, "Deli 01");
        // Eight branches, all in Riyadh, go on Deli 01.
        for (int i = 1; i <= 8; i++) backend.places.addBranch(deli, "Counter " + i, "Souq St " + i, city("Riyadh"), 24.7, 46.7);
        // %02d pads to two digits, so i of 2 gives Deli 02 and 11 gives Deli 11, for eleven
        // restaurants in all.
        for (int i = 2; i <= 11; i++) backend.places.addRestaurant(owner.customerId, String.format("Deli %02d", i));
        // All twelve assets go on the first branch of Deli 01, with serials DC-1 to DC-12.
        for (int i = 1; i <= 12; i++) asset(backend.places.branchesOf(deli.get("id")).get(0), "DC-" + i);

        DashboardActivity d = launchToDashboard();
        View assets = drawer(d, R.id.llMyAssets).getView();
        RecyclerView rows = assets.findViewById(R.id.my_asset_list);
        // The first page reaches Deli 10 but not Deli 11, ten of the eleven restaurants.
        waitUntil("the first page", () -> texts(laidOut(rows)).contains("Deli 10"));
        assertFalse(texts(rows).contains("Deli 11"));
        // Scrolling to the last row brings in the next page, which holds Deli 11.
        waitUntil("the second page", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return texts(laidOut(rows)).contains("Deli 11");
        });
        assertTrue(textsAfterScrollingPastTheEnd(rows).contains("Deli 11"));
        // Exactly eleven rows, one per restaurant, after scrolling past the end: no page was added
        // twice.
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        View deliRow = laidOut(rows).findViewHolderForAdapterPosition(0).itemView;
        tap(deliRow);
        assertTrue(((ExpandableLinearLayout) deliRow.findViewById(R.id.expandableLayout)).isExpanded());
        RecyclerView branches = laidOut(deliRow.findViewById(R.id.recycler_view_list));
        // Eight branches give seven items in the expanded row, and the last item's view type
        // differs from the first's.
        assertEquals(7, branches.getAdapter().getItemCount());
        assertNotEquals(branches.getAdapter().getItemViewType(0), branches.getAdapter().getItemViewType(6));
        assertTrue(texts(branches).contains("Souq St 1"));

        // view_all_asset_btn on the first branch, the one holding all twelve assets, opens
        // ViewAllAssetActivity.
        branches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_all_asset_btn).performClick();
        ViewAllAssetActivity all = (ViewAllAssetActivity) follow(d);
        RecyclerView list = all.findViewById(R.id.asset_list);
        waitUntil("both pages of assets", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Joining with | lets DC-1| match only the text DC-1, since in DC-10, DC-11 and DC-12
            // the 1 is followed by a digit, not by |.
            String shown = String.join("|", texts(laidOut(list)));
            return shown.contains("DC-1|") && shown.contains("DC-12") && list.getAdapter().getItemCount() == 12;
        });
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlItem).performClick();
        Activity detail = follow(all);
        assertTrue(detail instanceof AssetDetailActivity);

        // A search for Deli 11 narrows the restaurant list to a single row.
        search(assets, "Deli 11");
        waitUntil("the one match", () -> rows.getAdapter().getItemCount() == 1 && texts(laidOut(rows)).contains("Deli 11"));
    }
}
