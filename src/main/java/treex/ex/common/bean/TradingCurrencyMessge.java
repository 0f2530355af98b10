package treex.ex.common.bean;

/** Event: switch the trading screen to this pair (a TradingCurrencyInfoBean). */
public class TradingCurrencyMessge {
    Object mCurrencyInfo;

    public TradingCurrencyMessge(Object mCurrencyInfo) {
        this.mCurrencyInfo = mCurrencyInfo;
    }

    public Object getCurrencyInfo() {
        return mCurrencyInfo;
    }

    public void setCurrencyInfo(Object mCurrencyInfo) {
        this.mCurrencyInfo = mCurrencyInfo;
    }
}
