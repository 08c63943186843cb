package com.galdetor.raqtan.request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.galdetor.raqtan.RequestIssue.ThreeDCreditCardPaymentActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.widget.EditText;

import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.Accounts;

/** Signs a new customer in, with a restaurant, a branch in Riyadh and one fridge there. */
public abstract class RequestTestBase extends JobTest {
    /** A card expiry year (two digits) a few years ahead of the day the test runs, so the card stays valid on any date. */
    static final String CARD_YEAR = String.valueOf(java.time.Year.now().getValue() + 4).substring(2);
    protected Accounts.Account account;
    protected Map<String, Object> restaurant, branch, asset;

    @Before
    public void signIn() throws Exception {
        for (String name : new String[]{"utils.RequestIssueSharedPref", "utils.PermissionUtils", "RequestIssueNew.DataHold.JobDataClass"}) {
            Class<?> c = Class.forName("com.galdetor.raqtan." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        String u = UUID.randomUUID().toString().substring(0, 8);
        account = backend.accounts.add("Sara", "Amin", u + "@example.com", "secret12", "+9665" + Math.abs(u.hashCode() % 100000000));
        restaurant = backend.places.addRestaurant(account.customerId, "Grill House " + u);
        branch = backend.places.addBranch(restaurant, "Olaya", "Olaya St", backend.places.cities.where("title", "Riyadh").get(0), 24.7, 46.6);
        asset = backend.assets.addAsset(branch, backend.assets.products.where("reference", "FL-UR2").get(0), "Kitchen fridge");
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
        User user = new Gson().fromJson(new Gson().toJson(backend.accounts.user(account, backend.accounts.issueToken(account))), User.class);
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(user);
    }

    static void clickRow(RecyclerView list, int position) {
        waitUntil("row " + position, () -> { list.measure(0, 0); list.layout(0, 0, 1080, 6000); return list.findViewHolderForAdapterPosition(position) != null; });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The service request up to the asset row, from the launcher and the drawer's request service: the restaurant, branch and asset come from the stand-in; the next step opens. */
    protected SelectServiceTypeActivity pickAsset() {
        DashboardActivity d = launchToDashboard();
        d.findViewById(R.id.llRequestService).performClick();
        advance(300);
        SelectItemActivity a = (SelectItemActivity) follow(d);
        waitUntil("the asset", () -> shown(a).contains("FrostLine") && shown(a).contains("Olaya"));
        clickRow(a.findViewById(R.id.recyclerViewAssetList), 0);
        SelectServiceTypeActivity types = (SelectServiceTypeActivity) follow(a);
        waitUntil("the types", () -> shown(types).contains("Filter Delivery"));
        while (shadowOf(types).getNextStartedActivityForResult() != null || shadowOf(types).getNextStartedActivity() != null) {
            // the screens started before, so that a wait for the next step sees only that step
        }
        return types;
    }
    /** Where the stand-in's 3-D Secure page sends the browser (its meta refresh), fetched as a browser would. */
    protected static String redirectOf(String page) throws Exception {
        try (InputStream in = new URL(page).openStream()) {
            Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** Fills the card form (number, MM/YY expiry, CVC) and taps pay. */
    protected static void typeCard(AddCardActivity card, String number, String expiry, String cvc) {
        ((EditText) card.findViewById(R.id.card_number)).setText(number);
        ((EditText) card.findViewById(R.id.expiry_month)).setText(expiry);
        ((EditText) card.findViewById(R.id.cvc)).setText(cvc);
        card.findViewById(R.id.btnPayCard).performClick();
    }

    /** Whether the gateway's 3-D Secure screen is the one started last; screens started earlier stay on Robolectric's stack. */
    protected static boolean threeDSecureStarted(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        return next != null && ThreeDCreditCardPaymentActivity.class.getName().equals(next.intent.getComponent().getClassName());
    }

    /** The 3-D Secure screen the activity started, driven as the WebView host would: the page's redirect reaches the client. */
    protected static void finishThreeDSecure(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        ActivityController<ThreeDCreditCardPaymentActivity> c = Robolectric.buildActivity(ThreeDCreditCardPaymentActivity.class, next).setup();
        WebView web = c.get().findViewById(R.id.webview);
        String page = next.getStringExtra(c.get().getString(R.string.redirect_url));
        String target = redirectOf(page);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, target);
        assertTrue(c.get().isFinishing());
        shadowOf(from).receiveResult(next, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
    }

}
