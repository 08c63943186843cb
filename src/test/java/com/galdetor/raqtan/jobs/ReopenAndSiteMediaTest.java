/*
 * Robolectric tests for two actions on the job detail screen: reopening a job whose work was
 * marked complete, with a reason picked from the server's list or typed by hand, and adding
 * customer site pictures and videos through the file picker. Each test starts by clearing the
 * cached LocalBroadcastManager and Room database singletons, so no earlier test's instance leaks
 * in. reopenReasons opens the reopen overlay and hands back its reason list. pick answers the file
 * picker the screen started. It writes the bytes into the cache directory and serves them through
 * a content Uri, whose name and size the Picked provider reports. Picked must be registered under
 * the "picked" authority before pick is called.
 */
package com.galdetor.raqtan.jobs;

import static com.galdetor.raqtan.jobs.JobsTest.enableClicks;
import static com.galdetor.raqtan.jobs.JobsTest.forget;
import static com.galdetor.raqtan.jobs.JobsTest.grantStorage;
import static com.galdetor.raqtan.jobs.JobsTest.id;
import static com.galdetor.raqtan.jobs.JobsTest.job;
import static com.galdetor.raqtan.jobs.JobsTest.openDetail;
import static com.galdetor.raqtan.jobs.JobsTest.root;
import static com.galdetor.raqtan.jobs.JobsTest.shown;
import static com.galdetor.raqtan.jobs.JobsTest.signIn;
import static com.galdetor.raqtan.jobs.JobsTest.status;
import static com.galdetor.raqtan.jobs.JobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.Accounts;
import standin.Jobs;

/** Job detail actions beside JobsTest's: reopening finished work with a reason, and the customer's site media. */
public class ReopenAndSiteMediaTest extends JobTest {

    @Before
    public void forgetBroadcastsAndCache() throws Exception {
        // Both singletons sit in static fields, so clearing them makes the next lookup build one
        // for this test's application rather than reuse an earlier test's.
        forget(LocalBroadcastManager.class, "mInstance");
        forget(com.galdetor.raqtan.data.room.RoomBuilder.class, "sphereDatabase");
        enableClicks();
    }

    /** Opens the reopen overlay of a finished job and gives its reason list once the server's reasons show. */
    static RecyclerView reopenReasons(IssueDetailActivity d) {
        // The reopen button lives in this bar, so the tap waits until the bar is on screen.
        waitUntil("the completion bar", () -> d.findViewById(R.id.llBottomController).isShown());
        d.findViewById(R.id.btnSelectAnotherTime).performClick();
        // The list is looked up again after the tap, since the overlay that holds it only exists
        // once opened. Seeing one server reason's text shows the reasons request has answered.
        waitUntil("the server's reasons", () -> shown(d.findViewById(R.id.list)).contains("The issue is not fixed"));
        return d.findViewById(R.id.list);
    }

    @Test
    public void reopeningFinishedWorkWithAServerReasonOrATypedOne() throws Exception {
        Accounts.Account a = signIn();
        // Two jobs, one for each reopen path, so each path starts from its own completed job.
        Map<String, Object> listed = job(a, "Fryer does not heat"), typed = job(a, "Oven door is loose");
        // Both are completed on the backend before the screen opens, so the detail shows them as
        // finished work that can be reopened.
        backend.jobs.complete(id(listed));
        backend.jobs.complete(id(typed));
        IssueDetailActivity d = openDetail(listed);
        // Row 1 is the second reason. The assertion below shows it is the one whose text is sent
        // as "_reject_reason".
        tapRow(reopenReasons(d), 1);
        d.findViewById(R.id.btnAccept).performClick();
        waitUntil("the job reopened", () -> Jobs.OPEN.equals(status(listed)));
        assertEquals("The work is incomplete", backend.jobs.jobs.get(id(listed)).get("_reject_reason"));
        // After a reopen that goes through, the overlay is removed, so its list id is no longer
        // found, and the completion bar is hidden.
        waitUntil("the overlay closed and the bar gone", () -> d.findViewById(R.id.list) == null && !d.findViewById(R.id.llBottomController).isShown());

        IssueDetailActivity t = openDetail(typed);
        RecyclerView reasons = reopenReasons(t);
        // The refusal text comes from resources, so the check matches whatever text the screen
        // shows for it.
        String refused = t.getString(R.string.please_provide_a_reason);
        // First case: accept with no reason chosen at all.
        t.findViewById(R.id.btnAccept).performClick();
        waitUntil("no reason refused", () -> shown(root(t)).contains(refused));
        // Moves the clock three seconds after the first refusal, before the second refusal is
        // looked for with the same text.
        advance(3000);
        // The last row is the typed-reason choice that shows etReason. With four rows the index is
        // 4 - 1 = 3.
        tapRow(reasons, reasons.getAdapter().getItemCount() - 1);
        android.widget.EditText text = t.findViewById(R.id.etReason);
        // A reason of spaces only must be refused like an empty one. The job then stays
        // AWAITING_APPROVAL, as checked just below.
        text.setText("   ");
        // Clicks are enabled again before each further tap of the accept button.
        enableClicks();
        t.findViewById(R.id.btnAccept).performClick();
        waitUntil("an empty typed reason refused", () -> shown(root(t)).contains(refused));
        // A completed job waits for approval, and it stays in that state as long as every reopen
        // attempt is refused.
        assertEquals(Jobs.AWAITING_APPROVAL, status(typed));
        text.setText("The fryer still trips the breaker");
        enableClicks();
        t.findViewById(R.id.btnAccept).performClick();
        waitUntil("the typed reason sent", () -> Jobs.OPEN.equals(status(typed)));
        assertEquals("The fryer still trips the breaker", backend.jobs.jobs.get(id(typed)).get("_reject_reason"));
    }

