package treex.ex.home.bean;

import java.util.List;

/**
 * Answer of GET /api/v1/articleList (type, page, pageSize): {code, msg, totalCount, data:[{id,
 * title, enTitle}]}; totalCount counts all articles of the type, data holds the requested page.
 */
public class ArticleListBean {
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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String enTitle;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getEnTitle() {
            return enTitle;
        }
    }
}
