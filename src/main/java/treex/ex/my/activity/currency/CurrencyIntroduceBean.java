/*
 * Gson model of one IEO project detail. data pairs the project's fixed terms in ProjectBean with
 * this account's state: the subscription flag, the cap and the granted quota. It also carries a
 * list of tag objects.
 */
package treex.ex.my.activity.currency;

import java.util.List;

/**
 * GET /api/v2/account/ieo/detail: one new-coin project with this account's part in it.
 */
public class CurrencyIntroduceBean {

    /**
     * The class has no code or msg fields, so only data is read from the answer. If data is
     * missing, getData returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * isApply: this account has subscribed; personalTotalAmount: the most one account may take;
     * quota: what this account was given; label: the project's tags.
     */
    public static class DataBean {
        /**
         * Gson binds the JSON key "isApply" to this field. The getter keeps the whole field name
         * after its own "is" prefix, hence isIsApply.
         */
        private boolean isApply;
        private ProjectBean project;
        /**
         * Amounts are kept as the text sent, so no precision is lost. personalTotalAmount and
         * quota must be parsed before they can be compared.
         */
        private String personalTotalAmount;
        private String quota;
        private List<LabelBean> label;

        public boolean isIsApply() {
            return isApply;
        }

        public ProjectBean getProject() {
            return project;
        }

        public String getPersonalTotalAmount() {
            return personalTotalAmount;
        }

        public String getQuota() {
            return quota;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        /**
         * Times in milliseconds; prices in payCoinStr; conditionCoinNum of conditionCoinStr must
         * be held to subscribe.
         */
        public static class ProjectBean {
            private String coinStr;
            private String introduction;
            /**
             * Both times are in milliseconds, so they compare directly with
             * System.currentTimeMillis().
             */
            private long startTime;
            private long endTime;
            /**
             * Both prices are decimal text in units of payCoinStr.
             */
            private String openPrice;
            private String price;
            private String payCoinStr;
            private String unit;
            private String conditionCoinStr;
            private String conditionCoinNum;

            public String getCoinStr() {
                return coinStr;
            }

            public String getIntroduction() {
                return introduction;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getPayCoinStr() {
                return payCoinStr;
            }

            public String getUnit() {
                return unit;
            }

            public String getConditionCoinStr() {
                return conditionCoinStr;
            }

            public String getConditionCoinNum() {
                return conditionCoinNum;
            }
        }

        public static class LabelBean {
            /**
             * Each tag arrives as an object with a single label field, so the JSON is a list of
             * {label} objects rather than plain strings.
             */
            private String label;

            public String getLabel() {
                return label;
            }
        }
    }
}
