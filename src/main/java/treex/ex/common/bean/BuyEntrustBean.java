/*
 * Holds a list of strings under entrustBuy, which is set and read through plain accessors.
 */
package treex.ex.common.bean;

import java.util.List;

public class BuyEntrustBean {
    List<String> entrustBuy;

    public List<String> getEntrustBuy() {
        return entrustBuy;
    }

    public void setEntrustBuy(List<String> entrustBuy) {
        this.entrustBuy = entrustBuy;
    }
}
