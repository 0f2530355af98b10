/*
 * Holds one untyped Object payload. The only constructor takes it, and the get and set accessors
 * read or replace it.
 */
package treex.ex.common.bean;

public class FragmentKeyDownMsgBean {
    Object mFragmentKeyDownMsg;

    public FragmentKeyDownMsgBean(Object mFragmentKeyDownMsg) {
        this.mFragmentKeyDownMsg = mFragmentKeyDownMsg;
    }

    public Object getmFragmentKeyDownMsg() {
        return mFragmentKeyDownMsg;
    }

    public void setmFragmentKeyDownMsg(Object mFragmentKeyDownMsg) {
        this.mFragmentKeyDownMsg = mFragmentKeyDownMsg;
    }
}
