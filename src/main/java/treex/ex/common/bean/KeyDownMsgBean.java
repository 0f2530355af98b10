/*
 * Wraps one Object payload passed to its only constructor, so there is no no-argument constructor.
 */
package treex.ex.common.bean;

public class KeyDownMsgBean {
    Object mKeyDownMsg;

    public Object getmKeyDownMsg() {
        return mKeyDownMsg;
    }

    public void setmKeyDownMsg(Object mKeyDownMsg) {
        this.mKeyDownMsg = mKeyDownMsg;
    }

    public KeyDownMsgBean(Object mKeyDownMsg) {
        this.mKeyDownMsg = mKeyDownMsg;
    }

}
