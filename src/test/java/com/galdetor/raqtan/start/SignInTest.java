/*
 * Runs the launcher's sign-in screens end to end against the test backend. These cover phone login
 * with a one-time code, email sign-in, business sign-up with a changed number, and a forgotten
 * password. They also cover the messages for empty fields, a wrong password and a wrong code.
 * Every test starts at the landing fragment through launch() or launcher(), and moves between
 * fragments in the one container by typing into and tapping the top fragment's views. Each then
 * waits for the next fragment or a started activity. Two tests turn the screen while a request is
 * out, then check that the loading dialog is gone.
 */
package com.galdetor.raqtan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.LoginModule.signIn.SignInFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.ui.auth.signup.ForgotPasswordFragment;
import com.galdetor.raqtan.ui.auth.signup.SignUpFragment;
import com.galdetor.raqtan.ui.auth.signup.VerifyOtpFragment;
import com.galdetor.raqtan.ui.dashboard.OnboardingActivity;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.hbb20.CountryCodePicker;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import okhttp3.OkHttpClient;

import standin.Accounts;

/** Phone login with its one-time code, email sign-in, sign-up and the forgotten password. */
public class SignInTest extends StartFlow {

    @Test
    public void phoneLoginChecksTheCodeSentByTheBackend() {
        String number = newNumber();
        Accounts.Account account = account(number);
        ContainerActivity a = launch();

        // Dropping the first digit leaves eight digits, for example "560000001" becomes
        // "60000001". The screen rejects this locally, so the error is asserted with no wait.
        type(a, R.id.phone, number.substring(1));
        click(a, R.id.llButton);
        assertEquals(str(R.string.please_enter_valid_phone_number), text(view(a, R.id.errMsgPhone)));

        type(a, R.id.phone, number);
        click(a, R.id.llButton);
        waitUntil("the code screen", () -> top(a) instanceof VerifyOtpFragment);
        String code = backend.accounts.codeFor(account.phone);
        // The code screen shows the message with the code the backend issued, which lets the test
        // read the code back.
        assertEquals("Your verification code is " + code, text(view(a, R.id.tvMessage)));

        // This picks a six-digit code that surely differs from the issued one.
        type(a, R.id.otpBox, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.llButton);
        waitUntil("the wrong code's message", () -> shows(a, "The code is invalid or has expired"));

        click(a, R.id.tvResend);
        // Resend must both replace the backend's code and show the new one, so a stale message
        // cannot pass.
        waitUntil("the new code", () -> !code.equals(backend.accounts.codeFor(account.phone))
                && shows(a, "Your verification code is " + backend.accounts.codeFor(account.phone)));
        type(a, R.id.otpBox, backend.accounts.codeFor(account.phone));
        click(a, R.id.llButton);
        waitAdvancing("the dashboard", () -> opened(DashboardActivity.class));
        // The saved user id proves the session belongs to the account whose code was checked.
        assertEquals(account.id, SharedPrefManager.getINSTANCE(app()).getUserId());
    }

    @Test
    public void emailSignInOpensTheDashboard() {
        Accounts.Account account = account(newNumber());
        ContainerActivity a = launch();
        click(a, R.id.tvSignInWithEmail);
        waitUntil("the sign-in form", () -> top(a) instanceof SignInFragment);

        type(a, R.id.email, account.email);
        type(a, R.id.password, "secret1");
        click(a, R.id.llButton);

        waitUntil("the dashboard", () -> opened(DashboardActivity.class));
        assertEquals(account.email, SharedPrefManager.getINSTANCE(app()).getEmail());
        // The push token is registered after the dashboard is requested, so the test waits for it
        // separately.
        waitUntil("the push token", () -> account.deviceToken != null);
    }

    @Test
    public void signUpRegistersChangesTheNumberAndChecksItsCode() {
        // Two new numbers give the first and the changed phone, and the email is unique because
        // the number is.
        String number = newNumber(), other = newNumber(), email = "dates" + number + "@example.com";
        ContainerActivity a = launch();
        click(a, R.id.rlSignUp);
        waitUntil("the sign-up form", () -> top(a) instanceof SignUpFragment);

        signUpAsBusiness(a, number, email);
        waitUntil("the code screen", () -> top(a) instanceof VerifyOtpFragment);
        Accounts.Account account = backend.accounts.byEmail(email);
        // "Omar Saleh" is split into first and last names. The phone is stored with +966 because
        // the device's SIM is Saudi. BUSINESS comes from choosing the business card in
        // signUpAsBusiness.
        assertEquals("BUSINESS Dates Co 300123 Omar Saleh +966" + number, account.category + " " + account.company + " "
                + account.vatNumber + " " + account.firstName + " " + account.lastName + " " + account.phone);

        click(a, R.id.tvModifyNumber);
        waitUntil("the form again", () -> top(a) instanceof SignUpFragment);
        // Going back to change the number keeps the email locked, so the same account is updated.
        assertFalse(view(a, R.id.etEmail).isEnabled());
        type(a, R.id.etPhone, other);
        click(a, R.id.llButton);
        waitUntil("the code for the new number", () -> top(a) instanceof VerifyOtpFragment
                && text(view(a, R.id.tvMessage)).equals("Your verification code is " + backend.accounts.codeFor("+966" + other)));
        // The account looked up by email now holds the new number, so the number change updated
        // that account instead of adding one.
        assertEquals("+966" + other, account.phone);

        type(a, R.id.otpBox, backend.accounts.codeFor(account.phone));
        click(a, R.id.llButton);
        // A newly registered user goes to onboarding instead of the dashboard.
        waitAdvancing("onboarding", () -> opened(OnboardingActivity.class));
        assertEquals(email, SharedPrefManager.getINSTANCE(app()).getEmail());
    }

