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
}
