/*
 * Carries one untyped Object payload that is supplied at construction and can be replaced through
 * its setter.
 */
package treex.ex.common.bean;

public class LogInMsgBean {
    Object mLogInMsg;

    public LogInMsgBean(Object mLogInMsg) {
        this.mLogInMsg = mLogInMsg;
    }

    public Object getmLogInMsg() {
        return mLogInMsg;
    }

    public void setmLogInMsg(Object mLogInMsg) {
        this.mLogInMsg = mLogInMsg;
    }
}
