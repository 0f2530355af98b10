/*
 * Shows one tab per coin returned by the OTC list endpoint, and pull-to-refresh reloads the page
 * in the current tab. The coin list is fetched once in initData. On success each entry adds a page
 * and a tab title to two parallel lists, and then the pager adapter and the tabs are set up.
 * Refresh requests come from the refresh layout or from a RefreshOtcHome event. The fragment is
 * registered on the event bus from onCreate until onDestroy so that it receives that event.
 */
package treex.ex.otc;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.TabLayoutUtils;
import treex.ex.otc.bean.OtcCoinTypeBean;
import treex.ex.otc.bean.event.RefreshOtcHome;
import treex.ex.otc.fragment.OtcMarketBuyTabCoinFragment;

public class OtcMarketBuyFragment extends BaseFragment {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tl_tab)
    TabLayout tlHomeTab;
    /**
     * Parallel to mTabNameList: the page at index i has its title at index i.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTabNameList;

    @Override
    protected int getLayoutId() {
        return R.layout.otc_fragment_buy;
    }




    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mFragmentList = new ArrayList<Fragment>();
        mTabNameList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Load-more is switched off, so only pull-down refresh is used.
        smartRefresh.setEnableLoadMore(false);
        getDataList();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                startFresh();
            }
        });
    }

    private void initAdapter() {

        TabLayoutAdapter adapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabNameList);
        viewPager.setAdapter(adapter);
        // Five or more tabs scroll; fewer tabs are fixed, so for example three coins give three
        // tabs that share the bar's width.
        if (mFragmentList.size() >= 5) {
            tlHomeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlHomeTab.setTabMode(TabLayout.MODE_FIXED);
        }
        TabLayoutUtils.reflex(tlHomeTab);
        tlHomeTab.setupWithViewPager(viewPager);
    }

    public void getDataList() {
        // The request is bound to the fragment's DESTROY event, so its callbacks stop once the
        // fragment is destroyed.
        RequestUtils.get()
                .url("/api/v1/getOtcList")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<OtcCoinTypeBean>() {

                    @Override
                    public void onCallBackNext(OtcCoinTypeBean otcCoinTypeBean) throws JSONException {
                        // Ends the refresh animation after a 1000 ms delay.
                        smartRefresh.finishRefresh(1000);
                        List<OtcCoinTypeBean.DataBean> data = otcCoinTypeBean.getData();
                        // A null data list leaves the pager without an adapter; an empty list sets
                        // up an adapter with no tabs.
                        if (data != null) {
                            for (OtcCoinTypeBean.DataBean bean : data) {
                                mFragmentList.add(OtcMarketBuyTabCoinFragment.create("" + bean.getFid(), "0", bean.getFurl(), bean.getFShortName()));
                                mTabNameList.add(bean.getFShortName());
                            }
                            initAdapter();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable errorMsg) {
                        smartRefresh.finishRefresh(false);
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        showToast(message);
                    }
                });
    }

    private void startFresh() {
        // The current pager index picks the page to reload. Before the list has loaded, or when
        // there are no tabs, index 0 is not below size 0, so the refresh just ends.
        int position = viewPager.getCurrentItem();
        if (position >= mFragmentList.size()) {
            stopFresh();
            return;
        }
        // The cast relies on every page in the list having been added by
        // OtcMarketBuyTabCoinFragment.create in getDataList.
        OtcMarketBuyTabCoinFragment tabCoinFragment = (OtcMarketBuyTabCoinFragment) mFragmentList.get(position);
        tabCoinFragment.getDataList();
    }

    private void stopFresh() {
        smartRefresh.finishRefresh(1000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDate(RefreshOtcHome refreshOtcHome) {
        // A true flag reloads the current tab and false only ends the refresh. The event is then
        // removed from the sticky store so a later subscriber does not receive it again.
        if (refreshOtcHome.isUpdate()) {
            startFresh();
        } else {
            stopFresh();
        }
        EventBus.getDefault().removeStickyEvent(refreshOtcHome);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
