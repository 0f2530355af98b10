package treex.ex.home.bean;

import java.util.List;

import treex.ex.common.bean.TradingCurrencyInfoBean;

/**
 * Pair list answer shared by /api/v2/getChangeRank, /api/v2/getValueRank,
 * /api/v2/getCollectionCoins, /api/v2/searchCoins, /api/v2/markets and /api/v2/coins:
 * {code, msg, data:[TradingCurrencyInfoBean]}.
 */
public class CurrencyInfoListBean {
    private String code;
    private String msg;
    private List<TradingCurrencyInfoBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TradingCurrencyInfoBean> getData() {
        return data;
    }

    public void setData(List<TradingCurrencyInfoBean> data) {
        this.data = data;
    }
}
