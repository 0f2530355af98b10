/*
 * Shows each search result with its pair name and a collect toggle whose state is stored in SpUtil
 * under "searchCollection", a map keyed by fid as a string. Each bind reads the map to set the
 * icon's selected state. A tap flips that state, removes or adds the entry, writes the map back
 * and posts EventMarket(1000) on EventBus.
 */
package treex.ex.market.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.utils.SpUtil;
import treex.ex.market.bean.EventMarket;

public class SearchListAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {
    public SearchListAdapter(@Nullable List<TradingCurrencyInfoBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        helper.setText(R.id.item_currency01, item.getFShortName());
        helper.setText(R.id.item_currency02, "/" + item.getFname_sn());
        ImageView collect = (ImageView) helper.getView(R.id.item_collect);
        // The map is read on every bind, so a recycled row shows the stored state for its new
        // item; null storage counts as empty.
        Map<String, TradingCurrencyInfoBean> maps = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
        boolean isCollect =false;
        if (maps == null) {
            maps = new HashMap<>();
        }
        // Matching compares keys as strings; for example, fid 12 matches the key "12".
        Iterator<Map.Entry<String, TradingCurrencyInfoBean>> col = maps.entrySet().iterator();
        while (col.hasNext()) {
            Map.Entry<String, TradingCurrencyInfoBean> next = col.next();
            if (next.getKey().equals(String.valueOf(item.getFid()))) {
                isCollect = true;
                break;
            }
        }
        collect.setSelected(isCollect);
        // The listener reads collect.isSelected() at tap time rather than isCollect, so repeated
        // taps on one row alternate between removing and adding.
        collect.setOnClickListener(view -> {
            //1.如果以前就收藏了2.点击未收藏
            if (collect.isSelected()) {
                //设置未收藏
                collect.setSelected(false);
                // The map is read again instead of reusing maps so changes made from other rows
                // since this bind are kept.
                Map<String, TradingCurrencyInfoBean> maps1 = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
                Iterator<Map.Entry<String, TradingCurrencyInfoBean>> col1 = maps1.entrySet().iterator();
                while (col1.hasNext()) {
                    Map.Entry<String, TradingCurrencyInfoBean> next = col1.next();
                    if (next.getKey().equals(String.valueOf(item.getFid()))) {
                        // The break right after remove ends the loop before the iterator's next
                        // call, so the removal does not raise ConcurrentModificationException.
                        maps1.remove(next.getKey());
                        break;
                    }
                }
                SpUtil.getInstance().putHashMapData("searchCollection", maps1);
                EventBus.getDefault().post(new EventMarket(1000));
            } else {
                //设置收藏
                collect.setSelected(true);
                Map<String, TradingCurrencyInfoBean> maps1 = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
                if (maps1 == null) {
                    maps1 = new HashMap<>();
                }
                // put replaces any entry with the same fid, so collecting a pair twice leaves a
                // single entry.
                maps1.put(item.getFid() + "", item);
                SpUtil.getInstance().putHashMapData("searchCollection", maps1);
                EventBus.getDefault().post(new EventMarket(1000));
            }
        });
    }
}
