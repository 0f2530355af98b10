package treex.ex.my.activity.partner;

import java.util.List;

/**
 * GET /api/account/v2/global/getCount: how many accounts this one has invited, and the totals
 * per coin earned through them.
 */
public class PartnerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String fShortName;
            private String ftotal;

            public String getFShortName() {
                return fShortName;
            }

            public String getFtotal() {
                return ftotal;
            }
        }
    }
}
