package treex.ex.my.activity.finance;

import java.util.List;

/**
 * GET /api/v2/account/finance/projects: one page of wealth-management products, with the total
 * number of products beside the page.
 */
public class FinancialListBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One product held by the account. Amounts are kept as the server's decimal text; dayRate is
     * a fraction (0.001 = 0.1 % a day).
     */
    public static class DataBean {
        private String id;
        private String amount;
        private String coinStr;
        private String yesterdayAward;
        private String totalAward;
        private String gainCoinStr;
        private double dayRate;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getCoinStr() {
            return coinStr;
        }

        public String getYesterdayAward() {
            return yesterdayAward;
        }

        public String getTotalAward() {
            return totalAward;
        }

        public String getGainCoinStr() {
            return gainCoinStr;
        }

        public double getDayRate() {
            return dayRate;
        }
    }
}
