package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.NewUploadMedia.NewUploadMediaActivity;
import com.galdetor.raqtan.ui.general.CameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class MediaTest extends RequestTestBase {

    @Test
    public void theDescriptionIsRequiredAndKeptOnReopening() {
        pickAsset();
        AddMediaActivity media = start(AddMediaActivity.class, new Intent()).get();
        media.findViewById(R.id.select_date).performClick();
        advance(500);
        assertEquals(View.VISIBLE, media.findViewById(R.id.err_msg_explain_problem).getVisibility());
        ((EditText) media.findViewById(R.id.explain_problem)).setText("The fridge is warm");
        media.findViewById(R.id.select_date).performClick();
        AddMediaActivity again = start(AddMediaActivity.class, new Intent()).get();
        assertEquals("The fridge is warm", ((EditText) again.findViewById(R.id.explain_problem)).getText().toString());
    }

    @Test
    public void aCameraPictureIsUploadedAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewUploadMediaActivity up = start(NewUploadMediaActivity.class, new Intent()).get();
        up.findViewById(R.id.llCamera).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.llCamera).performClick();
        Intent camera = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File jpeg = new File(up.getCacheDir(), "camera_1.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(up).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra(CameraActivity.KEY_IMAGE, Uri.fromFile(jpeg).toString()));
        waitUntil("the upload", () -> backend.requests.media.where("customer_id", account.customerId).size() == 1);
        RecyclerView list = up.findViewById(R.id.rvMedia);
        waitUntil("the picture shown", () -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
    }
}
