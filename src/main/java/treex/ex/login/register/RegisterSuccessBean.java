package treex.ex.login.register;

/**
 * Answer of POST /api/v1/register: {code:"200", msg, data}; RegisterActivity only needs the
 * success itself.
 */
public class RegisterSuccessBean {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
