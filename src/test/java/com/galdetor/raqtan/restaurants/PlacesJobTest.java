package com.galdetor.raqtan.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;

/** Signs a fresh owner in the way the app stores a login (location allowed), and reaches the dashboard's screens. */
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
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

    /** Taps the row of the dialog's list showing the text. */
    protected static void pickRow(String text) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitUntil("a row " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int k = 0; k < list.getChildCount(); k++) if (texts(list.getChildAt(k)).contains(text)) return true;
            return false;
        });
        for (int k = 0; k < list.getChildCount(); k++) if (texts(list.getChildAt(k)).contains(text)) { tap(list.getChildAt(k)); return; }
    }

    /** Answers the add-branch form's map picker with a point in Riyadh and fills name, country, city and address. */
    protected static void fillBranchForm(Activity a, String name, String address) {
        waitUntil("the map picker", () -> { advance(100); return shadowOf(a).peekNextStartedActivityForResult() != null; });
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity(); // the same map picker, off the started queue too
        shadowOf(a).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("lat", 24.7113).putExtra("long", 46.6744));
        advance(300);
        View root = a.getWindow().getDecorView();
        type(root, R.id.name, name);
        tap(a.findViewById(R.id.etCountry));
        pickRow("Saudi Arabia");
        waitUntil("the cities", () -> { advance(100); return !ShadowDialog.getLatestDialog().isShowing(); });
        tap(a.findViewById(R.id.etCity));
        pickRow("Riyadh");
        type(root, R.id.etAddress, address);
    }


    /** Keeps scrolling the list to its end for a while; answers the texts it then shows (a page past pagination.last would swap its last row for a footer). */
    protected static List<String> textsAfterScrollingPastTheEnd(RecyclerView list) {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            laidOut(list);
            advance(50);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return texts(laidOut(list));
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
