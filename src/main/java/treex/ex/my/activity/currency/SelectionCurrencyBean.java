package treex.ex.my.activity.currency;

import java.util.List;

/**
 * GET /api/v2/account/ieo/projects: one page of new-coin (IEO) projects.
 */
public class SelectionCurrencyBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * url is the coin icon path (relative to the image base), status 0 = this account has not
     * subscribed yet, times in milliseconds, amounts as decimal text; the price is in payCoinStr.
     */
    public static class DataBean {
        private String id;
        private String url;
        private String coinStr;
        private int status;
        private String brief;
        private long startTime;
        private long endTime;
        private String totalAmount;
        private String unit;
        private String price;
        private String payCoinStr;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getCoinStr() {
            return coinStr;
        }

        public int getStatus() {
            return status;
        }

        public String getBrief() {
            return brief;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getPayCoinStr() {
            return payCoinStr;
        }
    }
}
