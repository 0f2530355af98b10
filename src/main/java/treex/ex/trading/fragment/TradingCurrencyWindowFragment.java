/*
 * Builds a tabbed currency picker from the local database and closes itself when the user picks a
 * currency, backs out or taps the header row. initData reads the categories, creates one
 * PopupCurrencyInfoFragment per category and feeds them to a ViewPager tied to the TabLayout.
 * Every close pops the back stack and posts a WindowCirrencyInfoMsgBean, carrying the chosen
 * currency after a pick or null otherwise. The EventBus subscription made in onStart delivers the
 * pick and key-down events on the main thread until onDestroy.
 */
package treex.ex.trading.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.FragmentKeyDownMsgBean;
import treex.ex.common.bean.PopupCurrencyInfoMsgBean;
import treex.ex.common.bean.ShortNameBean;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.bean.WindowCirrencyInfoMsgBean;
import treex.ex.common.db.CurrencyInfoDaoOpe;
import treex.ex.common.utils.SharedPreferencesUtils;

//交易_货币信息
public class TradingCurrencyWindowFragment extends BaseFragment {
    @BindView(R.id.ll_layout_currency)
    LinearLayout llLayoutCurrency;
    @BindView(R.id.tl_currency_info_tab)
    TabLayout tlCurrencyInfoTab;
    @BindView(R.id.vp_currency_info)
    ViewPager vpCurrencyInfo;

    /**
     * Tab titles and pages are kept index-aligned: entry i of both lists comes from the same
     * category.
     */
    private List<String> mTabNameList;
    private List<Fragment> mFragmenList;

    @Override
    protected int getLayoutId() {
        return R.layout.mian_popup_currency_info;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        mTabNameList = new ArrayList<>();
        mFragmenList = new ArrayList<>();

        List<ShortNameBean> shortNameBeanList = CurrencyInfoDaoOpe.queryShortNameAll(mContext);
        for (int i = 0; i < shortNameBeanList.size(); i++) {

            // With no stored lang value the default cn applies, so Chinese names are used; a value
            // such as en picks the English name instead.
            if (SharedPreferencesUtils.getInstance().getString("lang", "cn").contains("cn")) {
                mTabNameList.add(shortNameBeanList.get(i).getName());
            } else {
                mTabNameList.add(shortNameBeanList.get(i).getEnName());
            }

            // Currencies are always looked up by the category's Chinese name; only the tab title
            // changes with the language.
            List<TradingCurrencyInfoBean> currencyList = CurrencyInfoDaoOpe.queryCurrencyInfoAll(mContext, shortNameBeanList.get(i).getName());
            PopupCurrencyInfoFragment popupCurrencyInfoFragment = PopupCurrencyInfoFragment.newInitialize();
            popupCurrencyInfoFragment.setTradingCurrencyInfoBean(currencyList);
            mFragmenList.add(popupCurrencyInfoFragment);
        }

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmenList, mTabNameList);
        // Five or more tabs scroll: for example, four categories give fixed tabs that share the
        // width, while six give a scrollable strip.
        if (mFragmenList.size() >= 5) {
            tlCurrencyInfoTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlCurrencyInfoTab.setTabMode(TabLayout.MODE_FIXED);
        }

        vpCurrencyInfo.setAdapter(tabLayoutAdapter);
        // Links the strip to the pager so that tab selection and swiping stay in step, with the
        // tabs taken from the adapter set just above.
        tlCurrencyInfoTab.setupWithViewPager(vpCurrencyInfo);
    }


    @OnClick(R.id.ll_layout_currency)
    public void onViewClicked() {
        // Posts null as the currency because nothing was picked.
        EventBus.getDefault().post(new WindowCirrencyInfoMsgBean(null, true));
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentManager.popBackStack();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopupCurrencyInfoMsg(PopupCurrencyInfoMsgBean PopupCurrencyInfoMsgBean) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentManager.popBackStack();

        // The message carries the item that PopupCurrencyInfoFragment posted; it is cast back to
        // its bean type and forwarded with the same show flag.
        TradingCurrencyInfoBean tradingCurrencyInfoBean = (TradingCurrencyInfoBean) PopupCurrencyInfoMsgBean.getmWindowCirrencyInfo();
        EventBus.getDefault().post(new WindowCirrencyInfoMsgBean(tradingCurrencyInfoBean, PopupCurrencyInfoMsgBean.isFragmentShow()));
        EventBus.getDefault().removeStickyEvent(PopupCurrencyInfoMsgBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentKeyDownMsg(FragmentKeyDownMsgBean FragmentKeyDownMsgBean) {
        boolean mFragmentKeyDownMsg = (boolean) FragmentKeyDownMsgBean.getmFragmentKeyDownMsg();
        // Only a false flag closes the picker, using the same steps as a tap on the header row.
        if (!mFragmentKeyDownMsg) {
            EventBus.getDefault().post(new WindowCirrencyInfoMsgBean(null, true));
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentManager.popBackStack();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again after the fragment was
        // stopped, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
