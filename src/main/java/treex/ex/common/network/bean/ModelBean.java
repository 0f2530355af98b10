package treex.ex.common.network.bean;

/**
 * The envelope every answer shares: {"code": "...", "msg": "...", "data": ...}. Only the status
 * code and the message are read here; "data" is parsed by the caller's own bean.
 */
public class ModelBean {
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
