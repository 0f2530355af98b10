package treex.ex.my.activity.vote;

import java.util.List;

/**
 * GET /api/v2/account/vote/detail: one page of this account's votes.
 */
public class VoteResultBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * name of the project voted for, the coin paid with and the amount spent.
     */
    public static class DataBean {
        private String name;
        private String coinStr;
        private double coinAmount;

        public String getName() {
            return name;
        }

        public String getCoinStr() {
            return coinStr;
        }

        public double getCoinAmount() {
            return coinAmount;
        }
    }
}
