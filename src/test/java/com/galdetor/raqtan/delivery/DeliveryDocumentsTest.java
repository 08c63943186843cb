/*
 * Covers delivery orders (list, paging, search, detail, guide, payment retry) and the dashboard's
 * Documents tab with its quotations and invoices, against the in-process backend. Orders are
 * created through order(), and the tests start SDJobListActivity, start JobDetailActivity with the
 * order as Gson JSON in the "order" extra, or open the documents fragment from the dashboard, then
 * poll adapter data and shown text with waitUntil. The tests expect lists of ten rows per page. A
 * java.util.logging handler on OkHttp's logger records request lines so paging parameters can be
 * checked.
 */
package com.galdetor.raqtan.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdetor.raqtan.Adapters.SelfDefined.OrderAdapter;
import com.galdetor.raqtan.Adapters.documents.InvoicesAdapter;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity.JobDetailActivity;
import com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity.SDJobListActivity;
import com.galdetor.raqtan.documents.DocumentsFragment;
import com.galdetor.raqtan.documents.InvoicesFragment;
import com.galdetor.raqtan.issues_detail.QuotationDetailActivity;
import com.galdetor.raqtan.jobs.JobsTest;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import standin.Accounts;
import standin.Jobs;

public class DeliveryDocumentsTest extends JobTest {

    @org.junit.Before
    public void forgetBroadcasts() throws Exception {
        // Resets LocalBroadcastManager's static mInstance field before each test, then calls
        // JobsTest.enableClicks.
        JobsTest.forget(LocalBroadcastManager.class, "mInstance");
        JobsTest.enableClicks();
    }

    /**
     * The delivery id also serves as the order's type, the key the guides are added under; paid
     * goes to is_payment as 1 or 0, and the backend returns the created order.
     */
    static Map<String, Object> order(Accounts.Account a, String asset, String deliveryId, int paid) {
        Map<String, Object> f = new HashMap<>();
        f.put("customer_id", a.customerId);
        f.put("delivery_id", deliveryId);
        f.put("asset_name", asset);
        f.put("restaurant_title", "Shawarma House");
        f.put("branch", "Olaya");
        f.put("is_payment", paid);
        f.put("total", "115.00");
        return backend.jobs.createOrder(f);
    }

