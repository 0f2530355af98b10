package treex.ex.trading.bean;

import java.util.List;

/**
 * Answer of /api/v2/market/refreshUserInfo and payload of the websocket "entrust-update" frame:
 * the socket token, whether the user is logged in (1) or not (0), the quote balance (rmbtotal),
 * the base balance (virtotal), whether orders need the trade password, and the user's orders of
 * the current pair. entrustList rows: [side ("1" = sell), price, amount, id, time, state "1".."4"];
 * entrustListLog rows: [side, price, amount, id, state, filled amount, time] (the screens read
 * 0, 1, 2, 4 and 6). Both lists are null when logged out.
 */
public class RefreshUserInfoBean {
    private String token;
    private int isLogin;
    private double rmbtotal;
    private double virtotal;
    private boolean needTradePasswd;
    private List<List<String>> entrustList;
    private List<List<String>> entrustListLog;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public double getRmbtotal() {
        return rmbtotal;
    }

    public void setRmbtotal(double rmbtotal) {
        this.rmbtotal = rmbtotal;
    }

    public double getVirtotal() {
        return virtotal;
    }

    public void setVirtotal(double virtotal) {
        this.virtotal = virtotal;
    }

    public boolean isNeedTradePasswd() {
        return needTradePasswd;
    }

    public void setNeedTradePasswd(boolean needTradePasswd) {
        this.needTradePasswd = needTradePasswd;
    }

    public List<List<String>> getEntrustList() {
        return entrustList;
    }

    public void setEntrustList(List<List<String>> entrustList) {
        this.entrustList = entrustList;
    }

    public List<List<String>> getEntrustListLog() {
        return entrustListLog;
    }

    public void setEntrustListLog(List<List<String>> entrustListLog) {
        this.entrustListLog = entrustListLog;
    }
}
