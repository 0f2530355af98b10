/*
 * Lists coins, each with an id, name, icon url and three flags, next to the server's code and msg.
 * The list and every DataBean field have setters, so callers may edit entries in place.
 */
package treex.ex.my.activity.property.bean;

import java.util.List;

/**
 * Answer of GET /api/v1/account/balances: the coins offered for deposit, withdrawal and the
 * address book, with what each one allows.
 */
public class PropertyBean {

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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String url;
        /**
         * The getters here are getIsRecharge and getIsWithDraw, while hasTag uses isHasTag;
         * JavaBeans introspection turns these into the property names isRecharge, isWithDraw and
         * hasTag, so rename them with care.
         */
        private boolean isRecharge;
        private boolean isWithDraw;
        /**
         * Defaults to false, so an entry that never had it set reads as not needing a tag.
         */
        private boolean hasTag;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean getIsRecharge() {
            return isRecharge;
        }

        public void setIsRecharge(boolean isRecharge) {
            this.isRecharge = isRecharge;
        }

        public boolean getIsWithDraw() {
            return isWithDraw;
        }

        public void setIsWithDraw(boolean isWithDraw) {
            this.isWithDraw = isWithDraw;
        }

        public boolean isHasTag() {
            return hasTag;
        }

        public void setHasTag(boolean hasTag) {
            this.hasTag = hasTag;
        }
    }
}
