package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;

/** Signs a fresh owner in the way the app stores a login, and reaches the dashboard's screens. */
public abstract class PlacesJobTest extends JobTest {
    private static final AtomicInteger N = new AtomicInteger();
    protected Accounts.Account owner;

    @Before
    public void signIn() throws Exception {
        for (String name : new String[]{"PermissionUtils", "RequestIssueSharedPref"}) {
            Field f = Class.forName("com.galdetor.raqtan.utils." + name).getDeclaredField("INSTANCE");
            f.setAccessible(true);
            f.set(null, null);
        }
        int n = N.incrementAndGet();
        owner = backend.accounts.add("Rana", "Owner" + n, "rest" + n + "-" + System.nanoTime() + "@example.com", "secret12", "5" + (50000000 + n + (int) (System.nanoTime() % 1000000) * 10));
        owner.company = "Rana Foods";
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
        Map<String, Object> user = backend.accounts.user(owner, backend.accounts.issueToken(owner));
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(new Gson().fromJson(new Gson().toJson(user), User.class));
    }

    protected Map<String, Object> city(String title) {
        return backend.places.cities.all().stream().filter(c -> title.equals(c.get("title"))).findFirst().orElseThrow();
    }

    /** Opens the dashboard and taps a drawer item; answers the fragment it shows. */
    protected static Fragment drawer(DashboardActivity d, int item) {
        d.findViewById(item).performClick();
        advance(400);
        Fragment[] shown = new Fragment[1];
        waitUntil("the drawer's screen", () -> {
            shown[0] = d.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown[0] != null && shown[0].isResumed() && shown[0].getView() != null;
        });
        return shown[0];
    }

    /** Taps a view the way a user does, after the app's one-second tap guard has passed, and lets animations run. */
    protected static void tap(View v) {
        advance(1100);
        v.performClick();
        advance(500);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void search(View root, String keyword) {
        EditText e = root.findViewById(R.id.search);
        e.setText(keyword);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
