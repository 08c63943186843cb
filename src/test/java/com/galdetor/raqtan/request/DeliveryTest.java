/*
 * Robolectric tests of the delivery request, from choosing the service type through the charges
 * and the shipping address to card payment on the 3-D Secure page, all against the test backend.
 * shipTo drives the screens up to the confirmed address and returns once the next activity has
 * been started, so each test carries on from the shipping screen with follow. declinedOrder and
 * assertPaidOrderOpened are steps shared by the saved-card test. The backend gateway's paid flag
 * is shared state: the test that sets it clears it again in a finally block.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CardDetail.CardDetailActivity;
import com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity.JobDetailActivity;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.google.gson.Gson;
import com.galdetor.raqtan.RequestIssueNew.CreateJob.CreateJobActivity;
import com.galdetor.raqtan.RequestIssueNew.SDDetail.SDDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.ShippingAddress.ShippingAddressActivity;
import com.galdetor.raqtan.models.ShipmentAddressModel.ShippmentAddress;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DeliveryTest extends RequestTestBase {

    /** Delivery up to the shipping address, confirmed with the address given; the saved-card check has started. */
    private ShippingAddressActivity shipTo(String street) {
        SelectServiceTypeActivity types = pickAsset();
        // Row 2 of the service type list is taken here as delivery; the next screen is cast to
        // SDDetailActivity, so a different row order fails at the cast.
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 2);
        SDDetailActivity sd = (SDDetailActivity) follow(types);
        // The charges text counts as loaded once it ends with the currency string; Proceed is
        // clicked only after that.
        waitUntil("the charges", () -> ((TextView) sd.findViewById(R.id.txtChargesDetails)).getText().toString().endsWith(sd.getString(R.string.currency)));
        sd.findViewById(R.id.btnProceed).performClick();
        ShippingAddressActivity ship = (ShippingAddressActivity) follow(sd);
        Spinner city = ship.findViewById(R.id.spCity);
        // A Spinner updates its selected position during layout, so on each poll the decor view is
        // measured and laid out at a fixed 1080 by 1920 until a position other than 0 is selected.
        View d = ship.getWindow().getDecorView();
        waitUntil("the branch's city", () -> {
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return city.getSelectedItemPosition() > 0;
        });
        EditText address = ship.findViewById(R.id.evTxtAddress);
        // The address field arrives filled from the branch; that value is checked before it is
        // replaced.
        assertEquals("Olaya St", address.getText().toString());
        address.setText(street);
        ship.findViewById(R.id.btnConfirm).performClick();
        // Confirming starts an asynchronous card lookup; the started intent is only peeked, so
        // callers can still follow it.
        waitUntil("the card check", () -> shadowOf(ship).peekNextStartedActivity() != null);
        return ship;
    }

    @Test
    public void deliveryStoresTheAddressAndCityThenTheDeclinedOrderOpensUnpaid() throws Exception {
        ShippingAddressActivity ship = shipTo("King Fahd Rd 12");
        // The typed address and the id of Riyadh must both be saved in the request draft, with the
        // id compared as a string.
        ShippmentAddress stored = RequestIssueSharedPref.getINSTANCE(ship).getShipmentAddress();
        assertEquals("King Fahd Rd 12", stored.getAddress());
        assertEquals(String.valueOf(backend.places.cities.where("title", "Riyadh").get(0).get("id")), stored.getCity_id());
        Intent next = shadowOf(ship).peekNextStartedActivity();
        // The card screen is started with the flag that names the shipping step.
        assertEquals("SHIPPING_ADDRESS_FRAGMENT", next.getStringExtra("flag"));
        AddCardActivity card = (AddCardActivity) follow(ship);
        typeCard(card, "4242424242424242", "12/" + CARD_YEAR, "123");
        CreateJobActivity job = (CreateJobActivity) follow(card);
        waitUntil("the 3-D Secure page", () -> threeDSecureStarted(job));
        // The order already holds the typed address before 3-D Secure finishes; the same map is
        // read again after it.
        Map<String, Object> order = backend.jobs.orders.where("customer_id", account.customerId).get(0);
        assertEquals("King Fahd Rd 12", order.get("shipper_address"));
        finishThreeDSecure(job);
        // With the gateway in its default declining state the order screen still opens and
        // is_payment stays 0.
        waitUntil("the order screen", () -> job.isFinishing() && shadowOf(job).peekNextStartedActivity() != null);
        assertEquals(0, ((Number) order.get("is_payment")).intValue());
    }

    /**
     * Message of the backend's declining gateway, which the tests wait for on screen.
     */
    private static final String DECLINED = "Your card was declined by the payment gateway.";

    /** Pays with the saved card; the order is declined (410) and the card error shows with its buttons. */
    private CreateJobActivity declinedOrder(CardDetailActivity saved) {
        saved.findViewById(R.id.btnPayCard).performClick();
        CreateJobActivity job = (CreateJobActivity) follow(saved);
        // The button box holds Retry and Change card, which callers click next, so it must be
        // visible together with the message.
        waitUntil("the card error", () -> job.findViewById(R.id.btnBox).getVisibility() == View.VISIBLE && shown(job).contains(DECLINED));
        return job;
    }

    /** Saved card, declined: Retry charges the saved card again and hands the message back; Change card pays with a new card (paid gateway) and opens the order. */
    @Test
    public void aDeclinedDeliveryShowsTheCardErrorAndRetryOrChangeCardPays() throws Exception {
        // A saved card for this customer makes the confirmed address lead to CardDetailActivity
        // rather than AddCardActivity.
        backend.requests.cards.add(new HashMap<>(Map.of("customer_id", account.customerId, "ending", "1111", "type", "Visa")));
        CardDetailActivity saved = (CardDetailActivity) follow(shipTo("King Fahd Rd 12"));
        assertEquals("XXXX-XXXX-XXXX-1111", ((TextView) saved.findViewById(R.id.tv_card_no)).getText().toString());
        CreateJobActivity job = declinedOrder(saved);
        // The slot-fetching heading stays hidden while the card error is shown.
        assertEquals(View.GONE, job.findViewById(R.id.fetching_slots_heading).getVisibility());
        job.findViewById(R.id.btnRetry).performClick();
        // Retry declines again and finishes the job screen with a result; Robolectric does not
        // pass it to the caller, so the code and data are handed to the saved-card screen by hand.
        waitUntil("the retry declined and handed back", job::isFinishing);
        shadowOf(saved).receiveResult(new Intent(saved, CreateJobActivity.class), shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
        waitUntil("the message", () -> shown(saved).contains(DECLINED));

        // A second declined order from the same saved card, so the customer ends with two orders.
        CreateJobActivity changed = declinedOrder(saved);
        // From here the gateway approves; the finally block resets it so later tests see declines.
        backend.requests.gateway.paid = true;
        try {
            changed.findViewById(R.id.btnChangeCard).performClick();
            // The card screen is asked for a result; its intent is kept so the result can be
            // delivered back with it.
            Intent cardScreen = shadowOf(changed).peekNextStartedActivityForResult().intent;
            assertEquals("create-job-activity", cardScreen.getStringExtra("flag"));
            AddCardActivity card = (AddCardActivity) follow(changed);
            typeCard(card, "5105105105105100", "12/" + CARD_YEAR, "123");
            shadowOf(changed).receiveResult(cardScreen, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
            waitUntil("the 3-D Secure page", () -> threeDSecureStarted(changed));
            finishThreeDSecure(changed);
            waitUntil("the paid order", () -> changed.isFinishing() && shadowOf(changed).peekNextStartedActivity() != null);
            // The detail screen is started from the intent the job screen sent, to reach its
            // invoice link.
            JobDetailActivity paid = start(JobDetailActivity.class, assertPaidOrderOpened(changed)).get();
            paid.findViewById(R.id.llInvoice).performClick();
            Intent invoice = shadowOf(paid).getNextStartedActivity();
            // The invoice opens in an outside viewer through ACTION_VIEW on the download path.
            assertEquals(Intent.ACTION_VIEW, invoice.getAction());
            assertEquals("/api/v1/delivery/invoice/download", invoice.getData().getPath());
        } finally {
            backend.requests.gateway.paid = false;
        }
        List<Map<String, Object>> orders = backend.jobs.orders.where("customer_id", account.customerId);
        // Orders as the backend lists them: the first declined and unpaid, the second paid; Retry
        // added none.
        assertEquals(List.of(0, 1), orders.stream().map(o -> ((Number) o.get("is_payment")).intValue()).collect(Collectors.toList()));
        // The new card is stored as the customer's second card.
        assertEquals("5100", backend.requests.cards.where("customer_id", account.customerId).get(1).get("ending"));
    }

    /** The paid order's JobDetailActivity, started on top of the dashboard: its intent. */
    private static Intent assertPaidOrderOpened(Activity from) {
        // Each next-started call takes the newest intent, so the detail screen comes out first and
        // the dashboard it was started over comes second.
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order passed as JSON must parse with is_payment 1.
        assertEquals(1, new Gson().fromJson(detail.getStringExtra("order"), SDListModelData.class).getIs_payment());
        assertEquals(DashboardActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        return detail;
    }
}
