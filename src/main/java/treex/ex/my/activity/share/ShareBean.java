package treex.ex.my.activity.share;

/**
 * GET /api/v1/account/invite: this account's invite link and code, and how many accounts it has
 * invited. data may be null (no such account).
 */
public class ShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String inviteUrl;
        private String inviteCode;
        private String inviteNum;

        public String getInviteUrl() {
            return inviteUrl;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviteNum() {
            return inviteNum;
        }
    }
}
