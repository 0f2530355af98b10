package treex.ex.my.activity.currency;

/**
 * POST /api/v2/account/ieo/buy answer; the screen only needs it to arrive (code 200).
 */
public class SelectionBuyBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
