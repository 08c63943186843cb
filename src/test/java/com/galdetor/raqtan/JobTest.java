package com.galdetor.raqtan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.galdetor.raqtan.CustomPlacePicker.api.PlaceSDKClient;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.data.api.AlgoliaApiClient;
import com.galdetor.raqtan.data.api.RetrofitApiClient;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import standin.BackendStandIn;

/**
 * Base of the job tests: the app runs in Robolectric against the backend stand-in, started once in this JVM.
 * Network answers arrive on the main looper, so waiting means idling it until the screen shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendStandIn.start(0);
            backend.seed();
        }
        backend.appSettings().forEach(System::setProperty);
    }

    /**
     * The app keeps singletons holding the context and draft they first saw; each test starts with a new application.
     * ButterKnife lets one click through per main-looper turn, and its static flag can outlive an earlier test.
     */
    @Before
    public void forgetSingletons() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // activities an earlier test asked for and never followed
        }
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        for (String name : new String[]{"utils.SharedPrefManager", "utils.LanguagePref", "utils.PermissionUtils",
                "utils.RequestIssueSharedPref", "utils.SellerSharedPref", "utils.RxBus", "RequestIssueNew.DataHold.JobDataClass",
                "Animations.AnimationHelper", "Validation.ValidationHelper"}) {
            Class<?> c = Class.forName("com.galdetor.raqtan." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * An answer still on its way when a test ends would otherwise run in the next one, on the same clients and looper
     * (a late token refresh storing its user over the next test's). Each test ends once the calls of the app's clients
     * (backend, search index, place search) have finished and their answers have run, answers that call again included.
     */
    @After
    public void finishCallsInFlight() throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            int before = callsInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            if (before == 0 && callsInFlight() == 0) return;
            Thread.sleep(10);
        }
        fail("network calls still in flight 30 s after the test ended");
    }

    private static int callsInFlight() {
        int calls = 0;
        for (Retrofit r : new Retrofit[]{RetrofitApiClient.getClient(), AlgoliaApiClient.getClient(), PlaceSDKClient.getClient()}) {
            // OkHttp counts a call as running until its callback has posted the answer to the main looper
            Dispatcher d = ((OkHttpClient) r.callFactory()).dispatcher();
            calls += d.runningCallsCount() + d.queuedCallsCount();
        }
        return calls;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, letting network answers arrive; fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException ignored) {
                // the screen is not there yet
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Like waitUntil, but also moves the app's clock on 100 ms a round, for screens that wait on a timer too. */
    protected static void waitAdvancing(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            advance(100);
            return condition.getAsBoolean();
        });
    }

    /** Lets the app's timers (splash delays, animations) run. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Starts the launcher on a device where a user is signed in, and follows it on to the dashboard it opens. */
    protected static DashboardActivity launchToDashboard() {
        ContainerActivity launcher = start(ContainerActivity.class, new Intent()).get();
        waitAdvancing("the dashboard", () -> {
            Intent next = shadowOf(launcher).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DashboardActivity.class.getName());
        });
        DashboardActivity dashboard = (DashboardActivity) follow(launcher);
        while (shadowOf(dashboard).getNextStartedActivityForResult() != null || shadowOf(dashboard).getNextStartedActivity() != null) {
            // Robolectric keeps the started screens on two stacks; a wait for the next step must see only that step
        }
        return dashboard;
    }

    /** Starts the activity that the given one asked for last. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity was started from " + from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out tall enough to show its rows. */
    protected static RecyclerView laidOut(RecyclerView r) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        return r;
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The texts of the dialog shown last, or an empty list. */
    protected static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }
}
