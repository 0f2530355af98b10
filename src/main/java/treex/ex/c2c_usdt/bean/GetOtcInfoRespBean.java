/*
 * Holds the user's saved payout methods: a bank card (account, bank name, branch), an Alipay
 * account and a WeChat account, each beside its own address text. All three methods live in one
 * flat data object, so any combination of them can be set. Nothing here checks that an account and
 * its matching fields are filled together.
 */
package treex.ex.c2c_usdt.bean;

/**
 * Answer of GET /api/v1/account/getOtcInfo: the user's payout accounts (bank card, Alipay, WeChat).
 * data may be null when nothing was saved yet; an empty account means that method is not set.
 */
public class GetOtcInfoRespBean {

    private String code;
    private String msg;
    /**
     * Check for null before reading any account.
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

    /**
     * An empty account text marks that method as unset, so test each account separately, for
     * example with TextUtils.isEmpty.
     */
    public static class DataBean {
        /**
         * The bank method spans three fields, and a set account does not imply that name and
         * branch are set.
         */
        private String bankAccount;
        private String bankName;
        private String bankBranch;
        private String aliAccount;
        /**
         * Kept as text next to aliAccount; wechatUrl plays the same role for WeChat.
         */
        private String aliUrl;
        private String wechatAccount;
        private String wechatUrl;

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getAliAccount() {
            return aliAccount;
        }

        public void setAliAccount(String aliAccount) {
            this.aliAccount = aliAccount;
        }

        public String getAliUrl() {
            return aliUrl;
        }

        public void setAliUrl(String aliUrl) {
            this.aliUrl = aliUrl;
        }

        public String getWechatAccount() {
            return wechatAccount;
        }

        public void setWechatAccount(String wechatAccount) {
            this.wechatAccount = wechatAccount;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }

        public void setWechatUrl(String wechatUrl) {
            this.wechatUrl = wechatUrl;
        }
    }
}
