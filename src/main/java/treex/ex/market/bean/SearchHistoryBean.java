package treex.ex.market.bean;

/**
 * Value type named when SearchActivity clears the "searchHistory" map; the stored entries are
 * TradingCurrencyInfoBean rows keyed by fid, of which only the fid is read back here.
 */
public class SearchHistoryBean {
    private String fid;

    public String getFid() {
        return fid;
    }
}
