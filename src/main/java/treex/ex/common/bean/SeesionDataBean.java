/*
 * A holder for the session answer: code and msg as strings and the session itself in data, which
 * keeps its default null until something sets it.
 */
package treex.ex.common.bean;

/** Answer of GET /api/v1/session: {code, msg, data: SessionBean}. */
public class SeesionDataBean {
    private String code;
    private String msg;
    private SessionBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SessionBean getData() {
        return data;
    }

    public void setData(SessionBean data) {
        this.data = data;
    }
}
