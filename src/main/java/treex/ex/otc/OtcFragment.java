/*
 * Hosts a buy page and a sell page in one container and switches between them from a two-button
 * radio group. initView builds the page list, wires the group, removes any child fragments the
 * system restored and adds the buy page. After that, pages are hidden and shown rather than
 * replaced, and tempFragment tracks the visible one. The plus icon opens the
 * /otc/SelectCoinActivity route with which set to "0".
 */
package treex.ex.otc;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.base.BaseFragment;

public class OtcFragment extends BaseFragment {

    @BindView(R.id.rg_otc)
    RadioGroup rg_otc;
    @BindView(R.id.rb_otc_buy)
    RadioButton rb_otc_buy;
    @BindView(R.id.rb_otc_sell)
    RadioButton rb_otc_sell;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Index 0 is the buy page and index 1 is the sell page; the position set by the radio listener
     * indexes into this list.
     */
    private ArrayList<BaseFragment> mFragmentList;
    private BaseFragment tempFragment;
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otc;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initFragment must run before the transaction below reads index 0. initListener checks
        // the buy button before it attaches the listener, so that check causes no switch.
        initFragment();
        initListener();

        // Uses this fragment's child fragment manager; pages it restored are removed first.
        // tempFragment records the page that is currently shown.
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            beginTransaction.remove(restored);
        }
        beginTransaction.add(R.id.frameLayout, mFragmentList.get(0)).commit();
        tempFragment = mFragmentList.get(0);
    }

    @Override
    protected void initData() {

    }

    private void initListener() {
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
            // An unknown checked id keeps the previous position, so the shown page stays the same.
            BaseFragment baseFragment = getFragment(this.position);
            switchFragment(tempFragment, baseFragment);
        });
    }


    /**
     * Returns null when the list is missing or empty; otherwise it indexes the list directly.
     */
    private BaseFragment getFragment(int position) {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            return mFragmentList.get(position);
        }
        return null;
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        OtcMarketBuyFragment buy = new OtcMarketBuyFragment();
        mFragmentList.add(buy);

        OtcMarketSellFragment sell = new OtcMarketSellFragment();
        mFragmentList.add(sell);
    }


    /**
     * @param from 现在的fragment
     * @param to   切换的目标
     */
    private void switchFragment(BaseFragment from, BaseFragment to) {
        // Switching to the visible page does nothing. The sell page, for example, is added on its
        // first selection and only shown on later ones. The old page is hidden in both cases, so
        // its views stay alive.
        if (tempFragment != to) {
            tempFragment = to;

            if (to != null) {
                FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    if (from != null) {
                        beginTransaction.hide(from);
                    }
                    beginTransaction.add(R.id.frameLayout, to).commitAllowingStateLoss();
                } else {
                    if (from != null) {
                        beginTransaction.hide(from);
                    }
                    beginTransaction.show(to).commitAllowingStateLoss();
                }
            }
        }
    }

    @OnClick(R.id.iv_plus)
    public void onViewClicked() {

        baseStartActivityWith("/otc/SelectCoinActivity")
                .withString("which", "0")
                .navigation();


    }
}
