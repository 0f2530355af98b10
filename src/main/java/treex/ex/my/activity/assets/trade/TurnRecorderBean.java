/*
 * Gson model of one page of transfer history. totalCount covers the whole query, and data holds
 * this page's records, each with a coin short name, an amount as text and an update time.
 */
package treex.ex.my.activity.assets.trade;

import java.util.List;

/**
 * One page of GET /api/account/v1/interesttransfer/history. totalCount counts all records of the
 * query; tLastUpdateTime is in milliseconds.
 */
public class TurnRecorderBean {

    private String code;
    private String msg;
    private int totalCount;
    /**
     * Holds only the requested page, so its size can be less than totalCount. For example, 25
     * records at 10 per page come back as 10, 10, then 5 rows.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
        private String fshortName;
        /**
         * The amount is kept as the text sent, so no precision is lost to a binary float.
         */
        private String transfermount;
        /**
         * Gson binds by field name, so the JSON key must be exactly "tLastUpdateTime". The value
         * can be compared with System.currentTimeMillis() directly.
         */
        private long tLastUpdateTime;

        public String getFshortName() {
            return fshortName;
        }

        public void setFshortName(String fshortName) {
            this.fshortName = fshortName;
        }

        public String getTransfermount() {
            return transfermount;
        }

        public void setTransfermount(String transfermount) {
            this.transfermount = transfermount;
        }

        public long getTLastUpdateTime() {
            return tLastUpdateTime;
        }

        public void setTLastUpdateTime(long tLastUpdateTime) {
            this.tLastUpdateTime = tLastUpdateTime;
        }
    }
}
