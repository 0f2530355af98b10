/*
 * Holds the reply to a USDT price request: code and msg, plus a data object with the price and its
 * time. Both values are kept as text, so callers convert them before use.
 */
package treex.ex.c2c_usdt.bean;

/**
 * Answer of GET /api/v1/usdtPrice {type}: data.{price, time}, time being epoch milliseconds as text.
 */
public class UsdtPriceRespBean {

    private String code;
    private String msg;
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
         * Price as text; parse it with BigDecimal or similar before any calculation.
         */
        private String price;
        /**
         * Convert it with Long.parseLong before building a date.
         */
        private String time;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