    /** With no SIM, network or locale country, a number typed under the picker's default code is accepted and sent with it. */
    @Test
    public void signUpWithoutADeviceCountryUsesThePickersDefaultCode() {
        // Empty SIM and network countries and a locale with no country leave the picker with its
        // own default.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso("");
        shadowOf(app().getSystemService(TelephonyManager.class)).setNetworkCountryIso("");
        Locale.setDefault(Locale.ENGLISH);
        String email = "nocountry" + newNumber() + "@example.com";
        ContainerActivity a = launch();
        click(a, R.id.rlSignUp);
        waitUntil("the sign-up form", () -> top(a) instanceof SignUpFragment);
        CountryCodePicker picker = view(a, R.id.cpp);
        PhoneNumberUtil util = PhoneNumberUtil.createInstance(app());
        // The number is the library's example mobile number for whatever the picker selected,
        // without its prefix, so it passes validation for any default.
        String number = String.valueOf(util.getExampleNumberForType(picker.getSelectedCountryNameCode(), PhoneNumberUtil.PhoneNumberType.MOBILE).getNationalNumber());

        signUpAsBusiness(a, number, email);
        waitUntil("the code screen", () -> top(a) instanceof VerifyOtpFragment);
        // The stored phone must be the picker's code with its "+" followed by the national number.
        assertEquals(picker.getSelectedCountryCodeWithPlus() + number, backend.accounts.byEmail(email).phone);
    }

    /** Fills the sign-up form as a business with this phone and email, and sends it. */
    private static void signUpAsBusiness(ContainerActivity a, String number, String email) {
        // Choosing the business card is what makes the account's category BUSINESS.
        click(a, R.id.llBusiness);
        type(a, R.id.etCompany, "Dates Co");
        type(a, R.id.etVat, "300123");
        type(a, R.id.etName, "Omar Saleh");
        type(a, R.id.etPhone, number);
        type(a, R.id.etEmail, email);
        click(a, R.id.llButton);
    }

    @Test
    public void forgotPasswordMailsAKnownAddressOnly() {
        Accounts.Account account = account(newNumber());
        ContainerActivity a = launch();
        click(a, R.id.tvForgot);
        waitUntil("the forgot-password form", () -> top(a) instanceof ForgotPasswordFragment);

        // The unknown address is built from this account's unique phone, so no seeded email can
        // match it.
        type(a, R.id.etEmail, "nobody" + account.phone + "@example.com");
        click(a, R.id.llButton);
        waitUntil("the unknown address's message", () -> shows(a, "We can't find a user with that email address."));

        type(a, R.id.etEmail, account.email);
        click(a, R.id.llButton);
        waitUntil("the success message", () -> shows(a, str(R.string.email_sent_successfully)));
        // The success message alone is not enough: the backend must have recorded a mail to this
        // address.
        assertTrue(backend.accounts.mailsSent.contains(account.email));
    }

    /** A reset request that fails after the screen has turned is dropped, its loader gone. */
    @Test
    public void aResetRequestFailingAfterTheScreenTurnsIsDropped() throws Exception {
        Accounts.Account account = account(newNumber());
        ActivityController<ContainerActivity> c = launcher();
        click(c.get(), R.id.tvForgot);
        waitUntil("the forgot-password form", () -> top(c.get()) instanceof ForgotPasswordFragment);

        type(c.get(), R.id.etEmail, account.email);
        click(c.get(), R.id.llButton);
        ((OkHttpClient) RetrofitApiClient.getClient().callFactory()).dispatcher().cancelAll();
        c.recreate();
        finishCallsInFlight();
        // The loader the request opened must not stay showing over the rebuilt screen.
        assertFalse(DialogHelper.checkIsShowing());
    }

    /** A sign-up with a taken email answered after the screen has turned is dropped, its loader gone. */
    @Test
    public void aTakenEmailAnsweredAfterTheSignUpScreenTurnsIsDropped() throws Exception {
        Accounts.Account taken = account(newNumber());
        ActivityController<ContainerActivity> c = launcher();
        click(c.get(), R.id.rlSignUp);
        waitUntil("the sign-up form", () -> top(c.get()) instanceof SignUpFragment);

        // The email is already taken, so the backend answers with a refusal, and that answer comes
        // after the recreate.
        signUpAsBusiness(c.get(), newNumber(), taken.email);
        c.recreate();
        finishCallsInFlight();
        assertFalse(DialogHelper.checkIsShowing());
    }

    // ---- the rules sign-in rests on ----

    @Test
    public void signInShowsEmptyFieldsAndAWrongPassword() {
        Accounts.Account account = account(newNumber());
        ContainerActivity a = launch();
        click(a, R.id.tvSignInWithEmail);
        waitUntil("the sign-in form", () -> top(a) instanceof SignInFragment);

        // Submitting both fields empty must mark each one as required.
        click(a, R.id.llButton);
        waitAdvancing("the empty fields' errors", () -> view(a, R.id.errMsgEmail).getVisibility() == View.VISIBLE
                && view(a, R.id.errMsgPassword).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.required), text(view(a, R.id.errMsgEmail)));
        assertEquals(str(R.string.required), text(view(a, R.id.errMsgPassword)));

        type(a, R.id.email, account.email);
        type(a, R.id.password, "wrong");
        click(a, R.id.llButton);
        waitUntil("the wrong password's message", () -> shows(a, "Invalid email or password"));
        // A wrong password must store no user on the device.
        assertFalse(SharedPrefManager.getINSTANCE(app()).isLoggedIn());
    }
}
