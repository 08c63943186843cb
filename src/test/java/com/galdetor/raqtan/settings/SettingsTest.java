/*
 * Checks four settings flows for a fresh owner account signed in through dashboard(): removing a
 * saved card, switching to Arabic, changing the password, and opening the team screen. Each test
 * first seeds the test backend, then drives the settings fragment reached from the drawer. It then
 * asserts on both the screen and the backend's records, so a pass means the app's request really
 * changed the account and not just the view.
 */
package com.galdetor.raqtan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.LoginModule.signIn.SignInFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.ChangePasswordActivity.ChangePasswordActivity;
import com.galdetor.raqtan.team_permissions.ManageTeamActivity;
import com.galdetor.raqtan.ui.auth.signin.LandingFragment;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import java.util.Map;

import standin.Accounts;
import standin.Http;

/** The saved card, the language, the password and the team. */
public class SettingsTest extends SettingsFlow {

    @Test
    public void savedCardShowsAndIsRemovedAfterAsking() {
        Accounts.Account a = owner();
        // The card carries both the owner's customer id and user id so that the settings screen
        // finds it for this account; the returned map's "id" is what the last assertion looks up.
        Map<String, Object> card = backend.requests.cards.add(Http.map("customer_id", a.customerId, "user_id", a.id,
                "ending", "4242", "type", "Visa"));
        View v = settings(dashboard(a)).requireView();
        // The screen masks all but the ending, so the seeded ending "4242" must read
        // "XXX-XXXX-XXXX-4242". The test waits rather than asserts because the card arrives by a
        // request.
        waitUntil("the card", () -> text(v, R.id.tv_card_no).equals("XXX-XXXX-XXXX-4242"));

        // The clear icon only asks first; the dialog's text is checked before its right button
        // confirms the removal.
        click(v, R.id.iv_clear_card);
        assertTrue(dialogTexts().contains(str(R.string.delete_card_detail_text)));
        clickInDialog(R.id.right_button);
        waitUntil("the card section hidden", () -> !shown(v, R.id.ll_credit_card_info));
        // Checking the backend as well as the hidden section means a screen that only hides the
        // card without deleting it fails.
        assertNull(backend.requests.cards.get(card.get("id")));
    }

    @Test
    public void languageSwitchRegistersThePushTokenAndRestartsInThatLocale() {
        Accounts.Account a = owner();
        DashboardActivity d = dashboard(a);
        click(settings(d).requireView(), R.id.languageBtn);
        // Picking Arabic in the language dialog is what triggers the re-registration and the
        // restart checked below.
        clickInDialog(R.id.btnAr);

        waitUntil("the restart", () -> opened(ContainerActivity.class));
        assertEquals("ar", LanguagePref.getInstance(app()).getLanguage());
        // The token the backend stored for the account must equal FirebaseMessaging's current
        // token, so the switch must have sent it again.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), a.deviceToken);
        assertTrue(d.isFinishing());
        Activity restarted = follow(d);
        // The restarted launcher's first configured locale must be Arabic, not just the stored
        // preference.
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNextSignInTakesTheNew() {
        Accounts.Account a = owner();
        DashboardActivity d = dashboard(a);
        click(settings(d).requireView(), R.id.change_password_btn);
        // Change password opens its own activity rather than a drawer fragment.
        Activity screen = follow(d);
        assertTrue(screen instanceof ChangePasswordActivity);
        View v = screen.getWindow().getDecorView();
        // The new passwords match, so only the backend's check of the old one can produce the
        // message awaited below.
        type(v, R.id.current_password, "wrong12");
        type(v, R.id.password, "newpass1");
        type(v, R.id.confirm_password, "newpass1");
        click(v, R.id.change_password_btn);
        waitUntil("the wrong password's message", () -> shows(screen, "The old password is incorrect."));

        type(v, R.id.current_password, "secret1");
        click(v, R.id.change_password_btn);
        // The backend keeps the new password on the same account object, so the test polls its
        // field directly.
        waitUntil("the new password kept", () -> "newpass1".equals(a.password));
        waitUntil("the screen closed", screen::isFinishing);

        // Signing out and giving the device a Saudi SIM, as the start tests do, lets the launcher
        // start fresh. Signing in by email with the new password must then reach the dashboard.
        SharedPrefManager.getINSTANCE(app()).Logout();
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso("sa");
        ContainerActivity c = start(ContainerActivity.class, new Intent()).get();
        waitAdvancing("the landing screen", () -> top(c) instanceof LandingFragment);
        click(top(c).requireView(), R.id.tvSignInWithEmail);
        waitUntil("the sign-in form", () -> top(c) instanceof SignInFragment);
        View form = top(c).requireView();
        type(form, R.id.email, a.email);
        type(form, R.id.password, "newpass1");
        click(form, R.id.llButton);
        waitUntil("the dashboard", () -> opened(DashboardActivity.class));
    }

    @Test
    public void teamOpensForTheOwnerOnly() {
        Accounts.Account owner = owner();
        View v = settings(dashboard(owner)).requireView();
        click(v, R.id.rlPermissionButton);
        assertTrue(opened(ManageTeamActivity.class));

        // A member has customer false and the owner's id as customerId. Opening a second dashboard
        // stores that member over the owner, and the permission button must be hidden.
        View forMember = settings(dashboard(member(owner))).requireView();
        assertFalse(shown(forMember, R.id.rlPermissionButton));
    }
}
