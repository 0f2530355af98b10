/*
 * Fetches a ranked coin list from /api/v2/getValueRank and shows it in a vertical list. initView
 * creates the adapter and sends the first request, and initData adds a click listener that posts
 * the tapped coin on EventBus as a HomeCurrencyMessge. The fragment is registered on EventBus from
 * onStart until onDestroy, and an EventRefresh of type 1000 reloads the list.
 */
package treex.ex.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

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
import treex.ex.home.adapter.TradeAdapter;
import treex.ex.home.bean.CurrencyInfoListBean;
import treex.ex.home.bean.EventRefresh;

public class TradeFragment extends BaseFragment  {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private TradeAdapter mAdapter;
    /**
     * Assigned the server's list on each response; the click listener indexes it by the adapter
     * position.
     */
    private List<TradingCurrencyInfoBean> entities;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter begins with this empty list, so the no-data view shows until data arrives.
        entities = new ArrayList<>();
        mAdapter = new TradeAdapter(entities);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        getValueRankCoins();
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Works because entities and the adapter's data are the same list after each
            // setNewData.
            TradingCurrencyInfoBean bean = entities.get(i);
            EventBus.getDefault().post(new HomeCurrencyMessge(bean));
        });
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh event) {
        // Only type 1000 triggers a reload; other refresh types leave the list as it is.
        if (event.getType() == 1000){
            getValueRankCoins();

        }
    }

    private void getValueRankCoins() {
        // Bound until DESTROY, so no response updates the adapter after the fragment is destroyed.
        RequestUtils.get()
                .url("/api/v2/getValueRank")
                .addParams("isOld", "YES")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CurrencyInfoListBean>() {
                    @Override
                    public void onCallBackNext(CurrencyInfoListBean bean) throws JSONException {
                        // Replaces rather than appends, so a reload shows only the newest result.
                        entities = bean.getData();
                        mAdapter.setNewData(entities);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times before onDestroy, and registering an already registered
        // subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because of this placement, refresh events are still received while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }
}
