package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Asset.EditAsset.EditAssetActivity;
import com.galdetor.raqtan.Asset.MoveAsset.MoveAssetActivity;
import com.galdetor.raqtan.Asset.iOT.tutorial.AssetAddTutorialFragment;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class AssetDetailTest extends AssetScreens {

    /**
     * Opens the detail straight from the asset id and waits until its serial appears. rootTexts
     * joins all texts with "|", so the check also matches a serial inside a longer text.
     */
    private AssetDetailActivity detail(Map<String, Object> asset) {
        AssetDetailActivity a = start(AssetDetailActivity.class, new Intent().putExtra("asset_equipment_id", (String) asset.get("id"))).get();
        waitUntil("the asset detail", () -> rootTexts(a).contains((String) asset.get("serial_no")));
        return a;
    }

    @Test
    public void detailShowsTheAssetAndEditKeepsTheChange() {
        Map<String, Object> asset = asset(branch, "FC-GR6", "GR-100");
        // The asset is made in the signed-in branch, so the dashboard shows a tile for it.
        AssetDetailActivity a = detailFromDashboard(asset);
        waitUntil("the asset detail", () -> rootTexts(a).contains("GR-100"));
        // The window's whole text is the failure message. containsAll compares whole texts, unlike
        // rootTexts, and the restaurant title shows which restaurant the detail names.
        assertTrue(rootTexts(a), all(a.getWindow().getDecorView()).containsAll(java.util.List.of("Gas Range 6 Burners", "FlameChef", "GR-100", "2024-01-15", (String) restaurant.get("title"))));

        // The edit menu item must be handled. It starts the edit screen for a result, and that
        // intent is then started by hand.
        assertTrue(shadowOf(a).clickMenuItem(R.id.edit));
        Intent toEdit = shadowOf(a).getNextStartedActivityForResult().intent;
        EditAssetActivity edit = start(EditAssetActivity.class, toEdit).get();
        ((EditText) edit.findViewById(R.id.serial_number)).setText("GR-200");
        // Months count from 0, so 0 is January and the stored date below is "2025-01-20".
        pickDate(edit.findViewById(R.id.purchase_date), 2025, 0, 20);
        edit.findViewById(R.id.supplier).performClick();
        // Lets the supplier bottom sheet show before shown() looks it up by type.
        advance(150);
        RecyclerView sellers = shown(com.google.android.material.bottomsheet.BottomSheetDialog.class).findViewById(R.id.rvSeller);
        // The sellers arrive over the network. Each round lays the list out again so the new rows
        // bind.
        waitUntil("the sellers", () -> all(laidOut(sellers)).contains("Kitchen Supply Store"));
        assertTrue(clickText(sellers, "Kitchen Supply Store"));
        edit.findViewById(R.id.bottom_btn_container).performClick();
        waitUntil("the saved asset", edit::isFinishing);
        // The result extra's key is a string resource, and the value is the saved asset as JSON.
        AssetData returned = GSON.fromJson(shadowOf(edit).getResultIntent().getStringExtra(edit.getString(R.string.asset_data)), AssetData.class);
        assertEquals("GR-200", returned.getSerial_no());
        assertEquals("GR-200", asset.get("serial_no"));
        assertEquals("2025-01-20", asset.get("purchase_date"));
        assertEquals("Kitchen Supply Store", backend.assets.sellers.get(asset.get("seller_id")).get("title"));
        // Reopens the detail and waits for the new serial, because the map's serial_no is now
        // "GR-200".
        detail(asset);
    }

    /** Clicks the innermost clickable view holding the text. */
    static boolean clickText(android.view.View v, String text) {
        // Hidden views and everything under them never match.
        if (v.getVisibility() != android.view.View.VISIBLE) return false;
        if (v instanceof android.view.ViewGroup g) {
            // Children are tried first, so the deepest matching view is clicked rather than an
            // outer one.
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
            // A clickable group matches when any text in its subtree equals the text exactly. Its
            // performClick result is returned even when no listener ran.
            if (v.isClickable() && all(v).contains(text)) return v.performClick();
        }
        if (v instanceof android.widget.TextView t && text.equals(t.getText().toString())) {
            // A matching TextView walks up its parents to the first view with a click listener,
            // itself included. If none has one, the method returns false.
            for (android.view.View p = v; p != null; p = p.getParent() instanceof android.view.View pv ? pv : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        return false;
    }

    @Test
    public void tutorialPagesToTheDetail() {
        asset(branch, "FL-UCF1", "TU-1");   // an IoT product whose device does not broadcast yet
        ViewAllAssetActivity all = branchAssets(branch);
        RecyclerView assets = all.findViewById(R.id.asset_list);
        waitUntil("the asset in the branch list", () -> rowWith(laidOut(assets), "TU-1") != null);
        // Tapping the row of a product whose device is not broadcasting opens the tutorial in
        // flTutorial. advance(0) runs the posted fragment change before the lookup.
        rowWith(assets, "TU-1").findViewById(R.id.rlItem).performClick();
        advance(0);
        AssetAddTutorialFragment tutorial = (AssetAddTutorialFragment) all.getSupportFragmentManager().findFragmentById(R.id.flTutorial);
        // Three taps on Next, each followed by 600 ms for the page change. After the last tap the
        // list screen starts the detail, which follow then builds.
        for (int i = 0; i < 3; i++) {
            tutorial.getView().findViewById(R.id.tvNext).performClick();
            advance(600);
        }
        AssetDetailActivity a = (AssetDetailActivity) follow(all);
        waitUntil("the asset detail", () -> rootTexts(a).contains("TU-1"));
    }
}
