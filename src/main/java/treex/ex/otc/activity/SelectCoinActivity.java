/*
 * Lists OTC coin types so the user can pick one. initView sets up a vertical list and its tap
 * handler around a shared dataList, and initData fills that same list from the server. The which
 * extra decides where a tap leads: "1" opens the quick order records, "2" the ad order records and
 * "0" order creation. Each passes the tapped coin as a parcelable and then closes this screen. Any
 * other which value, or null, makes taps do nothing.
 */
package treex.ex.otc.activity;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.otc.adapter.CoinListAdapter;
import treex.ex.otc.bean.OtcCoinTypeBean;

/**
 * 选择otc币种
 */
@Route(path = "/otc/SelectCoinActivity")
public class SelectCoinActivity extends BaseAppCompatActivity {
    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rv_public_recyclerview;
    private CoinListAdapter coinListAdapter;
    /**
     * The adapter holds this same list object, so filling it and calling notifyDataSetChanged
     * refreshes the view. It must therefore be created before the adapter.
     */
    private ArrayList<OtcCoinTypeBean.DataBean> dataList;

    @Autowired
    String which;
    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.select_otc_coin));
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_public_recyclerview.setLayoutManager(manager);
        coinListAdapter = new CoinListAdapter(R.layout.item_c2c_coin_list,dataList);
        // Items are spaced 10 dp apart, converted to pixels for this screen's density.
        rv_public_recyclerview.addItemDecoration(new SpacesItemDecoration(LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this,10), 5734));
        rv_public_recyclerview.setAdapter(coinListAdapter);
        coinListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if("1".equals(which)){
                    // The cast needs OtcCoinTypeBean.DataBean to implement Parcelable, or it
                    // throws ClassCastException.
                    baseStartActivityWith("/otc/QuickOrderRecordActivity").withParcelable("item",(Parcelable) dataList.get(i)).navigation();
                    // Closing after navigating means back from the next screen skips this picker.
                    finish();
                }else if("2".equals(which)){
                    baseStartActivityWith("/otc/AdOrderRecordActivity").withParcelable("item",(Parcelable) dataList.get(i)).navigation();
                    finish();
                }else if("0".equals(which)){
                    baseStartActivityWith("/otc/CreateOrderActivity").withParcelable("item",(Parcelable) dataList.get(i)).navigation();
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getDataList(true);
    }

    /**
     * The isRefresh value is not read. Each call appends the server list to dataList without
     * clearing it, so a second call would add the same coins again.
     */
    public void getDataList(final boolean isRefresh) {
        DialogUtils.showDialogLoading(this);
        RequestUtils.get().url("/api/v1/getOtcList").build()
                .compose(SelectCoinActivity.this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<OtcCoinTypeBean>() {
                    @Override
                    public void onCallBackNext(OtcCoinTypeBean otcCoinTypeBean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // A null data list leaves the current list unchanged but still closes the
                        // loading dialog.
                        if (otcCoinTypeBean.getData() != null) {
                            dataList.addAll(otcCoinTypeBean.getData());
                            coinListAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onCallBackError(Throwable throwable) {
                        // Transport errors show a generic network toast. Server messages are shown
                        // as given in the next callback.
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }
                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

}
