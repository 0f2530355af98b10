package treex.ex.common.bean;

/** Plain envelope {code, msg}: the answer of calls whose success is all that matters. */
public class CommonBean {
    private String code;
    private String msg;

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
}
