/*
 * End-to-end Robolectric tests of a customer's repair jobs, driven from the launcher and dashboard
 * through the job lists, the job detail and the screens it starts. They cover paging, refreshing
 * and searching, the detail's tabs and bars, cancelling with a reason, quotation and invoice
 * signatures, and choosing another visit slot. Each test first stores a new owner with signIn,
 * then creates that owner's jobs in the shared backend with job. Screens are reached with
 * jobsFromDashboard or openDetail, started screens are followed, and results are handed back with
 * returnResult. Checks read shown texts, started intents and backend job records.
 */
package com.galdetor.raqtan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;
import com.galdetor.raqtan.issues_list.IssuesListActivity;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.Jobs;

public class JobsTest extends JobTest {
    /**
     * Counts sign-ins across all tests in the JVM, so each account gets its own email and phone;
     * being static, it is never reset between tests.
     */
    private static final AtomicInteger N = new AtomicInteger();

    /** Screens of earlier tests must not hear this test's broadcasts, nor the job cache keep an old database. */
    @org.junit.Before
    public void forgetBroadcastsAndCache() throws Exception {
        // Nulling these static singletons makes the next getInstance or database call build a new
        // one, so receivers of earlier tests' screens and a database opened by them are not
        // reused.
        forget(LocalBroadcastManager.class, "mInstance");
        forget(com.galdetor.raqtan.data.room.RoomBuilder.class, "sphereDatabase");
        enableClicks();
    }

