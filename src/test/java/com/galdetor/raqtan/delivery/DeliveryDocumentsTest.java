package com.galdetor.raqtan.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity.JobDetailActivity;
import com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity.SDJobListActivity;
import com.galdetor.raqtan.documents.DocumentsFragment;
import com.galdetor.raqtan.issues_detail.QuotationDetailActivity;
import com.galdetor.raqtan.jobs.JobsTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import standin.Accounts;
import standin.Jobs;

public class DeliveryDocumentsTest extends JobTest {

    @org.junit.Before
    public void forgetBroadcasts() throws Exception {
        JobsTest.forget(LocalBroadcastManager.class, "mInstance");
        JobsTest.enableClicks();
    }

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
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void deliveryOrdersListRefreshesSearchesAndOpensAnOrder() {
        Accounts.Account a = JobsTest.signIn();
        order(a, "Fryer FR-200", "d-" + a.id, 1);
        order(a, "Oven OV-90", "d-" + a.id, 1);
        SDJobListActivity list = start(SDJobListActivity.class, new Intent()).get();
        RecyclerView rows = list.findViewById(R.id.recyclerViewOrders);
        waitUntil("both orders", () -> JobsTest.shown(rows).containsAll(List.of("Fryer FR-200", "Oven OV-90")));

        order(a, "Grill GR-1", "d-" + a.id, 1);
        ((SmoothRefreshLayout) list.findViewById(R.id.smoothRefreshLayout)).autoRefresh();
        waitUntil("the new order after refreshing", () -> ((com.galdetor.raqtan.Adapters.SelfDefined.OrderAdapter) rows.getAdapter())
                .getOrders().stream().anyMatch(o -> "Grill GR-1".equals(o.getAsset_name())));

        search(list.findViewById(R.id.edtSearch), "oven");
        waitUntil("only the oven", () -> ((com.galdetor.raqtan.Adapters.SelfDefined.OrderAdapter) rows.getAdapter()).getOrders().size() == 1
                && JobsTest.shown(rows).contains("Oven OV-90"));

        JobsTest.tapRow(rows, 0);
        Activity detail = follow(list);
        assertTrue(detail instanceof JobDetailActivity);
        waitUntil("the order's detail", () -> texts(detail.findViewById(R.id.frameJobDetail)).contains("Oven OV-90"));
    }

    @Test
    public void deliveryOrderShowsDetailGuideAndRetriesAFailedPayment() {
        Accounts.Account a = JobsTest.signIn();
        String type = "d-" + a.id;
        backend.jobs.addGuide(type, "notes", "About", "Keep the old part for the courier.");
        backend.jobs.addGuide(type, "url", "Fitting video", "https://www.youtube.com/watch?v=aqz-KE-bpKQ");
        backend.jobs.addGuide(type, "doc", "Manual", backend.root() + "files/manual.pdf");
        Map<String, Object> paid = order(a, "Fryer FR-200", type, 1);
        backend.jobs.setOrderStatus(String.valueOf(paid.get("id")), "Shipped");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class);
        i.putExtra("order", new com.google.gson.Gson().toJson(backend.jobs.orderView(paid)));
        JobDetailActivity d = start(JobDetailActivity.class, i).get();
        waitUntil("the order and its timeline", () -> JobsTest.shown(d.findViewById(R.id.frameJobDetail)).containsAll(List.of("Fryer FR-200", "Shipped", "Payment Received")));
        d.findViewById(R.id.linearGuide).performClick();
        waitUntil("the guide", () -> JobsTest.shown(d.findViewById(R.id.frameGuide)).containsAll(List.of("Keep the old part for the courier.", "https://www.youtube.com/watch?v=aqz-KE-bpKQ")));

        // An unpaid order shows its payment section; the retry charges the saved card through the gateway.
        Map<String, Object> unpaid = order(a, "Oven OV-90", type, 0);
        Map<String, Object> card = new HashMap<>();
        card.put("customer_id", a.customerId);
        card.put("last4", "4242");
        backend.requests.cards.add(card);
        Intent u = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class);
        u.putExtra("order", new com.google.gson.Gson().toJson(backend.jobs.orderView(unpaid)));
        JobDetailActivity p = start(JobDetailActivity.class, u).get();
        waitUntil("the payment section", () -> p.findViewById(R.id.llPayment).isShown());
        p.findViewById(R.id.btnRetry).performClick();
        waitUntil("the saved card screen", () -> shadowOf(p).peekNextStartedActivityForResult() != null);
        Intent cardScreen = shadowOf(p).getNextStartedActivityForResult().intent;
        backend.requests.gateway.paid = true;
        try {
            shadowOf(p).receiveResult(cardScreen, Activity.RESULT_OK, new Intent());
            waitUntil("the paid order's timeline", () -> JobsTest.shown(p.findViewById(R.id.frameJobDetail)).contains("Payment Received"));
        } finally {
            backend.requests.gateway.paid = false;
        }
        assertEquals(1, ((Number) backend.jobs.orders.get(String.valueOf(unpaid.get("id"))).get("is_payment")).intValue());
    }

    @Test
    public void documentsListInvoicesByStatusSearchAndReloadQuotations() {
        Accounts.Account a = JobsTest.signIn();
        Map<String, Object> quoted = JobsTest.job(a, "Fryer does not heat");
        backend.jobs.issueQuotation(JobsTest.id(quoted), Jobs.Line.part("HEAT-ELEMENT-2KW", 250, 2));
        Map<String, Object> billed = JobsTest.job(a, "Oven door");
        backend.jobs.issueInvoice(JobsTest.id(billed), Jobs.Line.service("Door hinge", 80));
        Map<String, Object> voided = JobsTest.job(a, "Grill");
        backend.jobs.issueInvoice(JobsTest.id(voided), Jobs.Line.service("Visit", 50)).put("status", "CANCELLED");

        DashboardActivity dash = start(DashboardActivity.class, new Intent()).get();
        dash.findViewById(R.id.llDocs).performClick();
        advance(300);
        waitUntil("the documents", () -> find(dash, DocumentsFragment.class) != null && find(dash, DocumentsFragment.class).getView() != null);
        android.view.View docs = find(dash, DocumentsFragment.class).getView();
        waitUntil("the pending quotation", () -> texts(docs).contains(String.valueOf(quoted.get("job_number"))));

        ((ViewPager) docs.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil("the invoices", () -> texts(docs).contains(String.valueOf(billed.get("job_number"))));
        assertFalse(texts(docs).contains(String.valueOf(voided.get("job_number"))));

        // A quotation issued later shows after a job-update broadcast.
        Map<String, Object> later = JobsTest.job(a, "Mixer");
        backend.jobs.issueQuotation(JobsTest.id(later), Jobs.Line.part("MOTOR-1", 300, 1));
        ((ViewPager) docs.findViewById(R.id.viewpager)).setCurrentItem(0);
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("FIREBASE_NOTIFICATION_ACTION").putExtra("KEY_FIREBASE_JOB_ID", JobsTest.id(later)));
        waitUntil("the later quotation", () -> texts(docs).contains(String.valueOf(later.get("job_number"))));
    }

    static Fragment find(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }
}
