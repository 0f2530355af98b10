/*
 * Carries a list of per-coin balances with the server's code and msg. total and frozen are decimal
 * text, so a difference such as total minus frozen needs parsing first, e.g. "5.2" and "1.2" give
 * 4.0.
 */
package treex.ex.my.bean;

import java.util.List;

/**
 * Answer of GET /api/account/v1/soundaccount/balances: one entry per coin of the interest
 * ("sound") account. total and frozen are decimal strings.
 */
public class IAssertBean {

    private String code;
    private String msg;
    /**
     * Null until set; setData replaces the whole list rather than appending to it.
     */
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String total;
        private String frozen;
        /**
         * Kept as given; nothing here checks whether it is absolute or relative.
         */
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFrozen() {
            return frozen;
        }

        public void setFrozen(String frozen) {
            this.frozen = frozen;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
