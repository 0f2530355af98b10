package treex.ex.c2c_usdt.bean;

import java.util.List;

/**
 * Answer of GET /api/v1/account/myCcLog {page, pageSize, type}: one page of recharge or withdraw
 * orders. A page shorter than pageSize is the last one.
 */
public class TradeRecordRespBean {

    private String code;
    private String msg;
    private int totalCount;
    private List<TradeRecordBean> data;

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<TradeRecordBean> getData() {
        return data;
    }

    public void setData(List<TradeRecordBean> data) {
        this.data = data;
    }
}
