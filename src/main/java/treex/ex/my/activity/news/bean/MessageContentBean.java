/*
 * Wraps one message's title and content; with no setters, the fields change only through
 * reflection, and data is null until then.
 */
package treex.ex.my.activity.news.bean;

/**
 * GET /api/v1/account/messageDetail: one message, title and text.
 */
public class MessageContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
