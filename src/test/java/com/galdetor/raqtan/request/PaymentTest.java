/*
 * Drives the paid preventive-maintenance request from the service type through a date slot to
 * payment, using helpers from RequestTestBase and its in-memory backend. The flag
 * backend.requests.gateway.paid picks the outcome: while it is false a charge is declined, and
 * while it is true the charge succeeds. payAfterSlot is the shared path. toAddCard and toSavedCard
 * differ only in whether the customer already has a card row when the card check runs, and that
 * decides between AddCardActivity and CardDetailActivity. Tests that set the flag reset it in a
 * finally block, so the flag goes back to false even when an assertion fails.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galdetor.raqtan.RequestIssue.payment_voucher.PaymentVoucherActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CardDetail.CardDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.CreateJob.CreateJobActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail.ServiceTypeDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentTest extends RequestTestBase {

    /** Preventive maintenance (predefined, paid) up to its date slot, paid for: the saved-card check decides the next screen. */
    private DateSlotActivity payAfterSlot() {
        SelectServiceTypeActivity types = pickAsset();
        // Row 1 of the service type list is the predefined type that opens
        // ServiceTypeDetailActivity, as eachServiceTypeRoutesAsTheCodeRoutesIt checks.
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 1);
        ServiceTypeDetailActivity detail = (ServiceTypeDetailActivity) follow(types);
        // The details load asynchronously, so the date button is tapped only once their text is on
        // screen.
        waitUntil("the details", () -> shown(detail).contains("Air filter"));
        detail.findViewById(R.id.btnSelectDate).performClick();
        DateSlotActivity slots = (DateSlotActivity) follow(detail);
        RecyclerView dates = slots.findViewById(R.id.date_recycler_view);
        // the second listed day: the first one's earliest slot may begin while the test runs, and is then refused
        clickRow(dates, 1);
        // The slot list is nested inside the row of day 1, so it is reached through that row's
        // view holder after the day is tapped; slot 0 is that day's earliest slot.
        clickRow(dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slot_recycler_view), 0);
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        // The card check is a backend call, so the next screen starts later; peek leaves the
        // intent in place for follow to consume.
        waitUntil("the card check", () -> shadowOf(slots).peekNextStartedActivity() != null);
        return slots;
    }

    /** With no saved card (user/cards 404) AddCardActivity opens. */
    private AddCardActivity toAddCard() {
        return (AddCardActivity) follow(payAfterSlot());
    }

    /** Types a card, pays, and runs the 3-D Secure page; gives the job creation screen. */
    private CreateJobActivity payWithCard(AddCardActivity card, Intent[] create) throws Exception {
        // The expiry is month 12 of CARD_YEAR, which keeps the card date valid.
        typeCard(card, "4242424242424242", "12/" + CARD_YEAR, "123");
        // The field formats the digits as typed, inserting a dash after every group of four.
        assertEquals("4242-4242-4242-4242", ((EditText) card.findViewById(R.id.card_number)).getText().toString());
        // The request intent is kept so the job's result can be handed back with receiveResult.
        // The array is an out-parameter because the method already returns the job.
        create[0] = shadowOf(card).peekNextStartedActivityForResult().intent;
        assertEquals(CreateJobActivity.class.getName(), create[0].getComponent().getClassName());
        CreateJobActivity job = (CreateJobActivity) follow(card);
        waitUntil("the 3-D Secure page", () -> threeDSecureStarted(job));
        finishThreeDSecure(job);
        return job;
    }

    @Test
    public void cardForAPaidTypeIsDeclinedByTheGateway() throws Exception {
        AddCardActivity card = toAddCard();
        Intent[] create = new Intent[1];
        CreateJobActivity job = payWithCard(card, create);
        // With the default gateway the charge is declined and the job screen finishes itself with
        // a result.
        waitUntil("the declined answer", () -> job.isFinishing());
        // Robolectric does not route results between activities, so the job's result code and
        // intent are delivered to the card screen by hand.
        shadowOf(card).receiveResult(create[0], shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
        advance(100);
        assertTrue(shown(card).contains(card.getString(R.string.please_try_again)));
        // A job row exists for the customer, but it stays unpaid; get(0) relies on it being the
        // customer's only job.
        assertEquals(Boolean.FALSE, backend.jobs.jobs.where("customer_id", account.customerId).get(0).get("is_paid"));
    }

    /** Paid: the job is paid, the dashboard opens, and the accepted card is stored: the next paid request shows it with the price summary. */
    @Test
    public void withThePaidGatewayTheJobIsPaidAndTheCardIsStored() throws Exception {
        backend.requests.gateway.paid = true;
        try {
            CreateJobActivity job = payWithCard(toAddCard(), new Intent[1]);
            // Both conditions are needed: the job screen finishes, and it also starts the next
            // screen.
            waitUntil("the dashboard", () -> job.isFinishing() && shadowOf(job).peekNextStartedActivity() != null);
            assertEquals(DashboardActivity.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
            assertEquals(Boolean.TRUE, backend.jobs.jobs.where("customer_id", account.customerId).get(0).get("is_paid"));
            // A second pass finds the card stored by the accepted charge, so the card check now
            // opens CardDetailActivity.
            CardDetailActivity saved = (CardDetailActivity) follow(payAfterSlot());
            // Expected amounts come from the stored service type row, so the assertion follows
            // whatever prices the backend holds.
            Map<String, Object> ppm = backend.requests.serviceTypes.where("title", "Preventive Maintenance").get(0);
            // The shown texts are the failure message, so a missing amount shows what was actually
            // on screen.
            assertTrue(shown(saved).toString(), shown(saved).containsAll(List.of("Visa", "XXXX-XXXX-XXXX-4242", "SAR " + ppm.get("spare_parts_charges"),
                    "SAR " + ppm.get("service_charges"), "SAR " + ppm.get("sub_total"), "SAR " + ppm.get("vat"), "VAT 15%")));
        } finally {
            backend.requests.gateway.paid = false;
        }
    }

    @Test
    public void voucherOfThePaidTypeOpensJobCreationAndAnUnknownOneShowsTheMessage() {
        AddCardActivity card = toAddCard();
        // Pay later leads to the voucher screen instead of a card charge.
        card.findViewById(R.id.btnPayLater).performClick();
        PaymentVoucherActivity voucher = (PaymentVoucherActivity) follow(card);
        EditText code = voucher.findViewById(R.id.etVoucher);
        // The done action on an empty field is refused locally with please_enter_voucher_code,
        // without a backend call.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        advance(500);
        assertTrue(shown(voucher).contains(voucher.getString(R.string.please_enter_voucher_code)));
        code.setText("NO-SUCH-CODE");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An unknown code reaches the backend, and the message on screen is the backend's own
        // text.
        waitUntil("the stand-in's message", () -> shown(voucher).contains("The voucher code is invalid"));
        code.setText("PPM-FREE");
        // One tap on the button checks the code.
        voucher.findViewById(R.id.confirm_asset_btn).performClick();
        waitUntil("job creation", () -> shadowOf(voucher).peekNextStartedActivity() != null);
        Intent next = shadowOf(voucher).getNextStartedActivity();
        assertEquals(CreateJobActivity.class.getName(), next.getComponent().getClassName());
        // The accepted code travels on to job creation in the voucher_code extra.
        assertEquals("PPM-FREE", next.getStringExtra("voucher_code"));
    }

    /** A voucher check answering after the screen is rotated opens nothing from the destroyed screen. */
    @Test
    public void aVoucherCheckAnsweringAfterARotationOpensNothingFromTheOldScreen() throws Exception {
        AddCardActivity card = toAddCard();
        card.findViewById(R.id.btnPayLater).performClick();
        // The activity is started through a controller so the test can recreate it; its intent is
        // the one the card screen started.
        ActivityController<PaymentVoucherActivity> c = start(PaymentVoucherActivity.class, shadowOf(card).getNextStartedActivity());
        PaymentVoucherActivity old = c.get();
        ((EditText) old.findViewById(R.id.etVoucher)).setText("PPM-FREE");
        old.findViewById(R.id.confirm_asset_btn).performClick();
        c.recreate(); // rotated while the check is on its way
        // The pending voucher answer arrives only here, after recreation, and is aimed at the
        // destroyed instance.
        finishCallsInFlight();
        assertNull("the destroyed screen opened job creation", shadowOf(old).peekNextStartedActivity());
    }

    /** With a saved card (user/cards 200) CardDetailActivity opens; paying there charges the card directly. */
    private CardDetailActivity toSavedCard() {
        // A card row for this customer makes user/cards answer 200. Map.of gives an immutable map,
        // so the row is copied into a HashMap.
        backend.requests.cards.add(new HashMap<>(Map.of("customer_id", account.customerId, "ending", "4242", "type", "visa")));
        return (CardDetailActivity) follow(payAfterSlot());
    }

    /** Job creation with the saved card: 410 (declined) and then 406 (the slot is taken by the unpaid job) come back as the message. */
    @Test
    public void savedCardDeclinedWith410ThenTheTakenSlotAnswers406() {
        CardDetailActivity detail = toSavedCard();
        // The two messages come in order on the same screen. The first tap is declined (410) but
        // leaves an unpaid job on the slot; the second tap then finds the slot taken (406).
        for (String message : new String[]{"Your card was declined by the payment gateway.", "The selected time slot is no longer available"}) {
            detail.findViewById(R.id.btnPayCard).performClick();
            // The intent is peeked before follow consumes it, so receiveResult can match the
            // request.
            Intent create = shadowOf(detail).peekNextStartedActivityForResult().intent;
            CreateJobActivity job = (CreateJobActivity) follow(detail);
            waitUntil("the answer", () -> job.isFinishing());
            shadowOf(detail).receiveResult(create, shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
            waitUntil(message, () -> shown(detail).contains(message));
        }
        // Only the declined attempt created a job; the 406 answer added none.
        assertEquals(1, backend.jobs.jobs.where("customer_id", account.customerId).size());
    }

    /** With the paid gateway the saved card's charge answers 200: the job is paid and the dashboard opens. */
    @Test
    public void savedCardChargedWith200OpensTheDashboard() {
        backend.requests.gateway.paid = true;
        try {
            CardDetailActivity detail = toSavedCard();
            // With the flag set, the saved card is charged with no card form and no 3-D Secure
            // page.
            detail.findViewById(R.id.btnPayCard).performClick();
            CreateJobActivity job = (CreateJobActivity) follow(detail);
            waitUntil("the dashboard", () -> job.isFinishing() && shadowOf(job).peekNextStartedActivity() != null);
            assertEquals(DashboardActivity.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
            assertEquals(Boolean.TRUE, backend.jobs.jobs.where("customer_id", account.customerId).get(0).get("is_paid"));
        } finally {
            backend.requests.gateway.paid = false;
        }
    }
}
