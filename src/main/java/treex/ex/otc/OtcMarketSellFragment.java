/*
 * Shows the sell side of the OTC market as a tab strip over a ViewPager, with one child list
 * fragment per coin. The first response from the coin-list request fills the fragment and tab-name
 * lists together and builds the adapter. Later refreshes, whether from pull-to-refresh or a
 * RefreshOtcHome event on the main thread, go to the child fragment of the current page. Because
 * both lists were built in the same order as the pages, a page index picks its fragment directly.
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
import treex.ex.otc.fragment.OtcMarketSellTabCoinFragment;

/**
 * Sell-side OTC market screen. It builds one tab per coin returned by /api/v1/getOtcList.
 * Pull-to-refresh reloads only the visible tab's list, or the tab set while no tabs are built.
 */
public class OtcMarketSellFragment extends BaseFragment {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tl_tab)
    TabLayout tlHomeTab;
    /**
     * Fragment i is page i and pairs with tab name i in mTabNameList; both lists are filled
     * together only once.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTabNameList;

    @Override
    protected int getLayoutId() {
        return R.layout.otc_fragment_buy;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both lists start empty, and startFresh and getDataList treat an empty mFragmentList as
        // meaning the tabs are not built yet.
        mFragmentList = new ArrayList<>();
        mTabNameList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Only pull-down refresh is used, so the load-more gesture is turned off.
        smartRefresh.setEnableLoadMore(false);
        // The first load passes isRefresh false, so a response builds the tabs instead of
        // reloading a page.
        getDataList(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                startFresh();
            }
        });
    }

    private void initAdapter() {
        TabLayoutAdapter adapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabNameList);
        viewPager.setAdapter(adapter);
        // Five or more coins make the strip scrollable. For example, four tabs share the width in
        // fixed mode, while five can be swiped.
        if (mFragmentList.size() >= 5) {
            tlHomeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlHomeTab.setTabMode(TabLayout.MODE_FIXED);
        }
        TabLayoutUtils.reflex(tlHomeTab);
        // setupWithViewPager builds the tabs from the adapter that is currently set, so it has to
        // run after setAdapter.
        tlHomeTab.setupWithViewPager(viewPager);
    }

    /**
     * 获取 OTC 币种列表
     */
    public void getDataList(boolean isRefresh) {
        RequestUtils.get()
                .url("/api/v1/getOtcList")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<OtcCoinTypeBean>() {
                    @Override
                    public void onCallBackNext(OtcCoinTypeBean bean) throws JSONException {
                        // Every successful response closes the refresh header after 1000 ms, even
                        // when data is null.
                        smartRefresh.finishRefresh(1000);
                        if (bean.getData() != null) {
                            // With isRefresh true, mFragmentList must already hold a fragment at
                            // the current page index, or get throws.
                            if (isRefresh) {
                                int currentItem = viewPager.getCurrentItem();
                                OtcMarketSellTabCoinFragment fragment = (OtcMarketSellTabCoinFragment) mFragmentList.get(currentItem);
                                fragment.getDataList();
                            } else if (mFragmentList.isEmpty()) {
                                for (OtcCoinTypeBean.DataBean item : bean.getData()) {
                                    // Fid becomes a string by concatenation, and the short name is
                                    // used both as the child's argument and as the tab title.
                                    mFragmentList.add(OtcMarketSellTabCoinFragment.create(item.getFid() + "", "1", item.getFurl(), item.getFShortName()));
                                    mTabNameList.add(item.getFShortName());
                                }
                                initAdapter();
                            }
                        }

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // finishRefresh(false) ends the header animation as a failed refresh.
                        smartRefresh.finishRefresh(false);
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    private void startFresh() {
        // With no tabs yet, for example after a failed first load, this retries the coin list
        // instead of indexing an empty list.
        if (mFragmentList.isEmpty()) {
            getDataList(false);
            return;
        }
        // The ViewPager index also indexes mFragmentList, because the adapter was built from that
        // list.
        int currentItem = viewPager.getCurrentItem();
        OtcMarketSellTabCoinFragment fragment = (OtcMarketSellTabCoinFragment) mFragmentList.get(currentItem);
        fragment.getDataList();
    }

    private void stopFresh() {
        // Closes the header after 1000 ms without fetching anything.
        smartRefresh.finishRefresh(1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDate(RefreshOtcHome messageEvent) {
        // When isUpdate is true, this reloads just as pull-to-refresh does; when it is false, it
        // only closes a running refresh header.
        if (messageEvent.isUpdate()) {
            startFresh();
        } else {
            stopFresh();
        }
        // Clears the stored sticky copy of this event, if it was posted with postSticky, so that
        // later sticky subscribers do not receive it again.
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to the matching unregister in onDestroy, and
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
