package com.galdetor.raqtan.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.AssetListActivity.AssetListActivity;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductAddFragment;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Asset.iOT.Barcode.ScanBarcodeActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;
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
        waitUntil("the catalogue", () -> all(laidOut(hits)).containsAll(List.of("Upright Fridge 2 Doors", "Espresso Machine 2 Groups")));
        EditText search = a.findViewById(R.id.search);
        search.setText("espresso");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search", () -> all(laidOut(hits)).contains("Espresso Machine 2 Groups") && !all(hits).contains("Upright Fridge 2 Doors"));

        // The scanner reads a barcode from a camera frame and hands the serial back to the search.
        a.findViewById(R.id.ivScan).performClick();
        Intent toScan = shadowOf(a).getNextStartedActivityForResult().intent;
        ScanBarcodeActivity scan = start(ScanBarcodeActivity.class, toScan).get();
        feedBarcode(scan, "SN-SCAN-42");
        waitUntil("the decoded serial", scan::isFinishing);
        assertEquals("SN-SCAN-42", shadowOf(scan).getResultIntent().getStringExtra(ScanBarcodeActivity.SERIAL_NUMBER));
        shadowOf(a).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("SN-SCAN-42", search.getText().toString());
    }

    @Test
    public void theAddFormShowsItsErrorsForEmptyFields() {
        EquepProductListActivity a = start(EquepProductListActivity.class, new Intent()).get();
        waitUntil("the catalogue", () -> all(laidOut((RecyclerView) a.findViewById(R.id.ekuep_product_list))).contains("Upright Fridge 2 Doors"));
        // The list's empty-cell row holds a button of the same id; the form opens from the bottom bar's.
        a.findViewById(R.id.llBottomBar).findViewById(R.id.llButton).performClick();
        advance(100);
        EquepProductAddFragment form = (EquepProductAddFragment) a.getSupportFragmentManager().findFragmentByTag(EquepProductAddFragment.class.getName());
        assertTrue(form != null && form.getView() != null && form.getView().isShown());
        form.getView().findViewById(R.id.confirm).performClick();
        advance(500);
        for (int id : new int[]{R.id.err_msg_seller, R.id.err_msg_serial, R.id.err_msg_purchase_date})
            assertEquals(android.view.View.VISIBLE, form.getView().findViewById(id).getVisibility());
    }

    /** Hands the scanner's frame processors one NV21 camera frame showing a Code 128 barcode of the text. */
    @SuppressWarnings("unchecked")
    private static void feedBarcode(ScanBarcodeActivity scan, String text) throws Exception {
        int w = 480, h = 120;
        BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) nv21[y * w + x] = (byte) (m.get(x, y) ? 0 : 255);
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(w, h), new Angles());
        CameraView camera = scan.findViewById(R.id.camera_view);
        Field f = CameraView.class.getDeclaredField("mFrameProcessors");
        f.setAccessible(true);
        for (FrameProcessor p : (List<FrameProcessor>) f.get(camera)) p.process(frames.getFrame(nv21, 0));
    }
}
