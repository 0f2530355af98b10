package treex.ex.otc.bean;

/**
 * Answer of POST /api/v1/account/appDealOtc {amount, id, safeWord, payWay}: the new deal,
 * data.{id, status}.
 */
public class QuickBuyReturnBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** The deal id ("logId" of the detail screens). */
        private int id;
        /** Deal status: 0 waiting for payment, 1 paid, 2 done, 3 cancelled, 4 frozen, 5 appeal. */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
