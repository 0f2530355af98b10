/*
 * Holds the server's code and msg, a total count and one page of a user's ads, each ad a mutable
 * record of codes, price, amount limits, traded and frozen amounts, update time and coin display
 * data. code is an int here, unlike the string code of other answer types, so success checks
 * compare numbers. Every field has a setter, so a caller can enrich ads in place.
 */
package treex.ex.otc.bean;

import java.util.List;

/**
 * Answer of GET /api/v1/listMyOtcOrders {cid, page, pageSize, status}: totalCount and one page of
 * the user's own ads. Also the (unread) answer of POST /api/v1/account/cancelMyOtcOrder.
 */
public class AdRecordeBean {

    private int code;
    private String msg;
    /**
     * Counts all matching ads, so one page of data can be smaller than it.
     */
    private int totalCount;
    private List<DataBean> data;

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

    /**
     * One ad. type 0: the advertiser buys, 1: sells. status 0 open, 1 finished, 2 cancelled.
     * pay_s is the readable list of pay ways. coinName and coinUrl are filled in by the client.
     */
    public static class DataBean {
        private int id;
        /**
         * type and status are int codes, and the default 0 means buy and open, so an ad whose
         * fields were never set reads as an open buy ad rather than as missing.
         */
        private int type;
        private int status;
        /**
         * pay_s and payWay are two separate strings; neither is parsed or checked against the
         * other here.
         */
        private String pay_s;
        private String payWay;
        /**
         * price and the amounts are doubles, so sums drift, e.g. 0.1 + 0.2 is 0.30000000000000004;
         * round before display or comparison.
         */
        private double price;
        private double minAmount;
        private double maxAmount;
        /**
         * Nothing here keeps successAmount plus frozenAmount within amount; the three are set
         * independently, so a remainder such as 10 − 4 − 3 = 3 must be computed by the reader and
         * may come out negative.
         */
        private double amount;
        private double successAmount;
        private double frozenAmount;
        /**
         * A long that reads 0 when unset.
         */
        private long updateTime;
        /**
         * coinName and coinUrl are plain settable fields with no link to the ad's other fields;
         * whoever sets them must match them to the right coin.
         */
        private String coinName;
        private String coinUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPay_s() {
            return pay_s;
        }

        public void setPay_s(String pay_s) {
            this.pay_s = pay_s;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getSuccessAmount() {
            return successAmount;
        }

        public void setSuccessAmount(double successAmount) {
            this.successAmount = successAmount;
        }

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getCoinName() {
            return coinName;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public String getCoinUrl() {
            return coinUrl;
        }

        public void setCoinUrl(String coinUrl) {
            this.coinUrl = coinUrl;
        }
    }
}
