/*
 * Formats a card number for display with a space after every fourth digit.
 */
package treex.ex.common.utils;

/** Bank card numbers shown in groups of four digits: "6222 0212 3456 7890". */
public class CardUtils {

    public static String formatStrToBankNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // Existing spaces are removed first, so grouped input is regrouped, not doubled: "1234
        // 56789" gives "1234 5678 9".
        String digits = cardNo.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
