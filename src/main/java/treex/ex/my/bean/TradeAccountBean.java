/*
 * Models a response holding an int status code and a list of per-coin entries. Each entry carries
 * a coin id, names, withdraw, recharge and tag flags, and amount figures held as strings. No
 * member holds logic: each accessor reads or writes only its own field.
 */
package treex.ex.my.bean;

import java.util.List;

public class TradeAccountBean {

    /**
     * Stays 0 until set.
     */
    private int code;
    /**
     * Null until set; getData hands back this same list reference.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry per coin in the data list.
     */
    public static class DataBean {

        private int coinId;
        private String name;
        private String fullName;
        /**
         * Its accessors are isIsWithdraw and setIsWithdraw; the same doubled form is used for
         * isRecharge, so keep these names in step if renaming.
         */
        private boolean isWithdraw;
        /**
         * The frozen amount and the amount fields below are strings, so callers must parse them;
         * nothing here checks the format.
         */
        private String frozen;
        private boolean isRecharge;
        /**
         * Capitalized field names are mirrored exactly in their getter and setter names.
         */
        private String BTCmoney;
        private String USDTmoney;
        private String TFMmoney;
        private String url;
        private String totalOrder;
        private String total;
        /**
         * Defaults to false until set.
         */
        private boolean hasTag;

        /**
         * Accessors do not follow field order; each one touches only the field it names.
         */
        public String getTotalOrder() {
            return totalOrder;
        }

        public void setTotalOrder(String totalOrder) {
            this.totalOrder = totalOrder;
        }

        public int getCoinId() {
            return coinId;
        }

        public void setCoinId(int coinId) {
            this.coinId = coinId;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public boolean isHasTag() {
            return hasTag;
        }

        public void setHasTag(boolean hasTag) {
            this.hasTag = hasTag;
        }

        public String getTFMmoney() {
            return TFMmoney;
        }

        public void setTFMmoney(String TFMmoney) {
            this.TFMmoney = TFMmoney;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsWithdraw() {
            return isWithdraw;
        }

        public void setIsWithdraw(boolean isWithdraw) {
            this.isWithdraw = isWithdraw;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getFrozen() {
            return frozen;
        }

        public void setFrozen(String frozen) {
            this.frozen = frozen;
        }

        public boolean isIsRecharge() {
            return isRecharge;
        }

        public void setIsRecharge(boolean isRecharge) {
            this.isRecharge = isRecharge;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBTCmoney() {
            return BTCmoney;
        }

        public void setBTCmoney(String BTCmoney) {
            this.BTCmoney = BTCmoney;
        }

        public String getUSDTmoney() {
            return USDTmoney;
        }

        public void setUSDTmoney(String USDTmoney) {
            this.USDTmoney = USDTmoney;
        }
    }
}
