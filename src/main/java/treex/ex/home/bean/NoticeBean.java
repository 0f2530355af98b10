package treex.ex.home.bean;

import java.util.List;

/**
 * Answer of GET /api/v2/getArticleType: {code, msg, data:[{id, name}]}, the article categories of
 * the help centre.
 */
public class NoticeBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
