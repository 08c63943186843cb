/*
 * Checks the asset picker list that the equipment field of the older request screen opens. It
 * covers paging across two pages limited to the draft's branch, and the rule that save needs a
 * tapped row. It also checks that a search replaces the list and clears the earlier choice,
 * including the last result of a search made while more pages remain. Each test makes its own
 * assets through AssetScreens.asset, and the chosen equipment is read back from the
 * RequestIssueSharedPref draft.
 */
package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetListActivity.AssetListActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseActivity;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AssetListTest extends AssetScreens {

    @Test
    public void listsTheBranchAssetsPageByPageAndSavesTheTappedOne() {
        // Twelve assets fill more than one page. The asset in another branch must not appear,
        // because the list follows the draft's branch.
        for (int i = 1; i <= 12; i++) asset(branch, "FL-UR2", "SN-" + i);
        asset(addBranch("Malqa"), "FC-CO10", "OTHER-BRANCH");
        // The older request screen's equipment field opens the list, once a maintenance request's branch has products.
        RequestIssueSharedPref draft = RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication());
        draft.StoreRequestType("maintenance");
        draft.StoreBranch(GSON.fromJson(GSON.toJson(backend.places.branchJson(branch)), RestaurantDataBranches.class));
        EquipmentChooseActivity choose = start(EquipmentChooseActivity.class, new Intent()).get();
        choose.findViewById(R.id.equipment_name).performClick();
        // The equipment field starts the list. follow builds the intent it started.
        AssetListActivity a = (AssetListActivity) follow(choose);
        RecyclerView list = a.findViewById(R.id.asset_list);
        // Laying the list out 20000 px tall brings every row into view, the loading row included,
        // so the second page is asked for. The two serials are checked together, whichever page
        // holds each one.
        waitUntil("both pages", () -> all(laidOut(list)).containsAll(List.of("SN-12", "SN-1")));
        // Exactly 12 rows means no loading row is left once the last page has arrived.
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(all(list).contains("OTHER-BRANCH"));

        a.findViewById(R.id.save_asset_btn).performClick();
        // Saving with no row tapped shows the selection error and saves nothing.
        waitUntil("the selection error", () -> rootTexts(a).contains(a.getString(R.string.selection_valid_text)));
        // Taps the third row, which the check below expects to hold SN-10.
        laidOut(list).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rlItem).performClick();
        a.findViewById(R.id.save_asset_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // On save, the draft's equipment text holds the tapped asset's serial.
        assertTrue(RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication()).getEquipment().contains("SN-10"));
    }

    @Test
    public void aOnePageListAsksOnceAndShowsNoLoadingRow() {
        // Three assets fit one page, so no second page should be asked for.
        for (int i = 1; i <= 3; i++) asset(branch, "FL-DC3", "ONE-" + i);
        AssetListActivity a = start(AssetListActivity.class, new Intent()).get();
        RecyclerView list = a.findViewById(R.id.asset_list);
        waitUntil("the page", () -> all(laidOut(list)).contains("ONE-1"));
        // Repeated layouts show the end of the list several times. Any extra request or loading
        // row would push the count off 3.
        for (int i = 0; i < 5; i++) laidOut(list);
        advance(100);
        assertEquals(3, list.getAdapter().getItemCount());

        // A tap, then a search: the new list asks for a choice again instead of saving its first row.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlItem).performClick();
        EditText search = a.findViewById(R.id.search);
        search.setText("ONE-1");
        // The search runs from the keyboard's search action, not while typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only once the list has just the one result is the earlier tap known to have been
        // replaced.
        waitUntil("the one result", () -> list.getAdapter().getItemCount() == 1 && all(laidOut(list)).contains("ONE-1"));
        a.findViewById(R.id.save_asset_btn).performClick();
        waitUntil("the selection error", () -> rootTexts(a).contains(a.getString(R.string.selection_valid_text)));
        String saved = RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication()).getEquipment();
        // The draft either has no equipment yet or lacks the searched serial, since saving was
        // refused.
        assertTrue(saved == null || !saved.contains("ONE-1"));
    }

    /** A search after a list of several pages shows every result, the last one too. */
    @Test
    public void aSearchAfterSeveralPagesShowsItsLastResult() {
        // 27 assets span three pages of the list.
        for (int i = 1; i <= 25; i++) asset(branch, "FL-UR2", "SN-" + i);
        asset(branch, "FL-UR2", "ZED-1");
        asset(branch, "FL-UR2", "ZED-2");
        AssetListActivity a = start(AssetListActivity.class, new Intent()).get();
        RecyclerView list = a.findViewById(R.id.asset_list);
        // Ten rows plus a loading row: page one has arrived and more pages remain, so the search
        // starts with paging unfinished.
        waitUntil("page one and its loading row", () -> list.getAdapter().getItemCount() == 11);
        EditText search = a.findViewById(R.id.search);
        search.setText("ZED");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two rows means the search results replaced the list and no loading row was kept after
        // them.
        waitUntil("the two results", () -> list.getAdapter().getItemCount() == 2);
        List<String> shown = all(laidOut(list));
        assertTrue(shown.toString(), shown.containsAll(List.of("ZED-1", "ZED-2")));
    }
}
