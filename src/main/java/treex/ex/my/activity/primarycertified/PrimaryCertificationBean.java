package treex.ex.my.activity.primarycertified;

/**
 * GET /api/v1/frontSession: the identity this account was verified with (real name and ID
 * number).
 */
public class PrimaryCertificationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String no;

        public String getName() {
            return name;
        }

        public String getNo() {
            return no;
        }
    }
}
