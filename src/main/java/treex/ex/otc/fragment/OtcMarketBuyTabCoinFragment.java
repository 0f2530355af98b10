/*
 * Lists the open OTC orders for one coin id and trade type with a single unpaged request, and
 * opens the sell screen for a tapped row. initData reads the arguments, builds the adapter over
 * dataList and makes the first request. getDataList fills or refills dataList, stamps each row
 * with the coin icon URL and name, notifies the adapter and posts a RefreshOtcHome event carrying
 * the type. The same dataList backs both the adapter and the position lookup in the click handler.
 */
package treex.ex.otc.fragment;

import android.os.Bundle;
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

public class OtcMarketBuyTabCoinFragment extends BaseFragment {
    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rv_public_recyclerview;

    /**
     * Created in initData and handed to the adapter. getDataList changes only this list before
     * notifying, so the shown rows and the click positions stay aligned.
     */
    private List<OtcCoinBean.DataBean> dataList;
    private OtcCoinAdapter otcCoinAdapter;
    private String coinName;
    private String cid = "";
    private String type = "";
    private String coinUrl = "";

    /**
     * Keys left out of the bundle read back as null in initData, replacing the empty default of
     * coinUrl; coinName is then null as well.
     */
    public static OtcMarketBuyTabCoinFragment create(String cid, String type) {
        OtcMarketBuyTabCoinFragment fragment = new OtcMarketBuyTabCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OtcMarketBuyTabCoinFragment create(String cid, String type, String coinUrl) {
        OtcMarketBuyTabCoinFragment fragment = new OtcMarketBuyTabCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("type", type);
        bundle.putString("coinUrl", coinUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OtcMarketBuyTabCoinFragment create(String cid, String type , String coinUrl, String coinName) {
        OtcMarketBuyTabCoinFragment fragment = new OtcMarketBuyTabCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("type", type);
        bundle.putString("coinUrl", coinUrl);
        bundle.putString("coinName", coinName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if (getArguments() != null){
            cid = getArguments().getString("cid");
            coinUrl = getArguments().getString("coinUrl");
            coinName = getArguments().getString("coinName");
            type = getArguments().getString("type");
        }
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_public_recyclerview.setLayoutManager(manager);
        otcCoinAdapter = new OtcCoinAdapter(dataList);
        rv_public_recyclerview.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10),
                6280));
        rv_public_recyclerview.setAdapter(otcCoinAdapter);

        otcCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row as a Parcelable to the sell route, together with the coin
                // URL, name and id; position indexes dataList, which is the list the adapter
                // shows.
                baseStartActivityWith("/otc/SellCoinActivity")
                        .withParcelable("item", dataList.get(position))
                        .withString("coinUrl", coinUrl)
                        .withString("coinName", coinName)
                        .withString("cid", cid)
                        .navigation();
            }
        });
        getDataList();
    }

    public void getDataList() {
        RequestUtils.get()
                .url("/api/v1/listOtcOrders")
                .addParams("cid", cid)
                .addParams("type", type)
                .build()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<OtcCoinBean>() {
                    @Override
                    public void onCallBackNext(OtcCoinBean otcCoinBean) throws JSONException {
                        // On the first fill, while dataList is still empty, the rows are added and
                        // load-more is marked complete. Otherwise the old rows are cleared and
                        // replaced. Both paths stamp each row with coinUrl and coinName.
                        if (dataList.size() <= 0) {
                            if (otcCoinBean.getData() != null) {
                                dataList.addAll(otcCoinBean.getData());
                                for (OtcCoinBean.DataBean item : dataList) {
                                    item.setFurl(coinUrl);
                                    item.setCoinName(coinName);
                                }
                            }
                            otcCoinAdapter.notifyDataSetChanged();
                            otcCoinAdapter.loadMoreComplete();
                        } else {
                            dataList.clear();
                            if (otcCoinBean.getData() != null) {
                                dataList.addAll(otcCoinBean.getData());
                            }
                            for (OtcCoinBean.DataBean item : dataList) {
                                item.setFurl(coinUrl);
                                item.setCoinName(coinName);
                            }
                            otcCoinAdapter.notifyDataSetChanged();
                        }
                        // Posted after every successful load, whichever branch ran, with false and
                        // this fragment's type.
                        EventBus.getDefault().post(new RefreshOtcHome(false,type));

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Only this error path dismisses the loading dialog; the path that carries
                        // a message only shows its text.
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg( String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview;
    }

    /**
     * All view setup happens in initData, so nothing is needed here.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

}
