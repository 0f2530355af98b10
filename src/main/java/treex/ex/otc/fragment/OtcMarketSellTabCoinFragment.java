/*
 * Shows one vertical list of OTC orders for a currency id and trade type, loaded from
 * /api/v1/listOtcOrders. A create overload stores the arguments in a Bundle, and initData reads
 * them back, builds the list, adapter and click handler, then starts the request. Each successful
 * response fills the shared dataList, stamps every row with the coin icon URL and coin name,
 * refreshes the adapter and posts a RefreshOtcHome event. Tapping a row opens the buy screen with
 * that row and the same currency details.
 */
package treex.ex.otc.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.otc.adapter.OtcCoinAdapter;
import treex.ex.otc.bean.OtcCoinBean;
import treex.ex.otc.bean.event.RefreshOtcHome;

/**
 * 出售界面
 */
public class OtcMarketSellTabCoinFragment extends BaseFragment {
    /**
     * The ViewBinder fills this field when the view is bound and sets it back to null on unbind.
     */
    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rv_public_recyclerview;
    private OtcCoinAdapter otcCoinAdapter;
    /**
     * The adapter is built on this same list, so code that changes its contents only needs
     * notifyDataSetChanged to update the rows. Positions in the click handler also index into it.
     */
    private List<OtcCoinBean.DataBean> dataList;
    /**
     * These empty defaults stay only when no arguments Bundle is set. Otherwise initData
     * overwrites all four fields with getString, which yields null for any key the chosen create
     * overload did not put. For example, the two-argument overload leaves coinUrl and coinName
     * null.
     */
    private String cid = "";
    private String type = "";
    private String coinUrl = "";
    private String coinName;

    /**
     * Each overload stores only the keys it receives, so fewer arguments mean more null fields
     * after initData.
     */
    public static OtcMarketSellTabCoinFragment create(String currencyId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", currencyId);
        bundle.putString("type", type);

        OtcMarketSellTabCoinFragment otcMarketCoinFragment = new OtcMarketSellTabCoinFragment();
        otcMarketCoinFragment.setArguments(bundle);

        return otcMarketCoinFragment;
    }

    public static OtcMarketSellTabCoinFragment create(String currencyId, String type, String coinUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", currencyId);
        bundle.putString("type", type);
        bundle.putString("coinUrl", coinUrl);
        OtcMarketSellTabCoinFragment otcMarketCoinFragment = new OtcMarketSellTabCoinFragment();
        otcMarketCoinFragment.setArguments(bundle);
        return otcMarketCoinFragment;
    }

    public static OtcMarketSellTabCoinFragment create(String currencyId, String type, String coinUrl, String coinName) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", currencyId);
        bundle.putString("type", type);
        bundle.putString("coinUrl", coinUrl);
        bundle.putString("coinName", coinName);
        OtcMarketSellTabCoinFragment otcMarketCoinFragment = new OtcMarketSellTabCoinFragment();
        otcMarketCoinFragment.setArguments(bundle);
        return otcMarketCoinFragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain rv_public_recyclerview, because the binder requires that view
        // and throws without it.
        return R.layout.public_no_toolbar_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            coinUrl = getArguments().getString("coinUrl");
            coinName = getArguments().getString("coinName");
            type = getArguments().getString("type");
        }

        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_public_recyclerview.setLayoutManager(linearLayoutManager);
        otcCoinAdapter = new OtcCoinAdapter(dataList);

        // dp2px turns 10dp into pixels for the device density, so the spacing looks the same on
        // every screen.
        rv_public_recyclerview.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 6280));
        rv_public_recyclerview.setAdapter(otcCoinAdapter);

        otcCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to Parcelable to pass it whole. userId becomes a string by
                // appending "" to the seller's fid.
                baseStartActivityWith("/otc/BuyCoinActivity")
                        .withParcelable("item", (Parcelable) dataList.get(position))
                        .withString("coinUrl", coinUrl).withString("coinName", coinName)
                        .withString("cid", cid)
                        .withString("userId", dataList.get(position).getFuser().getFid() + "")
                        .navigation();
            }
        });
        getDataList();
    }

    /**
     * Sends a GET with cid and type. bindUntilEvent(DESTROY) ends the subscription when the
     * fragment is destroyed, so a late response no longer reaches these callbacks.
     */
    public void getDataList() {
        RequestUtils.get().url("/api/v1/listOtcOrders")
                .addParams("cid", cid)
                .addParams("type", type)
                .build()
                .compose(this.<OtcCoinBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<OtcCoinBean>() {
                    @Override
                    public void onCallBackNext(OtcCoinBean bean) throws JSONException {
                        // An empty list counts as the first load: rows are appended and
                        // loadMoreComplete is called. Any later call clears the list and refills
                        // it. Both branches stamp each row with coinUrl and coinName. If a
                        // response has no data, the list stays empty and the next response takes
                        // the first branch again.
                        if (dataList.size() <= 0) {
                            if (bean.getData() != null) {
                                dataList.addAll(bean.getData());
                                for (OtcCoinBean.DataBean dataBean : dataList) {
                                    dataBean.setFurl(coinUrl);
                                    dataBean.setCoinName(coinName);
                                }
                            }
                            otcCoinAdapter.notifyDataSetChanged();
                            otcCoinAdapter.loadMoreComplete();
                        } else {
                            dataList.clear();
                            if (bean.getData() != null) {
                                dataList.addAll(bean.getData());
                            }
                            for (OtcCoinBean.DataBean dataBean : dataList) {
                                dataBean.setFurl(coinUrl);
                                dataBean.setCoinName(coinName);
                            }
                            otcCoinAdapter.notifyDataSetChanged();
                        }
                        // This is posted after every successful response, even when no rows
                        // arrived, and it carries this fragment's type.
                        EventBus.getDefault().post(new RefreshOtcHome(false, type));
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // A network failure shows the generic error text and closes any loading
                        // dialog. A server message is only shown as a toast.
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }
}
