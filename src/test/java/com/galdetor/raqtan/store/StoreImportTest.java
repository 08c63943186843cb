/*
 * Walks through importing a seller's assets. The owner picks a seller from a paged list, verifies
 * a buyer email with that seller, opens the mailed app link, and adds the listed assets to one of
 * their branches. Each test starts with a newly signed-in owner, made unique by the N counter.
 * Each test checks both the screens and the rows the backend recorded. click, row and shows drive
 * views directly and run the main looper. mailLink feeds the email step into openLink, so link
 * tests reach the asset list the way the mailed link does.
 */
package com.galdetor.raqtan.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Store.FetchAssetConfirmation.FetchedAssetConfirmationActivity;
import com.galdetor.raqtan.Store.FetchedAssetChooseActivity.FetchAssetChooseActivity;
import com.galdetor.raqtan.Store.FetchedAssetListActivity.FetchedAssetListActivity;
import com.galdetor.raqtan.Store.FetchingAssetWait.FetchingAssetWaitActivity;
import com.galdetor.raqtan.Store.OpenMailActivity.OpenMailActivity;
import com.galdetor.raqtan.Store.SelectStoreActivity.SelectStoreActivity;
import com.galdetor.raqtan.Store.VerifyEmail.VerifyEmailActivity;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.Http;

/** Importing assets from a seller, from the drawer's "import asset" to the branch's assets. */
public class StoreImportTest extends JobTest {
    private static final AtomicInteger N = new AtomicInteger();
    private Accounts.Account owner;

    @Before
    public void signedInOwner() throws Exception {
        clicksEnabled();
        int n = N.incrementAndGet();
        owner = backend.accounts.add("Sami", "Store", "store" + n + "@example.com", "secret1", "+96657000" + String.format("%04d", n));
        // Round-tripping through GSON turns the backend's user object into the app's User model,
        // the shape the app stores for a signed-in user.
        User user = Http.GSON.fromJson(Http.GSON.toJson(backend.accounts.user(owner, backend.accounts.issueToken(owner))), User.class);
        // With the user stored, the dashboard and store screens start as the owner's session.
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(user);
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
    }

    /** ButterKnife lets one click through per main-looper turn; its flag outlives the looper queue of an earlier test. */
    static void clicksEnabled() throws Exception {
        // The flag is a static field, so it is set with a null receiver.
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static void click(View v) {
        v.performClick();
        // Idling runs the work the click posted to the main looper before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row at the position, after laying the list out tall enough to hold every row. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 8000, 8000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and
        // itemView would then throw, which is why the list is laid out first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the text shows on the activity's screen, its top banner (the app's error and success messages) included. */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static Map<String, Object> seller(String title) {
        // Takes the first seller with that title; the get throws if the backend has none.
        return backend.stores.stores.where("title", title).get(0);
    }

    /** The seller as SelectStoreActivity hands it on: the JSON of the row the stand-in served. */
    private static Intent verifyEmailFor(String title) {
        Map<String, Object> s = seller(title);
        SellerData d = new SellerData();
        d.setId((String) s.get("id"));
        d.setTitle(title);
        // Pointing auth_url at the backend's root sends VerifyEmailActivity's request to the test
        // backend.
        d.setAuth_url(backend.root() + "seller/auth");
        return new Intent(RuntimeEnvironment.getApplication(), VerifyEmailActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.seller_data), Http.GSON.toJson(d));
    }

    /** The activity the app link opens, as the system resolves it through the manifest's filters. */
    private static Activity openLink(String link) {
        // ACTION_VIEW with the BROWSABLE category is what a link tapped in a mail app or browser
        // sends, so the manifest's filters are matched as they would be on a device.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        // Exactly one match means the link cannot open a chooser or a different activity.
        assertEquals(1, targets.size());
        assertEquals(FetchingAssetWaitActivity.class.getName(), targets.get(0).activityInfo.name);
        view.setClassName(RuntimeEnvironment.getApplication(), targets.get(0).activityInfo.name);
        Activity wait = start(FetchingAssetWaitActivity.class, view).get();
        // The wait screen needs time to handle the link and start the next screen, which follow
        // returns.
        advance(1000);
        return follow(wait);
    }

