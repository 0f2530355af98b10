/*
 * Shows recharge and withdraw records as two tabs over a ViewPager. initView builds parallel lists
 * of tab names and fragments, hands both to a TabLayoutAdapter, and links the TabLayout to the
 * pager. initData only sets the title.
 */
package treex.ex.c2c_usdt.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import treex.ex.R;
import treex.ex.c2c_usdt.fragment.RechargeRecordFragment;
import treex.ex.c2c_usdt.fragment.WithdrawRecordFragment;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseAppCompatActivity;

@Route(path = "/c2c/trade_record")
public class TradeRecordActivity extends BaseAppCompatActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vpager)
    ViewPager vpager;
    private ArrayList<String> mTabNameList;
    private ArrayList<Fragment> mFragmentList;
    private TabLayoutAdapter mTabLayoutAdapter;

    @Override
    protected void initView() {
        //init tab
        mTabNameList = new ArrayList<>();
        // Tab names and fragments are paired by index, so the recharge label at index 0 must stay
        // matched with the recharge fragment at index 0.
        mTabNameList.add(getString(R.string.c2c_recharge));
        mTabNameList.add(getString(R.string.c2c_withdraw));

        //init fragment
        mFragmentList = new ArrayList<>();
        RechargeRecordFragment rechargeFragment = RechargeRecordFragment.create(0);
        WithdrawRecordFragment withdrawFragment = WithdrawRecordFragment.create(1);
        mFragmentList.add(rechargeFragment);
        mFragmentList.add(withdrawFragment);


        mTabLayoutAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), mFragmentList, mTabNameList);
        vpager.setAdapter(mTabLayoutAdapter);
        // setupWithViewPager takes its tabs and titles from the pager's adapter, so the adapter
        // has to be set on the pager first.
        tab.setupWithViewPager(vpager);
        // A limit of 2 keeps both record pages alive when the user switches tabs, rather than
        // recreating them.
        vpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.record));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_record;
    }
}
