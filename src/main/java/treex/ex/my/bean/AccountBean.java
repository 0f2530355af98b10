package treex.ex.my.bean;

/**
 * Answer of GET /api/v2/account/values: the account's total value in BTC, TFM and USDT.
 * The values are decimal strings and are shown as they come.
 */
public class AccountBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String BTC;
        private String TFM;
        private String USDT;

        public DataBean() {
        }

        public String getBTC() {
            return BTC;
        }

        public void setBTC(String BTC) {
            this.BTC = BTC;
        }

        public String getTFM() {
            return TFM;
        }

        public void setTFM(String TFM) {
            this.TFM = TFM;
        }

        public String getUSDT() {
            return USDT;
        }

        public void setUSDT(String USDT) {
            this.USDT = USDT;
        }
    }
}
