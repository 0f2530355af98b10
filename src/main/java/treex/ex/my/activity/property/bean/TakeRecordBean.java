/*
 * Holds one page of withdrawal records with code, msg and the total count; each record carries an
 * id, destination address, time, amount, fee name, fee and status. Amount and fee are text while
 * id, time and status are numbers, so sums need parsing. Every field except code and msg has a
 * setter.
 */
package treex.ex.my.activity.property.bean;

import java.util.List;

/**
 * One page of GET /api/v1/account/coinOut (withdrawal history). time is in milliseconds; status
 * 1 pending, 2 processing, 3 sent, 4 revoked.
 */
public class TakeRecordBean {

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
         * Defaults to 0 when unset, which can't be told apart from a real id of 0.
         */
        private int id;
        private String address;
        private long time;
        private String amount;
        private String feeTypeName;
        /**
         * Kept as text, so the server's digits survive; parsing to double can round, e.g. 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private String ffees;
        /**
         * The default 0 lies outside the 1 to 4 codes, so code that maps status to a label needs a
         * fallback.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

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

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }

        public String getFfees() {
            return ffees;
        }

        public void setFfees(String ffees) {
            this.ffees = ffees;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
