package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CreateJob.CreateJobActivity;
import com.galdetor.raqtan.RequestIssueNew.SDDetail.SDDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.ShippingAddress.ShippingAddressActivity;
import com.galdetor.raqtan.models.ShipmentAddressModel.ShippmentAddress;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import org.junit.Test;

import java.util.Map;

public class DeliveryTest extends RequestTestBase {

    @Test
    public void deliveryStoresTheAddressAndCityThenTheDeclinedOrderOpensUnpaid() throws Exception {
        SelectServiceTypeActivity types = pickAsset();
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 2);
        SDDetailActivity sd = (SDDetailActivity) follow(types);
        waitUntil("the charges", () -> ((TextView) sd.findViewById(R.id.txtChargesDetails)).getText().toString().endsWith(sd.getString(R.string.currency)));
        sd.findViewById(R.id.btnProceed).performClick();
        ShippingAddressActivity ship = (ShippingAddressActivity) follow(sd);
        Spinner city = ship.findViewById(R.id.spCity);
        View d = ship.getWindow().getDecorView();
        waitUntil("the branch's city", () -> {
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return city.getSelectedItemPosition() > 0;
        });
        EditText address = ship.findViewById(R.id.evTxtAddress);
        assertEquals("Olaya St", address.getText().toString());
        address.setText("King Fahd Rd 12");
        ship.findViewById(R.id.btnConfirm).performClick();
        ShippmentAddress stored = RequestIssueSharedPref.getINSTANCE(ship).getShipmentAddress();
        assertEquals("King Fahd Rd 12", stored.getAddress());
        assertEquals(String.valueOf(backend.places.cities.where("title", "Riyadh").get(0).get("id")), stored.getCity_id());
        waitUntil("the card check", () -> shadowOf(ship).peekNextStartedActivity() != null);
        Intent next = shadowOf(ship).peekNextStartedActivity();
        assertEquals("SHIPPING_ADDRESS_FRAGMENT", next.getStringExtra("flag"));
        AddCardActivity card = (AddCardActivity) follow(ship);
        ((EditText) card.findViewById(R.id.card_number)).setText("4242424242424242");
        ((EditText) card.findViewById(R.id.expiry_month)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvc)).setText("123");
        card.findViewById(R.id.btnPayCard).performClick();
        CreateJobActivity job = (CreateJobActivity) follow(card);
        waitUntil("the 3-D Secure page", () -> shadowOf(job).peekNextStartedActivityForResult() != null);
        Map<String, Object> order = backend.jobs.orders.where("customer_id", account.customerId).get(0);
        assertEquals("King Fahd Rd 12", order.get("shipper_address"));
        finishThreeDSecure(job);
        waitUntil("the order screen", () -> job.isFinishing() && shadowOf(job).peekNextStartedActivity() != null);
        assertEquals(0, ((Number) order.get("is_payment")).intValue());
    }
}
