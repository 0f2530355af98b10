/*
 * Holds one Object payload, and its accessors getSessionMessgeBean and setSessionMessgeBean return
 * and store that payload rather than the bean itself.
 */
package treex.ex.common.bean;

public class SessionMessgeBean {
    Object mSessionMessge;

    public SessionMessgeBean(Object mSessionMessge) {
        this.mSessionMessge = mSessionMessge;
    }
    public Object getSessionMessgeBean() {
        return mSessionMessge;
    }
    public void setSessionMessgeBean(Object mSessionMessge) {
        this.mSessionMessge = mSessionMessge;
    }
}
