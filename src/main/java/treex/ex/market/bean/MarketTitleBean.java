package treex.ex.market.bean;

/**
 * One entry of the market tab's title strip: the favourites entry (areaId null) or a trading area.
 */
public class MarketTitleBean {
    private String name;
    private String areaId;
    private boolean select;

    public MarketTitleBean(String name, String areaId, boolean select) {
        this.name = name;
        this.areaId = areaId;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
