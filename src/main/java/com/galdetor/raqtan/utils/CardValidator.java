package com.galdetor.raqtan.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Card number checks for the card forms: the brand, read from the leading digits while the user is
 * still typing, and the Luhn checksum of the whole number.
 */
public class CardValidator {

    /**
     * Card brands told apart by their leading digits. MADA, the Saudi debit network, shares its
     * ranges with Visa and Mastercard, so it is recognised first by its 6-digit BINs.
     */
    public enum Cards {
        MADA(null),
        VISA("^4"),
        MASTERCARD("^(5[1-5]|2(22[1-9]|2[3-9][0-9]|[3-6][0-9]{2}|7[01][0-9]|720))"),
        MAESTRO("^(5018|5020|5038|5893|6304|6759|676[1-3])"),
        AMEX("^3[47]"),
        DINERS("^3(0[0-5]|[689])"),
        DISCOVER("^6(011|5|4[4-9]|22)"),
        JCB("^35(2[89]|[3-8])");

        private final Pattern prefix;

        Cards(String prefix) {
            this.prefix = prefix == null ? null : Pattern.compile(prefix);
        }

        boolean matches(String digits) {
            if (prefix == null) {
                return digits.length() >= 6 && MADA_BINS.contains(digits.substring(0, 6));
            }
            return prefix.matcher(digits).find();
        }
    }

    private static final Set<String> MADA_BINS = new HashSet<>(Arrays.asList(
            "400861", "401757", "407197", "407395", "409201", "410685", "417633", "419593", "422817",
            "422818", "422819", "428331", "428671", "428672", "428673", "431361", "432328", "434107",
            "439954", "440533", "440647", "440795", "445564", "446393", "446404", "446672", "455036",
            "455708", "457865", "458456", "462220", "468540", "468541", "468542", "468543", "483010",
            "483011", "483012", "484783", "486094", "486095", "486096", "489317", "489318", "489319",
            "493428", "504300", "508160", "513213", "520058", "521076", "524130", "524514", "529415",
            "529741", "530060", "530906", "531095", "531196", "532013", "535825", "535989", "536023",
            "537767", "539931", "543085", "543357", "549760", "554180", "557606", "558848", "585265",
            "588845", "588846", "588847", "588848", "588849", "588850", "588851", "588982", "588983",
            "589005", "589206", "604906", "605141", "636120", "968201", "968202", "968203", "968204",
            "968205", "968206", "968207", "968208", "968209", "968210", "968211"));

    /**
     * The brand of a (possibly incomplete) card number, or null when no brand's digits match yet.
     * Characters other than digits are ignored.
     */
    public static Cards getCardType(String cardNumber) {
        if (cardNumber == null) {
            return null;
        }
        String digits = cardNumber.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        for (Cards card : Cards.values()) {
            if (card.matches(digits)) {
                return card;
            }
        }
        return null;
    }

    /**
     * True when the number, ignoring dashes and spaces, has 12 to 19 digits and passes the Luhn
     * checksum.
     */
    public static boolean validateCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (!digits.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
