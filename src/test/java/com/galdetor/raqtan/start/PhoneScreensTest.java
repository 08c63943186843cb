/*
 * Covers the start screens that run as their own activities: the magic-link request and the
 * phone-number path. That path goes from number input to the code-sent wait, the code entry, and
 * the profile loading before the dashboard. One test delivers the code as an incoming SMS
 * broadcast built here as a raw PDU, so the app must read it from the message. Another reaches the
 * phone screens from an email sign-in whose account still needs its phone verified. sendCodeTo
 * holds the steps the two phone tests share.
 */
package com.galdetor.raqtan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.TextView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.LoginModule.MagicLinkActivity;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.LoginModule.phone_number_login.CodeSentWaitActivity;
import com.galdetor.raqtan.LoginModule.phone_number_login.InputPhoneNumberActivity;
import com.galdetor.raqtan.LoginModule.phone_number_login.LoadingProfileActivity;
import com.galdetor.raqtan.LoginModule.phone_number_login.VerifyCodeActivity;
import com.galdetor.raqtan.LoginModule.signIn.SignInFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.hbb20.CountryCodePicker;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.Accounts;

/** The magic-link screen and the phone-number screens, each opened by its intent. */
public class PhoneScreensTest extends StartFlow {

    @Test
    public void magicLinkIsSentToAKnownAddress() {
        // Each number is new, so the address "nobody" plus this phone below matches no seeded
        // account.
        Accounts.Account account = account(newNumber());
        MagicLinkActivity a = start(MagicLinkActivity.class, new Intent()).get();

        ((TextView) a.findViewById(R.id.et_email)).setText("nobody" + account.phone + "@example.com");
        a.findViewById(R.id.send_magic_link_btn).performClick();
        waitUntil("the unknown address's message", () -> shows(a, "We can't find a user with that email address."));

        ((TextView) a.findViewById(R.id.et_email)).setText(account.email);
        a.findViewById(R.id.send_magic_link_btn).performClick();
        waitUntil("the screen to close", a::isFinishing);
        // The screen reports RESULT_OK on success before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(backend.accounts.mailsSent.contains(account.email));
    }

    @Test
    public void phoneScreensReadTheCodeFromTheSms() {
        String number = newNumber();
        Accounts.Account account = account(number);
        Activity input = start(InputPhoneNumberActivity.class,
                new Intent().putExtra(str(R.string.bundle_transfer_boolean_string), true)).get();

        Activity verify = sendCodeTo(input, number);
        // The body carries the code the backend issued for this phone. The app has to pick the
        // code out of the text.
        app().sendBroadcast(sms("+966500000000", "Your verification code is " + backend.accounts.codeFor(account.phone)));
        // Idling the main looper runs the broadcast's receivers before the next screen is
        // followed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Activity loading = follow(verify);
        assertTrue(loading instanceof LoadingProfileActivity);
        waitUntil("the dashboard", () -> opened(DashboardActivity.class));
        // The saved user must be the account whose code was sent, not just any signed-in user.
        assertEquals(account.id, SharedPrefManager.getINSTANCE(app()).getUserId());
    }

    // ---- the phone verification that email sign-in asks for ----

    @Test
    public void unverifiedPhoneIsVerifiedByTheTypedCode() {
        String number = newNumber();
        Accounts.Account account = account(number);
        // Clearing phoneVerified is what makes the email sign-in below send the user to the phone
        // screen.
        account.phoneVerified = false;
        ContainerActivity a = launch();
        click(a, R.id.tvSignInWithEmail);
        waitUntil("the sign-in form", () -> top(a) instanceof SignInFragment);
        type(a, R.id.email, account.email);
        type(a, R.id.password, "secret1");
        click(a, R.id.llButton);
        waitUntil("the phone screen", () -> opened(InputPhoneNumberActivity.class));
        // The user is already stored before the phone is verified.
        assertEquals(account.id, SharedPrefManager.getINSTANCE(app()).getUserId());

        Activity verify = sendCodeTo(follow(a), number);
        ((TextView) verify.findViewById(R.id.otp_box)).setText(backend.accounts.codeFor(account.phone));
        // Typing the full code is enough: no button is tapped before the next screen is followed.
        follow(verify);
        waitUntil("the dashboard", () -> opened(DashboardActivity.class));
        // The backend must mark the phone verified after the typed code.
        assertTrue(account.phoneVerified);
    }

    /** Picks Saudi Arabia, types the number and waits for the code screen that follows the code's sending. */
    private static Activity sendCodeTo(Activity input, String number) {
        ((CountryCodePicker) input.findViewById(R.id.cpp)).setCountryForPhoneCode(966);
        ((TextView) input.findViewById(R.id.phone)).setText(number);
        input.findViewById(R.id.next_btn).performClick();
        // Tapping next shows the wait screen while the code is sent; the code-entry screen is
        // opened from that screen afterwards.
        Activity wait = follow(input);
        assertTrue(wait instanceof CodeSentWaitActivity);
        waitAdvancing("the code screen", () -> opened(VerifyCodeActivity.class));
        return follow(wait);
    }

    /** The broadcast of an incoming SMS: one SMS-DELIVER PDU in UCS-2, as the radio hands it on. */
    private static Intent sms(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // Drops the leading "+"; the loop below packs digits only.
        String digits = from.substring(1);
        pdu.write(0x00);
        pdu.write(0x04);
        // This length counts digits, not bytes: 12 for "+966500000000".
        pdu.write(digits.length());
        pdu.write(0x91);
        // Each pair of digits goes into one byte with the second digit in the high nibble.
        // "966500000000" gives 0x69, 0x56 and then four 0x00 bytes. For an odd count, the last
        // digit is padded with 0xF, so "123" ends in 0xF3.
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (digits.charAt(i) - '0'));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x20, 0x00, 0x00, 0x00}, 0, 7);
        // UTF-16BE takes two bytes per character, so the length byte counts bytes. For example, a
        // 32-character body writes 64.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        // The platform's SMS reader takes the PDUs from the "pdus" extra and decodes them by the
        // "format" extra.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }
}
