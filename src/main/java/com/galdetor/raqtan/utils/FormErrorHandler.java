package com.galdetor.raqtan.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

/**
 * Form checks for the sign-up, login and branch screens. The check, valid and is methods only
 * answer; the ForAnimation and notEmpty methods also show or hide the field's error text, the
 * way ValidationHelper does. handleError and hideEmpty clear an error as soon as the user fixes
 * the field.
 */
public class FormErrorHandler {

    /**
     * Digits of a national phone number as the app expects them (without the country code).
     */
    private static final int PHONE_LENGTH = 9;

    private static final String TYPE_EMAIL = "email";

    private final Context context;
    private PhoneNumberUtil phoneNumberUtil;

    public FormErrorHandler(Context context) {
        this.context = context;
    }

    private PhoneNumberUtil util() {
        if (phoneNumberUtil == null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        }
        return phoneNumberUtil;
    }

    /**************************************** Live clearing *****************************************/

    /**
     * Hides err as soon as field holds a valid value while the user types: any text for type
     * "empty", a well-formed address for type "email".
     */
    public void handleError(final TextView field, final TextView err, final String type) {
        field.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean valid = TYPE_EMAIL.equals(type)
                        ? ValidationHelper.getInstance(context).validateEmailFormat(text)
                        : !ValidationHelper.checkEmptyWithEmptySpace(text);
                if (valid) {
                    AnimationHelper.getInstance(context).validateAnimationHide(err);
                }
            }
        });
    }

    /**
     * For optional fields: hides err as soon as field is emptied, since an empty optional field is
     * valid.
     */
    public void hideEmpty(final EditText field, final TextView err) {
        field.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationHelper.checkEmptyWithEmptySpace(s.toString())) {
                    AnimationHelper.getInstance(context).validateAnimationHide(err);
                }
            }
        });
    }

    /**************************************** Plain checks *****************************************/

    /**
     * True when the field holds something other than white space.
     */
    public boolean checkEmpty(EditText field) {
        return !ValidationHelper.checkEmptyWithEmptySpace(field);
    }

    /**
     * True when the text holds something other than white space; null counts as empty.
     */
    public boolean checkEmpty(String text) {
        return text != null && !ValidationHelper.checkEmptyWithEmptySpace(text);
    }

    /**
     * True when the field holds a well-formed email address.
     */
    public boolean validEmail(EditText field) {
        String email = field.getText().toString();
        return !email.trim().isEmpty() && ValidationHelper.getInstance(context).validateEmailFormat(email);
    }

    /**
     * True when number (with its "+code" prefix) is a valid phone number; region ("SA") is used
     * only when the number has no prefix.
     */
    public boolean isNumberValid(String number, String region) {
        if (number == null || number.trim().isEmpty()) {
            return false;
        }
        try {
            Phonenumber.PhoneNumber phoneNumber = util().parse(number, region);
            return util().isValidNumber(phoneNumber);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * The region ("SA") of a calling code ("+966" or "966"); "" when the code is unknown.
     */
    public String getLocaleFromCode(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        try {
            int code = Integer.parseInt(countryCode.replace("+", "").trim());
            String region = util().getRegionCodeForCountryCode(code);
            return PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) || "ZZ".equals(region) ? "" : region;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The national part of a phone login: a country code must have been chosen and the field must
     * hold exactly nine characters. A passing number also clears err.
     */
    public boolean validPhone(Context context, TextView err, EditText phone, boolean isCountryCodeSet) {
        String phoneText = phone.getText().toString().trim();
        boolean valid = isCountryCodeSet && phoneText.length() == PHONE_LENGTH;
        if (valid) {
            AnimationHelper.getInstance(context).validateAnimationHide(err);
        }
        return valid;
    }

    /**************************************** Checks that show the error *****************************************/

    /**
     * Shows why validPhone fails (no country code, empty, wrong length), or hides err when it
     * passes.
     */
    public void validPhoneForAnimation(Context context, TextView err, EditText phone, boolean isCountryCodeSet) {
        String phoneText = phone.getText().toString().trim();
        if (!isCountryCodeSet) {
            showError(context, err, R.string.please_select_country_code);
        } else if (phoneText.isEmpty()) {
            showError(context, err, R.string.please_enter_phone_numbe);
        } else if (phoneText.length() != PHONE_LENGTH) {
            showError(context, err, R.string.please_enter_valid_phone_number);
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err);
        }
    }

    /**
     * Shows the required or invalid-number message for number, or hides err when it is valid.
     */
    public void validNumberForAnimation(TextView err, String number, String region) {
        if (number == null || number.trim().isEmpty()) {
            showError(context, err, R.string.required);
        } else if (!isNumberValid(number, region)) {
            showError(context, err, R.string.please_enter_valid_phone_number);
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err);
        }
    }

    /**
     * For an optional email: empty passes, otherwise it must be well formed. Shows or hides err
     * to match.
     */
    public boolean notEmptyValidEmail(Context context, TextView err, EditText field) {
        String email = field.getText().toString();
        if (ValidationHelper.checkEmptyWithEmptySpace(email)
                || ValidationHelper.getInstance(context).validateEmailFormat(email)) {
            AnimationHelper.getInstance(context).validateAnimationHide(err);
            return true;
        }
        showError(context, err, R.string.valid_email_Text);
        return false;
    }

    /**
     * For an optional phone: an empty number passes, otherwise it must be valid for region. Shows
     * or hides err to match.
     */
    public boolean notEmptyValidPhone(Context context, TextView err, String number, String region) {
        if (number == null || ValidationHelper.checkEmptyWithEmptySpace(number) || isNumberValid(number, region)) {
            AnimationHelper.getInstance(context).validateAnimationHide(err);
            return true;
        }
        showError(context, err, R.string.please_enter_valid_phone_number);
        return false;
    }

    private static void showError(Context context, TextView err, int message) {
        err.setText(message);
        AnimationHelper.getInstance(context).validationAnimationShow(err, true);
    }

    /**
     * Only afterTextChanged matters to the watchers above.
     */
    private abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
