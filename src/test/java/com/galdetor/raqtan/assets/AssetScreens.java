package com.galdetor.raqtan.assets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.Accounts;

/** A signed-in customer with one restaurant and branch, as the app keeps them after sign-in; base of the asset and IoT tests. */
public abstract class AssetScreens extends JobTest {
    protected static final Gson GSON = new Gson();
    protected Accounts.Account account;
    protected Map<String, Object> restaurant, branch;

    @Before
    public void signIn() throws Exception {
        // ButterKnife ignores clicks until its re-enable runs on the main looper; a test that ended before it ran leaves it off.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        String tag = UUID.randomUUID().toString().substring(0, 8);
        account = backend.accounts.add("Sara", "Owner", tag + "@test.sa", "secret123", "5" + Math.abs(tag.hashCode() % 100000000));
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
        User user = GSON.fromJson(GSON.toJson(backend.accounts.user(account, backend.accounts.issueToken(account))), User.class);
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(user);
        restaurant = backend.places.addRestaurant(account.customerId, "Grill House " + tag);
        branch = addBranch("Olaya");
        RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication()).StoreRestaurant(
                GSON.fromJson(GSON.toJson(backend.places.restaurantJson(restaurant)), com.galdetor.raqtan.models.Restaurant.RestaurantData.class));
        RequestIssueSharedPref.getINSTANCE(RuntimeEnvironment.getApplication()).StoreBranch(
                GSON.fromJson(GSON.toJson(backend.places.branchJson(branch)), RestaurantDataBranches.class));
    }

    protected Map<String, Object> addBranch(String title) {
        return backend.places.addBranch(restaurant, title, title + " street", backend.places.cities.all().get(0), 24.7, 46.6);
    }

    /** A catalogue product, by its reference (seeded). */
    protected static Map<String, Object> product(String reference) {
        return backend.assets.products.where("reference", reference).get(0);
    }

    /** An asset of the customer in the branch, made as the add screens make it. */
    protected Map<String, Object> asset(Map<String, Object> inBranch, String reference, String serial) {
        Map<String, Object> p = product(reference);
        Map<String, Object> a = backend.assets.assets.add(new java.util.LinkedHashMap<>(Map.of("customer_id", account.customerId,
                "product_id", p.get("product_id"), "product_model_id", p.get("id"), "final_name", p.get("product_title"),
                "restaurant_id", inBranch.get("restaurant_id"), "customer_location_id", inBranch.get("id"), "serial_no", serial,
                "purchase_date", "2024-01-15", "is_broadcasting", 0, "is_movable", true)));
        return a;
    }

    /** Launcher → dashboard → the equipment tile of the asset: its detail, as the tile opens it. */
    protected static com.galdetor.raqtan.Asset.AssetDetailActivity detailFromDashboard(Map<String, Object> asset) {
        com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity d = launchToDashboard();
        RecyclerView tiles = d.findViewById(R.id.rlEquipment);
        String serial = (String) asset.get("serial_no");
        waitUntil("the equipment tile " + serial, () -> rowWith(laidOut(tiles), serial) != null);
        rowWith(tiles, serial).performClick();
        return (com.galdetor.raqtan.Asset.AssetDetailActivity) follow(d);
    }

    /** Launcher → dashboard → drawer "My assets" → the restaurant's row → the branch's "view all": the branch's assets. */
    protected com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity branchAssets(Map<String, Object> inBranch) {
        com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity d = launchToDashboard();
        d.findViewById(R.id.llMyAssets).performClick();
        advance(400);
        RecyclerView rows = d.findViewById(R.id.my_asset_list);
        String title = (String) restaurant.get("title");
        waitUntil("the restaurant in My assets", () -> rowWith(laidOut(rows), title) != null);
        View row = rowWith(rows, title);
        advance(600); // the row ignores taps in the first half second
        row.performClick();
        advance(500);
        RecyclerView branches = laidOut(row.findViewById(R.id.recycler_view_list));
        rowWith(branches, (String) inBranch.get("address")).findViewById(R.id.view_all_asset_btn).performClick();
        return (com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity) follow(d);
    }

    /** The laid-out row of a list whose texts hold the text (or a text containing it). */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join("|", texts(list.getChildAt(i))).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    protected static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }


    /** The showing dialog of the type opened last. */
    protected static <T extends android.app.Dialog> T shown(Class<T> type) {
        java.util.List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** Taps the date field and picks the day (month from 0) in its date picker, which hands it on once the looper turns. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        android.app.DatePickerDialog picker = shown(android.app.DatePickerDialog.class);
        picker.updateDate(year, month, day);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        advance(0);
    }

    protected static String rootTexts(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    protected static List<String> all(View v) {
        return texts(v);
    }
}
