package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetConfirmation.AddAssetConfirmationActivity;
import com.galdetor.raqtan.Asset.EnterSerialNumberActivity;
import com.galdetor.raqtan.Brand.BrandList.BrandListActivity;
import com.galdetor.raqtan.Equipment.EquipmentListActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class BrandEquipmentTest extends AssetScreens {

    /** Starts the screen the given one asked for with a result, and returns it with the request. */
    private final Map<Activity, Intent> asked = new java.util.HashMap<>();

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), i.getComponent().getClassName());
        asked.put(from, i);
        return start(type, i).get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private void back(Activity from, Activity to) {
        shadowOf(from).receiveResult(asked.get(from), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void picksABrandAndItsEquipmentAndCreatesTheAsset() {
        for (int i = 1; i <= 10; i++) backend.assets.addBrand("Own Brand " + i + " " + account.customerId, "").put("customer_id", account.customerId);
        Intent in = new Intent().putExtra("KEY_RESTAURANT_DATA", GSON.toJson(backend.places.restaurantJson(restaurant)))
                .putExtra("KEY_RESTAURANT_BRANCH_DATA", GSON.toJson(backend.places.branchJson(branch)));
        BrandListActivity brands = start(BrandListActivity.class, in).get();
        RecyclerView list = brands.findViewById(R.id.brand_list);
        waitUntil("both brand pages", () -> all(laidOut(list)).containsAll(List.of("FlameChef", "Own Brand 10 " + account.customerId)));
        assertTrue(AssetDetailTest.clickText(list, "FlameChef"));
        brands.findViewById(R.id.select_equipment).performClick();

        EquipmentListActivity equipment = next(brands, EquipmentListActivity.class);
        RecyclerView models = equipment.findViewById(R.id.equipment_list);
        waitUntil("the brand's equipment", () -> all(laidOut(models)).containsAll(List.of("Combi Oven 10 Trays", "Gas Range 6 Burners")));
        assertTrue(!all(models).contains("Upright Fridge 2 Doors"));
        assertTrue(AssetDetailTest.clickText(models, "Gas Range 6 Burners"));
        equipment.findViewById(R.id.enter_serial_number).performClick();

        EnterSerialNumberActivity serial = next(equipment, EnterSerialNumberActivity.class);
        ((EditText) serial.findViewById(R.id.serial_number)).setText("BR-77");
        serial.findViewById(R.id.purchase_date).performClick();
        DatePickerDialog picker = shown(DatePickerDialog.class);
        picker.updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        advance(0); // ButterKnife lets the next click through once the looper turns
        serial.findViewById(R.id.confirm).performClick();

        AddAssetConfirmationActivity confirm = next(serial, AddAssetConfirmationActivity.class);
        assertTrue(rootTexts(confirm), all(confirm.getWindow().getDecorView()).containsAll(List.of("Gas Range 6 Burners", "FlameChef", "BR-77")));
        confirm.findViewById(R.id.confirm_asset_btn).performClick();
        waitUntil("the created asset", confirm::isFinishing);
        Map<String, Object> made = backend.assets.assets.where("serial_no", "BR-77").get(0);
        assertEquals(branch.get("id"), made.get("customer_location_id"));
        assertEquals("2024-03-05", made.get("purchase_date"));

        back(serial, confirm);
        back(equipment, serial);
        back(brands, equipment);
        assertTrue(brands.isFinishing());
        AssetData handed = GSON.fromJson(shadowOf(brands).getResultIntent().getStringExtra("asset_data"), AssetData.class);
        assertEquals("BR-77", handed.getSerial_no());
    }
}
