/*
 * Carries one market refresh: a numeric symbol plus three tables of strings for buy depth, recent
 * deals and sell depth, where each inner list is one row. The setters keep the caller's list
 * reference without copying, so later changes to that list show through the getters.
 */
package treex.ex.trading.bean;

import java.util.List;

public class MarketRefreshBean {
    private int symbol;
    private List<List<String>> buyDepthList;
    private List<List<String>> recentDealList;
    private List<List<String>> sellDepthList;

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public List<List<String>> getBuyDepthList() {
        return buyDepthList;
    }

    public void setBuyDepthList(List<List<String>> buyDepthList) {
        this.buyDepthList = buyDepthList;
    }

    public List<List<String>> getRecentDealList() {
        return recentDealList;
    }

    public void setRecentDealList(List<List<String>> recentDealList) {
        this.recentDealList = recentDealList;
    }

    public List<List<String>> getSellDepthList() {
        return sellDepthList;
    }

    public void setSellDepthList(List<List<String>> sellDepthList) {
        this.sellDepthList = sellDepthList;
    }

    /**
     * Each list is printed by its own toString, and a null list prints as the text null.
     */
    @Override
    public String toString() {
        return "MarketRefreshBean{" +
                "symbol=" + symbol +
                ", buyDepthList=" + buyDepthList +
                ", recentDealList=" + recentDealList +
                ", sellDepthList=" + sellDepthList +
                '}';
    }
}