    static void search(EditText field, String text) {
        // Setting the text and then firing the IME search action runs the screen's editor-action
        // listener, as pressing the search key would.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void deliveryOrdersListPagesRefreshesSearchesAndOpensAnOrder() {
        Accounts.Account a = JobsTest.signIn();
        // Eleven orders, created oldest first: page one holds the newest ten, so the fryer alone
        // comes on page two.
        order(a, "Fryer FR-200", "d-" + a.id, 1);                       // the oldest, on page two
        order(a, "Oven OV-90", "d-" + a.id, 1);
        for (int i = 1; i <= 9; i++) order(a, "Mixer MX-" + i, "d-" + a.id, 1);
        SDJobListActivity list = start(SDJobListActivity.class, new Intent()).get();
        RecyclerView rows = list.findViewById(R.id.recyclerViewOrders);
        // The adapter can be null until the first response arrives.
        waitUntil("page one", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        waitUntil("page two with the oldest order", () -> {
            // Scrolling inside the wait repeats each poll, so the last row is bound and page two
            // is requested until the fryer shows.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return JobsTest.shown(rows).contains("Fryer FR-200");
        });
        assertEquals(11, rows.getAdapter().getItemCount());

        // The new order is newest, so it only shows after autoRefresh makes the list reload.
        order(a, "Grill GR-1", "d-" + a.id, 1);
        ((SmoothRefreshLayout) list.findViewById(R.id.smoothRefreshLayout)).autoRefresh();
        waitUntil("the new order after refreshing", () -> orders(rows).contains("Grill GR-1"));

        search(list.findViewById(R.id.edtSearch), "oven");
        // "oven" has to match "Oven OV-90" regardless of case and exclude every other order;
        // shown() also requires the row to be bound.
        waitUntil("only the oven", () -> orders(rows).equals(List.of("Oven OV-90")) && JobsTest.shown(rows).contains("Oven OV-90"));

        JobsTest.tapRow(rows, 0);
        // follow() starts the activity the row tap requested and returns it.
        Activity detail = follow(list);
        assertTrue(detail instanceof JobDetailActivity);
        waitUntil("the order's detail", () -> texts(detail.findViewById(R.id.frameJobDetail)).contains("Oven OV-90"));
    }

    @Test
    public void deliveryOrderPagingKeepsTheKeywordAndStopsAtTheLastPage() {
        Accounts.Account a = JobsTest.signIn();
        for (int i = 1; i <= 12; i++) order(a, "Oven OV-" + i, "d-" + a.id, 1);
        // Thirteen orders: twelve ovens, then the fryer as newest, which only an unfiltered list
        // contains.
        order(a, "Fryer FR-200", "d-" + a.id, 1);                       // the newest
        // Copy-on-write because log records may be published from OkHttp's worker threads while
        // the test reads the list.
        List<String> asked = new CopyOnWriteArrayList<>();
        Handler okhttpLog = new Handler() {
            @Override public void publish(LogRecord r) {
                // Keeps only outgoing GET lines for the order list, which carry the page and
                // keyword query.
                if (r.getMessage().startsWith("--> GET") && r.getMessage().contains("delivery/order/list")) asked.add(r.getMessage());
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler is removed in finally so later tests do not keep adding to this list.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(okhttpLog);
        try {
            SDJobListActivity list = start(SDJobListActivity.class, new Intent()).get();
            RecyclerView rows = list.findViewById(R.id.recyclerViewOrders);
            waitUntil("page one", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);

            // The keyword goes with every page: twelve ovens in two pages, never the fryer, and no third page.
            search(list.findViewById(R.id.edtSearch), "oven");
            waitUntil("both pages of ovens", () -> {
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                // OV-1 is the oldest oven, the last row of page two.
                return JobsTest.shown(rows).contains("Oven OV-1");
            });
            long t = System.currentTimeMillis();
            // Scrolling back and forth for one second of wall time gives a third page request
            // every chance to be sent.
            waitUntil("a second of scrolling", () -> {
                rows.scrollToPosition(0);
                rows.scrollToPosition(11);
                return System.currentTimeMillis() > t + 1000;
            });
            // Twelve ovens in two pages and no footer, so the list knows page two is last.
            assertEquals(12, rows.getAdapter().getItemCount());
            assertFalse(orders(rows).contains("Fryer FR-200"));
            // The second page request has to carry the keyword in this exact parameter order.
            assertTrue(asked.stream().anyMatch(u -> u.contains("pagination=true&page=2&keyword=oven")));
            assertFalse(asked.stream().anyMatch(u -> u.contains("page=3")));

            // A search that finds nothing shows the empty box; clearing it lists every order again.
            search(list.findViewById(R.id.edtSearch), "dishwasher");
            waitUntil("the empty box", () -> list.findViewById(R.id.linearNoIssuesFound).getVisibility() == View.VISIBLE);
            list.findViewById(R.id.imgClearSearchText).performClick();
            // Clearing the search reloads page one without the keyword, so the fryer returns and
            // the list replaces the empty box.
            waitUntil("the unfiltered first page", () -> rows.getAdapter().getItemCount() == 10 && orders(rows).contains("Fryer FR-200")
                    && list.findViewById(R.id.linearIssues).getVisibility() == View.VISIBLE);
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(okhttpLog);
        }
    }

    static List<String> orders(RecyclerView rows) {
        // Reads the adapter's data, not bound views, so rows scrolled off screen still count.
        return ((OrderAdapter) rows.getAdapter()).getOrders().stream().map(o -> o.getAsset_name()).toList();
    }

    @Test
    public void deliveryOrderShowsDetailGuideAndRetriesAFailedPayment() {
        Accounts.Account a = JobsTest.signIn();
        String type = "d-" + a.id;
        // Three guide kinds for the order type: notes, a link and a document under the backend
        // root.
        backend.jobs.addGuide(type, "notes", "About", "Keep the old part for the courier.");
        backend.jobs.addGuide(type, "url", "Fitting video", "https://www.youtube.com/watch?v=aqz-KE-bpKQ");
        backend.jobs.addGuide(type, "doc", "Manual", backend.root() + "files/manual.pdf");
        Map<String, Object> paid = order(a, "Fryer FR-200", type, 1);
        // The Shipped status has to show in the detail's timeline.
        backend.jobs.setOrderStatus(String.valueOf(paid.get("id")), "Shipped");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class);
        i.putExtra("order", new com.google.gson.Gson().toJson(backend.jobs.orderView(paid)));
        JobDetailActivity d = start(JobDetailActivity.class, i).get();
        // The order is paid, so the timeline also has to show Payment Received.
        waitUntil("the order and its timeline", () -> JobsTest.shown(d.findViewById(R.id.frameJobDetail)).containsAll(List.of("Fryer FR-200", "Shipped", "Payment Received")));
        // The guide opens inside the same screen, in frameGuide.
        d.findViewById(R.id.linearGuide).performClick();
        waitUntil("the guide", () -> JobsTest.shown(d.findViewById(R.id.frameGuide)).containsAll(List.of("Keep the old part for the courier.", "https://www.youtube.com/watch?v=aqz-KE-bpKQ")));

        // An unpaid order shows its payment section; the retry charges the saved card through the gateway.
        Map<String, Object> unpaid = order(a, "Oven OV-90", type, 0);
        Map<String, Object> card = new HashMap<>();
        card.put("customer_id", a.customerId);
        card.put("last4", "4242");
        // A saved card for the customer, which the retry is expected to charge.
        backend.requests.cards.add(card);
        Intent u = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class);
        u.putExtra("order", new com.google.gson.Gson().toJson(backend.jobs.orderView(unpaid)));
        JobDetailActivity p = start(JobDetailActivity.class, u).get();
        waitUntil("the payment section", () -> p.findViewById(R.id.llPayment).isShown());
        p.findViewById(R.id.btnRetry).performClick();
        // The retry opens the card screen for a result; the test takes its intent to answer it.
        waitUntil("the saved card screen", () -> shadowOf(p).peekNextStartedActivityForResult() != null);
        Intent cardScreen = shadowOf(p).getNextStartedActivityForResult().intent;
        // Makes the gateway report success, and is reset in finally so a failure here cannot leave
        // later tests with paid charges.
        backend.requests.gateway.paid = true;
        try {
            // Returning RESULT_OK from the card screen lets the screen charge the card and reload
            // the order.
            shadowOf(p).receiveResult(cardScreen, Activity.RESULT_OK, new Intent());
            waitUntil("the paid order's timeline", () -> JobsTest.shown(p.findViewById(R.id.frameJobDetail)).contains("Payment Received"));
        } finally {
            backend.requests.gateway.paid = false;
        }
        // The backend's stored order must now have is_payment set to 1, not only the screen.
        assertEquals(1, ((Number) backend.jobs.orders.get(String.valueOf(unpaid.get("id"))).get("is_payment")).intValue());
    }

    static Intent detailOf(Map<String, Object> order) {
        // Builds the detail intent with the order's view map as Gson JSON, the same form the list
        // passes.
        return new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("order", new com.google.gson.Gson().toJson(backend.jobs.orderView(order)));
    }

    /** A guide restored with its screen loads that screen's order, not the order whose guide was opened last. */
    @Test
    public void restoredGuideShowsItsOwnOrder() {
        Accounts.Account a = JobsTest.signIn();
        backend.jobs.addGuide("d-" + a.id, "notes", "About", "Keep the old part for the courier.");
        backend.jobs.addGuide("e-" + a.id, "notes", "About", "Unplug the oven before the visit.");
        // The controller is kept so this screen can be recreated after the second one has opened
        // its guide.
        ActivityController<JobDetailActivity> fryer = start(JobDetailActivity.class, detailOf(order(a, "Fryer FR-200", "d-" + a.id, 1)));
        fryer.get().findViewById(R.id.linearGuide).performClick();
        waitUntil("the fryer's guide", () -> JobsTest.shown(fryer.get().findViewById(R.id.frameGuide)).contains("Keep the old part for the courier."));
        JobDetailActivity oven = start(JobDetailActivity.class, detailOf(order(a, "Oven OV-90", "e-" + a.id, 1))).get();
        oven.findViewById(R.id.linearGuide).performClick();
        waitUntil("the oven's guide", () -> JobsTest.shown(oven.findViewById(R.id.frameGuide)).contains("Unplug the oven before the visit."));

        // The fryer's screen is rebuilt from its saved state, as when the user returns to it after the app was ended.
        JobDetailActivity restored = fryer.recreate().get();
        restored.findViewById(R.id.linearGuide).performClick();
        View guide = restored.findViewById(R.id.frameGuide);
        // Waits for either note, so the assertion below can tell which order's guide was loaded.
        waitUntil("the restored guide's notes", () -> JobsTest.shown(guide).stream().anyMatch(t -> t.startsWith("Keep the") || t.startsWith("Unplug")));
        List<String> shown = texts(guide);
        // The shown texts are the failure message, so a wrong guide shows what appeared instead.
        assertTrue(shown.toString(), shown.contains("Keep the old part for the courier.") && !shown.contains("Unplug the oven before the visit."));
    }

    /** A card check of an unpaid order's guide that fails after the screen was turned leaves the turned screen without a crash. */
    @Test
    public void guideCardCheckFailingAfterTurningTheScreen() throws Exception {
        Accounts.Account a = JobsTest.signIn();
        ActivityController<JobDetailActivity> c = start(JobDetailActivity.class, detailOf(order(a, "Oven OV-90", "d-" + a.id, 0)));
        waitUntil("the payment section", () -> c.get().findViewById(R.id.llPayment).isShown());
        // Called again before the click that opens the guide.
        JobsTest.enableClicks();
        c.get().findViewById(R.id.linearGuide).performClick();
        View guide = c.get().findViewById(R.id.frameGuide);
        // The guide's own payment section appears only once its order has loaded, so the clock is
        // advanced.
        waitAdvancing("the guide's payment section", () -> guide.findViewById(R.id.llPayment).getVisibility() == View.VISIBLE);
        expireSession(a);
        // The click sends a card check that fails on the expired token, and recreating the screen
        // at once makes the answer arrive after the screen has been rebuilt.
        guide.findViewById(R.id.btnRetry).performClick();
        c.recreate();
        // Runs the failing call to its end; the test passes if nothing throws.
        finishCallsInFlight();
    }

    /** A card check of an unpaid order that fails after the screen was turned leaves the turned screen without a crash. */
    @Test
    public void orderCardCheckFailingAfterTurningTheScreen() throws Exception {
        Accounts.Account a = JobsTest.signIn();
        ActivityController<JobDetailActivity> c = start(JobDetailActivity.class, detailOf(order(a, "Oven OV-90", "d-" + a.id, 0)));
        waitUntil("the payment section", () -> c.get().findViewById(R.id.llPayment).isShown());
        expireSession(a);
        // The retry button inside frameJobDetail is used, so the detail's own check runs, not the
        // guide's.
        c.get().findViewById(R.id.frameJobDetail).findViewById(R.id.btnRetry).performClick();
        c.recreate();
        finishCallsInFlight();
    }

    /** Stores the user with a token the server no longer accepts, and lets the next click through. */
    static void expireSession(Accounts.Account a) throws Exception {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // A Gson round trip turns the backend's user data into the app's User model before it is
        // stored.
        SharedPrefManager.getINSTANCE(app()).StoreUser(gson.fromJson(gson.toJson(backend.accounts.user(a, "expired")), User.class));
        JobsTest.enableClicks();
    }

    @Test
    public void documentsListInvoicesByStatusSearchAndReloadQuotations() {
        Accounts.Account a = JobsTest.signIn();
        Map<String, Object> quoted = JobsTest.job(a, "Fryer does not heat");
        backend.jobs.issueQuotation(JobsTest.id(quoted), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2));
        Map<String, Object> billed = JobsTest.job(a, "Oven door");
        backend.jobs.issueInvoice(JobsTest.id(billed), Jobs.Line.service("Door hinge", 80));
        Map<String, Object> voided = JobsTest.job(a, "Grill");
        // Cancelling the third invoice sets up the check that the invoices tab leaves it out.
        backend.jobs.issueInvoice(JobsTest.id(voided), Jobs.Line.service("Visit", 50)).put("status", "CANCELLED");

        DashboardActivity dash = launchToDashboard();
        dash.findViewById(R.id.llDocs).performClick();
        // The dashboard switches to the documents fragment asynchronously, so the clock is moved
        // on first.
        advance(300);
        // find() returns null until the fragment is attached, so both checks are polled.
        waitUntil("the documents", () -> find(dash, DocumentsFragment.class) != null && find(dash, DocumentsFragment.class).getView() != null);
        View docs = find(dash, DocumentsFragment.class).getView();
        // Tab 0 lists pending quotations, where the quoted job's number has to appear.
        waitUntil("the pending quotation", () -> texts(docs).contains(String.valueOf(quoted.get("job_number"))));

        ((ViewPager) docs.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil("the invoices", () -> texts(docs).contains(String.valueOf(billed.get("job_number"))));
        // The cancelled invoice's job must not be listed.
        assertFalse(texts(docs).contains(String.valueOf(voided.get("job_number"))));

        // A quotation issued later shows after a job-update broadcast.
        Map<String, Object> later = JobsTest.job(a, "Mixer");
        backend.jobs.issueQuotation(JobsTest.id(later), Jobs.Line.part("MOTOR-1", 300, 1));
        ((ViewPager) docs.findViewById(R.id.viewpager)).setCurrentItem(0);
        // This broadcast action and job-id extra make the quotations tab reload, so the later
        // quotation appears without a pull.
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("FIREBASE_NOTIFICATION_ACTION").putExtra("KEY_FIREBASE_JOB_ID", JobsTest.id(later)));
        waitUntil("the later quotation", () -> texts(docs).contains(String.valueOf(later.get("job_number"))));
    }

