package treex.ex.common.bean;

/**
 * Event from the pair picker window: the picked pair (null when closed without a pick) and whether
 * the window is shown.
 */
public class WindowCirrencyInfoMsgBean {
    Object mWindowCirrencyInfo;
    boolean isFragmentShow;

    public WindowCirrencyInfoMsgBean(Object mWindowCirrencyInfo, boolean isFragmentShow) {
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
