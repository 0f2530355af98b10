/*
 * Holds the parsed reply for one C2C order: top-level code and msg, plus an order under data. The
 * order's seller reuses CcTradeBean.SellerBean, so this reply and the trade reply share one payee
 * shape. It is a plain getter and setter holder, and nothing here checks or converts values.
 */
package treex.ex.c2c.bean;

/**
 * Answer of GET /api/v1/account/ccDetail {id}: data.{id, amount, seller.{name, branch, account}}.
 */
public class CcDetail {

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
     * One order; id and status are kept as text.
     */
    public static class DataBean {
        private String id;
        /** Numeric text, parsed with new BigDecimal(amount). */
        private String amount;
        private String status;
        /**
         * Shares the nested type from CcTradeBean, so changing SellerBean changes both replies.
         */
        private CcTradeBean.SellerBean seller;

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

        public CcTradeBean.SellerBean getSeller() {
            return seller;
        }

        public void setSeller(CcTradeBean.SellerBean seller) {
            this.seller = seller;
        }
    }
}
