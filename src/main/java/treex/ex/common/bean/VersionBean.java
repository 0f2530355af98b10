/*
 * Holds the version-check answer: code and msg wrap a nested DataBean that carries status, link
 * and content. Nothing in this class interprets those values; callers read them through the
 * getters.
 */
package treex.ex.common.bean;

/**
 * Answer of POST /api/v1/version: {code, msg, data:{status, link, content}}; status 0 = newest,
 * 1 = optional update, 2 = forced update; link = the update file; content = notes (";" = new line).
 */
public class VersionBean {
    private String code;
    private String msg;
    /**
     * data stays null until set, so getData().getStatus() on an answer without data throws a
     * NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * status is a primitive int, so when it is never set it reads as 0, the "newest" case.
         */
        private int status;
        private String link;
        private String content;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
