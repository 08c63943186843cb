/*
 * Collects a payment card number, expiry and CVC, reformats the number and expiry while the user
 * types, validates them on submit, and routes the card according to the "flag" intent extra.
 * onCreate reads that flag before anything else because setPaymentData, the toolbar title and the
 * button label all depend on it and on the service type stored in RequestIssueSharedPref. A valid
 * card goes forward to CreateJobActivity, back to the caller as a result, or to AddCardPresenter
 * for saving. The 3-D Secure step returns through onActivityResult under request code 19900, and
 * the URL it returns is fetched to obtain the Card that gets stored.
 */
package com.galdetor.raqtan.RequestIssueNew.AddCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedAddButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.ThreeDCreditCardPaymentActivity;
import com.galdetor.raqtan.RequestIssue.payment_voucher.PaymentVoucherActivity;
import com.galdetor.raqtan.RequestIssueNew.CreateJob.CreateJobActivity;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.CardValidator;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Serves as the AddCardView for AddCardPresenter, which reaches the progress loader, error dialog
 * and 3-D Secure redirect through the overridden view methods below.
 */
public class AddCardActivity extends BaseActivity implements AddCardContract.AddCardView {

    /**
     * Hidden unless setPaymentData finds a stored service type whose is_predefined value is 1; a
     * click opens PaymentVoucherActivity instead of taking a card.
     */
    @BindView(R.id.btnPayLater)
    TextView btnPayLater;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.mainView)
    LinearLayout mainView;
    /**
     * The total row and its divider are shown in the opposite case from the parts and charges
     * rows; showHidePaymentBoxDetail hides one group or the other.
     */
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.vTotal)
    View vTotal;
    @BindView(R.id.llVat)
    LinearLayout llVat;
    @BindView(R.id.llParts)
    LinearLayout llParts;
    @BindView(R.id.llCharges)
    LinearLayout llCharges;
    @BindView(R.id.vParts)
    View vParts;
    @BindView(R.id.vCharges)
    View vCharges;

    /**
     * The number field holds dashes every four digits while editing; every path that sends the
     * number on strips them with replaceAll first.
     */
    @BindView(R.id.card_number)
    public EditText edtCardNumber;
    @BindView(R.id.expiry_month)
    public EditText edtExpiryMonth;
    @BindView(R.id.cvc)
    public EditText edtCVC;
    Unbinder unbinder;
    /**
     * View holders bound onto the included toolbar and add-button layouts in initializeToolbar and
     * initializeAddButton.
     */
    IncludedToolbar includedToolbar;
    IncludedAddButton includedAddButton;

    @BindView(R.id.btnPayCard)
    View btnPayCard;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtVAT)
    TextView txtVAT;
    @BindView(R.id.txtVatPercentage)
    TextView txtVatPercentage;
    @BindView(R.id.txtSpareParts)
    TextView txtSpareParts;
    @BindView(R.id.txtServiceCharges)
    TextView txtServiceCharges;
    /**
     * setPaymentData makes one of txtBox and paymentBox visible: txtBox when no service type is
     * stored, paymentBox with the price breakdown in the other cases.
     */
    @BindView(R.id.txtBox)
    LinearLayout txtBox;
    @BindView(R.id.paymentBox)
    LinearLayout paymentBox;


    /**
     * Built in onCreate from this view and a new AddCardIntractor; in this class its addCard is
     * called only for the settings-fragment flag.
     */
    AddCardPresenter addCardPresenter;

    @BindView(R.id.cardimage)
    ImageView cardimage;

    /**
     * Overwritten in onCreate by the "flag" extra, which is null when the extra is absent, so
     * every reader checks for null first.
     */
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // Binding must come before any use of the @BindView fields, including the toolbar and
        // button set up just after.
        unbinder = ButterKnife.bind(this);
        flag = getIntent().getStringExtra("flag");
        // Both initializers and setPaymentData read flag, so they run only after it is assigned.
        initializeToolbar();
        initializeAddButton();
        setPaymentData();
        addCardPresenter = new AddCardPresenter(this, new AddCardIntractor());

        // Keeps the number in the form dddd-dddd-dddd-dddd, whatever the user types or pastes.
        edtCardNumber.addTextChangedListener(new TextWatcher() {

            // A full number is 16 digits in four groups of four joined by three dashes, 19 symbols
            // in all; dashes sit at indexes 4, 9 and 14, where index + 1 is a multiple of 5.
            private static final char DIVIDER = '-';
            private static final int TOTAL_SYMBOLS = 19;
            private static final int TOTAL_DIGITS = 16;
            private static final int DIVIDER_MODULO = 5;
            private static final int DIVIDER_POSITION = 4;

            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            public void afterTextChanged(Editable s) {

                // The text is rewritten only when it breaks the format. The replace fires this
                // watcher again, but the rebuilt text then passes the check, so the recursion
                // stops after one pass.
                if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                    s.replace(0, s.length(), buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
                }
            }


            // Checks every character against its position. For example, "1234-5" is correct:
            // indexes 0–3 and 5 are digits and index 4 is a dash. "12345" fails because index 4 is
            // a digit.
            private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {


                // Starts from the length limit, so text longer than 19 symbols is always rebuilt
                // even if every character is well placed.
                boolean isCorrect = s.length() <= totalSymbols;
                for (int i = 0; i < s.length(); i++) {
                    if (i > 0 && (i + 1) % dividerModulo == 0) {
                        isCorrect &= divider == s.charAt(i);
                    } else {
                        isCorrect &= Character.isDigit(s.charAt(i));
                    }
                }
                return isCorrect;
            }

            // Rebuilds the text from the digits alone and refreshes the card brand icon as a side
            // effect.
            private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
                final StringBuilder formatted = new StringBuilder();

                for (int i = 0; i < digits.length; i++) {
                    // Slots that getDigitArray never filled still hold the char value 0, so they
                    // are skipped.
                    if (digits[i] != 0) {
                        formatted.append(digits[i]);
                        // Adds a dash after indexes 3, 7 and 11, but never after the last slot.
                        // For example, the digits of "12345" become "1234-5", and a full 16 digits
                        // end without a trailing dash.
                        if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                            formatted.append(divider);
                        }
                    }
                }
                // Brand detection reads the field's current text with the dashes removed, not the
                // rebuilt string. Because this method runs only on reformatting, the icon changes
                // only when the text needed rebuilding.
                CardValidator.Cards cardType = CardValidator.getCardType(edtCardNumber.getText().toString().replaceAll("-", ""));
                if (cardType != null) {


                    // Matches on the enum constant's name; any brand without its own case, and a
                    // null result, fall back to the unknown-card image.
                    switch (cardType.name() + "") {
                        case "VISA":
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                            break;
                        case "MASTERCARD":
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.matercard));
                            break;
                        case "MADA":
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.mada));
                            break;
                        case "MAESTRO":
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.maestro));
                            break;
                        default:
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.unknowcard));
                            break;
                    }
                } else {
                    cardimage.setImageDrawable(getResources().getDrawable(R.drawable.unknowcard));
                }
                return formatted.toString();
            }

            // Copies digits in order into a fixed array of the given size and drops everything
            // else. Extra digits beyond the size are ignored, so pasting 20 digits keeps the first
            // 16.
            private char[] getDigitArray(final Editable s, final int size) {

                char[] digits = new char[size];
                int index = 0;
                for (int i = 0; i < s.length() && index < size; i++) {
                    char current = s.charAt(i);
                    if (Character.isDigit(current)) {
                        digits[index] = current;
                        index++;
                    }
                }
                return digits;
            }
        });
        // Inserts a slash into the expiry as the user types, giving the form MM/YY.
        edtExpiryMonth.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than the callback's CharSequence, so the slash
                // logic always sees the full current text.
                String working = edtExpiryMonth.getText().toString();
                boolean isValid = true;
                // Runs only when the length is a multiple of 3, that is, when the third character
                // has just been typed. For example, typing "123" triggers it, while "12" and
                // "12/3" do not.
                if (working.length() > 0 && (working.length() % 3) == 0) {

                    final char c = working.charAt(working.length() - 1);
                    // A typed slash as the third character leaves the text unchanged, so a
                    // manually entered "12/" is kept as is.
                    if (!Character.isDigit(c)) {
                        isValid = false;
                    } else {
                        // Refuses to insert once the text already splits into more than two parts
                        // around slashes.
                        String[] arr = TextUtils.split(working.toString(), "/");

                        if ((arr.length > 2)) {
                            isValid = false;
                        }

                    }

                    if (isValid) {
                        // Places the slash before the last character, so "123" becomes "12/3".
                        // setText re-enters this watcher, but the new length of 4 is not a
                        // multiple of 3, so it does not fire again.
                        edtExpiryMonth.setText(new StringBuilder(edtExpiryMonth.getText().toString()).insert(working.length() - 1, "/").toString());
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        edtExpiryMonth.setSelection(edtExpiryMonth.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }


    /**
     * Fills the price breakdown from one of three sources. It uses the "order" JSON when the flag
     * names the job-detail screen; otherwise it uses the stored service detail for delivery
     * services, or the stored service type itself.
     */
    private void setPaymentData() {
        if (RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType() != null) {
            // The Pay Later option appears only for predefined service types; this runs before the
            // flag is checked, so it applies on every path.
            if (RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getIs_predefined() == 1) {

                btnPayLater.setVisibility(View.VISIBLE);

            }
        }
        // This branch uses contains, unlike the exact matches in onClick, so any flag that
        // includes this text takes the order-based display.
        if (flag != null && flag.contains("job-detail-activity")) {
            Gson gson = new Gson();
            paymentBox.setVisibility(View.VISIBLE);
            txtBox.setVisibility(View.GONE);

            String str = getIntent().getStringExtra("order");
            // The order arrives as a JSON string in the "order" extra and is parsed with Gson into
            // SDListModelData.
            SDListModelData sdListModelData = gson.fromJson(str, SDListModelData.class);

            txtTotalAmount.setText(getString(R.string.currency) + " " + sdListModelData.getSub_total());
            txtTotal.setText(getString(R.string.currency) + " " + sdListModelData.getTotal());
            txtVAT.setText(getString(R.string.currency) + " " + sdListModelData.getVat());
            if (HelperUtils.isShowVat(sdListModelData.getVat())) {
                // Unlike the two stored-service branches below, this one shows the VAT percentage
                // without appending a "%" sign.
                txtVatPercentage.setText(getString(R.string.vat) + " " + sdListModelData.getVat_percentage());
            } else {
                llVat.setVisibility(View.GONE);
            }

            showHidePaymentBoxDetail(true);
        } else {
            // With no stored service type there are no prices to show, so the plain text box
            // replaces the payment box.
            if (RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType() == null) {

                txtBox.setVisibility(View.VISIBLE);
                paymentBox.setVisibility(View.GONE);

            } else {
                // Delivery services take their amounts from getServiceDetail and show only the
                // total. Other services take them from the service type and list parts and charges
                // instead.
                if (RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getIs_delivery() == 1) {
                    txtBox.setVisibility(View.GONE);
                    paymentBox.setVisibility(View.VISIBLE);
                    txtTotalAmount.setText(getString(R.string.currency) + " " + RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceDetail().getSub_total());
                    txtTotal.setText(getString(R.string.currency) + " " + RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceDetail().getTotal());
                    txtVAT.setText(getString(R.string.currency) + " " + RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceDetail().getVat());
                    if (HelperUtils.isShowVat(String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceDetail().getVat()))) {
                        txtVatPercentage.setText(getString(R.string.vat) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceDetail().getVat_percentage() + "%"));
                    } else {
                        llVat.setVisibility(View.GONE);
                    }
                    showHidePaymentBoxDetail(true);

                } else {
                    txtBox.setVisibility(View.GONE);
                    paymentBox.setVisibility(View.VISIBLE);
                    txtTotalAmount.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getSub_total()));
                    txtTotal.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getTotal()));
                    txtVAT.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getVat()));
                    if (HelperUtils.isShowVat(String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getVat()))) {
                        txtVatPercentage.setText(getString(R.string.vat) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getVat_percentage() + "%"));
                    } else {
                        llVat.setVisibility(View.GONE);
                    }
                    // A null spare-parts or service charge is shown as "0.0" rather than "null".
                    txtSpareParts.setText(getString(R.string.currency) + " " + (RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getSpare_parts_charges() != null ? RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getSpare_parts_charges() : "0.0"));
                    txtServiceCharges.setText(getString(R.string.currency) + " " + (RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getService_charges() != null ? RequestIssueSharedPref.getINSTANCE(AddCardActivity.this).getServiceType().getService_charges() : "0.0"));

                    showHidePaymentBoxDetail(false);
                }
            }
        }
    }

    /**
     * true hides the spare-parts and service-charge rows with their dividers, leaving the total;
     * false hides the total row and its divider.
     */
    private void showHidePaymentBoxDetail(boolean isShowTotal) {
        if (isShowTotal) {
            llParts.setVisibility(View.GONE);
            vParts.setVisibility(View.GONE);
            llCharges.setVisibility(View.GONE);
            vCharges.setVisibility(View.GONE);
        } else {
            llTotal.setVisibility(View.GONE);
            vTotal.setVisibility(View.GONE);
        }
    }

    /**
     * The title reads "add card" when there is no stored service type or the screen was opened
     * from settings, and "add card and pay now" in all other cases.
     */
    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        if (RequestIssueSharedPref.getINSTANCE(this).getServiceType() == null) {
            includedToolbar.bar_title.setText(getString(R.string.add_Card));
        } else {
            if (flag != null && flag.equalsIgnoreCase("settings-fragment")) {
                includedToolbar.bar_title.setText(getString(R.string.add_Card));
            } else {
                includedToolbar.bar_title.setText(getString(R.string.add_card_pay_now));
            }

        }

    }

    /**
     * Chooses the submit button label with the same rules as the toolbar title, so the two always
     * match.
     */
    private void initializeAddButton() {
        includedAddButton = new IncludedAddButton();
        ButterKnife.bind(includedAddButton, btnPayCard);
        if (RequestIssueSharedPref.getINSTANCE(this).getServiceType() == null) {
            includedAddButton.add_btn_txt.setText(getString(R.string.add_Card));
        } else {
            if (flag != null && flag.equalsIgnoreCase("settings-fragment")) {
                includedAddButton.add_btn_txt.setText(getString(R.string.add_Card));
            } else {
                includedAddButton.add_btn_txt.setText(getString(R.string.add_card_pay_now));
            }

        }

    }

    /**
     * Checks the card number, the expiry and the CVC in that order, showing a dialog and returning
     * false at the first failure; true means the keyboard has been hidden and the fields are ready
     * to send.
     */
    public boolean validateInputFields(String monthTxt) {

        // The expiry is expected as MM/YY, so index 0 holds the month and index 1 holds the
        // two-digit year.
        String[] splitted = monthTxt.split("/");

        try {
            if (!CardValidator.validateCardNumber(edtCardNumber.getText().toString())) {
                showAlertDialog(getString(R.string.card_number_validation));
                return false;
            }
            // Any text shorter than five characters, such as "12/3", is rejected before parsing,
            // so a full "MM/YY" is needed.
            if (monthTxt.length() < 5) {

                showAlertDialog(getString(R.string.correct_month_year_validation));
                return false;
            }
            // A non-numeric month or a missing year part throws here or below and is reported by
            // the catch block.
            int formMonth = Integer.parseInt(splitted[0]);
            if (formMonth > 12) {
                showAlertDialog(getString(R.string.correct_month_validation));
                return false;
            }
            // Two-digit years are read as 20YY. For example, "07/29" gives month 7 and year 2029,
            // which passes while the current year is 2029 or earlier.
            int formYear = Integer.parseInt(splitted[1]) + 2000;
            Calendar date = Calendar.getInstance();
            date.setTime(new Date());
            int currentYear = date.get(Calendar.YEAR);


            if (formYear < currentYear) {
                showAlertDialog(getString(R.string.correct_year_validation));
                return false;
            }

            // An empty CVC and one shorter than three characters both produce the same CVC
            // message.
            if (!HelperUtils.isEditTextNullOrEmpty(edtCVC)) {

                if (edtCVC.getText().length() < 3) {
                    showAlertDialog(getString(R.string.correct_cvc_validation));
                    return false;
                }

            } else {
                showAlertDialog(getString(R.string.correct_cvc_validation));
                return false;
            }
            HelperUtils.hideSoftKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(getString(R.string.something_went_wrong));
            return false;
        }

        return true;
    }

    private void showAlertDialog(String message) {

        DialogHelper.invalidDialog(this, getString(R.string.error), message);

    }

    /**
     * The back icon in the included toolbar is handled here too, since its id is bound along with
     * the two buttons.
     */
    @OnClick({R.id.btnPayCard, R.id.bar_icon, R.id.btnPayLater})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPayLater:
                startActivity(new Intent(AddCardActivity.this, PaymentVoucherActivity.class));
                break;
            case R.id.btnPayCard:
                String expireDate = edtExpiryMonth.getText().toString();
                // Split before validation, but only used after validateInputFields has confirmed a
                // month and a year part exist.
                String[] splitted = expireDate.split("/");

                if (validateInputFields(expireDate)) {
                    // The flag decides where the card goes next. Exact, case-sensitive matches are
                    // needed, and any other non-empty value does nothing after validation.
                    if (flag != null && !flag.equals("")) {

                        // Same as the shipping-address path except that it also marks the job as
                        // not pay-later with IS_PAY_LATER set to 0.
                        if (this.flag.equals("Date_SLOT_FRAGMENT")) {
                            Intent cardIntent = new Intent(AddCardActivity.this, CreateJobActivity.class);
                            cardIntent.putExtra("Cardno", edtCardNumber.getText().toString().replaceAll("-", ""));
                            cardIntent.putExtra("cvc", edtCVC.getText().toString());
                            cardIntent.putExtra("month", splitted[0]);
                            cardIntent.putExtra("year", splitted[1]);
                            cardIntent.putExtra("IS_PAY_LATER", 0);
                            // Request code 1002 lets onActivityResult show a message that
                            // CreateJobActivity may send back.
                            startActivityForResult(cardIntent, 1002);

                        } else if (this.flag.equals("SHIPPING_ADDRESS_FRAGMENT")) {
                            Intent cardIntent = new Intent(AddCardActivity.this, CreateJobActivity.class);
                            cardIntent.putExtra("Cardno", edtCardNumber.getText().toString().replaceAll("-", ""));
                            cardIntent.putExtra("cvc", edtCVC.getText().toString());
                            cardIntent.putExtra("month", splitted[0]);
                            cardIntent.putExtra("year", splitted[1]);
                            startActivityForResult(cardIntent, 1002);

                        } else if (this.flag.equals("create-job-activity")) {
                            // Callers that opened this screen for a result get the card details
                            // back in the result intent and this screen closes.
                            Intent cardIntent = new Intent();
                            cardIntent.putExtra("Cardno", edtCardNumber.getText().toString().replaceAll("-", ""));
                            cardIntent.putExtra("cvc", edtCVC.getText().toString());
                            cardIntent.putExtra("month", splitted[0]);
                            cardIntent.putExtra("year", splitted[1]);
                            setResult(RESULT_OK, cardIntent);
                            finish();
                        } else if (this.flag.equals("job-detail-activity")) {
                            Intent cardIntent = new Intent();
                            cardIntent.putExtra("Cardno", edtCardNumber.getText().toString().replaceAll("-", ""));
                            cardIntent.putExtra("cvc", edtCVC.getText().toString());
                            cardIntent.putExtra("month", splitted[0]);
                            cardIntent.putExtra("year", splitted[1]);
                            setResult(RESULT_OK, cardIntent);
                            finish();
                        } else if (this.flag.equals("settings-fragment")) {


                            // Saving from settings goes through the presenter with the stored
                            // email, customer id and token; its 3-D Secure reply arrives in
                            // gotoPaymentIssue.
                            addCardPresenter.addCard(edtCardNumber.getText().toString().replaceAll("-", ""), edtCVC.getText().toString(), splitted[0], splitted[1], SharedPrefManager.getINSTANCE(this).getEmail(), SharedPrefManager.getINSTANCE(this).getCustomerId(), SharedPrefManager.getINSTANCE(this).getToken());

                        }
                    } else {
                        // With no flag, the card goes forward to job creation, just as it does
                        // from the shipping-address screen.
                        Intent cardIntent = new Intent(AddCardActivity.this, CreateJobActivity.class);
                        cardIntent.putExtra("Cardno", edtCardNumber.getText().toString().replaceAll("-", ""));
                        cardIntent.putExtra("cvc", edtCVC.getText().toString());
                        cardIntent.putExtra("month", splitted[0]);
                        cardIntent.putExtra("year", splitted[1]);
                        startActivityForResult(cardIntent, 1002);
                    }
                }
                break;
            case R.id.bar_icon:
                finish();
                break;
        }
    }


    /**
     * Touching the background hides the soft keyboard; returning true consumes the touch event.
     */
    @OnTouch(R.id.mainView)
    public boolean mainView() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        return true;
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    /**
     * Opens the 3-D Secure page at the card's redirect URL under request code 19900. If no data
     * came back, it asks the user to try again.
     */
    @Override
    public void gotoPaymentIssue(ThreeDCard card) {
        if (card != null && card.getResponse().getData() != null) {
            Intent intent = new Intent(this, ThreeDCreditCardPaymentActivity.class);
            intent.putExtra(getResources().getString(R.string.redirect_url), card.getResponse().getData().getRedirectUrl());
            startActivityForResult(intent, 19900);
        } else {
            Toast.makeText(AddCardActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Stores the returned card and closes this screen with RESULT_OK; a null body shows an
     * unknown-error dialog instead.
     */
    private void updateSuccessRedirect(Card card) {
        if (card != null) {
            SharedPrefManager.getINSTANCE(AddCardActivity.this).storeCard(card);
            Intent cardIntent = new Intent();

            setResult(RESULT_OK, cardIntent);
            finish();
        } else {
            DialogHelper.invalidDialog(AddCardActivity.this, getString(R.string.error), getString(R.string.error_msg_unknown));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 3-D Secure screen returns SUCCESS_URL with RESULT_OK and FAILURE_URL with
        // RESULT_CANCELED. Either URL is fetched, and callApiToGetCardData then tells them apart.
        if (requestCode == 19900) {
            String url = "";
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    url = data.getStringExtra("SUCCESS_URL");
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    url = data.getStringExtra("FAILURE_URL");
                }
            }
            // A result with no data leaves url empty, and no request is made.
            if (!url.equals("")) {
                callApiToGetCardData(url);
            }

        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String message = data.getStringExtra("message");
                    DialogHelper.invalidDialog(AddCardActivity.this, getString(R.string.error), message);
                }
            }
        }


    }

    /**
     * Fetches the Card from the URL returned by the 3-D Secure step and stores it only when the
     * request succeeded at the checkout URL.
     */
    private void callApiToGetCardData(final String url) {
        if (!url.equals("")) {
            showProgress();
            Retrofit retrofit = RetrofitApiClient.getClient();
            AddCardService addCardService = retrofit.create(AddCardService.class);
            Call<Card> call = addCardService.getCardDetailFromUrl(url);
            call.enqueue(new Callback<Card>() {
                @Override
                public void onResponse(Call<Card> call, Response<Card> response) {
                    try {
                        if (response.code() == 200) {
                            hideProgress();
                            // A 200 reply counts as success only if the URL contains the checkout
                            // URL, taken from the system property "raqtan.checkout_url" with the
                            // BuildConfig value as default. This keeps a fetched failure URL from
                            // saving a card.
                            if (url.contains(System.getProperty("raqtan.checkout_url", com.galdetor.raqtan.BuildConfig._CHECKOUT_URL))) {
                                updateSuccessRedirect(response.body());
                            } else {
                                DialogHelper.invalidDialog(AddCardActivity.this, getString(R.string.error), getString(R.string.please_try_again));
                            }
                        } else {
                            hideProgress();
                            Toast.makeText(AddCardActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Toast.makeText(AddCardActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                    }

                }

                // Network or conversion failures also dismiss the loader before showing the
                // try-again toast.
                @Override
                public void onFailure(Call<Card> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(AddCardActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            DialogHelper.invalidDialog(AddCardActivity.this, getString(R.string.error), getString(R.string.please_try_again));
        }
    }
}
