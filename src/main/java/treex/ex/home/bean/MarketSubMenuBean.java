package treex.ex.home.bean;

import java.util.List;

/**
 * Answer of GET /api/v2/subArea (areaId): {code, msg, data:["subAreaName", ...]}.
 */
public class MarketSubMenuBean {
    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
