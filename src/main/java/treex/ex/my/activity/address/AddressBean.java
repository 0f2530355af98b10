/*
 * Gson model of the address list answer for one coin. Each row has setters as well as getters, so
 * rows can be filled or changed after parsing.
 */
package treex.ex.my.activity.address;

import java.util.List;

/**
 * Answer of GET /api/v1/account/getAddressByCoin: the saved withdrawal addresses of one coin.
 * flag is the user's remark for the address; tag may be null.
 */
public class AddressBean {

    /**
     * The code is text, so it must be compared as a string, for example with "200".
     */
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

    /**
     * Replaces the parsed list as a whole. getData then returns whatever list was set last, which
     * may be null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String flag;
        private String address;
        private String tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