    /** The picker's media store: content://picked/{name} names the file of that name in the cache directory. */
    public static class Picked extends android.content.ContentProvider {
        private java.io.File file(android.net.Uri uri) {
            return new java.io.File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // Projection, selection and sort are ignored. Every query answers one row with the
            // display name and byte size, which is what a caller reads to name and size a picked
            // file. A missing file reports a size of 0, since File.length does so.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return c;
        }

        /**
         * onCreate returns true so the provider counts as loaded. The write operations do nothing
         * and report null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the file picker the activity started last with one file of these bytes, as a content Uri. */
    static void pick(Activity from, String name, byte[] data) throws Exception {
        // The file goes into the activity's cache directory, where Picked.file looks it up by the
        // Uri's last segment.
        java.io.File f = new java.io.File(from.getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), data);
        // This takes the intent off the queue, so it must follow the tap that opened the picker,
        // and it can be taken only once.
        Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(com.jaiselrahman.filepicker.activity.FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        android.net.Uri uri = android.net.Uri.parse("content://picked/" + name);
        // Each open of the Uri gets a fresh stream of the file. IOException is turned into an
        // AssertionError because the supplier may not throw checked exceptions.
        shadowOf(from.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(f);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        java.util.ArrayList<com.jaiselrahman.filepicker.model.MediaFile> files = new java.util.ArrayList<>(
                List.of(new com.jaiselrahman.filepicker.model.MediaFile(uri, f.length())));
        // The result carries the MediaFile list under "MEDIA_FILES", the extra the screen reads
        // from the file picker.
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", files));
    }

    @Test
    public void theCustomerAddsAPictureAndAVideoKeptForTheJob() throws Exception {
        Accounts.Account a = signIn();
        grantStorage();
        org.robolectric.Robolectric.setupContentProvider(Picked.class, "picked");
        Map<String, Object> job = job(a, "Fryer does not heat");
        IssueDetailActivity d = openDetail(job);
        d.findViewById(R.id.linearSiteImages).performClick();
        RecyclerView customer = d.findViewById(R.id.recyclerViewCustomerMedia);
        // Before anything is added, the list holds two tiles, one for a picture and one for a
        // video.
        waitUntil("the picture and video tiles", () -> customer.getAdapter().getItemCount() == 2);
        tapRow(customer, 0);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed at quality 90 gives real JPEG bytes for the screen to
        // handle.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        pick(d, "fryer.jpg", jpeg.toByteArray());
        waitUntil("the picture shown", () -> customer.getAdapter().getItemCount() == 3);
        customer.scrollToPosition(1); // each tile is as wide as the list
        tapRow(customer, 1);
        // The video tile opens a dialog, and its chooseVideoBtn starts the file picker that pick
        // answers next.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.chooseVideoBtn).performClick();
        pick(d, "fryer.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        waitUntil("the video shown", () -> customer.getAdapter().getItemCount() == 4);
        // The backend's media requests for this job arrive in order, first the picture, then the
        // video.
        assertEquals(List.of("image", "video"), backend.requests.media.where("job_id", id(job)).stream().map(m -> m.get("media_type")).collect(java.util.stream.Collectors.toList()));

        IssueDetailActivity again = openDetail(job);
        again.findViewById(R.id.linearSiteImages).performClick();
        RecyclerView kept = again.findViewById(R.id.recyclerViewCustomerMedia);
        // String.valueOf turns a null answer into "null", so the match fails and the wait goes on
        // instead of throwing. With (?s), .* also crosses line breaks, so fryer.jpg must come
        // before fryer.mp4 anywhere in the text.
        waitUntil("both again, kept for the job", () -> kept.getAdapter().getItemCount() == 4 && String.valueOf(com.galdetor.raqtan.data.room.RoomBuilder
                .getSphereDatabase(again).getCustomerMediaDao().getCustomerMediaResponseByIssueType("", id(job))).matches("(?s).*fryer\\.jpg.*fryer\\.mp4.*"));
    }
}
