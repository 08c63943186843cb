/*
 * Walks one add-card screen through a run of bad entries and then a valid one, checking the
 * validation message each bad entry produces. It then checks that the valid card closes the screen
 * with RESULT_OK and returns its number, month and year as extras.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;

import org.junit.Test;

public class CardRulesTest extends RequestTestBase {

    /**
     * Types all three fields, lets 100 pass, then joins every shown message with spaces, so a
     * caller can look for one message with contains.
     */
    private static String submit(AddCardActivity card, String number, String expiry, String cvc) {
        typeCard(card, number, expiry, cvc);
        advance(100);
        return String.join(" ", shown(card));
    }

    /** Each check of the card form in its order: number (Luhn), expiry shape, month, year, CVC; then the card goes back. */
    @Test
    public void theCardFormChecksEachFieldAndReturnsTheDigitsOnly() {
        AddCardActivity card = start(AddCardActivity.class, new Intent().putExtra("flag", "create-job-activity")).get();
        // This number fails its Luhn checksum in the last digit, so the number message is
        // expected.
        assertTrue(submit(card, "4242424242424241", "12/" + CARD_YEAR, "123").contains(card.getString(R.string.card_number_validation)));
        assertTrue(submit(card, "5105105105105100", "1/3", "123").contains(card.getString(R.string.correct_month_year_validation)));
        // Reads the resource id the card image's drawable came from, which shows the entered
        // number picked the matercard picture.
        assertEquals(R.drawable.matercard, shadowOf(((ImageView) card.findViewById(R.id.cardimage)).getDrawable()).getCreatedFromResId());
        assertTrue(submit(card, "5105105105105100", "13/" + CARD_YEAR, "123").contains(card.getString(R.string.correct_month_validation)));
        assertTrue(submit(card, "5105105105105100", "12/20", "123").contains(card.getString(R.string.correct_year_validation)));
        assertTrue(submit(card, "5105105105105100", "12/" + CARD_YEAR, "12").contains(card.getString(R.string.correct_cvc_validation)));
        // None of the failed submits above closed the screen.
        assertFalse(card.isFinishing());
        submit(card, "5105105105105100", "12/" + CARD_YEAR, "123");
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        Intent back = shadowOf(card).getResultIntent();
        assertEquals("5105105105105100", back.getStringExtra("Cardno"));
        // The month and year come back as separate extras split from the typed expiry.
        assertEquals("12", back.getStringExtra("month"));
        assertEquals(CARD_YEAR, back.getStringExtra("year"));
    }
}
