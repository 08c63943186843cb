package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.galdetor.raqtan.Brand.AddBrandActivity.AddBrandActivity;
import com.galdetor.raqtan.Equipment.AddEquipmentActivity.AddEquipmentActivity;
import com.galdetor.raqtan.Equipment.ServiceEquipment.NonServiceEquipmentFragment;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.galdetor.raqtan.Asset.AssetConfirmation.AddAssetConfirmationActivity;
import com.galdetor.raqtan.Asset.EnterSerialNumberActivity;
import com.galdetor.raqtan.Brand.BrandList.BrandListActivity;
import com.galdetor.raqtan.Equipment.EquipmentListActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

public class BrandEquipmentTest extends AssetScreens {

    /** Starts the screen the given one asked for with a result, and returns it with the request. */
    private final Map<Activity, Intent> asked = new java.util.HashMap<>();

    /**
     * Takes the last intent the screen started for a result, checks that it names the expected
     * class, and records it under the asking screen before starting it. A second next from the
     * same screen replaces the earlier entry.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), i.getComponent().getClassName());
        asked.put(from, i);
        return start(type, i).get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private void back(Activity from, Activity to) {
        // Delivers the finished screen's result code and data to its starter, against the intent
        // that next recorded for that starter.
        shadowOf(from).receiveResult(asked.get(from), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    private BrandListActivity brandList() {
        return start(BrandListActivity.class, new Intent().putExtra("KEY_RESTAURANT_DATA", GSON.toJson(backend.places.restaurantJson(restaurant)))
                .putExtra("KEY_RESTAURANT_BRANCH_DATA", GSON.toJson(backend.places.branchJson(branch)))).get();
    }

    @Test
    public void picksABrandAndItsEquipmentAndCreatesTheAsset() {
        // Ten brands of this customer, added to the seeded ones, spread the list over two pages.
        // The wait below needs both FlameChef and the tenth brand.
        for (int i = 1; i <= 10; i++) backend.assets.addBrand("Own Brand " + i + " " + account.customerId, "").put("customer_id", account.customerId);
        BrandListActivity brands = brandList();
        RecyclerView list = brands.findViewById(R.id.brand_list);
        waitUntil("both brand pages", () -> all(laidOut(list)).containsAll(List.of("FlameChef", "Own Brand 10 " + account.customerId)));
        assertTrue(AssetDetailTest.clickText(list, "FlameChef"));
        brands.findViewById(R.id.select_equipment).performClick();

        EquipmentListActivity equipment = next(brands, EquipmentListActivity.class);
        RecyclerView models = equipment.findViewById(R.id.equipment_list);
        waitUntil("the brand's equipment", () -> all(laidOut(models)).containsAll(List.of("Combi Oven 10 Trays", "Gas Range 6 Burners")));
        // Only the chosen brand's models are listed, so this model must be absent.
        assertTrue(!all(models).contains("Upright Fridge 2 Doors"));
        assertTrue(AssetDetailTest.clickText(models, "Gas Range 6 Burners"));
        equipment.findViewById(R.id.enter_serial_number).performClick();

        EnterSerialNumberActivity serial = next(equipment, EnterSerialNumberActivity.class);
        ((EditText) serial.findViewById(R.id.serial_number)).setText("BR-77");
        // Month 2 counts from 0, so it is March and the stored date is "2024-03-05".
        pickDate(serial.findViewById(R.id.purchase_date), 2024, 2, 5);
        serial.findViewById(R.id.confirm).performClick();

        AddAssetConfirmationActivity confirm = next(serial, AddAssetConfirmationActivity.class);
        assertTrue(rootTexts(confirm), all(confirm.getWindow().getDecorView()).containsAll(List.of("Gas Range 6 Burners", "FlameChef", "BR-77")));
        confirm.findViewById(R.id.confirm_asset_btn).performClick();
        waitUntil("the created asset", confirm::isFinishing);
        Map<String, Object> made = backend.assets.assets.where("serial_no", "BR-77").get(0);
        // The asset is created in the branch the brand list was opened with.
        assertEquals(branch.get("id"), made.get("customer_location_id"));
        assertEquals("2024-03-05", made.get("purchase_date"));

        // Results go back up the chain in reverse, from the last screen to the first. The brand
        // list then finishes with the asset as JSON under "asset_data".
        back(serial, confirm);
        back(equipment, serial);
        back(brands, equipment);
        assertTrue(brands.isFinishing());
        AssetData handed = GSON.fromJson(shadowOf(brands).getResultIntent().getStringExtra("asset_data"), AssetData.class);
        assertEquals("BR-77", handed.getSerial_no());
    }

    /** A page of the brand's models that answers after the equipment screen has been left is dropped. */
    @Test
    public void aModelsPageAnsweringAfterTheEquipmentScreenIsLeftIsDropped() throws Exception {
        Map<String, Object> brand = backend.assets.addBrand("Bulk Brand " + account.customerId, "");
        brand.put("customer_id", account.customerId);
        String id = (String) brand.get("id");
        // Eleven models are more than one page, so a second page exists to ask for.
        for (int i = 1; i <= 11; i++) backend.assets.addProduct(id, null, "Bulk Model " + i, "", "BULK-" + i + "-" + account.customerId, false, "");
        // This product is given the customer id, which puts it on the non-service tab.
        backend.assets.addProduct(id, null, "Own Model", "", "Own Model", false, "").put("customer_id", account.customerId);
        ActivityController<EquipmentListActivity> screen = start(EquipmentListActivity.class, new Intent()
                .putExtra(app().getString(R.string.brand_data), GSON.toJson(Map.of("id", id, "title", brand.get("title")))));
        EquipmentListActivity equipment = screen.get();
        RecyclerView models = equipment.findViewById(R.id.equipment_list);
        RecyclerView own = equipment.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NonServiceEquipmentFragment)
                .findFirst().get().getView().findViewById(R.id.equipment_list);
        // Both tabs are loaded: at least ten models on the first, and the own model on the second.
        waitUntil("the first pages of both tabs", () -> models.getAdapter().getItemCount() >= 10 && all(laidOut(own)).contains("Own Model"));
        laidOut(models); // the end of the list shows: the second page is asked for
        // The screen is torn down while the second page is still on its way.
        screen.pause().stop().destroy();
        // Waits for the late page here, so its answer runs during this test against the destroyed
        // screen.
        finishCallsInFlight();
    }

    @Test
    public void addsABrandWithOneImageAndItsOwnEquipment() throws Exception {
        BrandListActivity brands = brandList();
        RecyclerView list = brands.findViewById(R.id.brand_list);
        waitUntil("the brands", () -> all(laidOut(list)).contains("FlameChef"));
        brands.findViewById(R.id.add_brand_Btn).performClick();
        AddBrandActivity add = next(brands, AddBrandActivity.class);
        // Saving with no name and no image shows both error messages after the 500 ms advance.
        add.findViewById(R.id.save_brand_btn).performClick();
        advance(500);
        assertEquals(View.VISIBLE, add.findViewById(R.id.err_msg_brand_name).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.err_msg_brand_image).getVisibility());

        String name = "Chef Pro " + account.customerId;
        ((EditText) add.findViewById(R.id.brand_name)).setText(name);
        // A real 20 by 20 PNG is written to the cache, so the picked file exists and has a length.
        File png = new File(add.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.findViewById(R.id.upload_image_button_box).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The file picker's answer is handed back by hand: a list holding one MediaFile under
        // "MEDIA_FILES".
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES",
                new ArrayList<>(List.of(new MediaFile(Uri.fromFile(png), png.length())))));
        advance(0);
        // A second tap, with one image already picked, shows the one-picture message instead of
        // opening the picker.
        add.findViewById(R.id.upload_image_button_box).performClick();
        advance(0);
        assertTrue(rootTexts(add).contains(add.getString(R.string.you_can_only_select_one_picture)));
        add.findViewById(R.id.save_brand_btn).performClick();
        waitUntil("the saved brand", add::isFinishing);
        Map<String, Object> brand = backend.assets.brands.where("title", name).get(0);
        assertEquals(account.customerId, brand.get("customer_id"));
        assertEquals(name, GSON.fromJson(shadowOf(add).getResultIntent().getStringExtra("brand_data"), BrandData.class).getTitle());
        back(brands, add);
        // The brand list shows the new brand as soon as the result is handed back, without idling
        // the looper.
        assertTrue(all(laidOut(list)).contains(name));

        // The brand's own equipment is on the non-service tab; an added one joins it.
        backend.assets.addProduct((String) brand.get("id"), null, "Old Fryer", "", "Old Fryer", false, "").put("customer_id", account.customerId);
        assertTrue(AssetDetailTest.clickText(list, name));
        brands.findViewById(R.id.select_equipment).performClick();
        // Choosing the new brand opens its equipment list, whose non-service tab already holds Old
        // Fryer.
        EquipmentListActivity equipment = next(brands, EquipmentListActivity.class);
        RecyclerView own = equipment.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NonServiceEquipmentFragment)
                .findFirst().get().getView().findViewById(R.id.equipment_list);
        waitUntil("the brand's own equipment", () -> all(laidOut(own)).contains("Old Fryer"));
        equipment.findViewById(R.id.add_equipment_btn).performClick();
        AddEquipmentActivity addEquipment = next(equipment, AddEquipmentActivity.class);
        // The add screen fills in the brand it came from.
        assertEquals(name, ((EditText) addEquipment.findViewById(R.id.selected_brand_name)).getText().toString());
        ((EditText) addEquipment.findViewById(R.id.model_name)).setText("Fryer X2");
        ((EditText) addEquipment.findViewById(R.id.description)).setText("Twin basket");
        addEquipment.findViewById(R.id.save_equipment_btn).performClick();
        waitUntil("the saved equipment", addEquipment::isFinishing);
        assertEquals("Twin basket", backend.assets.products.where("product_title", "Fryer X2").get(0).get("desc_en"));
        back(equipment, addEquipment);
        // After the result is handed back, the own tab holds the added model beside the earlier
        // one.
        assertTrue(all(laidOut(own)).containsAll(List.of("Fryer X2", "Old Fryer")));
    }
}
