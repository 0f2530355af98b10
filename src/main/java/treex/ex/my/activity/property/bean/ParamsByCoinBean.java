/*
 * Carries the withdrawal settings of one coin: saved addresses, amount limits, balance and fee
 * values, plus the server's code and msg. Types are mixed: total is text while frozen,
 * rechargeFrozen and the fee values are doubles, so combining them means parsing total first. Only
 * data and the DataBean fields have setters; code and msg are read-only here.
 */
package treex.ex.my.activity.property.bean;

import java.util.List;

/**
 * Answer of GET /api/v1/account/getParamsByCoin: what a withdrawal of one coin needs. total is a
 * decimal string; frozen and rechargeFrozen are numbers (the screen adds them); feeRatio is a
 * fraction (0.002 = 0.2 %).
 */
public class ParamsByCoinBean {

    private String code;
    private String msg;
    /**
     * Null when unset, so reach the nested getters only after a null check.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One saved withdrawal address of the coin. */
    public static class Addresses {
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class DataBean {
        private List<Addresses> addresses;
        /**
         * min and max default to 0.0 when unset, so a check like amount >= min passes any positive
         * amount when min is missing.
         */
        private double min;
        private double max;
        private String total;
        private double frozen;
        /**
         * Adding frozen and rechargeFrozen gives the blocked part of the balance, e.g. 1.5 + 0.5 =
         * 2.0.
         */
        private double rechargeFrozen;
        private double feeAmount;
        /**
         * As a ratio the fee is amount times feeRatio, e.g. 100 × 0.002 = 0.2; feeAmount is a
         * separate value, and nothing here decides which one applies.
         */
        private double feeRatio;
        private String feeName;

        public List<Addresses> getAddresses() {
            return addresses;
        }

        public void setAddresses(List<Addresses> addresses) {
            this.addresses = addresses;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public double getFrozen() {
            return frozen;
        }

        public void setFrozen(double frozen) {
            this.frozen = frozen;
        }

        public double getRechargeFrozen() {
            return rechargeFrozen;
        }

        public void setRechargeFrozen(double rechargeFrozen) {
            this.rechargeFrozen = rechargeFrozen;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public double getFeeRatio() {
            return feeRatio;
        }

        public void setFeeRatio(double feeRatio) {
            this.feeRatio = feeRatio;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }
    }
}
