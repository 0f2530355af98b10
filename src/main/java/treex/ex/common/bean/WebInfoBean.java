/*
 * Code and msg wrap the site settings in data. The data type is WebInfoDataBean, the same type
 * WebInfoDaoOpe writes to and reads from the cache.
 */
package treex.ex.common.bean;

/** Answer of GET /api/v1/webInfo: {code, msg, data: WebInfoDataBean}. */
public class WebInfoBean {
    private String code;
    private String msg;
    private WebInfoDataBean data;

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

    public WebInfoDataBean getData() {
        return data;
    }

    public void setData(WebInfoDataBean data) {
        this.data = data;
    }
}
