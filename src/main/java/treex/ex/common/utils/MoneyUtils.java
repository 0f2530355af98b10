package treex.ex.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts cut to a number of decimals, rounding up (away from zero). */
public class MoneyUtils {

    public static BigDecimal decimal2ByUp(BigDecimal value) {
        return decimalAutoByUp(value, 2);
    }

    public static BigDecimal decimal4ByUp(BigDecimal value) {
        return decimalAutoByUp(value, 4);
    }

    public static BigDecimal decimal8ByUp(BigDecimal value) {
        return decimalAutoByUp(value, 8);
    }

    public static BigDecimal decimalAutoByUp(BigDecimal value, int scale) {
        if (value == null) {
            return BigDecimal.ZERO.setScale(Math.max(scale, 0));
        }
        return value.setScale(Math.max(scale, 0), RoundingMode.UP);
    }

    /** a times b, multiplied as the decimals they print as, so 7.05 x 13 is 91.65 with no binary tail. */
    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** The number typed in a field, or 0 when it is no number (e.g. a lone "."). */
    public static double parseOrZero(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