    /** ButterKnife drops clicks until a post re-enables them; a post left by an earlier test never runs. */
    public static void enableClicks() throws Exception {
        // The debouncer keeps one static flag shared by all listeners; setting it to true by
        // reflection lets this test's first click through.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    public static void forget(Class<?> c, String field) throws Exception {
        // Works only on static fields, since set with a null receiver throws NullPointerException
        // for an instance field; getDeclaredField finds only fields declared in c itself.
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A signed-in owner, stored the way the app stores the user after sign-in. */
    public static Accounts.Account signIn() {
        // Each call makes a new account numbered by the counter: the third call in a run uses
        // jobs3 in its email and 55500 followed by 3 as its phone.
        int n = N.incrementAndGet();
        Accounts.Account a = backend.accounts.add("Sara", "Haddad", "jobs" + n + "@example.com", "secret1", "55500" + n);
        a.company = "Haddad Foods";
        // English is stored so texts compared against literal English strings match.
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
        Gson gson = new Gson();
        // The backend's user record is passed through JSON into the app's User model, the shape
        // the app parses after sign-in, and then stored as the current user.
        User u = gson.fromJson(gson.toJson(backend.accounts.user(a, backend.accounts.issueToken(a))), User.class);
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(u);
        return a;
    }

    /**
     * Creates an open job for the account through the backend and returns its record; tests read
     * id and job_number from it and later look the job up again by id in backend.jobs.jobs.
     */
    public static Map<String, Object> job(Accounts.Account a, String description) {
        Map<String, Object> f = new HashMap<>();
        f.put("customer_id", a.customerId);
        f.put("restaurant_title", "Shawarma House");
        f.put("branch", "Olaya");
        f.put("description", description);
        return backend.jobs.createJob(f);
    }

    /**
     * String.valueOf turns a numeric id into its text and a missing id into the text null, so
     * lookups by id always get a string key.
     */
    public static String id(Map<String, Object> record) {
        return String.valueOf(record.get("id"));
    }

    /** Launcher → dashboard → the job count box showing the text: the list of those jobs. */
    static IssuesListActivity jobsFromDashboard(int boxText) {
        // boxText is a string resource id such as R.string.open_jobs; the dashboard fills its job
        // boxes after it starts, so the test waits until a clickable view holding that text
        // exists.
        DashboardActivity d = launchToDashboard();
        String text = d.getString(boxText);
        waitUntil("the " + text + " box", () -> clickableWith(d.findViewById(R.id.llJobParentView), text) != null);
        clickableWith(d.findViewById(R.id.llJobParentView), text).performClick();
        return (IssuesListActivity) follow(d);
    }

    /** The innermost view under root with a click listener whose texts include the text. */
    static View clickableWith(View root, String text) {
        // Returns null for a hidden subtree or one without the text. Children are searched depth
        // first and the first hit wins, so the innermost clickable view is returned; a parent is
        // returned only when no child qualifies and it has its own listener. For a clickable box
        // holding a plain TextView with the text, the TextView yields null and the box is
        // returned.
        if (root.getVisibility() != View.VISIBLE || !texts(root).contains(text)) return null;
        if (root instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = clickableWith(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return root.hasOnClickListeners() ? root : null;
    }

    /** Launcher → dashboard → "Open jobs" → the job's row: its detail, as the list opens it. */
    static IssueDetailActivity openDetail(Map<String, Object> job) {
        IssuesListActivity list = jobsFromDashboard(R.string.open_jobs);
        RecyclerView rows = list.findViewById(R.id.recyclerViewIssues);
        // Rows show each job as REPAIR # followed by its job number.
        String title = "REPAIR # " + job.get("job_number");
        // Laying out inside the wait binds the rows that came with each page, so their texts can
        // be read.
        waitUntil("the job's row", () -> { laidOut(rows); return texts(rows).contains(title); });
        // Every row with the title is clicked; the detail is then taken as the screen the list
        // started.
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        IssueDetailActivity d = (IssueDetailActivity) follow(list);
        // The restaurant title that job() sets appearing in the service frame shows that the job's
        // detail has loaded.
        waitUntil("the job", () -> texts(d.findViewById(R.id.frameServiceDetail)).contains("Shawarma House"));
        return d;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts of a view after letting a frame pass, so lists filled later are laid out. */
    public static List<String> shown(View v) {
        // Moves the clock 20 ms forward before reading, giving posted layout work a chance to run.
        advance(20);
        return texts(v);
    }

    public static void tapRow(RecyclerView r, int position) {
        // Lays the list out at a fixed 1080 by 1920 so view holders exist for the visible
        // positions; a position outside them has no holder and the click throws
        // NullPointerException.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        r.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Eleven open jobs need two pages; the first created is the oldest and only appears once the
     * end of the list asks for page two. The cancelled job must stay out of the open list and be
     * the only row of the closed list.
     */
    @Test
    public void jobsListPagesRefreshesAndOpensAJob() {
        Accounts.Account a = signIn();
        Map<String, Object> first = job(a, "Fryer 0 does not heat");
        for (int i = 1; i < 11; i++) job(a, "Fryer " + i + " does not heat");
        Map<String, Object> closed = job(a, "Old oven");
        backend.jobs.jobs.get(id(closed)).put("job_status", Jobs.CANCELLED);
        String firstTitle = "REPAIR # " + first.get("job_number");

        IssuesListActivity list = jobsFromDashboard(R.string.open_jobs);
        assertEquals("open", list.getIntent().getStringExtra(IssuesListActivity.ISSUE_TYPE));
        RecyclerView rows = list.findViewById(R.id.recyclerViewIssues);
        waitUntil("page one", () -> rows.getAdapter().getItemCount() >= 10);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("page two with the oldest job", () -> {
            // Scrolling is repeated inside the wait because each new page moves the end of the
            // list further down.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return texts(rows).contains(firstTitle);
        });
        assertTrue(!texts(rows).contains("REPAIR # " + closed.get("job_number")));

        Map<String, Object> added = job(a, "Grill is smoking");
        list.findViewById(R.id.smoothRefreshLayout);
        ((me.dkzwm.widget.srl.SmoothRefreshLayout) list.findViewById(R.id.smoothRefreshLayout)).autoRefresh();
        waitUntil("the new job after refreshing", () -> { rows.scrollToPosition(0); return texts(rows).contains("REPAIR # " + added.get("job_number")); });

        // Row 0 is the newest job, the one added just before the refresh.
        tapRow(rows, 0);
        Activity detail = follow(list);
        waitUntil("the job's detail", () -> texts(root(detail)).contains("#" + added.get("job_number")));

        // The closed list is opened through its own dashboard box and must hold only the cancelled
        // job.
        IssuesListActivity c = jobsFromDashboard(R.string.closed_jobs);
        RecyclerView closedRows = c.findViewById(R.id.recyclerViewIssues);
        waitUntil("the closed job", () -> texts(closedRows).contains("REPAIR # " + closed.get("job_number")));
        assertEquals(1, closedRows.getAdapter().getItemCount());
    }

    /** A search whose jobs fit one page, made while the list had more pages, shows its last job as a row and not as the loading footer. */
    @Test
    public void searchFittingOnePageShowsItsLastJob() {
        Accounts.Account a = signIn();
        // Twenty-seven jobs leave more pages after page one when the search is made.
        for (int i = 0; i < 25; i++) job(a, "Fryer " + i + " does not heat");
        Map<String, Object> grillA = job(a, "Grill A smoking");
        Map<String, Object> grillB = job(a, "Grill B smoking");

        IssuesListActivity list = jobsFromDashboard(R.string.open_jobs);
        RecyclerView rows = list.findViewById(R.id.recyclerViewIssues);
        waitUntil("page one", () -> rows.getAdapter().getItemCount() >= 10);
        android.widget.EditText search = list.findViewById(R.id.edtSearch);
        search.setText("Grill");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // An exact count of two means no footer item sits beside the two matches, and both titles
        // must be bound as rows.
        waitUntil("the two grills", () -> rows.getAdapter().getItemCount() == 2);
        List<String> shown = texts(laidOut(rows));
        assertTrue(shown.toString(), shown.containsAll(List.of("REPAIR # " + grillA.get("job_number"), "REPAIR # " + grillB.get("job_number"))));
    }

    @Test
    public void jobDetailShowsTheJobItsTechnicianMediaAndDocumentsAndFollowsUpdates() {
        // The job gets a technician, a site picture and a quotation before the detail opens, so
        // each tab has data to show.
        Accounts.Account a = signIn();
        Map<String, Object> job = job(a, "Fryer does not heat");
        backend.jobs.assignTechnician(id(job), "Omar", "Fahd", "966500000111");
        backend.jobs.addSiteImage(id(job), backend.root() + "images/site1.jpg");
        backend.jobs.issueQuotation(id(job), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2), Jobs.Line.service("Labour", 100));

        IssueDetailActivity d = openDetail(job);
        List<String> service = texts(d.findViewById(R.id.frameServiceDetail));
        assertTrue(service.toString(), service.contains("Omar Fahd"));
        assertTrue(service.toString(), service.contains("Awaiting Quotation Approval"));
        assertTrue(service.toString(), service.contains("Technician Assigned"));

        d.findViewById(R.id.linearQuotations).performClick();
        // The first quotation of a job is numbered QUO-, then the job number, then 1.
        waitUntil("the quotation", () -> texts(d.findViewById(R.id.frameQuotations)).contains("QUO-" + job.get("job_number") + "-1"));

        d.findViewById(R.id.linearSiteImages).performClick();
        RecyclerView technicianMedia = d.findViewById(R.id.recyclerViewTechnicianMedia);
        waitUntil("the technician's picture", () -> technicianMedia.getAdapter().getItemCount() == 1);
        // Besides showing the picture, the detail keeps the media in the Room database; the lookup
        // by job id must return the site picture.
        waitUntil("the picture kept for the job", () -> String.valueOf(com.galdetor.raqtan.data.room.RoomBuilder.getSphereDatabase(d)
                .getTechnicianMediaDao().getTechnicianMediaResponseByIssueType("", id(job))).contains("site1.jpg"));

        // The technician's side completes the work; a job-update broadcast refetches the job.
        backend.jobs.jobs.get(id(job)).put("job_status", Jobs.AWAITING_APPROVAL);
        // The new status on the backend only shows after this broadcast makes the detail refetch;
        // the bottom bar must then carry the completed-job text.
        LocalBroadcastManager.getInstance(d).sendBroadcast(new Intent("FIREBASE_NOTIFICATION_ACTION"));
        waitUntil("the new state", () -> texts(d.findViewById(R.id.llBottomController)).contains(d.getString(R.string.this_job_is_complete)));

        // WhatsApp: not installed gives an error; installed, wa.me opens with the technician's number.
        d.findViewById(R.id.linearServiceDetail).performClick();
        // With the chat app absent, the contact row only shows the not-installed message.
        d.findViewById(R.id.rlTechnicianContact).performClick();
        waitUntil("the WhatsApp error", () -> texts(root(d)).contains(d.getString(R.string.whatsapp_not_installed)));
        // Installing a PackageInfo under that package name in the shadow package manager is enough
        // for the second tap to start the chat with the technician's phone number.
        android.content.pm.PackageInfo wa = new android.content.pm.PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(d.getPackageManager()).installPackage(wa);
        d.findViewById(R.id.rlTechnicianContact).performClick();
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertTrue(chat.getData().toString(), chat.getData().toString().startsWith("https://wa.me/966500000111"));
    }

    @Test
    public void cancellingAJobWithAReason() {
        Accounts.Account a = signIn();
        Map<String, Object> job = job(a, "Fryer does not heat");
        IssueDetailActivity d = openDetail(job);
        d.findViewById(R.id.btnCancel).performClick();
        waitUntil("the confirmation", () -> dialogTexts().contains(d.getString(R.string.do_you_really_want_to_cancel_this_service)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        RecyclerView reasons = d.findViewById(R.id.recyclerViewAnswerList);
        waitUntil("the cancel reasons", () -> texts(reasons).contains("The issue was fixed"));
        tapRow(reasons, 1);
        d.findViewById(R.id.right_button).performClick();
        waitUntil("the job cancelled", () -> Jobs.CANCELLED.equals(backend.jobs.jobs.get(id(job)).get("job_status")));
        assertEquals(id(backend.jobs.cancelReasons.where("title_en", "The issue was fixed").get(0)), backend.jobs.jobs.get(id(job)).get("_cancel_reason_id"));
        // After cancelling, the detail starts another screen, taken here as the return to the
        // dashboard.
        waitUntil("back to the dashboard", () -> shadowOf(d).getNextStartedActivity() != null);
    }

    /** Draws a stroke on the signature pad of the signature screen. */
    static void sign(Activity signature) {
        // The pad records one stroke from a down, a move and an up event 10 ms apart;
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state.
        View pad = signature.findViewById(R.id.freeDrawView);
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 90, 50, 0));
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        // Activities here do not pass results to one another, so the result code and data set by
        // from are fed to to's onActivityResult, matched to its request by the intent that started
        // from.
        org.robolectric.shadows.ShadowActivity s = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    static void grantStorage() {
        // Grants camera and storage permissions to the application shadow, so the screens'
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String status(Map<String, Object> job) {
        // Reads the job's current status from the backend record, not from the map job() returned.
        return String.valueOf(backend.jobs.jobs.get(id(job)).get("job_status"));
    }

    @Test
    public void quotationAcceptedBySignatureAndPdfOpened() {
        Accounts.Account a = signIn();
        Map<String, Object> job = job(a, "Fryer does not heat");
        // Two parts at 250 and one labour line of 100; the quotation screen must show the part
        // code and the text 690.
        Map<String, Object> q = backend.jobs.issueQuotation(id(job), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2), Jobs.Line.service("Labour", 100));
        IssueDetailActivity d = openDetail(job);
        d.findViewById(R.id.linearQuotations).performClick();
        RecyclerView quotations = d.findViewById(R.id.recyclerViewQuotations);
        waitUntil("the quotation row", () -> quotations.getAdapter() != null && quotations.getAdapter().getItemCount() > 0);
        tapRow(quotations, 0);
        Activity detail = follow(d);
        waitUntil("its parts and price", () -> texts(root(detail)).toString().contains("HEAT-ELEMENT-2KW") && texts(root(detail)).toString().contains("690"));

        detail.findViewById(R.id.txtPDFDownload).performClick();
        // The download tap starts the PDF screen with this job's quotation download address in
        // fileUrl; that screen must load the address, URL-encoded, inside an embedded document
        // viewer.
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(backend.root() + "api/v1/quotation/download?job_id=" + id(job), pdf.getStringExtra("fileUrl"));
        Activity viewer = start(com.galdetor.raqtan.Settings.pdf.ActivityOpenPDF.class, pdf).get();
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + android.net.Uri.encode(pdf.getStringExtra("fileUrl")),
                shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());

        detail.findViewById(R.id.btnAccept).performClick();
        Activity signature = follow(detail);
        // Submitting before drawing is refused with the please-sign toast.
        signature.findViewById(R.id.relativeSubmit).performClick();
        assertEquals(signature.getString(R.string.please_sign), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        sign(signature);
        signature.findViewById(R.id.relativeSubmit).performClick();
        // The backend updates the same quotation map q, so its status can be watched directly; the
        // signature is kept under a key starting with quotation- and the quotation id.
        waitUntil("the signed acceptance", () -> "ACCEPT".equals(q.get("status")));
        waitUntil("the signature screen closed", signature::isFinishing);
        assertTrue(String.valueOf(q.get("_signature")), backend.jobs.signatures.keySet().stream().anyMatch(k -> k.startsWith("quotation-" + q.get("id"))));
        // Results are handed back in order, signature to quotation detail, then quotation detail
        // to job detail, which must then show the approved status.
        returnResult(signature, detail);
        waitUntil("the detail closed", detail::isFinishing);
        returnResult(detail, d);
        waitUntil("the job shows the approval", () -> texts(d.findViewById(R.id.frameServiceDetail)).contains(Jobs.QUOTATION_APPROVED));
    }

    @Test
    public void quotationRejectedBySignature() {
        Accounts.Account a = signIn();
        grantStorage();
        Map<String, Object> job = job(a, "Fryer does not heat");
        Map<String, Object> q = backend.jobs.issueQuotation(id(job), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2));
        IssueDetailActivity d = openDetail(job);
        RecyclerView rows = d.findViewById(R.id.recyclerViewQuotations);
        waitUntil("the quotation", () -> d.findViewById(R.id.llQuotationViewController).isShown()
                && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        d.findViewById(R.id.btnViewQuotation).performClick();
        Activity detail = follow(d);
        waitUntil("the reject button", () -> detail.findViewById(R.id.btnReject).isShown());
        // Rejecting asks for confirmation first; its right button opens the signature screen, and
        // the signed rejection must mark both the quotation and the job.
        detail.findViewById(R.id.btnReject).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Activity signature = follow(detail);
        sign(signature);
        signature.findViewById(R.id.relativeSubmit).performClick();
        waitUntil("the signed rejection", () -> "REJECT".equals(q.get("status")) && Jobs.QUOTATION_REJECTED.equals(status(job)));
    }

    @Test
    public void invoiceConfirmedBySignatureHandsOverToPayment() {
        Accounts.Account a = signIn();
        grantStorage();
        Map<String, Object> job = job(a, "Fryer does not heat");
        // An accepted quotation, an invoice and the awaiting-signature status make the detail show
        // the signature icon.
        backend.jobs.issueQuotation(id(job), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2)).put("status", "ACCEPT");
        backend.jobs.issueInvoice(id(job));
        backend.jobs.jobs.get(id(job)).put("job_status", Jobs.AWAITING_SIGNATURE);
        IssueDetailActivity d = openDetail(job);
        waitUntil("the signature icon", () -> d.findViewById(R.id.imgSignature).isShown());
        advance(100);
        d.findViewById(R.id.imgSignature).performClick();
        advance(100);
        Activity signature = follow(d);
        // The extra must name the invoice as what is being signed.
        assertEquals("invoice", signature.getIntent().getStringExtra("com.galdetor.customer.issues_detail.KEY_SIGNATURE_TYPE"));
        sign(signature);
        signature.findViewById(R.id.relativeSubmit).performClick();
        // Signing the invoice moves the job to not paid.
        waitUntil("the job signed and invoiced", () -> Jobs.NOT_PAID.equals(status(job)));
        waitUntil("the signature screen closed", signature::isFinishing);
        returnResult(signature, d);
        waitUntil("the confirmation", () -> dialogTexts().contains("Thank you, the job was signed"));
        // The thank-you dialog's button box leads to payment method selection, carrying the job
        // id.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_box).performClick();
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertTrue(pay.getComponent().getClassName(), pay.getComponent().getClassName().endsWith(".SelectPaymentMethodActivity"));
        assertEquals(id(job), pay.getStringExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID"));
    }

    /** A quotation reload that the server fails keeps the quotations shown, so the signature icon still opens the invoice's signature screen. */
    @Test
    public void failedQuotationReloadKeepsTheSignatureOpening() throws Exception {
        Accounts.Account a = signIn();
        grantStorage();
        Map<String, Object> job = job(a, "Fryer does not heat");
        Map<String, Object> q = backend.jobs.issueQuotation(id(job), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2));
        q.put("status", "ACCEPT");
        backend.jobs.issueInvoice(id(job));
        backend.jobs.jobs.get(id(job)).put("job_status", Jobs.AWAITING_SIGNATURE);
        // The detail first loads with a readable quotation and an invoice awaiting signature;
        // finishCallsInFlight then lets those first requests end before the failing reload.
        IssueDetailActivity d = openDetail(job);
        waitUntil("the signature icon", () -> d.findViewById(R.id.imgSignature).isShown());
        finishCallsInFlight();

        // Lines the stand-in cannot read: it answers the job's quotation list with a server error.
        q.put("_lines", List.of("unreadable"));
        // The update broadcast reloads the job and its quotations; after the failed quotation
        // answer the signature tap must still open the invoice signature screen.
        LocalBroadcastManager.getInstance(d).sendBroadcast(new Intent("FIREBASE_NOTIFICATION_ACTION"));
        finishCallsInFlight();
        d.findViewById(R.id.imgSignature).performClick();
        advance(100);
        Activity signature = follow(d);
        assertEquals("invoice", signature.getIntent().getStringExtra("com.galdetor.customer.issues_detail.KEY_SIGNATURE_TYPE"));
    }

    @Test
    public void continuingAJobOnAnotherSlot() {
        // Goes from the technician's proposal in the detail to the slot screen, picks a slot, and
        // checks that the backend marks the continuation accepted.
        Map<String, Object> job = job(signIn(), "Fryer does not heat");
        IssueDetailActivity d = anotherSlotAskedFor(job);
        Activity slots = follow(d);
        RecyclerView dates = slots.findViewById(R.id.date_recycler_view);
        // The dates arrive after the screen starts; advancing the clock in each check lets them be
        // laid out.
        waitUntil("the technician's dates", () -> { advance(20); return dates.getAdapter().getItemCount() > 1; });
        // Continuing with no slot picked shows the selection message.
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        waitUntil("a slot is required", () -> texts(root(slots)).contains(slots.getString(R.string.selection_valid_text)));
        // the second listed day: the first one's slot may begin while the test runs, and is then refused
        tapRow(dates, 1);
        // Each date row holds its own list of slots; the second date's list is found inside its
        // view holder and its first slot is tapped.
        RecyclerView secondDay = dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slot_recycler_view);
        tapRow(secondDay, 0);
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        waitUntil("the visit scheduled", () -> slots.isFinishing());
        assertEquals("accepted", backend.jobs.continuations.where("job_id", backend.jobs.jobs.get(id(job)).get("id")).get(0).get("status"));
        returnResult(slots, d);
        // Once the result is returned, the detail must hide the proposal bar.
        waitUntil("the detail without the proposal", () -> !d.findViewById(R.id.llBottomController).isShown());
    }

    /** Leaving the technician's slots before they arrive closes the screen without a crash. */
    @Test
    public void leavingTheTechnicianSlotsBeforeTheyArrive() throws Exception {
        // The slot screen is built from the intent the detail started and destroyed right after
        // create, before its dates answer; the test passes only if those late answers, let finish
        // by finishCallsInFlight, raise no exception.
        IssueDetailActivity d = anotherSlotAskedFor(job(signIn(), "Fryer does not heat"));
        Intent next = shadowOf(d).getNextStartedActivity();
        org.robolectric.Robolectric.buildActivity(com.galdetor.raqtan.issues_detail.technician_date_slot.TechnicianDateSlotActivity.class, next)
                .create().destroy();
        finishCallsInFlight();
    }

    /** The job's detail, where its technician proposed a continuation, after "select another time" was tapped. */
    private static IssueDetailActivity anotherSlotAskedFor(Map<String, Object> job) {
        // A provider whose technician has the same name and phone as the one assigned is added,
        // with slots from 10:00 to 11:00, so the slot screen has dates to offer.
        backend.requests.addProvider("Cool Fix", 4.5, "50", List.of(), "Omar", "Fahd", "966500000222", 4, "10:00:00-11:00:00");
        backend.jobs.assignTechnician(id(job), "Omar", "Fahd", "966500000222");
        // The proposal is two days ahead in UTC, from 06:00 to 07:00, so it lies in the future
        // whenever the test runs.
        String day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2).toString();
        backend.jobs.requestContinuation(id(job), day + " 06:00:00", day + " 07:00:00");
        IssueDetailActivity d = openDetail(job);
        waitUntil("the proposed time", () -> d.findViewById(R.id.llBottomController).isShown());
        // The tap starts the slot screen; callers take that started intent from the detail.
        d.findViewById(R.id.btnSelectAnotherTime).performClick();
        return d;
    }

    @Test
    public void actionBarAndTabsFollowTheJobState() {
        Accounts.Account a = signIn();
        Map<String, Object> quoted = job(a, "Quoted");
        backend.jobs.issueQuotation(id(quoted), Jobs.Line.part("P-1", 10, 1));
        IssueDetailActivity q = openDetail(quoted);
        assertTrue(q.findViewById(R.id.imgSignature).isShown());
        assertTrue(q.findViewById(R.id.llQuotationViewController).isShown());
        assertEquals(View.GONE, q.findViewById(R.id.btnCancel).getVisibility());

        Map<String, Object> invoiced = job(a, "Invoiced");
        backend.jobs.issueInvoice(id(invoiced), Jobs.Line.service("Visit", 50));
        backend.jobs.complete(id(invoiced));
        IssueDetailActivity done = openDetail(invoiced);
        waitUntil("the completion bar", () -> done.findViewById(R.id.llBottomController).isShown());
        // A completed job with an invoice offers an Accept button; accepting makes it not paid,
        // after which the red dot shows while the signature icon and the bar are hidden.
        assertEquals(done.getString(R.string.accept), ((android.widget.Button) done.findViewById(R.id.btnYes)).getText().toString());
        done.findViewById(R.id.btnYes).performClick();
        waitUntil("approved and invoiced", () -> Jobs.NOT_PAID.equals(status(invoiced)));
        waitUntil("the unpaid state", () -> done.findViewById(R.id.imgRedDot).isShown() && !done.findViewById(R.id.imgSignature).isShown()
                && !done.findViewById(R.id.llBottomController).isShown());
        done.findViewById(R.id.linearQuotations).performClick();
        RecyclerView reports = done.findViewById(R.id.recyclerViewServiceCompletionReports);
        waitUntil("the service report", () -> texts(reports).contains(done.getString(R.string.service_report)));
        // Tapping the service report row starts the PDF screen with the completed job's report
        // download address.
        tapRow(reports, 0);
        Intent pdf = shadowOf(done).getNextStartedActivity();
        assertEquals(backend.root() + "api/v1/complete-job/download?job_id=" + id(invoiced), pdf.getStringExtra("fileUrl"));

        Map<String, Object> open = job(a, "Open");
        IssueDetailActivity o = openDetail(open);
        // A plain open job can be cancelled and shows neither a signature icon nor a bottom bar.
        assertEquals(View.VISIBLE, o.findViewById(R.id.btnCancel).getVisibility());
        assertFalse(o.findViewById(R.id.imgSignature).isShown());
        assertFalse(o.findViewById(R.id.llBottomController).isShown());
    }
}
