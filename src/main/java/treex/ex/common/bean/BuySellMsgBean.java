/*
 * Wraps one untyped Object payload that is given at construction and can be replaced through its
 * setter.
 */
package treex.ex.common.bean;

public class BuySellMsgBean {
    Object mBuySellMsg;

    public BuySellMsgBean(Object mBuySellMsg) {
        this.mBuySellMsg = mBuySellMsg;
    }

    public Object getmBuySellMsg() {
        return mBuySellMsg;
    }

    public void setmBuySellMsg(Object mBuySellMsg) {
        this.mBuySellMsg = mBuySellMsg;
    }
}
