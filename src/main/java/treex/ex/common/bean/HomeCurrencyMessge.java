/*
 * Carries one Object value. The accessors drop the m prefix that the field and the constructor
 * parameter use.
 */
package treex.ex.common.bean;

public class HomeCurrencyMessge {
    Object mCurrencyInfo;

    public HomeCurrencyMessge(Object mCurrencyInfo) {
        this.mCurrencyInfo = mCurrencyInfo;
    }

    public Object getCurrencyInfo() {
        return mCurrencyInfo;
    }

    public void setCurrencyInfo(Object mCurrencyInfo) {
        this.mCurrencyInfo = mCurrencyInfo;
    }
}
