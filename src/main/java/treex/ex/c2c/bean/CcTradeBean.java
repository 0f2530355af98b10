/*
 * Holds the parsed reply that creates a C2C buy or sell order: top-level code and msg, the new
 * order under data, and its payee nested as a seller. SellerBean is public and static because
 * CcDetail reuses it for the order detail reply. Every field is plain text with a getter and
 * setter, and nothing here validates or converts it.
 */
package treex.ex.c2c.bean;

/**
 * Answer of POST /api/v1/account/ccTrade as the C2C buy and sell tabs read it:
 * data.{id, amount, status, seller.{name, branch, account}}.
 */
public class CcTradeBean {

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

    /**
     * The created order. id is the value a later detail request is sent with.
     */
    public static class DataBean {
        private String id;
        /**
         * Kept as text, so callers parse it themselves, as CcDetail does with BigDecimal.
         */
        private String amount;
        /**
         * Text, not a number, so comparisons must use string equality.
         */
        private String status;
        /**
         * Null whenever the reply carries no seller object, so check it before reading the payee.
         */
        private SellerBean seller;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public void setSeller(SellerBean seller) {
            this.seller = seller;
        }
    }

    /**
     * The payee (the acceptor's bank account) of a C2C order.
     */
    public static class SellerBean {
        /**
         * Account holder name shown for the transfer. branch and account follow the same nested
         * shape in both replies.
         */
        private String name;
        private String branch;
        private String account;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
