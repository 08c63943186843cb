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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;

public class ProductOptionsTest extends RequestTestBase {

    /** The one level on screen: the texts of the resumed fragment's view. */
    private static View level(ProductOptionsActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        return fs.isEmpty() || fs.get(fs.size() - 1).getView() == null ? null : fs.get(fs.size() - 1).getView();
    }

    @Test
    public void theAssetsOptionTreeOneLevelPerFragmentAndBackPopsALevel() {
        ProductOptionsActivity a = start(ProductOptionsActivity.class, new Intent().putExtra("equipment_id", String.valueOf(asset.get("id")))).get();
        waitUntil("the first level", () -> level(a) != null && texts(level(a)).containsAll(List.of("Not cooling", "Water leak")));
        clickRow(level(a).findViewById(R.id.rvQuestions), 0);
        waitUntil("the second level", () -> a.getSupportFragmentManager().getFragments().size() == 1 && texts(level(a)).containsAll(List.of("Fridge", "Freezer", "Not cooling")));
        assertTrue(!texts(level(a)).contains("Water leak"));
        level(a).findViewById(R.id.bar_icon).performClick();
        waitUntil("the first level again", () -> level(a) != null && texts(level(a)).contains("Water leak") && !texts(level(a)).contains("Freezer"));
    }

    /** With no question tree for the equipment, the service type opens the options passed in the equipment_options extra. */
    @Test
    public void withoutQuestionsTheTypeOpensTheOptionsPassedAsTheExtra() {
        Map<String, Object> general = backend.requests.questions.where(r -> r.get("category_name") == null).get(0);
        general.put("category_name", "none");
        try {
            SelectServiceTypeActivity types = pickAsset();
            clickRow(types.findViewById(R.id.recyclerViewServiceType), 0);
            waitUntil("the next step", () -> shadowOf(types).peekNextStartedActivity() != null);
            Intent next = shadowOf(types).getNextStartedActivity();
            assertEquals(ProductOptionsActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.hasExtra("equipment_options") && !next.hasExtra("equipment_id"));
            ProductOptionsActivity a = start(ProductOptionsActivity.class, next).get();
            waitUntil("the first level", () -> level(a) != null && texts(level(a)).containsAll(List.of("Not cooling", "Water leak")));
            clickRow(level(a).findViewById(R.id.rvQuestions), 0);
            waitUntil("the second level", () -> texts(level(a)).containsAll(List.of("Fridge", "Freezer")) && !texts(level(a)).contains("Water leak"));
        } finally {
            general.put("category_name", null);
        }
    }
}