    /** A fling begun when page two of the quotations has come, before a frame has laid it out, carries on into its rows. */
    @Test
    public void quotationsFlingCarriesOnIntoTheNextPage() {
        Accounts.Account a = JobsTest.signIn();
        // Thirteen quotations: ten on page one and three on page two.
        for (int i = 1; i <= 13; i++) backend.jobs.issueQuotation(JobsTest.id(JobsTest.job(a, "Fryer " + i)), Jobs.Line.part("P-" + i, 10, 1));
        DashboardActivity dash = launchToDashboard();
        dash.findViewById(R.id.llDocs).performClick();
        advance(300);
        waitUntil("the documents", () -> find(dash, DocumentsFragment.class).getView() != null);
        RecyclerView rows = find(dash, DocumentsFragment.class).getView().findViewById(R.id.recyclerViewQuotations);
        waitUntil("page one", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);

        // Frames, and so layout passes, run only as the clock moves on: the fling's first step comes before page two is laid out.
        ShadowChoreographer.setPaused(true);
        // Scrolling to the last row of page one triggers the request for page two.
        rows.scrollToPosition(9);
        advance(20);
        waitUntil("page two", () -> rows.getAdapter().getItemCount() == 13);
        // A downward fling of 8000 pixels per second, started while page two's rows are not laid
        // out yet.
        rows.fling(0, 8000);
        waitAdvancing("the fling to stop", () -> rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // Position 12 is the thirteenth quotation, so the fling reached the end of page two.
        assertEquals(12, ((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void invoicesListOnlyPaidAndPendingPageByPageAndSearchByNumber() {
        Accounts.Account a = JobsTest.signIn();
        Map<String, Object> oldest = null;
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> inv = backend.jobs.issueInvoice(JobsTest.id(JobsTest.job(a, "Fryer " + i)), Jobs.Line.service("Visit", 50));
            // Only the first, oldest invoice is PAID; the others stay pending, and it lands on
            // page two.
            if (i == 1) (oldest = inv).put("status", "PAID");
        }
        Map<String, Object> voided = backend.jobs.issueInvoice(JobsTest.id(JobsTest.job(a, "Grill")), Jobs.Line.service("Visit", 50));
        // Cancelled and newest, so the list has eleven invoices: ten on page one and the paid one
        // on page two.
        voided.put("status", "CANCELLED");                             // the newest

        DashboardActivity dash = launchToDashboard();
        dash.findViewById(R.id.llDocs).performClick();
        advance(300);
        waitUntil("the documents", () -> find(dash, DocumentsFragment.class).getView() != null);
        View docs = find(dash, DocumentsFragment.class).getView();
        ((ViewPager) docs.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The invoices tab is a child fragment of the documents fragment, so it is looked up in
        // that fragment's child manager.
        View tab = find(find(dash, DocumentsFragment.class).getChildFragmentManager(), InvoicesFragment.class).getView();
        RecyclerView rows = tab.findViewById(R.id.recyclerViewInvoices);
        waitUntil("page one", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertFalse(invoices(rows).contains(String.valueOf(voided.get("job_number"))));
        String paid = String.valueOf(oldest.get("job_number"));
        waitUntil("page two with the paid invoice", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return invoices(rows).contains(paid);
        });
        // Eleven rows: all pending and paid invoices, and no footer.
        assertEquals(11, rows.getAdapter().getItemCount());

        // Searching by invoice number must leave only that invoice, identified here by its job
        // number.
        search(tab.findViewById(R.id.edtSearch), String.valueOf(oldest.get("invoice_number")));
        waitUntil("only the searched invoice", () -> invoices(rows).equals(List.of(paid)));
    }

    /** Pulling to refresh an invoice list with nothing to show ends the refresh, so a later pull lists a new invoice. */
    @Test
    public void invoicesRefreshEndsOnAnEmptyList() {
        Accounts.Account a = JobsTest.signIn();
        DashboardActivity dash = launchToDashboard();
        dash.findViewById(R.id.llDocs).performClick();
        advance(300);
        waitUntil("the documents", () -> find(dash, DocumentsFragment.class).getView() != null);
        ((ViewPager) find(dash, DocumentsFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        View tab = find(find(dash, DocumentsFragment.class).getChildFragmentManager(), InvoicesFragment.class).getView();
        // An account with no invoices shows the empty box once the first load returns.
        waitAdvancing("the empty box", () -> tab.findViewById(R.id.linearNoIssuesFound).getVisibility() == View.VISIBLE);

        SmoothRefreshLayout pull = tab.findViewById(R.id.smoothRefreshLayout);
        pull.autoRefresh();
        // autoRefresh sets the refreshing state at once, before any request returns.
        assertTrue(pull.isRefreshing());
        // The refresh must end even though the reload returns no rows.
        waitAdvancing("the refresh to end", () -> !pull.isRefreshing());
        Map<String, Object> billed = backend.jobs.issueInvoice(JobsTest.id(JobsTest.job(a, "Oven door")), Jobs.Line.service("Door hinge", 80));
        pull.autoRefresh();
        RecyclerView rows = tab.findViewById(R.id.recyclerViewInvoices);
        // A second pull after the first ended has to list the invoice issued in between.
        waitUntil("the new invoice", () -> rows.getAdapter() != null && invoices(rows).equals(List.of(String.valueOf(billed.get("job_number")))));
    }

    static List<String> invoices(RecyclerView rows) {
        // Job numbers from the adapter's data as strings, for comparing with the backend maps.
        return ((InvoicesAdapter) rows.getAdapter()).getInvoices().stream().map(i -> String.valueOf(i.getJobNumber())).toList();
    }

    static Fragment find(FragmentActivity a, Class<?> type) {
        // Looks only at the activity's own fragments, not at fragments nested inside them.
        return find(a.getSupportFragmentManager(), type);
    }

    static Fragment find(FragmentManager m, Class<?> type) {
        // Returns the first fragment of the given type in that manager, or null when none is added
        // yet.
        for (Fragment f : m.getFragments()) if (type.isInstance(f)) return f;
        return null;
    }
}
