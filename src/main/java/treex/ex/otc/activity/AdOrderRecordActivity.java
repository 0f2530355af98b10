/*
 * Shows a tabbed list of the user's ad orders for one coin. initData builds three
 * OtcAdOrderRecordFragment pages, one for each of the status codes "0", "1" and "2", under the
 * otc_un_finish, otc_finish and otc_destroy labels. initAdapter then hands the pages to a
 * ViewPager linked to the TabLayout. Between onCreate and onDestroy the activity also listens on
 * EventBus for RefreshOtcHome.
 */
package treex.ex.otc.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.otc.bean.OtcCoinTypeBean;
import treex.ex.otc.bean.event.RefreshOtcHome;
import treex.ex.otc.fragment.OtcAdOrderRecordFragment;

/**
 * 广告单记录
 */
@Route(path = "/otc/AdOrderRecordActivity")
public class AdOrderRecordActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @Autowired
    OtcCoinTypeBean.DataBean item;
    /**
     * Parallel lists: the fragment at each index is paired with the tab title at the same index,
     * so both must keep the same length and order.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTabNameList;

    @BindView(R.id.tl_tab)
    TabLayout tlHomeTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_order_record_p;
    }

    @Override
    protected void initView() {
        setTitle("广告单记录");
    }

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        mTabNameList = new ArrayList<>();

        mTabNameList.add(getString(R.string.otc_un_finish));
        mTabNameList.add(getResources().getString(R.string.otc_finish));
        mTabNameList.add(getResources().getString(R.string.otc_destroy));

        // Each page gets the coin id, its status code, and the injected item's Furl and short
        // name.
        mFragmentList.add(OtcAdOrderRecordFragment.create(item.getFid()+"", "0",item.getFurl(),item.getFShortName()));
        mFragmentList.add(OtcAdOrderRecordFragment.create(item.getFid()+"", "1",item.getFurl(),item.getFShortName()));
        mFragmentList.add(OtcAdOrderRecordFragment.create(item.getFid()+"", "2",item.getFurl(),item.getFShortName()));
        initAdapter();
    }

    private void initAdapter() {

        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), mFragmentList, mTabNameList);
        viewPager.setAdapter(mTabLayoutAdapter);

        // With the three pages here the tabs are fixed width; five or more pages would switch them
        // to scrolling.
        if (mFragmentList.size() >= 5) {
            tlHomeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlHomeTab.setTabMode(TabLayout.MODE_FIXED);
        }

        tlHomeTab.setupWithViewPager(viewPager);
        // A limit of 3 keeps all three pages alive while swiping, so no fragment is recreated on a
        // tab switch.
        viewPager.setOffscreenPageLimit(3);

    }


    @Override
    public void onRefresh() {

    }

    /**
     * Delivered on the main thread; the sticky event is removed after handling so it is not
     * redelivered to later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDate(RefreshOtcHome refreshHome) {
        refreshHome.isUpdate();
        onRefresh();
        EventBus.getDefault().removeStickyEvent(refreshHome);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for UpDate to receive events, and the matching unregister in
        // onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
