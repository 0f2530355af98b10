/*
 * Screen for placing an OTC order, where a radio group picks between a buy page and a sell page
 * shown in frameLayout. initView builds both pages before wiring the group, because the listener
 * and the first switch both read mFragmentList. Each switch hides the page recorded in
 * tempFragment, then adds or shows the chosen one.
 */
package treex.ex.otc.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.base.BaseFragment;
import treex.ex.otc.bean.OtcCoinTypeBean;
import treex.ex.otc.fragment.CreateOrderBuyFragment;

/**
 * 挂单
 */
@Route(path = "/otc/CreateOrderActivity")
public class CreateOrderActivity extends BaseAppCompatActivity {
    /**
     * Index 0 is the buy page and index 1 the sell page, matching position.
     */
    private ArrayList<BaseFragment> mFragmentList;
    /**
     * The page currently shown; it stays null until the first switch.
     */
    private BaseFragment tempFragment;
    @BindView(R.id.rg_otc)
    RadioGroup rg_otc;
    @BindView(R.id.rb_otc_buy)
    RadioButton rb_otc_buy;
    @BindView(R.id.rb_otc_sell)
    RadioButton rb_otc_sell;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Autowired
    OtcCoinTypeBean.DataBean item;

    private int position = 0; // 0即买 1即卖

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otc_create_order;
    }

    @Override
    protected void initView() {
        initFragment();
        initListener();
    }

    @Override
    protected void initData() {
        setTitle("用户挂单");
    }

    private void initListener() {
        // The buy button is checked before the listener is attached, so no switch fires here. The
        // explicit call after the listener then shows page 0.
        rg_otc.check(R.id.rb_otc_buy);
        rg_otc.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_otc_buy:
                    position = 0;
                    break;
                case R.id.rb_otc_sell:
                    position = 1;
                    break;
            }
            BaseFragment currentFragment = getFragment(position);
            switchFragment(tempFragment, currentFragment);
        });
        switchFragment(tempFragment, getFragment(position));
    }

    /**
     * Returns null while the list is not built. position is used directly as the list index, so
     * only 0 and 1 are valid.
     */
    private BaseFragment getFragment(int position) {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            return mFragmentList.get(position);
        } else {
            return null;
        }
    }

    private void initFragment() {
        // Pages restored after a recreate are dropped, so the new ones are not stacked on them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof CreateOrderBuyFragment) {
                getSupportFragmentManager().beginTransaction().remove(restored).commit();
            }
        }
        mFragmentList = new ArrayList<>();
        // Both pages take the same item and differ only in the second argument, "0" and "1",
        // matching their index.
        mFragmentList.add(CreateOrderBuyFragment.create(item, "0"));
        mFragmentList.add(CreateOrderBuyFragment.create(item, "1"));

    }

    private void switchFragment(BaseFragment fromFragment, BaseFragment nextFragment) {
        // Choosing the page already shown does nothing. tempFragment is updated before the null
        // check, so a null page clears it without running a transaction.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A page is added to frameLayout only the first time; after that it is only shown
                // again. Each page therefore sits in the container once and keeps its state while
                // hidden.
                if (!nextFragment.isAdded()) {    // 先判断是否被add过
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.add(R.id.frameLayout, nextFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.show(nextFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }
}
