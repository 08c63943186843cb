/*
 * Robolectric tests of the newer request flow's description and media screens: the required
 * description, camera, gallery and video uploads, opening each upload, and asking for a missing
 * branch city. No camera or picker runs, so real JPEG or video files are written to the app's
 * directories and returned as activity results by hand. Uploads are checked on the backend's media
 * list filtered by the customer id, and what a screen kept is checked by starting a fresh instance
 * with an empty intent.
 */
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
import java.nio.file.Files;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.UpdateCityDialog;
import com.galdetor.raqtan.ui.general.VideoActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.google.android.exoplayer2.ui.PlayerView;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertTrue;
import java.io.FileOutputStream;

public class MediaTest extends RequestTestBase {

    @Test
    public void theDescriptionIsRequiredAndKeptOnReopening() {
        pickAsset();
        AddMediaActivity media = start(AddMediaActivity.class, new Intent()).get();
        media.findViewById(R.id.select_date).performClick();
        advance(500);
        // With an empty description the date button shows the error instead of moving on.
        assertEquals(View.VISIBLE, media.findViewById(R.id.err_msg_explain_problem).getVisibility());
        ((EditText) media.findViewById(R.id.explain_problem)).setText("The fridge is warm");
        // A fresh instance started with an empty intent must show the text, so it comes from saved
        // state and not from the intent.
        media.findViewById(R.id.select_date).performClick();
        AddMediaActivity again = start(AddMediaActivity.class, new Intent()).get();
        assertEquals("The fridge is warm", ((EditText) again.findViewById(R.id.explain_problem)).getText().toString());
    }

    @Test
    public void aCameraPictureIsUploadedAndShown() throws Exception {
        // Granted up front so the camera choice can go straight to its activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewUploadMediaActivity up = start(NewUploadMediaActivity.class, new Intent()).get();
        up.findViewById(R.id.llCamera).performClick();
        // The first click opens a picker dialog that has its own llCamera row; clicking that row
        // starts CameraActivity.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.llCamera).performClick();
        Intent camera = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A small real JPEG is written to the cache, and its file URI is returned in the KEY_IMAGE
        // extra with RESULT_OK.
        File jpeg = new File(up.getCacheDir(), "camera_1.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(up).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra(CameraActivity.KEY_IMAGE, Uri.fromFile(jpeg).toString()));
        waitUntil("the upload", () -> backend.requests.media.where("customer_id", account.customerId).size() == 1);
        RecyclerView list = up.findViewById(R.id.rvMedia);
        // The list must both hold the one upload and be visible.
        waitUntil("the picture shown", () -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGalleryPictureAndARecordedVideoAreUploadedShownAndOpened() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewUploadMediaActivity up = start(NewUploadMediaActivity.class, new Intent()).get();
        up.findViewById(R.id.llCamera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        // The gallery choice uses ACTION_PICK; the picked file comes back as the result's data
        // URI.
        Intent gallery = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File jpeg = new File(up.getCacheDir(), "gallery_1.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(up).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        waitUntil("the picture", () -> backend.requests.media.where("customer_id", account.customerId).size() == 1);

        // Lets pending work from the first upload run before the next click.
        advance(10);
        up.findViewById(R.id.rlGallery).performClick();
        // The video choice is reached through rlGallery and then makeVideoBtn on its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.makeVideoBtn).performClick();
        Intent record = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(VideoActivity.class.getName(), record.getComponent().getClassName());
        // Recording also needs RECORD_AUDIO; the recorder must open, show its capture button and
        // stay open.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoActivity recorder = start(VideoActivity.class, record).get();
        advance(500);
        assertTrue(recorder.findViewById(R.id.photoButton).isShown() && !recorder.isFinishing());
        // The recording is written under this name in the files directory before an OK result that
        // carries no data; the viewer's path later contains the same name.
        Files.write(new File(up.getFilesDir(), "spherey_app_issue_video.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(up).receiveResult(record, android.app.Activity.RESULT_OK, new Intent());
        waitUntil("the video", () -> backend.requests.media.where("customer_id", account.customerId).size() == 2);
        RecyclerView list = up.findViewById(R.id.rvMedia);
        waitUntil("both shown", () -> list.getAdapter().getItemCount() == 2);

        // Row 0 is the picture and row 1 the video, in upload order; each viewer is built from the
        // intent the row started.
        clickRow(list, 0);
        Intent image = shadowOf(up).getNextStartedActivity();
        ImageShowActivity shown = (ImageShowActivity) Robolectric.buildActivity(ImageShowActivity.class, image).setup().get();
        // The picture counts as shown once it has decoded into a BitmapDrawable.
        waitUntil("the picture on screen", () -> ((ImageView) shown.findViewById(R.id.media)).getDrawable() instanceof BitmapDrawable);
        clickRow(list, 1);
        Intent video = shadowOf(up).getNextStartedActivity();
        VideoShowActivity player = (VideoShowActivity) Robolectric.buildActivity(VideoShowActivity.class, video).setup().get();
        assertTrue(video.getStringExtra(VideoShowActivity.KEY_MEDIA_PATH).contains("spherey_app_issue_video.mp4"));
        // The video viewer must have attached a player to its PlayerView.
        assertTrue(((PlayerView) player.findViewById(R.id.playerView)).getPlayer() != null);
    }

    @Test
    public void aBranchWithoutACityAsksForItBeforeTheDate() {
        // With no city id and no city details on the branch, the date button opens the city dialog
        // first.
        branch.put("city_id", null);
        branch.remove("city_details");
        pickAsset();
        AddMediaActivity media = start(AddMediaActivity.class, new Intent()).get();
        ((EditText) media.findViewById(R.id.explain_problem)).setText("The fridge is warm");
        media.findViewById(R.id.select_date).performClick();
        // The dialog is the fragment tagged UPDATE_CITY_DIALOG; its view counts as ready once it
        // shows the select-city prompt.
        waitUntil("the cities", () -> { View v = media.getSupportFragmentManager().findFragmentByTag("UPDATE_CITY_DIALOG").getView(); return texts(v).contains(media.getString(R.string.select_city)); });
        UpdateCityDialog city = (UpdateCityDialog) media.getSupportFragmentManager().findFragmentByTag("UPDATE_CITY_DIALOG");
        advance(1000);
        // rlCity opens a second dialog with the city list; a RecyclerView binds rows only when
        // laid out, so it is measured and laid out 6000 tall on each poll.
        city.getView().findViewById(R.id.rlCity).performClick();
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitUntil("Riyadh", () -> { cities.measure(0, 0); cities.layout(0, 0, 1080, 6000); return texts(cities).contains("Riyadh"); });
        // The row index is the position of Riyadh among the list's texts.
        clickRow(cities, texts(cities).indexOf("Riyadh"));
        advance(1000);
        // Saving starts the date screen and writes Riyadh both to the backend branch and to the
        // saved branch data.
        city.getView().findViewById(R.id.llButton).performClick();
        waitAdvancing("the date screen", () -> shadowOf(media).peekNextStartedActivity() != null);
        assertEquals(DateSlotActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Riyadh", branch.get("city"));
        assertEquals("Riyadh", RequestIssueSharedPref.getINSTANCE(media).getBranchData().getCityData().getTitle());
    }
}
