package treex.ex.c2c_usdt.bean;

/**
 * Answer of POST /api/v1/account/payoff {id}: only the message is shown.
 */
public class PayoffRespBean {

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
