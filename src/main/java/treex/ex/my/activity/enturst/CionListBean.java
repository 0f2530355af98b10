package treex.ex.my.activity.enturst;

import java.util.List;

/**
 * Answer of GET /api/v1/coins: the trading pairs, each with its id (sent as "id" to
 * /api/v1/account/history), the base coin name and the quote coin key (shown as "name/key").
 */
public class CionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String key;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
