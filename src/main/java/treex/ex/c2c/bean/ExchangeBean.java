/*
 * Holds one page of the user's C2C order history: code and msg, totalCount, and a list of orders.
 * Each order nests its coin as a CoinBean that has only a short name. A caller can page by
 * comparing the number of rows loaded so far with totalCount. Nothing here checks the enum-like
 * type and status strings.
 */
package treex.ex.c2c.bean;

import java.util.List;

/**
 * Answer of POST /api/v1/account/myCcLog {page, pageSize}: totalCount and one page of the user's
 * C2C orders, data[].{id, type "BUY"/"SELL", status "UN_CHECK"/"PASSED"/"NO_PASSED",
 * coin.fShortName, createTime, amount, price}.
 */
public class ExchangeBean {

    private String code;
    private String msg;
    /**
     * Count of all matching orders across every page, not the size of this page's data list.
     */
    private int totalCount;
    /**
     * At most one page of rows; it may be null when the reply has no data array.
     */
    private List<DataBean> data;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Compared as text: "BUY" or "SELL".
         */
        private String type;
        /**
         * Review state as text: "UN_CHECK", "PASSED" or "NO_PASSED".
         */
        private String status;
        /**
         * Null when the row has no coin object, so check it before calling getFShortName.
         */
        private CoinBean coin;
        /** Epoch milliseconds as text. */
        private String createTime;
        /**
         * Unlike the text amounts of the other C2C replies, amount and price are doubles here. Use
         * BigDecimal or rounding before showing money, since for example 0.1 plus 0.2 is not
         * exactly 0.3 in double arithmetic.
         */
        private double amount;
        private double price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public CoinBean getCoin() {
            return coin;
        }

        public void setCoin(CoinBean coin) {
            this.coin = coin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    public static class CoinBean {
        /**
         * The field keeps the reply's key spelling, fShortName, while the accessors are named
         * getFShortName and setFShortName.
         */
        private String fShortName;

        public String getFShortName() {
            return fShortName;
        }

        public void setFShortName(String fShortName) {
            this.fShortName = fShortName;
        }
    }
}
