package treex.ex.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount input: digits and one decimal point, at most {@code decimals} digits after it (none and
 * no point when decimals is 0); a leading point becomes "0.".
 */
public class CashierInputFilterUtils implements InputFilter {

    private final int decimals;

    public CashierInputFilterUtils(int decimals) {
        this.decimals = Math.max(decimals, 0);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String insert = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("[0-9.]*")) {
            return "";
        }
        int point = result.indexOf('.');
        if (point >= 0) {
            if (decimals == 0 || result.indexOf('.', point + 1) >= 0) {
                return "";
            }
            if (result.length() - point - 1 > decimals) {
                return "";
            }
            if (point == 0 && dstart == 0 && insert.startsWith(".")) {
                return "0" + insert;
            }
        }
        return null;
    }
}
