/*
 * Assets screen with a tab strip over a view pager: three trade account pages for BTC, TFM and
 * USDT, plus an interest account page. Titles and fragments are built as parallel lists and handed
 * to TabLayoutAdapter, and the screen title is set in initData.
 */
package treex.ex.my.activity.assets;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.widget.BaseViewPager;
import treex.ex.my.activity.assets.fragment.InterestAccountFragment;
import treex.ex.my.activity.assets.fragment.TradeAccountFragment;

@Route(path = "/my/assets")
public class AssetsActivity extends BaseAppCompatActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vpager)
    BaseViewPager vpager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assert_record;
    }


    @Override
    protected void initView() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.add("BTC");
        titles.add("TFM");
        titles.add("USDT");

        // Titles and fragments are paired by index, so both lists must grow in the same order;
        // here indexes 0 to 2 are BTC, TFM and USDT.
        fragments.add(TradeAccountFragment.getInstance(0));
        fragments.add(TradeAccountFragment.getInstance(1));
        fragments.add(TradeAccountFragment.getInstance(2));
        // The interest ("sound") account sits beside the trade account; its rows lead to IToTrade.
        titles.add(getString(R.string.my_interest_account));
        fragments.add(InterestAccountFragment.create(0));
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), fragments, titles);
        vpager.setAdapter(tabLayoutAdapter);
        // setupWithViewPager takes its tabs from the pager's adapter, which is why setAdapter
        // comes first.
        tab.setupWithViewPager(vpager);
    }


    @Override
    protected void initData() {
        setTitle(getString(R.string.mine_coin_balance));

    }


}
