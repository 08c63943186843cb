/*
 * Drives the launcher activity, ContainerActivity, through each way the app can start under
 * Robolectric: the version check against the backend's settings, the first-run language choice, a
 * rejected session, and a signed-in user's return to the dashboard or onboarding. Each test first
 * sets stored prefs or backend state, then starts the activity. It then polls with waitAdvancing
 * or waitUntil until the expected screen opens. The version test changes backend settings that
 * other tests share, and puts them back in a finally block.
 */
package com.galdetor.raqtan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.ui.auth.signin.LandingFragment;
import com.galdetor.raqtan.ui.dashboard.OnboardingActivity;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import standin.Accounts;

/** The splash's version gate, the language box and the return of a signed-in user. */
public class StartTest extends StartFlow {

    @Test
    public void splashAsksTheVersionThenGoesToLanding() {
        ContainerActivity a = launch();
        assertTrue(texts(a.getWindow().getDecorView()).contains(str(R.string.sign_up)));
    }

    @Test
    public void firstStartAsksTheLanguageAndRestartsInArabic() {
        // No language is stored yet, so the launcher shows the language box instead of moving on;
        // the intent carries no extras.
        ContainerActivity a = start(ContainerActivity.class, new Intent()).get();
        waitAdvancing("the language box", () -> view(a, R.id.languageBox).getVisibility() == View.VISIBLE);

        // Tapping Arabic stores "ar" and finishes this activity; follow(a) then returns the
        // activity started in its place.
        click(a, R.id.arTxt);

        assertEquals("ar", LanguagePref.getInstance(app()).getLanguage());
        assertTrue(a.isFinishing());
        ContainerActivity again = (ContainerActivity) follow(a);
        waitAdvancing("the landing screen", () -> top(again) instanceof LandingFragment);
        // A right-to-left layout direction shows that the new locale reached the view tree, not
        // just the stored pref.
        assertEquals(View.LAYOUT_DIRECTION_RTL, top(again).requireView().getLayoutDirection());
        // Expected texts come from the resource files under each locale, so the test holds
        // whatever the translations say.
        Context ar = in(new Locale("ar")), en = in(Locale.ENGLISH);
        for (int[] shown : new int[][]{{R.id.tvSignInWithEmail, R.string.sign_in_with_email}, {R.id.tvForgot, R.string.forgot_password},
                {R.id.tvSignUp, R.string.sign_up}, {R.id.tvText, R.string.next}}) {
            assertEquals(ar.getString(shown[1]), text(view(again, shown[0])));
            // Without this check, a string with no Arabic translation would fall back to English
            // and the equality above would still pass.
            assertNotEquals(en.getString(shown[1]), ar.getString(shown[1]));
        }
        // The phone field shows its label as a hint, not as text, so it is read through getHint.
        assertEquals(ar.getString(R.string.phone_number), ((TextView) view(again, R.id.phone)).getHint().toString());
    }

    @Test
    public void signedInUserReturnsToTheDashboardWithThePushedJob() {
        Accounts.Account account = account(newNumber());
        String token = backend.accounts.issueToken(account);
        // The issued token becomes the stored session, and storing "en" keeps the language box
        // from appearing.
        signedIn(account, token);
        LanguagePref.getInstance(app()).storeLanguage("en");

        // The "custom" extra carries the push payload as JSON; its view_id, 77, must reach the
        // dashboard as NOTIFICATION_JOB_ID.
        start(ContainerActivity.class, new Intent().putExtra("custom", "{\"view\":\"1003\",\"view_id\":\"77\"}"));

        waitAdvancing("the dashboard", () -> opened(DashboardActivity.class));
        assertEquals("77", shadowOf(app()).getNextStartedActivity().getStringExtra("NOTIFICATION_JOB_ID"));
        // After the start, the token held in prefs no longer equals the issued one, so starting
        // replaced the session token.
        assertNotEquals(token, SharedPrefManager.getINSTANCE(app()).getOnlyToken());
        // The account gaining a deviceToken shows the app sent a push token to the backend during
        // the start.
        assertNotNull("the push token reached the backend", account.deviceToken);
    }

