/*
 * Shows the user's saved favourite coins. It takes the keys of the "searchCollection" map kept by
 * SpUtil, joins them with commas and sends them to /api/v2/getCollectionCoins. The sorted result
 * replaces the shared entities list that the adapter shows. rootViewNoData is shown whenever there
 * is nothing to list or the network call fails, and tapping linearNoData opens
 * /market/SearchActivity. The list reloads on pull-to-refresh and when an EventMarket with
 * position 1000 arrives. EventBus registration runs from onStart until onDestroy.
 */
package treex.ex.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.HomeCurrencyMessge;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpUtil;
import treex.ex.home.bean.CurrencyInfoListBean;
import treex.ex.market.adapter.MarketFreeAdapter;
import treex.ex.market.bean.EventMarket;

/**
 * desc : 自选
 */
public class MarketFreeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<TradingCurrencyInfoBean> entities;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private MarketFreeAdapter mAdapter;
    @BindView(R.id.root_view_no_data)
    LinearLayout rootViewNoData;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;


    /**
     * Creates entities and the adapter before the first load, because collectCoins may clear
     * entities and pass it to the adapter right away. initData relies on mAdapter already existing
     * here.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        entities = new ArrayList<>();

        mAdapter = new MarketFreeAdapter(entities);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        collectCoins();
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. Only position 1000
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMarket(EventMarket event) {
        if (event.getPosition() == 1000) {
            collectCoins();
        }
        // Runs for every EventMarket, whatever its position.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void initData() {
        smartRefresh.setEnableLoadMore(false);
        linearNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseStartActivity("/market/SearchActivity");
            }
        });
        // position indexes entities, the list the adapter was built with, so a tap maps to the row
        // shown.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TradingCurrencyInfoBean bean = entities.get(position);
            EventBus.getDefault().post(new HomeCurrencyMessge(bean));
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                collectCoins();
            }
        });
    }

    private void collectCoins() {
        // Only the map's keys are used. They become the coins parameter, and the stored values are
        // ignored here.
        HashMap<String, Object> hashMapData = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
        if (hashMapData != null && hashMapData.size() > 0) {
            rootViewNoData.setVisibility(View.GONE);
            // For keys a and b the buffer becomes "a,b," and is trimmed to "a,b". The order
            // follows HashMap iteration, not the order in which the coins were saved.
            StringBuffer stringBuffer = new StringBuffer();
            Set<Map.Entry<String, Object>> entries = hashMapData.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                stringBuffer.append(key + ",");
            }
            // drop the trailing comma
            String substring = stringBuffer.substring(0, stringBuffer.length() - 1);
            // size() > 0 guarantees at least one appended comma, so length - 1 is never negative.
            requestData(substring);
        } else {
            // With nothing saved, no request is made and the list is cleared.
            rootViewNoData.setVisibility(View.VISIBLE);
            // No request will end the pull here, so it is finished directly.
            smartRefresh.finishRefresh();
            entities.clear();
            mAdapter.setNewData(entities);
        }
    }

    private void requestData(String coins) {
        RequestUtils.get().url("/api/v2/getCollectionCoins").addParams("coins", coins).build().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new StringCallBack<CurrencyInfoListBean>() {
            @Override
            public void onCallBackNext(CurrencyInfoListBean bean) throws JSONException {
                // Ends the refresh animation with a 1000 ms delay.
                smartRefresh.finishRefresh(1000);
                if (bean.getData().size() > 0) {
                    rootViewNoData.setVisibility(View.GONE);
                    entities.clear();
                    entities.addAll(bean.getData());
                    ascendingSort(entities);


                    mAdapter.setNewData(entities);
                } else {
                    // An empty response shows the empty-state view but keeps whatever rows
                    // entities already held.
                    rootViewNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCallBackError(Throwable throwable) {
                smartRefresh.finishRefresh(false);
                // A failed call shows the empty-state view. The message-error path below only ends
                // the pull and shows the message.
                rootViewNoData.setVisibility(View.VISIBLE);
                showToast(getString(R.string.net_error));
                DialogUtils.dismissDialogLoading();
            }

            @Override
            public void onCallbackErrorWithMsg(String message) {
                smartRefresh.finishRefresh(false);
                showToast(message);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, and EventBus throws when an object
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events are still received while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_free;
    }


}
