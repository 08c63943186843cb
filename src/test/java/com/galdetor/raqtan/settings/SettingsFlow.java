package com.galdetor.raqtan.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingsFragment;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.Http;

/** What the settings tests share: owners and members signed in as the app stores them, the dashboard and its drawer. */
abstract class SettingsFlow extends JobTest {

    private static final AtomicInteger NUMBERS = new AtomicInteger(60_000_000);

    /** ButterKnife ignores clicks until a click's re-enabling runs on the main looper, which a failed test may drop. */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void defaultLocaleBack() {
        Locale.setDefault(Locale.US);
    }


    /** A new Saudi mobile number without its country code: nine digits. */
    static String newNumber() {
        return "5" + NUMBERS.incrementAndGet();
    }

    /** A business owner with a complete profile, the password "secret1" and the company "Dates Co". */
    static Accounts.Account owner() {
        String number = newNumber();
        Accounts.Account a = backend.accounts.add("Sara", "Ali", "sara" + number + "@example.com", "secret1", "+966" + number);
        a.company = "Dates Co";
        return a;
    }

    /** A member of the owner's team. */
    static Accounts.Account member(Accounts.Account owner) {
        Accounts.Account m = owner();
        m.customer = false;
        m.customerId = owner.id;
        return m;
    }

    /** The dashboard, as the app starts it once the account is signed in on this device, in English. */
    static DashboardActivity dashboard(Accounts.Account account) {
        User user = Http.GSON.fromJson(Http.GSON.toJson(backend.accounts.user(account, backend.accounts.issueToken(account))), User.class);
        SharedPrefManager.getINSTANCE(app()).StoreUser(user);
        LanguagePref.getInstance(app()).storeLanguage("en");
        return launchToDashboard();
    }

    /** Taps a drawer item and waits for the fragment it shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T drawer(DashboardActivity d, int item, Class<T> type) {
        d.findViewById(item).performClick();
        waitAdvancing(type.getSimpleName(), () -> type.isInstance(top(d)));
        Fragment f = top(d);
        waitUntil("its view", () -> f.getView() != null);
        return (T) f;
    }

    static SettingsFragment settings(DashboardActivity d) {
        return drawer(d, R.id.llSettings, SettingsFragment.class);
    }

    static Fragment top(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run (answers, animations, ButterKnife's re-enabling of clicks). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        advance(100);
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The deepest visible view under root whose texts include the given one (a list row, a button). */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE || !texts(root).contains(text)) return null;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = withText(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return root;
    }

    /** The row of a list (a child of the RecyclerView) that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new IllegalStateException("no row shows " + text);
    }

    /** Taps a view of the dialog shown last. */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Whether the activity asked for the given one last, without taking the request. */
    static boolean opened(Class<? extends Activity> type) {
        Intent next = shadowOf(app()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }

    static String str(int id) {
        return app().getString(id);
    }
}
