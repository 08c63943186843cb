/*
 * Covers ProductOptionsActivity, which shows an option tree one level per fragment. The tree comes
 * either from the equipment_id extra or from options passed in the equipment_options extra. The
 * second test removes the general question set by giving it a category name, reaches the options
 * screen through the service type list, and then adds a fresh asset whose service type goes
 * straight to the media step. The category name is restored in finally, so the next test sees the
 * question set as it was.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.TechData.ProductOptionsActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import androidx.recyclerview.widget.RecyclerView;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;

public class ProductOptionsTest extends RequestTestBase {

    /** The one level on screen: the texts of the resumed fragment's view. */
    private static View level(ProductOptionsActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        // Takes the last fragment the manager lists as the level on screen. It gives null while no
        // fragment exists or its view is not created yet, so callers test for null inside
        // waitUntil.
        return fs.isEmpty() || fs.get(fs.size() - 1).getView() == null ? null : fs.get(fs.size() - 1).getView();
    }

    @Test
    public void theAssetsOptionTreeOneLevelPerFragmentAndBackPopsALevel() {
        // Passing equipment_id makes the screen load the option tree for that asset.
        ProductOptionsActivity a = start(ProductOptionsActivity.class, new Intent().putExtra("equipment_id", String.valueOf(asset.get("id")))).get();
        waitUntil("the first level", () -> level(a) != null && texts(level(a)).containsAll(List.of("Not cooling", "Water leak")));
        clickRow(level(a).findViewById(R.id.rvQuestions), 0);
        // Exactly one fragment means the second level replaced the first instead of being added on
        // top of it.
        waitUntil("the second level", () -> a.getSupportFragmentManager().getFragments().size() == 1 && texts(level(a)).containsAll(List.of("Fridge", "Freezer", "Not cooling")));
        assertTrue(!texts(level(a)).contains("Water leak"));
        // The bar icon goes back one level, which brings the first level's options back.
        level(a).findViewById(R.id.bar_icon).performClick();
        waitUntil("the first level again", () -> level(a) != null && texts(level(a)).contains("Water leak") && !texts(level(a)).contains("Freezer"));
    }

    /** With no question tree, the service type opens the options passed in the equipment_options extra, or else the media step. */
    @Test
    public void withoutQuestionsTheTypeOpensTheOptionsPassedAsTheExtraOrElseTheMediaStep() {
        // The question row with no category serves every asset. Giving it a name leaves this asset
        // with no questions to ask.
        Map<String, Object> general = backend.requests.questions.where(r -> r.get("category_name") == null).get(0);
        general.put("category_name", "none");
        try {
            SelectServiceTypeActivity types = pickAsset();
            clickRow(types.findViewById(R.id.recyclerViewServiceType), 0);
            waitUntil("the next step", () -> shadowOf(types).peekNextStartedActivity() != null);
            Intent next = shadowOf(types).getNextStartedActivity();
            assertEquals(ProductOptionsActivity.class.getName(), next.getComponent().getClassName());
            // The options come in the extra itself, so no equipment_id is passed for the screen to
            // load them from.
            assertTrue(next.hasExtra("equipment_options") && !next.hasExtra("equipment_id"));
            ProductOptionsActivity a = start(ProductOptionsActivity.class, next).get();
            waitUntil("the first level", () -> level(a) != null && texts(level(a)).containsAll(List.of("Not cooling", "Water leak")));
            clickRow(level(a).findViewById(R.id.rvQuestions), 0);
            waitUntil("the second level", () -> texts(level(a)).containsAll(List.of("Fridge", "Freezer")) && !texts(level(a)).contains("Water leak"));

            // Names carry the customer id so each run creates distinct brand, category and product
            // rows.
            String brand = (String) backend.assets.addBrand("IceCo " + account.customerId, "").get("id");
            String plain = (String) backend.assets.addCategory("Ice Makers " + account.customerId, "").get("id");
            backend.assets.addAsset(branch, backend.assets.addProduct(brand, plain, "Ice Maker", "", "IC-" + account.customerId, false, ""), "Ice maker");
            SelectItemActivity items = start(SelectItemActivity.class, new Intent()).get();
            RecyclerView assets = items.findViewById(R.id.recyclerViewAssetList);
            // The list is measured and laid out on every poll so RecyclerView binds rows; the 6000
            // px height lets every row bind at once.
            waitUntil("the new asset", () -> { assets.measure(0, 0); assets.layout(0, 0, 1080, 6000); return shown(items).contains("IceCo " + account.customerId); });
            for (int i = 0; i < assets.getChildCount(); i++) {
                // The row is found by its brand text, since the new asset's position in the list
                // is not fixed.
                if (texts(assets.getChildAt(i)).contains("IceCo " + account.customerId)) assets.getChildAt(i).performClick();
            }
            SelectServiceTypeActivity plainTypes = (SelectServiceTypeActivity) follow(items);
            waitUntil("the types", () -> shown(plainTypes).contains("Repair"));
            // The new product's category has no options, so its first type skips the options
            // screen and opens the media step for a result.
            clickRow(plainTypes.findViewById(R.id.recyclerViewServiceType), 0);
            waitUntil("the media step", () -> shadowOf(plainTypes).peekNextStartedActivityForResult() != null);
            assertEquals(AddMediaActivity.class.getName(), shadowOf(plainTypes).getNextStartedActivityForResult().intent.getComponent().getClassName());
        } finally {
            general.put("category_name", null);
        }
    }
}
