/*
 * Pairs an untyped Object payload with a boolean flag, and the only constructor requires both.
 */
package treex.ex.common.bean;

public class PopupCurrencyInfoMsgBean {
    Object mWindowCirrencyInfo;
    /**
     * The accessors for this flag follow boolean naming: isFragmentShow reads it and
     * setFragmentShow writes it.
     */
    boolean isFragmentShow;

    public PopupCurrencyInfoMsgBean(Object mWindowCirrencyInfo, boolean isFragmentShow) {
        this.mWindowCirrencyInfo = mWindowCirrencyInfo;
        this.isFragmentShow = isFragmentShow;
    }

    public Object getmWindowCirrencyInfo() {
        return mWindowCirrencyInfo;
    }

    public void setmWindowCirrencyInfo(Object mWindowCirrencyInfo) {
        this.mWindowCirrencyInfo = mWindowCirrencyInfo;
    }

    public boolean isFragmentShow() {
        return isFragmentShow;
    }

    public void setFragmentShow(boolean fragmentShow) {
        isFragmentShow = fragmentShow;
    }
}
