/*
 * Tests the product catalogue and the add-asset screens: searching the list, scanning a serial
 * into the search, the add form's checks and brand sheet, choosing a found product and filling in
 * its serial screen, saving a described product, closing an open sheet along with its screen, and
 * retrying a failed search page. Screens are started directly or reached by following the intents
 * started before them. Results from the camera, scanner and file pickers are handed back with
 * receiveResult instead of running those screens. Each flow ends by checking the stored backend
 * record, the result intent or what the list shows.
 */
package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetListActivity.AssetListActivity;
import com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty.EquipEnterSerialNumberActivity;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductAddFragment;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Asset.iOT.Barcode.ScanBarcodeActivity;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ProductAddTest extends AssetScreens {

    @Test
    public void searchesTheCatalogueAndScansASerialIntoTheSearch() throws Exception {
        EquepProductListActivity a = start(EquepProductListActivity.class, new Intent()).get();
        RecyclerView hits = a.findViewById(R.id.ekuep_product_list);
        // Both seeded products must show before the search, so the later check that the fridge is
        // gone proves the filter worked.
        waitUntil("the catalogue", () -> all(laidOut(hits)).containsAll(List.of("Upright Fridge 2 Doors", "Espresso Machine 2 Groups")));
        EditText search = a.findViewById(R.id.search);
        search.setText("espresso");
        // The search runs on the keyboard's search action, so setting the text alone does not
        // filter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search", () -> all(laidOut(hits)).contains("Espresso Machine 2 Groups") && !all(hits).contains("Upright Fridge 2 Doors"));

        // The scanner reads a barcode from a camera frame and hands the serial back to the search.
        a.findViewById(R.id.ivScan).performClick();
        // The scan button starts the scanner for a result, and that intent is used both to start
        // the scanner and to route its result back.
        Intent toScan = shadowOf(a).getNextStartedActivityForResult().intent;
        ScanBarcodeActivity scan = start(ScanBarcodeActivity.class, toScan).get();
        // The frame goes straight to the scanner's frame processors, so no camera has to run.
        feedBarcode(scan, "SN-SCAN-42");
        waitUntil("the decoded serial", scan::isFinishing);
        assertEquals("SN-SCAN-42", shadowOf(scan).getResultIntent().getStringExtra(ScanBarcodeActivity.SERIAL_NUMBER));
        // Handing the scanner's own result intent back to the list checks that the list puts the
        // SERIAL_NUMBER extra into its search field.
        shadowOf(a).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("SN-SCAN-42", search.getText().toString());
    }

    @Test
    public void theAddFormShowsItsErrorsForEmptyFields() {
        EquepProductAddFragment form = openForm(start(EquepProductListActivity.class, new Intent()).get());
        assertTrue(form != null && form.getView() != null && form.getView().isShown());
        // Confirming with every field empty should show all six error labels.
        form.getView().findViewById(R.id.confirm).performClick();
        advance(500);
        for (int id : new int[]{R.id.err_msg_seller, R.id.err_msg_cat, R.id.err_msg_brand, R.id.err_msg_model, R.id.err_msg_serial, R.id.err_msg_purchase_date})
            assertEquals(android.view.View.VISIBLE, form.getView().findViewById(id).getVisibility());
    }

    @Test
    public void aFoundProductTakesAScannedSerialDateSellerAndInvoice() throws Exception {
        // The serial screen's scan button is tapped later, so camera permission is granted first.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Dashboard → drawer "Request service" → its add-asset button, for the restaurant and branch chosen before.
        com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity d = launchToDashboard();
        d.findViewById(R.id.llRequestService).performClick();
        advance(300);
        SelectItemActivity request = (SelectItemActivity) follow(d);
        request.findViewById(R.id.btnAddAssetFloating).performClick();
        // The tap on the add-asset button starts the product list only after some delay, so the
        // test waits until that start is queued instead of following at once.
        waitUntil("the product list", () -> EquepProductListActivity.class.getName().equals(shadowOf(request).peekNextStartedActivity().getComponent().getClassName()));
        EquepProductListActivity a = (EquepProductListActivity) follow(request);
        RecyclerView hits = a.findViewById(R.id.ekuep_product_list);
        waitUntil("the catalogue", () -> all(laidOut(hits)).contains("Espresso Machine 2 Groups"));
        assertTrue(AssetDetailTest.clickText(hits, "Espresso Machine 2 Groups"));
        Intent toSerial = shadowOf(a).getNextStartedActivityForResult().intent;
        EquipEnterSerialNumberActivity s = start(EquipEnterSerialNumberActivity.class, toSerial).get();
        // BrewMaster is the chosen product's brand, which the serial screen shows before any field
        // is filled in.
        assertTrue(rootTexts(s).contains("BrewMaster"));

        s.findViewById(R.id.ivScan).performClick();
        Intent toScan = shadowOf(s).getNextStartedActivityForResult().intent;
        // The scanner itself is not run here; a result with the serial extra stands for a finished
        // scan.
        shadowOf(s).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra(ScanBarcodeActivity.SERIAL_NUMBER, "ESP-77"));
        // advance(0) runs the main-looper tasks posted by the result, so the serial is in place
        // before the next pick.
        advance(0);
        pick(s.findViewById(R.id.supplier), R.id.rvSeller, "Kitchen Supply Store");
        // The month argument counts from zero: 2023, 11, 31 is expected to be stored as
        // 2023-12-31.
        pickDate(s.findViewById(R.id.purchase_date), 2023, 11, 31);
        java.io.File pdf = new java.io.File(s.getCacheDir(), "bill.pdf");
        // Only a small file that starts with a PDF header is needed to act as the bill.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 bill".getBytes());
        s.findViewById(R.id.btnImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llPdf).performClick();
        Intent toPdf = shadowOf(s).getNextStartedActivityForResult().intent;
        // The picker's result carries a MEDIA_FILES list holding one MediaFile for the cached file
        // and its length.
        shadowOf(s).receiveResult(toPdf, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES",
                new java.util.ArrayList<>(List.of(new com.jaiselrahman.filepicker.model.MediaFile(android.net.Uri.fromFile(pdf), pdf.length())))));
        advance(0);
        s.findViewById(R.id.confirm).performClick();

        // The pickers' starts are still queued; the request screen comes once the asset is created.
        waitUntil("the created asset", () -> SelectItemActivity.class.getName().equals(shadowOf(s).peekNextStartedActivity().getComponent().getClassName()));
        // The created asset is also saved to the request screen's shared preferences, which is how
        // the request picks it up.
        assertTrue(RequestIssueSharedPref.getINSTANCE(s).getEquipment().contains("ESP-77"));
        // The serial is used as the key to find the record the app created, so it should be unique
        // in the seeded data.
        Map<String, Object> made = backend.assets.assets.where("serial_no", "ESP-77").get(0);
        assertEquals(product("BM-E2").get("id"), made.get("product_model_id"));
        assertEquals(branch.get("id"), made.get("customer_location_id"));
        assertEquals("2023-12-31", made.get("purchase_date"));
        assertEquals("Kitchen Supply Store", backend.assets.sellers.get(made.get("seller_id")).get("title"));
        assertTrue(made.get("invoice_path") != null);
    }

    @Test
    public void theFormsBrandSheetPagesAndSearches() {
        // The twelve brands belong to this customer, so they appear in the sheet together with the
        // catalogue's own brands.
        for (int i = 1; i <= 12; i++) backend.assets.addBrand("Sheet Brand " + i, "").put("customer_id", account.customerId);
        EquepProductAddFragment form = openForm(start(EquepProductListActivity.class, new Intent()).get());
        form.getView().findViewById(R.id.tvBrancdVal).performClick();
        advance(150);
        android.app.Dialog sheet = shown(com.google.android.material.bottomsheet.BottomSheetDialog.class);
        RecyclerView rows = sheet.findViewById(R.id.rvCats);
        // Fifteen rows means both pages of brands are loaded, the seeded FrostLine from the first
        // and Sheet Brand 12 from a later one.
        waitUntil("both pages", () -> all(laidOut(rows)).containsAll(List.of("FrostLine", "Sheet Brand 12")) && rows.getAdapter().getItemCount() == 15);
        ((EditText) sheet.findViewById(R.id.search)).setText("sheet brand 1");
        advance(150);
        waitUntil("the matches", () -> rows.getAdapter().getItemCount() == 4 && all(laidOut(rows)).containsAll(List.of("Sheet Brand 1", "Sheet Brand 12")));
        assertFalse(all(rows).contains("FrostLine"));
    }

    /** The supplier sheet left open on the serial number screen closes with the screen. */
    @Test
    public void anOpenSupplierSheetClosesWithTheSerialNumberScreen() {
        EquepProductListActivity a = start(EquepProductListActivity.class, new Intent()).get();
        RecyclerView hits = a.findViewById(R.id.ekuep_product_list);
        waitUntil("the catalogue", () -> all(laidOut(hits)).contains("Espresso Machine 2 Groups"));
        assertTrue(AssetDetailTest.clickText(hits, "Espresso Machine 2 Groups"));
        ActivityController<EquipEnterSerialNumberActivity> s = start(EquipEnterSerialNumberActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        s.get().findViewById(R.id.supplier).performClick();
        advance(150);
        BottomSheetDialog sheet = shown(BottomSheetDialog.class);
        // Driving the activity through pause, stop and destroy is what should dismiss the sheet it
        // left open.
        s.pause().stop().destroy();
        assertFalse("the supplier sheet is still showing", sheet.isShowing());
    }

    /** When the next page of a search fails, the footer's retry loads it. */
    @Test
    public void theFooterRetryLoadsTheSearchPageThatFailed() throws Exception {
        // The new products reuse an existing product's brand and category so they are valid hits.
        String brand = (String) product("BM-E2").get("product_id"), category = (String) product("BM-E2").get("category_id");
        // Twenty-five readable products plus the unreadable one below make 26 hits, more than one
        // page holds.
        for (int i = 1; i <= 25; i++) backend.assets.addProduct(brand, category, "Zebra Mixer " + i, "", "ZM-" + i, false, "");
        // the second page holds a hit the app cannot read (is_IOT is a number), so that page fails
        Map<String, Object> unreadable = backend.assets.addProduct(brand, category, "Zebra Mixer 26", "", "ZM-26", false, "");
        // is_IOT is set to the string "yes", so the page containing this hit cannot be parsed and
        // that request fails.
        unreadable.put("is_IOT", "yes");
        EquepProductListActivity a = start(EquepProductListActivity.class, new Intent()).get();
        RecyclerView hits = a.findViewById(R.id.ekuep_product_list);
        EditText search = a.findViewById(R.id.search);
        search.setText("Zebra Mixer");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Page one ends with Zebra Mixer 20, so it holds 20 hits, and the footer sits right after
        // them.
        waitUntil("page one", () -> all(laidOut(hits)).contains("Zebra Mixer 20")); // its end shows: page two is asked for
        // Position 20 is the first after the 20 hits of page one, which is the load-more footer
        // that shows the retry.
        RecyclerView.ViewHolder footer = hits.findViewHolderForAdapterPosition(20);
        // Lets the failed request for page two finish before the hit is made readable again.
        finishCallsInFlight();
        // With is_IOT a number again, the retried page can be parsed.
        unreadable.put("is_IOT", 0);
        // the retry with no layout before it: a layout reaching the list's end would ask for the page by itself
        footer.itemView.findViewById(R.id.loadmore_retry).performClick();
        // 26 hits plus the add-product cell make 27 rows once page two is loaded.
        waitUntil("page two and the add-product cell", () -> hits.getAdapter().getItemCount() == 27);
    }

    /** Opens the add form from the product list's bottom bar. */
    private static EquepProductAddFragment openForm(EquepProductListActivity a) {
        // The form is opened only after the catalogue has loaded, so the bottom bar is in its
        // final state.
        waitUntil("the catalogue", () -> all(laidOut((RecyclerView) a.findViewById(R.id.ekuep_product_list))).contains("Upright Fridge 2 Doors"));
        // The list's empty-cell row holds a button of the same id; the form opens from the bottom bar's.
        a.findViewById(R.id.llBottomBar).findViewById(R.id.llButton).performClick();
        advance(100);
        // The fragment is found by the tag made from its class name, and it is null if the tap did
        // not open it.
        return (EquepProductAddFragment) a.getSupportFragmentManager().findFragmentByTag(EquepProductAddFragment.class.getName());
    }

    /** Taps the field that opens a bottom sheet and picks the row of the text in the sheet's list. */
    private static void pick(android.view.View field, int listId, String text) {
        // Each field opens its own bottom sheet, so the sheet is taken only after the tap and a
        // short advance.
        field.performClick();
        advance(150);
        // The category and brand sheets share the rvCats list id, so the list is looked up inside
        // whichever sheet is now showing.
        RecyclerView rows = shown(com.google.android.material.bottomsheet.BottomSheetDialog.class).findViewById(listId);
        waitUntil(text, () -> all(laidOut(rows)).contains(text));
        assertTrue(AssetDetailTest.clickText(rows, text));
        advance(150);
    }

    @Test
    public void savesTheDescribedProductAsAnAssetShownInTheBranchList() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The branch's assets in My assets; its bottom button adds a product.
        ViewAllAssetActivity branchAssets = branchAssets(branch);
        // The bottom container starts the product list for a result, which is how the new asset
        // gets back to this branch list.
        branchAssets.findViewById(R.id.rlBottomContainer).performClick();
        Intent toAdd = shadowOf(branchAssets).getNextStartedActivityForResult().intent;
        // The product list is started with the intent the branch list sent, so it knows the branch
        // the asset goes to.
        EquepProductListActivity a = start(EquepProductListActivity.class, toAdd).get();
        EquepProductAddFragment form = openForm(a);
        android.view.View v = form.getView();
        pick(v.findViewById(R.id.tvCatVal), R.id.rvCats, "Cooking");
        pick(v.findViewById(R.id.tvBrancdVal), R.id.rvCats, "FlameChef");
        pick(v.findViewById(R.id.tvSellerVal), R.id.rvSeller, "Kitchen Supply Store");
        ((EditText) v.findViewById(R.id.etModel)).setText("Fryer FF-2");
        ((EditText) v.findViewById(R.id.etSerial)).setText("FRY-001");
        // The month counts from zero, so 2024, 6, 9 is expected to be stored as 2024-07-09.
        pickDate(v.findViewById(R.id.etPurchaseDate), 2024, 6, 9);

        // The product image from the camera, the invoice as a PDF.
        v.findViewById(R.id.btnImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCamera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera result carries a 40 by 30 bitmap in the "data" extra, the shape of a camera
        // thumbnail result.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        waitUntil("the product image", () -> v.findViewById(R.id.ivImage).getVisibility() == android.view.View.VISIBLE);
        java.io.File pdf = new java.io.File(a.getCacheDir(), "invoice.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 invoice".getBytes());
        v.findViewById(R.id.btnInvoice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llPdf).performClick();
        Intent document = shadowOf(a).getNextStartedActivityForResult().intent;
        // This invoice picker returns a single file URI in the intent's data, unlike the
        // MEDIA_FILES list the serial screen takes.
        shadowOf(a).receiveResult(document, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));
        waitUntil("the invoice", () -> v.findViewById(R.id.ivInvoicePdf).getVisibility() == android.view.View.VISIBLE);

        v.findViewById(R.id.confirm).performClick();
        // The product list finishes after the save, once it has set its result.
        waitUntil("the saved asset", a::isFinishing);
        Map<String, Object> made = backend.assets.assets.where("serial_no", "FRY-001").get(0);
        assertEquals(branch.get("id"), made.get("customer_location_id"));
        assertEquals("2024-07-09", made.get("purchase_date"));
        assertTrue(String.valueOf(made.get("invoice")).endsWith(".pdf"));
        // The asset points to a new product model that belongs to this customer and carries the
        // uploaded image path.
        Map<String, Object> product = backend.assets.products.get(made.get("product_model_id"));
        assertEquals(account.customerId, product.get("customer_id"));
        assertTrue(String.valueOf(product.get("image")).contains("asset-files/"));
        // The result intent carries the saved asset as JSON under asset_data, which this parses
        // with the app's model.
        assertEquals("FRY-001", GSON.fromJson(shadowOf(a).getResultIntent().getStringExtra("asset_data"), com.galdetor.raqtan.models.Asset.AssetData.class).getSerial_no());
        RecyclerView list = branchAssets.findViewById(R.id.asset_list);
        // The branch list shows the new row once the product list's result reaches it.
        waitUntil("the new asset in the branch list", () -> all(laidOut(list)).contains("FRY-001"));
    }

    /** Hands the scanner's frame processors one NV21 camera frame showing a Code 128 barcode of the text. */
    @SuppressWarnings("unchecked")
    private static void feedBarcode(ScanBarcodeActivity scan, String text) throws Exception {
        // A 480 by 120 frame is wide enough for the Code 128 bars of a short serial.
        int w = 480, h = 120;
        BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, w, h);
        // An NV21 frame holds one luma byte per pixel followed by half as much chroma: 480 by 120
        // gives 57,600 plus 28,800, or 86,400 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is the neutral chroma value, so the chroma part stays grey and only the luma part
        // below carries the image.
        Arrays.fill(nv21, (byte) 128);
        // Only the first w times h bytes are written: a bar pixel becomes black (0) and a gap
        // becomes white (255).
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) nv21[y * w + x] = (byte) (m.get(x, y) ? 0 : 255);
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(w, h), new Angles());
        CameraView camera = scan.findViewById(R.id.camera_view);
        Field f = CameraView.class.getDeclaredField("mFrameProcessors");
        f.setAccessible(true);
        // The camera view's frame processors are read from its private list and each one is given
        // the same frame.
        for (FrameProcessor p : (List<FrameProcessor>) f.get(camera)) p.process(frames.getFrame(nv21, 0));
    }
}
