package treex.ex.my.activity.news.bean;

import java.util.List;

/**
 * POST /api/v1/account/messages: one page of this account's messages.
 */
public class NewsBean {

    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * time in milliseconds since the epoch.
     */
    public static class DataBean {
        private String id;
        private String title;
        private long time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getTime() {
            return time;
        }
    }
}
