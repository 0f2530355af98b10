/*
 * Holds one page of deposit records with the server's code, msg and total count; each record has a
 * time, an amount as text and an integer status. totalCount and data have setters, code and msg do
 * not.
 */
package treex.ex.my.activity.property.bean;

import java.util.List;

/**
 * One page of GET /api/v1/account/coinIn (deposit history). time is in milliseconds; status 3
 * means credited, anything else is still being processed.
 */
public class RechargeRecordBean {

    private String code;
    private String msg;
    private int totalCount;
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
        /**
         * A long of milliseconds, usable directly with new Date(time); 0 means it was never set.
         */
        private long time;
        private String amount;
        /**
         * An int, so compare with ==; the default 0 is not 3 and so reads as not yet credited.
         */
        private int status;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
