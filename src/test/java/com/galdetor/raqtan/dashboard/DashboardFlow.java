package com.galdetor.raqtan.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.Http;

/** What the dashboard tests share: owners with unique emails and phones, signed in as the app stores them. */
abstract class DashboardFlow extends JobTest {

    private static final AtomicInteger NUMBERS = new AtomicInteger(7_000_000);

    /** PermissionUtils keeps the context it first saw, as the singletons JobTest resets do. */
    @Before
    public void forgetPermissionUtils() throws Exception {
        Field f = PermissionUtils.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, null);
    }


    /** A new owner ("Sara Ali" of "Grill House") of the given customer category. */
    static Accounts.Account owner(String category) {
        int n = NUMBERS.incrementAndGet();
        Accounts.Account a = backend.accounts.add("Sara", "Ali", "dash" + n + "@example.com", "secret1", "+9665" + n + "1");
        a.company = "Grill House";
        a.category = category;
        return a;
    }

    /** A team member of the owner. */
    static Accounts.Account member(Accounts.Account owner) {
        int n = NUMBERS.incrementAndGet();
        Accounts.Account m = backend.accounts.add("Omar", "Saleh", "member" + n + "@example.com", "secret1", "+9665" + n + "2");
        m.customer = false;
        m.customerId = owner.id;
        return m;
    }

    /** Signs the account in as the app does after sign-in: the user with a fresh token, English chosen. */
    static String signIn(Accounts.Account a) {
        String token = backend.accounts.issueToken(a);
        User user = Http.GSON.fromJson(Http.GSON.toJson(backend.accounts.user(a, token)), User.class);
        SharedPrefManager.getINSTANCE(app()).StoreUser(user);
        LanguagePref.getInstance(app()).storeLanguage("en");
        return token;
    }

    /** Signs the account in and starts the launcher, which takes a signed-in user on to the dashboard. */
    static DashboardActivity launch(Accounts.Account a) {
        signIn(a);
        return launchToDashboard();
    }

    static Map<String, Object> job(Accounts.Account owner, String status) {
        return backend.jobs.createJob(Http.map("customer_id", owner.id, "job_status", status, "title", "Freezer repair"));
    }

    /** An asset of the first catalogue product, at no branch. */
    static Map<String, Object> asset(Accounts.Account owner, String name) {
        Map<String, Object> product = backend.assets.products.all().get(0);
        return backend.assets.assets.add(Http.map("customer_id", owner.id, "product_id", product.get("product_id"),
                "product_model_id", product.get("id"), "final_name", name, "serial_no", "SN-" + name.length(),
                "created_at", "2026-01-01 10:00:00"));
    }

    /** The activity started last from anywhere in the app, taken. */
    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps the row at the position of a laid-out list. */
    static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String str(int id) {
        return app().getString(id);
    }
}
