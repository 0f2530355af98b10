/*
 * Holds one page of order records and the server's total count as mutable fields with plain
 * getters and setters, so any caller can fill, replace or read them. The inner DataBean keeps
 * every order figure as text, so any arithmetic or numeric comparison needs parsing first, and a
 * blank or malformed string has to be handled by the reader.
 */
package treex.ex.my.activity.enturst;

import java.util.List;

/**
 * Answer of GET /api/v1/account/history: one page of the user's orders of one pair and the total
 * count of matching orders. Every figure is a numeric string; type "0" buy / "1" sell, status
 * "1" open, "2" partly filled, "3" filled, "4" cancelled.
 */
public class EntrustListBean {
    /**
     * Counts all matching orders, not just this page, so it can be larger than the size of data;
     * comparing it with the rows loaded so far tells whether another page exists.
     */
    private int totalCount;
    /**
     * Null until set, since it is an object field; check before iterating.
     */
    private List<DataBean> data;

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
        private String time;
        private String status;
        /**
         * type and status are text codes, so compare them with equals("1") and not ==, which tests
         * string identity.
         */
        private String type;
        private String price;
        private String avgPrice;
        /**
         * Compare count, rightCount and successAmount as numbers, not as text: as strings "10"
         * sorts before "9".
         */
        private String count;
        private String rightCount;
        private String successAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRightCount() {
            return rightCount;
        }

        public void setRightCount(String rightCount) {
            this.rightCount = rightCount;
        }

        public String getSuccessAmount() {
            return successAmount;
        }

        public void setSuccessAmount(String successAmount) {
            this.successAmount = successAmount;
        }
    }
}
