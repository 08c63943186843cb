/*
 * Collects or shows the user's payment card inside a payment screen. On creation it binds views
 * and picks a panel. If SharedPrefManager holds card JSON it shows the saved-card panel, otherwise
 * the entry form. It then asks the server for the current card, and a 200 reply is cached and the
 * panels redrawn the same way. A text watcher keeps the card-number field in 0000-0000-0000-0000
 * form and updates the brand icon as digits are typed. validateInputFields reports the first bad
 * field. Tapping the change-card link wipes the cached card and reopens the form.
 */
package com.galdetor.raqtan.RequestIssue;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.utils.CardValidator;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPayByCard extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy; the binding throws if
     * unbind runs a second time.
     */
    private Unbinder unbinder;
    @BindView(R.id.card_number)
    public EditText edtCardNumber;

    @BindView(R.id.expiry_month)
    public EditText edtExpiryMonth;

    @BindView(R.id.expiry_year)
    public EditText edtExpiryYear;

    @BindView(R.id.cvc)
    public EditText edtCVC;
    @BindView(R.id.rl_enter_card_details)
    public RelativeLayout rl_enter_card_details;
    @BindView(R.id.rl_card_details)
    public RelativeLayout rl_card_details;
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;
    @BindView(R.id.tv_change_card)
    TextView tv_change_card;
    @BindView(R.id.cardimage)
    ImageView cardimage;

    /**
     * Set to true only when the user taps the change-card link; nothing in this fragment resets or
     * reads it.
     */
    public boolean isChangeCard = false;

    public FragmentPayByCard() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_pay_by_card, container, false);

        // Binding must come first, because checkCard and setData below touch the bound panels,
        // which stay null until this call.
        unbinder = ButterKnife.bind(this, v);
        // checkCard is asynchronous, so setData first draws from whatever card is cached now, and
        // the network reply may redraw later.
        checkCard();
        setData();

        edtCardNumber.addTextChangedListener(new TextWatcher() {
            // With 16 digits and a divider after every fourth, the longest valid text is 16 + 3 =
            // 19 characters.
            private static final int TOTAL_SYMBOLS = 19; // size of pattern 0000-0000-0000-0000
            private static final int TOTAL_DIGITS = 16; // max numbers of digits in pattern: 0000 x 4
            private static final int DIVIDER_MODULO = 5; // means divider position is every 5th symbol beginning with 1
            private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1; // means divider position is every 4th symbol beginning with 0
            private static final char DIVIDER = '-';

            // Rewrites the whole text whenever it doesn't match the pattern;
            // the replacement is correct, so the nested call leaves it as it is
            @Override
            public void afterTextChanged(Editable s) {
                boolean isInputCorrect = isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER);

                if (!isInputCorrect) {
                    // Example: typing "12345" fails the check because index 4 must be '-'. The
                    // text is rebuilt from the digits 1,2,3,4,5 as "1234-5". Pasting 20 digits
                    // keeps only the first 16.
                    s.replace(0, s.length(), buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
                }
            }

            // Checks that the text has dividers exactly at the divider positions and digits elsewhere
            private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
                // The length limit is folded into the same flag as the per-character checks, so an
                // over-long string fails even if every symbol is in place.
                boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
                for (int i = 0; i < s.length(); i++) { // check that every element is right
                    // With dividerModulo 5, indices 4, 9 and 14 must hold the divider; the i > 0
                    // guard never changes the result because index 0 gives (0+1)%5 != 0.
                    if (i > 0 && (i + 1) % dividerModulo == 0) {
                        isCorrect &= divider == s.charAt(i);
                    } else {
                        isCorrect &= Character.isDigit(s.charAt(i));
                    }
                }
                return isCorrect;
            }

            // Here we build a correct String
            // Its length depends on how many valid numbers we have in the input
            // Digits beyond the pattern's capacity are dropped
            // Also updates the card brand image from the current text
            private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
                final StringBuilder formatted = new StringBuilder();

                for (int i = 0; i < digits.length; i++) {
                    // Unfilled trailing slots of the digit array keep the default char value 0, so
                    // this test stops output after the last real digit.
                    if (digits[i] != 0) {
                        formatted.append(digits[i]);
                        // dividerPosition is 4 here, so a divider follows the 4th, 8th and 12th
                        // digits; the i < length-1 bound keeps one from following the 16th.
                        if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                            formatted.append(divider);
                        }

                    }
                }
                // Brand detection reads the field's current text with dividers stripped, which is
                // the text before this rewrite is applied, not the formatted result.
                CardValidator.Cards cardType = CardValidator.getCardType(edtCardNumber.getText().toString().replaceAll("-", ""));
                // A null type and any name other than the four listed both fall back to the
                // unknown-card image.
                if (cardType!=null){
                    switch ("" + cardType.name()) {
                        case "MASTERCARD":
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.matercard));
                            break;
                        case "VISA":
                            cardimage.setImageDrawable(getResources().getDrawable(R.drawable.visa));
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

            // Here we analyze what is in the input
            // returned array will only contain numeric digits that are in the input and nothing else
            private char[] getDigitArray(final Editable s, final int size) {
                // Holds at most size digits, here 16; the index < size bound stops the scan once
                // the array is full.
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        return v;
    }

    /**
     * Chooses the visible panel. If a card string is cached, the entry form is hidden and the
     * saved panel shows a masked number ending in the stored card's last digits. Otherwise the
     * entry form is shown.
     */
    public void setData() {


        if (SharedPrefManager.getINSTANCE(context).getCrad() != null) {
            rl_enter_card_details.setVisibility(View.GONE);
            rl_card_details.setVisibility(View.VISIBLE);
            // getCardDetails parses the cached JSON again; the ending value is reached through
            // getError().getData() as the Card model is laid out.
            tv_card_no.setText("XXX-XXXX-XXXX-" + getCardDetails().getError().getData().getEnding());

        } else {
            rl_enter_card_details.setVisibility(View.VISIBLE);
            rl_card_details.setVisibility(View.GONE);
        }

    }


    /**
     * validate Input Fields
     */
    public boolean validateInputFields() {


        // Checks fields in a fixed order and stops at the first failure. That failure's message
        // goes to an error dialog and the method returns false. On true every check passed and the
        // keyboard has been hidden.
        try {
            if (HelperUtils.isEditTextNullOrEmpty(edtCardNumber)) {
                showToastMesg(getString(R.string.card_number_validation));
                return false;
            }


            // Month needs at least two characters and a value of at most 12; for example "7" fails
            // on length and "13" fails on value.
            if (HelperUtils.isEditTextNullOrEmpty(edtExpiryMonth) || edtExpiryMonth.getText().length() < 2) {
                showToastMesg(getString(R.string.correct_month_validation));
                return false;
            }
            if (Integer.parseInt(edtExpiryMonth.getText().toString()) > 12) {
                showToastMesg(getString(R.string.correct_month_validation));
                return false;

            }
            if (HelperUtils.isEditTextNullOrEmpty(edtExpiryYear) || edtExpiryYear.getText().length() < 2) {
                showToastMesg(getString(R.string.correct_year_validation));
                return false;
            }
            // The two-digit year is read as 20xx, so "27" becomes 2027. It is compared with the
            // year of the current date, and any year from the current one onward passes.
            int intYear = 2000 + Integer.parseInt(edtExpiryYear.getText().toString());
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            int year = now.get(Calendar.YEAR);
            if (intYear < year) {
                showToastMesg(getString(R.string.correct_year_validation));
                return false;
            }

            // CVC needs at least three characters.
            if (HelperUtils.isEditTextNullOrEmpty(edtCVC) || edtCVC.getText().length() < 3) {
                showToastMesg(getString(R.string.correct_cvc_validation));
                return false;
            }


            HelperUtils.hideSoftKeyboard(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            showToastMesg(HelperUtils.getStringByResourceId(R.string.something_went_wrong, context));

        }
        return false;
    }




    /**
     * Shows the message in an error dialog titled with R.string.error through DialogHelper rather
     * than as a toast.
     */
    private void showToastMesg(String mesg) {

        DialogHelper.invalidDialog(context, getString(R.string.error), mesg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Deserializes the card JSON cached in SharedPrefManager with Gson; Gson returns null when
     * given a null string.
     */
    Card getCardDetails() {
        Card card;
        Gson gson = new Gson();
        String s = SharedPrefManager.getINSTANCE(context).getCrad();
        card = gson.fromJson(s, Card.class);
        return card;
    }

    @OnClick(R.id.tv_change_card)
    public void payByCardSelected() {
        // The cached card is removed first, so setData would now show the entry form.
        SharedPrefManager.getINSTANCE(context).clearCardDetails();
        isChangeCard = true;
        rl_enter_card_details.setVisibility(View.VISIBLE);
        rl_card_details.setVisibility(View.GONE);
    }

    private void checkCard() {
        // Fetches the user's card with the stored auth token. Only a 200 reply is acted on. Other
        // codes and network failures just print a stack trace and leave the panels as setData
        // first drew them.
        AddCardService addCardService = RetrofitApiClient.getClient().create(AddCardService.class);
        Call<Card> call = addCardService.getCard(SharedPrefManager.getINSTANCE(context).getToken());
        call.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {
                try {
                    if (response.code() == 200) {
                        Card card;
                        card = response.body();
                        // The reply is cached before redrawing because setData reads from the
                        // cache, not from this body; any exception in this block is caught and
                        // printed.
                        SharedPrefManager.getINSTANCE(getActivity()).storeCard(card);
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
