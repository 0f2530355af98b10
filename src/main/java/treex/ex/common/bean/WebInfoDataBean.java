package treex.ex.common.bean;

/**
 * Site settings (data of GET /api/v1/webInfo), also kept in the local cache (WebInfoDaoOpe).
 * All values are strings as the server sends them.
 */
public class WebInfoDataBean {
    /** "1": registration shows the invite-code field. */
    private String frontInvite;
    /** Article id of the user agreement. */
    private String article_service;
    /** Copyright line. */
    private String en_copyRight;
    /** C2C buy price. */
    private String frontCcPrice0;
    /** C2C sell price. */
    private String frontCcPrice1;
    /** C2C coin id. */
    private String frontCcCoinId;
    /** C2C coin name. */
    private String frontCcCoinName;

    public String getFrontInvite() {
        return frontInvite;
    }

    public void setFrontInvite(String frontInvite) {
        this.frontInvite = frontInvite;
    }

    public String getArticle_service() {
        return article_service;
    }

    public void setArticle_service(String article_service) {
        this.article_service = article_service;
    }

    public String getEn_copyRight() {
        return en_copyRight;
    }

    public void setEn_copyRight(String en_copyRight) {
        this.en_copyRight = en_copyRight;
    }

    public String getFrontCcPrice0() {
        return frontCcPrice0;
    }

    public void setFrontCcPrice0(String frontCcPrice0) {
        this.frontCcPrice0 = frontCcPrice0;
    }

    public String getFrontCcPrice1() {
        return frontCcPrice1;
    }

    public void setFrontCcPrice1(String frontCcPrice1) {
        this.frontCcPrice1 = frontCcPrice1;
    }

    public String getFrontCcCoinId() {
        return frontCcCoinId;
    }

    public void setFrontCcCoinId(String frontCcCoinId) {
        this.frontCcCoinId = frontCcCoinId;
    }

    public String getFrontCcCoinName() {
        return frontCcCoinName;
    }

    public void setFrontCcCoinName(String frontCcCoinName) {
        this.frontCcCoinName = frontCcCoinName;
    }
}
