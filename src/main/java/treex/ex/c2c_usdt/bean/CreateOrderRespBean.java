/*
 * Holds the reply to creating a USDT recharge or withdraw order: code and msg, plus a flat data
 * object. That object carries the order id, the payee bank details as separate seller fields, the
 * totals and the order state. Its field names and types match the corresponding fields of
 * TradeRecordBean, so the two can be copied field by field. Nothing here checks or converts
 * values.
 */
package treex.ex.c2c_usdt.bean;

/**
 * Answer of POST /api/v1/account/ccTrade {amount, type} as the USDT recharge and withdraw tabs read
 * it: the new order with the payee (seller) account flat in data.
 */
public class CreateOrderRespBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Order id, the value later sent with POST /api/v1/account/payoff {id}.
         */
        private String id;
        /**
         * The four seller fields are the payee's name, bank, branch and account, kept flat here
         * rather than nested as in the C2C replies.
         */
        private String sellerName;
        private String sellerBankName;
        private String sellerBankBranch;
        private String sellerBankAccount;
        /**
         * Text amounts; parse them, for example with BigDecimal, before doing arithmetic.
         */
        private String total;
        private String note;
        /**
         * Numeric status using the codes listed on TradeRecordBean: 0 matching, 1 waiting for the
         * transfer, 2 done, 3 expired, 4 closed.
         */
        private int status;
        /**
         * A whole number of seconds given by the reply, stored as is.
         */
        private int seconds;
        /**
         * Fee as text, like total.
         */
        private String fees;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerBankName() {
            return sellerBankName;
        }

        public void setSellerBankName(String sellerBankName) {
            this.sellerBankName = sellerBankName;
        }

        public String getSellerBankBranch() {
            return sellerBankBranch;
        }

        public void setSellerBankBranch(String sellerBankBranch) {
            this.sellerBankBranch = sellerBankBranch;
        }

        public String getSellerBankAccount() {
            return sellerBankAccount;
        }

        public void setSellerBankAccount(String sellerBankAccount) {
            this.sellerBankAccount = sellerBankAccount;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public String getFees() {
            return fees;
        }

        public void setFees(String fees) {
            this.fees = fees;
        }
    }
}
