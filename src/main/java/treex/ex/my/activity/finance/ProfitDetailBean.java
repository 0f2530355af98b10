package treex.ex.my.activity.finance;

import java.util.List;

/**
 * GET /api/v2/account/finance/detail: one page of daily profit rows of a product.
 */
public class ProfitDetailBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * coinAmount is the amount the profit was earned on, gainCoinAmount the profit of that day,
     * createTime the day in milliseconds since the epoch.
     */
    public static class DataBean {
        private String coinAmount;
        private double dayRate;
        private double gainCoinAmount;
        private long createTime;

        public String getCoinAmount() {
            return coinAmount;
        }

        public double getDayRate() {
            return dayRate;
        }

        public double getGainCoinAmount() {
            return gainCoinAmount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
