/*
 * Screen for searching trading pairs by keyword and reopening past picks. Each change to
 * searchEdit sends a GET to /api/v2/searchCoins and shows the returned list, while a three-column
 * grid shows history read from SpUtil under "searchHistory". Picking a search result stores it in
 * that map keyed by fid; a search or history pick then posts a HomeCurrencyMessge on EventBus and
 * finishes the activity. The lists and adapters built in initData must exist before initView runs,
 * since its history load and listeners use them.
 */
package treex.ex.market.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.bean.HomeCurrencyMessge;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.SpUtil;
import treex.ex.common.widget.TextWatcherImpl;
import treex.ex.home.bean.CurrencyInfoListBean;
import treex.ex.market.adapter.SearchHistoryAdapter;
import treex.ex.market.adapter.SearchListAdapter;
import treex.ex.market.bean.SearchHistoryBean;

@Route(path = "/market/SearchActivity")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.root_view_linear)
    LinearLayout rootViewLinear;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.edit_delete)
    ImageView editDelete;
    @BindView(R.id.history_recycleView)
    RecyclerView historyRecycleView;
    @BindView(R.id.search_recycleView)
    RecyclerView searchRecycleView;
    /**
     * Reassigned to the list from each successful response and then handed to the adapter, so item
     * click positions index into the list the adapter shows.
     */
    private List<TradingCurrencyInfoBean> searchEntities; //自行搜索
    private List<TradingCurrencyInfoBean> historyEntities; //历史搜索
    private SearchListAdapter searchListAdapter;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        searchEntities = new ArrayList<>();
        searchListAdapter = new SearchListAdapter(searchEntities);
        LinearLayoutManager searchLinearLayoutManager = new LinearLayoutManager(this);
        searchLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecycleView.setLayoutManager(searchLinearLayoutManager);
        searchListAdapter.bindToRecyclerView(searchRecycleView);
        searchListAdapter.setEmptyView(R.layout.empty_view_no_data);
        //历史搜索
        historyEntities = new ArrayList<>();
        // History uses a grid of three items per row, unlike the vertical search list above.
        historyAdapter = new SearchHistoryAdapter(historyEntities);
        historyRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        historyAdapter.bindToRecyclerView(historyRecycleView);
        // The inherited toolbar is hidden; the layout's search_cancel view closes the screen
        // instead.
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        //查历史记录
        historyCoins();
        initEvnet();
    }

    /**
     * Attaches the text watcher and both item click handlers to the views and adapters made in
     * initData.
     */
    private void initEvnet() {
        searchEdit.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Emptying the text hides the clear button and the results. Each non-empty change
                // sends a new request with no delay between keystrokes, so stale replies are
                // filtered inside searchCoins' callbacks.
                if (TextUtils.isEmpty(editable.toString())) {
                    editDelete.setVisibility(View.GONE);
                    if (searchEntities != null) {
                        searchEntities.clear();
                    }
                    searchRecycleView.setVisibility(View.GONE);
                } else {
                    editDelete.setVisibility(View.VISIBLE);
                    searchCoins(editable.toString());
                }
            }
        });
        searchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TradingCurrencyInfoBean tradingCurrencyInfoBean = searchEntities.get(position);
            // The stored map is read again on each click so entries saved since the screen opened
            // are kept; null is treated as no history yet.
            Map<String, TradingCurrencyInfoBean> maps = SpUtil.getInstance().getHashMapData("searchHistory", TradingCurrencyInfoBean.class);
            if (maps == null)
                maps = new HashMap<>();
            // Keying by fid means picking the same pair again replaces its entry instead of adding
            // one; for example, fid 7 picked twice stays a single entry under "7".
            maps.put(String.valueOf(tradingCurrencyInfoBean.getFid()), tradingCurrencyInfoBean);
            //通过key去重
            deleteDuplicate(maps);
            // The whole map is written back under "searchHistory", the key historyCoins reads on
            // the next load.
            SpUtil.getInstance().putHashMapData("searchHistory", maps);
            searchEntities.clear();
            searchRecycleView.setVisibility(View.GONE);
            //通知首页切换币对
            HomeCurrencyMessge homeCurrencyMessge = new HomeCurrencyMessge(tradingCurrencyInfoBean);
            EventBus.getDefault().post(homeCurrencyMessge);
            finish();
        });

        // History picks are not saved again; they only notify and close.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            TradingCurrencyInfoBean tradingCurrencyInfoBean = historyEntities.get(position);
            //通知首页切换币对
            HomeCurrencyMessge homeCurrencyMessge = new HomeCurrencyMessge(tradingCurrencyInfoBean);
            EventBus.getDefault().post(homeCurrencyMessge);
            finish();
        });
    }

    /**
     * Receives the three bound click listeners and dispatches on the clicked view's id.
     */
    @OnClick({R.id.search_cancel, R.id.edit_delete, R.id.delete_history_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.edit_delete:
                // Setting empty text fires the watcher's empty branch, which hides the clear
                // button and the results.
                searchEdit.setText("");
                break;
            case R.id.delete_history_search:
                // Clears the in-memory list, then the stored map, then redraws. When nothing is
                // stored yet, only the list is cleared; the value type passed to the read does not
                // matter, since the entries are discarded before saving.
                historyEntities.clear();
                Map<String, SearchHistoryBean> maps = SpUtil.getInstance().getHashMapData("searchHistory", SearchHistoryBean.class);
                if (maps != null) {
                    maps.clear();
                    SpUtil.getInstance().putHashMapData("searchHistory", maps);
                }
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * 查历史记录
     */
    private void historyCoins() {
        // With no stored map it returns early and leaves the list as it is; otherwise the list is
        // rebuilt in the map's iteration order.
        Map<String, TradingCurrencyInfoBean> maps = SpUtil.getInstance().getHashMapData("searchHistory", TradingCurrencyInfoBean.class);
        if (maps == null)
            return;
        historyEntities.clear();
        Iterator<Map.Entry<String, TradingCurrencyInfoBean>> col = maps.entrySet().iterator();
        while (col.hasNext()) {
            Map.Entry<String, TradingCurrencyInfoBean> next = col.next();
            historyEntities.add(next.getValue());
        }
        historyAdapter.setNewData(historyEntities);
    }

    /**
     * 自行搜索
     */
    public void searchCoins(String keyword) {
        // The subscription is bound to the activity's DESTROY event, so replies arriving after
        // destruction are not delivered to these callbacks.
        RequestUtils.get().url("/api/v2/searchCoins")
                .addParams("keyword", keyword)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new StringCallBack<CurrencyInfoListBean>() {
                            @Override
                            public void onCallBackNext(CurrencyInfoListBean currencyInfoListBean) throws JSONException {
                                // A reply is applied only if its keyword still equals the field's
                                // text. After typing "bt" then "btc", a late "bt" reply is dropped
                                // and cannot overwrite the "btc" results.
                                if (!keyword.equals(searchEdit.getText().toString())) {
                                    return;
                                }
                                if (searchEntities != null) {
                                    searchEntities.clear();
                                }
                                // A null or empty result hides the list and returns before
                                // setNewData, so the empty view is not shown for it.
                                searchEntities = currencyInfoListBean.getData();
                                if (searchEntities == null || searchEntities.size() == 0) {
                                    searchRecycleView.setVisibility(View.GONE);
                                    return;
                                }
                                searchRecycleView.setVisibility(View.VISIBLE);
                                searchListAdapter.setNewData(searchEntities);
                            }

                            @Override
                            public void onCallBackError(Throwable e) {
                                if (!keyword.equals(searchEdit.getText().toString())) {
                                    return;
                                }
                                searchRecycleView.setVisibility(View.GONE);
                                showToast(getString(R.string.net_error));
                            }

                            // Unlike the other two callbacks, this message is shown without
                            // comparing keyword to the current text.
                            @Override
                            public void onCallbackErrorWithMsg(String error) {
                                showToast(error);
                            }
                        }
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 100 reloads history from storage; any other result is
        // left to the base class.
        if (requestCode == 100) {
            historyCoins();
        }
    }

    /**
     * Builds and returns a new HashMap and leaves map unchanged; null or empty input gives a new
     * empty map. Each entry is copied unless result already holds a value equal to that entry's
     * key.
     */
    private Map<String, TradingCurrencyInfoBean> deleteDuplicate(Map<String, TradingCurrencyInfoBean> map) {
        if (null == map || map.size() == 0) {
            return new HashMap<>();
        }
        Map<String, TradingCurrencyInfoBean> result = new HashMap<>();
        for (Map.Entry<String, TradingCurrencyInfoBean> entry : map.entrySet()) {
            if (result.containsValue(entry.getKey())) {
                continue;
            }
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

}
