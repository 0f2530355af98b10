/*
 * Holds a single Object payload, and both the field and its accessors keep the m-prefixed name.
 */
package treex.ex.common.bean;

public class MyLoginMsgBean {
    Object mMyLoginMsg;

    public MyLoginMsgBean(Object mMyLoginMsg) {
        this.mMyLoginMsg = mMyLoginMsg;
    }

    public Object getmMyLoginMsg() {
        return mMyLoginMsg;
    }

    public void setmMyLoginMsg(Object mMyLoginMsg) {
        this.mMyLoginMsg = mMyLoginMsg;
    }
}
