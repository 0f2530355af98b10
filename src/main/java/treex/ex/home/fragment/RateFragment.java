/*
 * Fetches a ranked coin list from /api/v2/getChangeRank and shows it in a vertical list. initView
 * builds the adapter and starts the first request, and initData then adds a click listener that
 * posts the tapped coin as a HomeCurrencyMessge on EventBus. The fragment stays registered on
 * EventBus from onStart until onDestroy, and an EventRefresh of type 1000 requests the list again.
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
import treex.ex.home.adapter.RateAdapter;
import treex.ex.home.bean.CurrencyInfoListBean;
import treex.ex.home.bean.EventRefresh;

/**
 * 涨跌幅
 */

public class RateFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Bound to recycler in initView; setNewData replaces its whole list on each response.
     */
    private RateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rate;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter starts with this empty list, so the no-data view shows until the first
        // response arrives.
        entities = new ArrayList<>();
        mAdapter = new RateAdapter(entities);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        getChangeRankCoins();
    }

    @Override
    protected void initData() {
        // Reads entities rather than the adapter's data, which works because each response assigns
        // the same list to both.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            TradingCurrencyInfoBean bean = entities.get(i);
            EventBus.getDefault().post(new HomeCurrencyMessge(bean));
        });
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh event) {
        // Only refresh type 1000 reloads this list; events of any other type are ignored.
        if (event.getType() == 1000){
            getChangeRankCoins();
        }
    }

    /**
     * Replaced on each response rather than appended to, so a refresh shows only the latest
     * result.
     */
    private List<TradingCurrencyInfoBean> entities;

    private void getChangeRankCoins() {
        // The subscription is disposed at DESTROY, so the callbacks stop once the fragment is
        // destroyed.
        RequestUtils.get()
                .url("/api/v2/getChangeRank")
                .addParams("isOld", "YES")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CurrencyInfoListBean>(){
                    @Override
                    public void onCallBackNext(CurrencyInfoListBean bean) throws JSONException {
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
        // The check keeps onStart, which runs again after each onStop, from registering a second
        // time, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so refresh events still arrive while the
        // fragment is stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }
}
