/*
 * Hosts the C2C screen: a tab strip over a pager that holds the buy and sell pages, plus a menu
 * entry for trade records. initView builds the page and tab-name lists, and initData attaches them
 * to the pager and fetches the web info once. Afterwards, each time the fragment becomes visible
 * it fetches again. Each fetch stores the web info through WebInfoDaoOpe and pushes the buy price,
 * sell price, coin id and coin name into the two pages. The menu opens the record screen when a
 * session is stored and the login screen otherwise.
 */
package treex.ex.c2c.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.WebInfoBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.db.WebInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

public class C2CFragment extends BaseFragment {
    @BindView(R.id.tl_c2c_tab)
    TabLayout tlC2cTab;
    @BindView(R.id.vp_c2c_function)
    ViewPager vpC2cFunction;
    /**
     * initData replaces these with the pages the pager actually holds, and getWebInfo writes its
     * values to them.
     */
    BuyFragment mBuyFragment;
    SellFragment mSellFragment;
    private List<Fragment> mFragmentList;
    private List<String> mTabNameList;
    /**
     * True until initData's first fetch. After that, setUserVisibleHint does the refreshing, so a
     * call that comes before initData does not fetch.
     */
    private boolean isRefreshc2cInfo = true;


    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_c2c;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isRefreshc2cInfo) {
            getWebInfo(); //获取到最新的c2c购买的价格
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTabNameList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Tab names are added in the same order as the pages below, so index 0 is buy and index 1
        // is sell in both lists.
        mTabNameList.add(getString(R.string.trading_buy));//发起交易
        mTabNameList.add(getString(R.string.trading_sell));//我要出售
        // The shared static instances fill the pager; initData takes the pages it shows.
        mBuyFragment = BuyFragment.getBuyFragment();
        mSellFragment = SellFragment.getSellFragment();
        mFragmentList.add(mBuyFragment);
        mFragmentList.add(mSellFragment);
        setMenu(getString(R.string.c2c_record));
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Any stored session counts as logged in; a null or empty list routes to the verification
        // login.
        List<SessionBean> sessionBeanList = SessionDaoOpe.queryAll(GdproApplication.mContext);
        if (sessionBeanList != null && sessionBeanList.size() > 0) {
            baseStartActivity("/c2c/activity");
        } else {
            ARouter.getInstance().build("/login/verification").navigation(mContext);
        }
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.c2c_tabbar_title2));
        TabLayoutAdapter adapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabNameList);
        vpC2cFunction.setAdapter(adapter);
        // After the host is recreated the pager shows the pages its fragment manager kept, not the
        // ones made in initView, so the setters in getWebInfo go to the pages it hands back here.
        adapter.startUpdate(vpC2cFunction);
        mBuyFragment = (BuyFragment) adapter.instantiateItem(vpC2cFunction, 0);
        mSellFragment = (SellFragment) adapter.instantiateItem(vpC2cFunction, 1);
        adapter.finishUpdate(vpC2cFunction);
        tlC2cTab.setupWithViewPager(vpC2cFunction);
        // The limit equals the page count of 2, so the page that is not shown keeps its view and
        // the values getWebInfo set.
        vpC2cFunction.setOffscreenPageLimit(mFragmentList.size());
        if (isRefreshc2cInfo) {
            isRefreshc2cInfo = false;
            getWebInfo();//获取到最新的c2c购买的价格
        }
    }

    /**
     * C2C 获取最新的C2C购买价格
     */
    public void getWebInfo() {
        RequestUtils.get()
                .url("/api/v1/webInfo")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<WebInfoBean>() {
                    @Override
                    public void onCallBackNext(WebInfoBean webInfoBean) {
                        //更新最新的网站信息保存到数据库
                        WebInfoDaoOpe.deleteData(mContext);
                        WebInfoDaoOpe.insertData(mContext, webInfoBean.getData());
                        // The buy page gets price 0 and the sell page gets price 1, while both get
                        // the same coin id and name.
                        mBuyFragment.buyPrice(webInfoBean.getData().getFrontCcPrice0());
                        mBuyFragment.frontCcCoinId(webInfoBean.getData().getFrontCcCoinId());
                        mBuyFragment.frontCcCoinName(webInfoBean.getData().getFrontCcCoinName());

                        mSellFragment.sellPrice(webInfoBean.getData().getFrontCcPrice1());
                        mSellFragment.frontCcCoinId(webInfoBean.getData().getFrontCcCoinId());
                        mSellFragment.frontCcCoinName(webInfoBean.getData().getFrontCcCoinName());
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String s) {
                        showToast(s);
                    }
                });
    }

    @Override
    public boolean isShowToolBar() {
        return true;
    }

}
