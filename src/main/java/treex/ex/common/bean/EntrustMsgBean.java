/*
 * Carries a single Object payload that is set in the constructor and can be swapped later through
 * the setter.
 */
package treex.ex.common.bean;

public class EntrustMsgBean {
    Object mEntrustMsg;

    public EntrustMsgBean(Object mEntrustMsg) {
        this.mEntrustMsg = mEntrustMsg;
    }

    public Object getmEntrustMsg() {
        return mEntrustMsg;
    }

    public void setmEntrustMsg(Object mEntrustMsg) {
        this.mEntrustMsg = mEntrustMsg;
    }
}
