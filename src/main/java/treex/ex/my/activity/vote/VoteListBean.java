package treex.ex.my.activity.vote;

import java.util.List;
import java.util.Map;

/**
 * GET /api/v2/account/vote/projects: one page of vote projects.
 */
public class VoteListBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * status: 0 not started, 1 over, 2 open, anything else already voted by this account.
     * voteCoins maps each coin that can pay for a vote to the amount one vote costs in it.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String brief;
        private String voteNum;
        private int status;
        private Map<String, Double> voteCoins;
        private String articleId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBrief() {
            return brief;
        }

        public String getVoteNum() {
            return voteNum;
        }

        public int getStatus() {
            return status;
        }

        public Map<String, Double> getVoteCoins() {
            return voteCoins;
        }

        public String getArticleId() {
            return articleId;
        }
    }
}
