package com.galdetor.raqtan.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.ui.auth.signin.LandingFragment;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.Http;

/** What the start and sign-in tests share: a device in Saudi Arabia, accounts with unique numbers, the screens' views. */
abstract class StartFlow extends JobTest {

    private static final AtomicInteger NUMBERS = new AtomicInteger(50_000_000);

    @Before
    public void deviceInSaudiArabia() {
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso("sa");
    }

    @After
    public void defaultLocaleBack() {
        Locale.setDefault(Locale.US);
        ContainerActivity.jobId = "";
    }


    /** A new Saudi mobile number without its country code: nine digits. */
    static String newNumber() {
        return "5" + NUMBERS.incrementAndGet();
    }

    /** An owner with a complete profile, the given national number and the password "secret1". */
    static Accounts.Account account(String number) {
        return backend.accounts.add("Sara", "Ali", "sara" + number + "@example.com", "secret1", "+966" + number);
    }

    /** The launcher with English chosen, after the splash has handed on to the landing screen. */
    static ContainerActivity launch() {
        return launcher().get();
    }

    /** The launcher as launch opens it, with its controller, so a test can turn or leave the screen. */
    static ActivityController<ContainerActivity> launcher() {
        LanguagePref.getInstance(app()).storeLanguage("en");
        ActivityController<ContainerActivity> c = start(ContainerActivity.class, new Intent());
        waitAdvancing("the landing screen", () -> top(c.get()) instanceof LandingFragment);
        return c;
    }

    /** Stores the account as signed in on this device, with the given session token. */
    static void signedIn(Accounts.Account account, String token) {
        User user = Http.GSON.fromJson(Http.GSON.toJson(backend.accounts.user(account, token)), User.class);
        SharedPrefManager.getINSTANCE(app()).StoreUser(user);
    }

    /** The fragment shown on top in the activity's container. */
    static Fragment top(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A view of the fragment on top (the fragments below share its ids). */
    static <T extends View> T view(FragmentActivity a, int id) {
        return top(a).requireView().findViewById(id);
    }

    static void type(FragmentActivity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    static void click(FragmentActivity a, int id) {
        view(a, id).performClick();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Whether the text shows anywhere on the activity's screen (its top banner included). */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Whether the activity asked for the given one last, without taking the request. */
    static boolean opened(Class<? extends Activity> type) {
        Intent next = shadowOf(app()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName());
    }

    static String str(int id) {
        return app().getString(id);
    }
}