    private static String mailLink(String sellerTitle) {
        Activity verify = start(VerifyEmailActivity.class, verifyEmailFor(sellerTitle)).get();
        ((TextView) verify.findViewById(R.id.email)).setText("buyer@example.com");
        click(verify.findViewById(R.id.verify_email));
        // An activity being started means the backend answered and mailed the link.
        waitUntil("the open-mail screen", () -> shadowOf(verify).getNextStartedActivity() != null);
        List<String> links = backend.stores.mailedLinks;
        // The mailed links pile up across tests, so the last one belongs to this request.
        return links.get(links.size() - 1);
    }

    @Test
    public void sellersArePagedAndTheTappedOneGoesToVerifyEmail() {
        while (backend.stores.stores.size() < 12) backend.stores.addSeller("Seller " + backend.stores.stores.size(), Color.GRAY);
        DashboardActivity dash = launchToDashboard();
        click(dash.findViewById(R.id.llImportAsset));
        advance(300);
        Activity stores = follow(dash);
        assertTrue(stores instanceof SelectStoreActivity);
        RecyclerView rv = list(stores, R.id.sellerList);
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 11);
        // Scrolling to the last loaded row makes the list ask for the next page.
        rv.scrollToPosition(10);
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == backend.stores.stores.size());

        // Pressing select before choosing a seller shows the validation message and starts
        // nothing.
        click(stores.findViewById(R.id.select_email));
        assertTrue(shows(stores, stores.getString(R.string.selection_valid_text)));
        // Row 1 is expected to be Chef Equipment Store in the backend's seller order.
        click(row(rv, 1));
        click(stores.findViewById(R.id.select_email));
        Intent next = shadowOf(stores).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), next.getComponent().getClassName());
        // The chosen seller travels as a JSON string under the seller_data key.
        SellerData chosen = Http.GSON.fromJson(next.getStringExtra(stores.getString(R.string.seller_data)), SellerData.class);
        assertEquals("Chef Equipment Store", chosen.getTitle());
        assertEquals(backend.root() + "seller/auth", chosen.getAuth_url());
    }

    @Test
    public void verifyEmailSendsTheEmailToTheSellerAndConfirms() {
        Activity verify = start(VerifyEmailActivity.class, verifyEmailFor("Kitchen Pro Supplies")).get();
        // Requests pile up across tests, so this test's request is the one at index before.
        int before = backend.stores.sellerRequests.size();
        ((TextView) verify.findViewById(R.id.email)).setText("buyer@example.com");
        click(verify.findViewById(R.id.verify_email));
        // peek leaves the intent in place, so follow(verify) below can still find it.
        waitUntil("the open-mail screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
        Map<String, Object> rq = backend.stores.sellerRequests.all().get(before);
        assertEquals("raqtan", rq.get("env"));
        assertEquals("buyer@example.com", rq.get("email"));
        assertEquals(seller("Kitchen Pro Supplies").get("id"), rq.get("seller_id"));
        String link = backend.stores.mailedLinks.get(backend.stores.mailedLinks.size() - 1);
        // The mailed link's path starts with the seller's id, followed by a further segment that
        // the link test below alters.
        assertTrue(link.startsWith("https://shop.example/import/" + rq.get("seller_id") + "/"));

        Activity mail = follow(verify);
        assertTrue(mail instanceof OpenMailActivity);
        assertTrue(shows(mail, mail.getString(R.string.email_sent_successfully)));
        // The bar icon on the open-mail screen goes back to the dashboard.
        click(mail.findViewById(R.id.bar_icon));
        assertEquals(DashboardActivity.class.getName(), shadowOf(mail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppLinkListsTheSellersAssetsAndImportsThemIntoTheChosenBranch() {
        // The owner needs a restaurant with a branch to choose as the target of the import.
        Map<String, Object> rest = backend.places.addRestaurant(owner.id, "Grill House");
        Map<String, Object> branch = backend.places.addBranch(rest, "Olaya", "Olaya St 1", backend.places.cities.all().get(0), 24.7, 46.7);
        Activity assets = openLink(mailLink("Chef Equipment Store"));
        assertTrue(assets instanceof FetchedAssetListActivity);
        RecyclerView rv = list(assets, R.id.fetched_asset_list);
        waitUntil("the seller's assets", () -> ((TextView) assets.findViewById(R.id.no_of_assets)).getText().toString()
                .startsWith("3 "));
        assertTrue(texts(rv).contains("Ice Machine 150 kg"));

        click(assets.findViewById(R.id.select_restaurant_btn));
        FetchAssetChooseActivity choose = (FetchAssetChooseActivity) follow(assets);
        RecyclerView restaurants = list(choose, R.id.my_asset_list);
        waitUntil("the restaurants", () -> texts(restaurants).contains("Grill House"));
        // Tapping the restaurant row expands its nested branch list, which the advance gives time
        // to fill.
        click(row(restaurants, 0));
        advance(500);
        // Picks the row at position 1 of the restaurant's nested branch list.
        click(row(row(restaurants, 0).findViewById(R.id.recycler_view_list), 1).findViewById(R.id.select_branch));
        click(choose.findViewById(R.id.confirmation_btn));

        FetchedAssetConfirmationActivity confirm = (FetchedAssetConfirmationActivity) follow(choose);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Grill House"));
        click(confirm.findViewById(R.id.add_asset_btn));
        waitUntil("the dashboard", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // Imported assets are stored against the branch through customer_location_id, and all
        // three must be there.
        List<Map<String, Object>> imported = backend.assets.assets.where("customer_location_id", branch.get("id"));
        assertEquals(3, imported.size());
        assertTrue(imported.stream().anyMatch(a -> "Ice Machine 150 kg".equals(a.get("final_name"))));
    }

    @Test
    public void emailAndLinkTokenRules() {
        Activity verify = start(VerifyEmailActivity.class, verifyEmailFor("Kitchen Pro Supplies")).get();
        TextView email = verify.findViewById(R.id.email), err = verify.findViewById(R.id.err_msg_email_name);
        int before = backend.stores.sellerRequests.size();
        click(verify.findViewById(R.id.verify_email));
        // An empty email shows "required" and sends nothing.
        assertEquals(verify.getString(R.string.required), err.getText().toString());
        email.setText("buyer@example");
        click(verify.findViewById(R.id.verify_email));
        assertEquals(verify.getString(R.string.valid_email_Text), err.getText().toString());
        // An unchanged request count shows that both checks stop the form before any request is
        // sent.
        assertEquals(before, backend.stores.sellerRequests.size());
        email.setText("nobody@example.com");
        click(verify.findViewById(R.id.verify_email));
        // An email the seller does not know gets the server's message, and no screen opens.
        waitUntil("the seller's answer", () -> shows(verify, "We could not find any orders for nobody@example.com."));
        assertEquals(null, shadowOf(verify).peekNextStartedActivity());

        String link = mailLink("Kitchen Pro Supplies");
        String sellerId = (String) seller("Kitchen Pro Supplies").get("id"), other = (String) seller("Chef Equipment Store").get("id");
        // Two altered links: the last character of the final segment replaced with "x", and the
        // seller id swapped for another seller's.
        for (String bad : new String[]{link.substring(0, link.length() - 1) + "x", link.replace("/import/" + sellerId + "/", "/import/" + other + "/")}) {
            Activity assets = openLink(bad);
            waitUntil("the link error", () -> shows(assets, "The link is invalid or has expired."));
            // A refused link leaves the asset list empty.
            assertEquals(0, list(assets, R.id.fetched_asset_list).getAdapter().getItemCount());
        }
        Activity assets = openLink(link);
        // The unaltered link still works after the refused ones; Kitchen Pro Supplies has two
        // assets.
        waitUntil("the seller's assets", () -> ((TextView) assets.findViewById(R.id.no_of_assets)).getText().toString().startsWith("2 "));
    }
}
