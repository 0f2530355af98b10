package treex.ex.my.bean;

/**
 * Answer of POST /api/account/v1/transfer (transfer between the interest and the trade account).
 */
public class TurnBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