    // ---- the rules the start rests on ----

    @Test
    public void versionGateBlocksADisabledOrOutdatedAppOnly() {
        try {
            // With appEnable 0 the launcher shows the down dialog, and its button finishes the
            // activity.
            backend.settings.appEnable = 0;
            ContainerActivity disabled = start(ContainerActivity.class, new Intent()).get();
            waitUntil("the down dialog", () -> dialogTexts().contains(str(R.string.sorry_we_are_down)));
            ShadowDialog.getLatestDialog().findViewById(R.id.button_box).performClick();
            assertTrue(disabled.isFinishing());

            backend.settings.appEnable = 1;
            // 2.0.10 must block while 2.0.4 passes, so versions are compared part by part as
            // numbers; as plain strings "2.0.10" sorts below "2.0.4".
            backend.settings.version = "2.0.10";
            start(ContainerActivity.class, new Intent());
            waitUntil("the update dialog", () -> dialogTexts().contains(str(R.string.outdated_version_validation)));

            backend.settings.version = "2.0.4";
            // launch() reaching the landing screen shows that a lower required version does not
            // block the app.
            launch();
        } finally {
            // Runs even when an assert fails, so later tests find the app enabled at 2.0.5.
            backend.settings.appEnable = 1;
            backend.settings.version = "2.0.5";
        }
    }

    @Test
    public void incompleteProfileGoesToOnboardingUnlessAHomeWithRestaurants() {
        LanguagePref.getInstance(app()).storeLanguage("en");
        Accounts.Account business = account(newNumber());
        business.profileCompleted = false;
        assertEquals(OnboardingActivity.class, returnOf(business));

        Accounts.Account home = account(newNumber());
        home.profileCompleted = false;
        // A DOMESTIC account with an incomplete profile still goes to onboarding while it has no
        // restaurants.
        home.category = "DOMESTIC";
        assertEquals(OnboardingActivity.class, returnOf(home));

        // The same account, now with one restaurant, goes to the dashboard; returnOf signs it in
        // again with a fresh token.
        home.totalRestaurants = 1;
        assertEquals(DashboardActivity.class, returnOf(home));
    }

    @Test
    public void rejectedSessionLogsOutToTheLandingScreen() {
        // The backend never issued this token, so it rejects the session; the app logs out and
        // starts the launcher again.
        signedIn(account(newNumber()), "expired-token");
        LanguagePref.getInstance(app()).storeLanguage("en");
        ContainerActivity a = start(ContainerActivity.class, new Intent()).get();

        waitAdvancing("the restart", () -> opened(ContainerActivity.class));
        assertFalse(SharedPrefManager.getINSTANCE(app()).isLoggedIn());
        ContainerActivity landing = (ContainerActivity) follow(a);
        assertTrue(top(landing) instanceof LandingFragment);
    }

    /** The app's resources under the given locale. */
    private static Context in(Locale locale) {
        // Copying the current configuration keeps its other settings; only the locale changes, and
        // the app's own configuration is left as it was.
        Configuration c = new Configuration(app().getResources().getConfiguration());
        c.setLocale(locale);
        return app().createConfigurationContext(c);
    }

    /** Where the launcher takes the account when it comes back signed in. */
    private static Class<? extends Activity> returnOf(Accounts.Account account) {
        signedIn(account, backend.accounts.issueToken(account));
        start(ContainerActivity.class, new Intent());
        // Either destination ends the wait; the next line reads back which one opened.
        waitAdvancing("the next screen", () -> opened(DashboardActivity.class) || opened(OnboardingActivity.class));
        Class<? extends Activity> next = opened(DashboardActivity.class) ? DashboardActivity.class : OnboardingActivity.class;
        // getNextStartedActivity pops the recorded intent, so it is not still queued when the same
        // test calls returnOf again.
        shadowOf(app()).getNextStartedActivity();
        return next;
    }
}
