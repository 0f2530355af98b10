package treex.ex.common.bean;

import java.io.Serializable;

/**
 * A trading pair as the market answers send it (fShortName/fname_sn, e.g. BTC/USDT), also kept in
 * the local cache (CurrencyInfoDaoOpe) and, as JSON, in the favourites/history maps (SpUtil).
 * areaName is the name of the trading area the pair belongs to; the area picker groups by it.
 */
public class TradingCurrencyInfoBean implements Serializable {
    /** Pair id (the "symbol" of the trading calls). */
    private int fid;
    /** Base coin, e.g. BTC. */
    private String fShortName;
    /** Quote coin, e.g. USDT. */
    private String fname_sn;
    /** Icon path under GdproApplication.strImageUrl. */
    private String furl;
    private int pricePrecision;
    private int amountPrecision;
    /** Last price in CNY. */
    private double coinToRmb;
    /** Last price in the quote coin. */
    private double lastDealPrize;
    /** 24 h change in percent. */
    private double fupanddown;
    /** 24 h volume. */
    private double volumn;
    private String dealValueCny;
    private String dealValueCnyEn;
    /** Sort key of the lists. */
    private String homeOrder;
    /** Name of the pair's trading area (ShortNameBean.getName()). */
    private String areaName;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFShortName() {
        return fShortName;
    }

    public void setFShortName(String fShortName) {
        this.fShortName = fShortName;
    }

    public String getFname_sn() {
        return fname_sn;
    }

    public void setFname_sn(String fname_sn) {
        this.fname_sn = fname_sn;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public int getPricePrecision() {
        return pricePrecision;
    }

    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
    }

    public int getAmountPrecision() {
        return amountPrecision;
    }

    public void setAmountPrecision(int amountPrecision) {
        this.amountPrecision = amountPrecision;
    }

    public double getCoinToRmb() {
        return coinToRmb;
    }

    public void setCoinToRmb(double coinToRmb) {
        this.coinToRmb = coinToRmb;
    }

    public double getLastDealPrize() {
        return lastDealPrize;
    }

    public void setLastDealPrize(double lastDealPrize) {
        this.lastDealPrize = lastDealPrize;
    }

    public double getFupanddown() {
        return fupanddown;
    }

    public void setFupanddown(double fupanddown) {
        this.fupanddown = fupanddown;
    }

    public double getVolumn() {
        return volumn;
    }

    public void setVolumn(double volumn) {
        this.volumn = volumn;
    }

    public String getDealValueCny() {
        return dealValueCny;
    }

    public void setDealValueCny(String dealValueCny) {
        this.dealValueCny = dealValueCny;
    }

    public String getDealValueCnyEn() {
        return dealValueCnyEn;
    }

    public void setDealValueCnyEn(String dealValueCnyEn) {
        this.dealValueCnyEn = dealValueCnyEn;
    }

    public String getHomeOrder() {
        return homeOrder;
    }

    public void setHomeOrder(String homeOrder) {
        this.homeOrder = homeOrder;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
