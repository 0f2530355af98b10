package treex.ex.my.activity.interest;

import java.util.List;

/**
 * POST /api/account/v2/bear/findRecord: one page of interest ("bear") records.
 */
public class InterestRecordBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * createTime in milliseconds; bearSource 1 = earned by this account, anything else = by a
     * subordinate account; bearCount the amount as decimal text.
     */
    public static class DataBean {
        private long createTime;
        private int bearSource;
        private String bearCount;

        public long getCreateTime() {
            return createTime;
        }

        public int getBearSource() {
            return bearSource;
        }

        public String getBearCount() {
            return bearCount;
        }
    }
}
