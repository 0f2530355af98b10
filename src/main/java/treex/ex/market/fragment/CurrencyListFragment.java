/*
 * Shows the market list for one area and sub-area, and loads it with a POST to /api/v2/markets.
 * initData reads both keys from the arguments, builds the shared entities list and the adapter,
 * wires the listeners and then makes the first request. Each non-empty response replaces entities,
 * sorts it with the inherited ascendingSort, refreshes the adapter and saves the rows through
 * CurrencyInfoDaoOpe. Pulling to refresh repeats the request. Tapping a row posts a
 * HomeCurrencyMessge for that row on the default EventBus.
 */
package treex.ex.market.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.HomeCurrencyMessge;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.db.CurrencyInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.home.bean.CurrencyInfoListBean;
import treex.ex.market.adapter.CurrencyListAdapter;

/**
 * desc : 行情
 */
public class CurrencyListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private CurrencyListAdapter mAdapter;

    private List<TradingCurrencyInfoBean> entities;
    private String strAreaId;
    private String subAreaName;

    /**
     * Stores both values in the arguments Bundle under "areaId" and "subAreaName". initData later
     * reads them back with getString.
     */
    public static CurrencyListFragment newInitialize(String areaId,String subAreaName) {
        CurrencyListFragment fragment = new CurrencyListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("areaId", areaId);
        bundle.putSerializable("subAreaName", subAreaName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * The order matters: entities must exist before the adapter wraps it, and the adapter must
     * exist before initEvent attaches the click listener to it. Only then is the first request
     * made.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments, strAreaId and subAreaName stay null and are still passed to the
        // request.
        if(arguments!=null){
            strAreaId = arguments.getString("areaId");
            subAreaName = arguments.getString("subAreaName");
        }
        entities = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new CurrencyListAdapter(entities);
        recyclerview.setAdapter(mAdapter);

        initEvent();
        currencyCoins();
    }

    private void initEvent() {
        // Load-more is switched off, so a pull only ever reloads the whole list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currencyCoins();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes entities, the same list that is handed to the adapter, so a tap
            // maps to the row shown.
            TradingCurrencyInfoBean bean = entities.get(position);
            EventBus.getDefault().post(new HomeCurrencyMessge(bean));
        });
    }


    public void currencyCoins(){
        // The bindUntilEvent(DESTROY) step disposes the subscription when the fragment is
        // destroyed, so none of these callbacks touch views after that.
        RequestUtils.post().url("/api/v2/markets").addParams("areaId",strAreaId).addParams("subAreaName",subAreaName).build().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new StringCallBack<CurrencyInfoListBean>() {
            @Override
            public void onCallBackNext(CurrencyInfoListBean bean) throws JSONException {
                // Ends the refresh animation with a 1000 ms delay.
                smartRefresh.finishRefresh(1000);
                // An empty data list leaves the current rows and the database untouched.
                if (bean.getData().size()>0) {
                    entities.clear();
                    entities.addAll(bean.getData());
                    ascendingSort(entities);

                    mAdapter.setNewData(entities);
                    // Saves the response's own list rather than the sorted entities copy.
                    CurrencyInfoDaoOpe.insertCurrencyInfoData(mContext,bean.getData());
                }
            }

            @Override
            public void onCallBackError(Throwable throwable) {
                // Passing false marks the pull as failed. The current rows stay as they are.
                smartRefresh.finishRefresh(false);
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
    protected int getLayoutId() {
        return R.layout.fragment_currency_list;
    }

}
