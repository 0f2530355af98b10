package treex.ex.my.activity.property.bean;

/**
 * Answer of POST /api/v1/account/withdrawCoin. The screen reads nothing from it beyond success.
 */
public class TakeSuccessBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
