/*
 * Robolectric tests of paying a completed job's invoice on SelectPaymentMethodActivity, once in
 * cash and once with a new card. invoicedJob prepares the backend for each test: a job on the
 * customer's asset, completed, then invoiced with a single line. The screen gets only the job id
 * and loads the invoice itself, so each test first waits for the total to appear.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectPaymentType.SelectPaymentMethodActivity;

import org.junit.Test;

import java.util.Map;

import standin.Jobs;

public class InvoicePaymentTest extends RequestTestBase {

    /** A completed job of the customer with an unpaid invoice; gives its id. */
    private String invoicedJob() {
        Map<String, Object> job = backend.jobs.createJob(Map.of("customer_id", account.customerId, "customer_product_id", asset.get("id")));
        String jobId = String.valueOf(job.get("id"));
        // The job is completed before its invoice is issued; the id goes back as a string because
        // the extra and the invoice filter compare strings.
        backend.jobs.complete(jobId);
        backend.jobs.issueInvoice(jobId, new Jobs.Line("labour", "L-1", 120, 1));
        return jobId;
    }

    @Test
    public void cashWithTheTermsTickedPaysTheInvoiceAndReturnsOk() {
        String jobId = invoicedJob();
        SelectPaymentMethodActivity pay = start(SelectPaymentMethodActivity.class, new Intent().putExtra(SelectPaymentMethodActivity.KEY_JOB_ID, jobId)).get();
        // The expected total is read from the backend invoice, and the screen text must end with a
        // space and that value.
        String total = String.valueOf(backend.jobs.invoices.where(i -> jobId.equals(String.valueOf(i.get("job_id")))).get(0).get("total"));
        TextView shownTotal = pay.findViewById(R.id.txtTotalAmount);
        waitUntil("the invoice total", () -> shownTotal.getText().toString().endsWith(" " + total));
        // Without the terms ticked, paying must not finish the screen.
        pay.findViewById(R.id.request_issue_btn).performClick();
        advance(500);
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.check_box).performClick();
        advance(100); // ButterKnife lets the next click through once the main looper ran
        pay.findViewById(R.id.request_issue_btn).performClick();
        waitUntil("the accept message", () -> shown(pay).contains("Your cash payment was recorded"));
        // The screen finishes after a delay, so the clock is advanced on each poll.
        waitUntil("the result", () -> { advance(500); return pay.isFinishing(); });
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aNewCardForTheInvoiceGoesToTheGatewayAndIsDeclined() throws Exception {
        String jobId = invoicedJob();
        SelectPaymentMethodActivity pay = start(SelectPaymentMethodActivity.class, new Intent().putExtra(SelectPaymentMethodActivity.KEY_JOB_ID, jobId)).get();
        waitUntil("the invoice", () -> !((TextView) pay.findViewById(R.id.txtTotalAmount)).getText().toString().isEmpty());
        pay.findViewById(R.id.pay_by_card_btn).performClick();
        // Runs the main looper so the card choice takes effect before the fields are filled.
        advance(100);
        ((EditText) pay.findViewById(R.id.card_number)).setText("4242424242424242");
        ((EditText) pay.findViewById(R.id.expiry_month)).setText("12");
        ((EditText) pay.findViewById(R.id.expiry_year)).setText(CARD_YEAR);
        ((EditText) pay.findViewById(R.id.cvc)).setText("123");
        pay.findViewById(R.id.request_issue_btn).performClick();
        waitUntil("the 3-D Secure page", () -> threeDSecureStarted(pay));
        finishThreeDSecure(pay);
        // The gateway declines by default: the screen asks to try again, stays open and the
        // invoice remains PENDING.
        waitUntil("the retry message", () -> shown(pay).contains(pay.getString(R.string.please_try_again)));
        assertFalse(pay.isFinishing());
        assertEquals(1, backend.jobs.invoices.where(i -> jobId.equals(String.valueOf(i.get("job_id"))) && "PENDING".equals(i.get("status"))).size());
    }
}
