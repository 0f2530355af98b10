/*
 * Gson model of the area list answer. MarketFragment turns each DataBean into a title on the
 * market strip.
 */
package treex.ex.home.bean;

import java.util.List;

/**
 * Answer of GET /api/v1/area: {code, msg, data:[{id, name, enName}]}, the trading areas.
 */
public class AreaBean {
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
        /**
         * This may be null. MarketFragment then shows name even when the stored language is not
         * Chinese.
         */
        private String enName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }
    }
}
