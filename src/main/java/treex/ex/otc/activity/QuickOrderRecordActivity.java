/*
 * Shows a coin's quick-order records as six swipeable tabs, one OtcQuickOrderRecordFragment per
 * status code "0" to "5". The route-injected item supplies the coin id, URL and short name passed
 * to every fragment, so it must be set before initData runs. initData builds the tab names and
 * fragments in matching order, then initAdapter wires them to the ViewPager and TabLayout. The
 * activity also listens on EventBus for RefreshOtcHome between onCreate and onDestroy.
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
import treex.ex.otc.fragment.OtcQuickOrderRecordFragment;

@Route(path = "/otc/QuickOrderRecordActivity")
public class QuickOrderRecordActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the generated ARouter injector from the Intent extra "item"; null if the extra is
     * absent.
     */
    @Autowired
    OtcCoinTypeBean.DataBean item;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tl_tab)
    TabLayout tlHomeTab;
    /**
     * Parallel lists: index i of each describes the same tab, so they must be added in the same
     * order.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTabNameList;

    @Override
    protected void initView() {
        setTitle("快速单记录");
    }

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        mTabNameList = new ArrayList<>();
        mTabNameList.add(getResources().getString(R.string.otc_wait_pay));
        mTabNameList.add(getResources().getString(R.string.otc_wait_put_coin));
        mTabNameList.add(getResources().getString(R.string.otc_finish));
        mTabNameList.add(getResources().getString(R.string.otc_destroy));
        mTabNameList.add(getResources().getString(R.string.otc_froze));
        mTabNameList.add(getResources().getString(R.string.otc_appeal));

        // Appending "" turns the numeric id into a string; the second argument is the status code,
        // equal to the tab's index in mTabNameList.
        mFragmentList.add(OtcQuickOrderRecordFragment.create(item.getFid()+"","0", item.getFurl(), item.getFShortName()));
        mFragmentList.add(OtcQuickOrderRecordFragment.create(item.getFid()+"","1", item.getFurl(), item.getFShortName()));
        mFragmentList.add(OtcQuickOrderRecordFragment.create(item.getFid()+"","2", item.getFurl(), item.getFShortName()));
        mFragmentList.add(OtcQuickOrderRecordFragment.create(item.getFid()+"","3", item.getFurl(), item.getFShortName()));
        mFragmentList.add(OtcQuickOrderRecordFragment.create(item.getFid()+"","4", item.getFurl(), item.getFShortName()));
        mFragmentList.add(OtcQuickOrderRecordFragment.create(item.getFid()+"","5", item.getFurl(), item.getFShortName()));

        initAdapter();
    }


    private void initAdapter() {
        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), mFragmentList, mTabNameList);

        viewPager.setAdapter(mTabLayoutAdapter);

        // With the six fragments from initData, 6 >= 5 picks scrollable tabs, so labels are not
        // squeezed into fixed-width slots.
        if (mFragmentList.size() >= 5) {
            tlHomeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlHomeTab.setTabMode(TabLayout.MODE_FIXED);
        }

        // Must follow setAdapter: the TabLayout builds its tabs from the adapter's pages and their
        // titles.
        tlHomeTab.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //保留全部六个页面
        viewPager.setOffscreenPageLimit(6);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDate(RefreshOtcHome refreshOtcHome) {
        refreshOtcHome.isUpdate();
        onRefresh();
        // Removing the event from EventBus's sticky store keeps it from being delivered again to
        // subscribers that register later.
        EventBus.getDefault().removeStickyEvent(refreshOtcHome);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_order_record_p;
    }

    @Override
    public void onRefresh() {

    }
}
