/*
 * Runs the move-asset flow from start to end. It adds a second branch named Malqa and an asset,
 * opens the asset from the branch's list, and follows the detail screen's move menu item to the
 * move screen. There it expands the restaurant row, scrolls the branch tiles until the Malqa
 * address shows, selects that tile and confirms. The move screen finishing means the move is done,
 * and the asset's backend record must then hold the new branch's id.
 */
package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Asset.MoveAsset.MoveAssetActivity;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoveAssetTest extends AssetScreens {

    @Test
    public void movesTheAssetToThePickedBranch() {
        Map<String, Object> malqa = addBranch("Malqa");
        Map<String, Object> asset = asset(branch, "FC-GR6", "MV-1");
        // My assets → the branch's assets → the asset's row → its detail, whose menu moves it.
        ViewAllAssetActivity all = branchAssets(branch);
        RecyclerView assets = all.findViewById(R.id.asset_list);
        waitUntil("the asset in the branch list", () -> rowWith(laidOut(assets), "MV-1") != null);
        rowWith(assets, "MV-1").findViewById(R.id.rlItem).performClick();
        AssetDetailActivity detail = (AssetDetailActivity) follow(all);
        waitUntil("the asset detail", () -> rootTexts(detail).contains("MV-1"));
        assertTrue(shadowOf(detail).clickMenuItem(R.id.move));
        MoveAssetActivity a = (MoveAssetActivity) follow(detail);
        RecyclerView list = a.findViewById(R.id.my_asset_list);
        waitUntil("the restaurant", () -> all(laidOut(list)).contains((String) restaurant.get("title")));
        advance(600); // the row ignores taps in the first half second
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        advance(500);
        // The branches scroll sideways after the add-branch tile, each tile as wide as the list; a tile shows city and address.
        RecyclerView branches = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view_list);
        waitUntil("the branches", () -> {
            for (int p = 0; p < branches.getAdapter().getItemCount(); p++) {
                branches.scrollToPosition(p);
                // Each pass scrolls to tile p, then measures and lays the list out at 1080 by 2000
                // so that tile is bound and its texts can be read. The tiles are as wide as the
                // list, so only a few are bound at a time.
                branches.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                branches.layout(0, 0, 1080, 2000);
                if (all(branches).contains("Malqa street")) return true;
            }
            return false;
        });
        List<View> rows = new ArrayList<>();
        // findViewsWithText wants an ArrayList<View>, and casting through List<?> lets the list
        // declared as List<View> be passed.
        branches.findViewsWithText((ArrayList<View>) (List<?>) rows, "Malqa street", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (row.findViewById(R.id.select_branch) == null) row = (View) row.getParent();
        row.findViewById(R.id.select_branch).performClick();
        a.findViewById(R.id.confirmation_btn).performClick();
        waitUntil("the move", a::isFinishing);
        // The asset map is the backend's own record, so once the move screen finishes, the record
        // already carries the changed branch id.
        assertEquals(malqa.get("id"), asset.get("customer_location_id"));
    }
}
