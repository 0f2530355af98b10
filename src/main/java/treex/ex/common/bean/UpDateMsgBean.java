package treex.ex.common.bean;

/**
 * Event from UpDateDialog: mUpDateMsg true = "update" tapped, false = "cancel"; mMianAndSet true
 * when the dialog was opened by the main screen ("mian"), false by the settings screen ("set").
 */
public class UpDateMsgBean {
    private boolean mUpDateMsg;
    private boolean mMianAndSet;

    public UpDateMsgBean(boolean mUpDateMsg, boolean mMianAndSet) {
        this.mUpDateMsg = mUpDateMsg;
        this.mMianAndSet = mMianAndSet;
    }

    public boolean ismUpDateMsg() {
        return mUpDateMsg;
    }

    public void setmUpDateMsg(boolean mUpDateMsg) {
        this.mUpDateMsg = mUpDateMsg;
    }

    public boolean ismMianAndSet() {
        return mMianAndSet;
    }

    public void setmMianAndSet(boolean mMianAndSet) {
        this.mMianAndSet = mMianAndSet;
    }
}
