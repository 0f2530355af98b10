/*
 * Hosts a two-page pager, recharge first and withdraw second, under a tab bar, and sends the web
 * info request. initView builds the tab titles and page fragments, and initData hands those lists
 * to TabLayoutAdapter, so initView has to run first. A flag makes initData send the first request;
 * after that, each time the fragment becomes visible sends it again. Switching pages empties the
 * amount field of the selected page, and the toolbar menu opens the trade record screen, or the
 * login screen when no session is stored.
 */
package treex.ex.c2c_usdt.fragment;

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
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

public class C2CUSDTFragment extends BaseFragment {
    @BindView(R.id.tl_c2c_tab)
    TabLayout tlC2cTab;
    @BindView(R.id.vp_c2c_function)
    ViewPager vpC2cFunction;



    /**
     * 标题集合
     */
    private List<String> mTabNameList;
    /**
     * 页面集合
     */
    private List<Fragment> mFragmentList;

    RechargeFragment mRechargeFragment;
    WithdrawCashFragment mWithdrawCashFragment;
    /**
     * Starts true. initData sets it false as it sends the first request, and from then on
     * setUserVisibleHint repeats the request on every show.
     */
    private boolean isRefreshc2cInfo=true;

    public C2CUSDTFragment() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initData has run the flag is still true, so becoming visible sends nothing; the
        // first request comes from initData.
        if(isVisibleToUser){
            if(!isRefreshc2cInfo){
                getWebInfo();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_c2c_usdt;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Titles and pages are index-aligned: title 0 goes with the recharge page and title 1 with
        // the withdraw page. onPageSelected casts by position on this order.
        mTabNameList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTabNameList.add(getString(R.string.c2c_usdt_recharge));
        mTabNameList.add(getString(R.string.c2c_usdt_withdraw_cash));


        mRechargeFragment=new RechargeFragment();
        mWithdrawCashFragment=new WithdrawCashFragment();





        mFragmentList.add(mRechargeFragment);
        mFragmentList.add(mWithdrawCashFragment);

        setMenu(getString(R.string.c2c_recharge_record));
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        List<SessionBean> users = SessionDaoOpe.queryAll(GdproApplication.mContext);
        // A null or empty session list counts as logged out, so the user goes to the verification
        // login route instead of the record screen.
        if(users != null && users.size() > 0){
            baseStartActivity("/c2c/trade_record");
        }else{
            ARouter.getInstance().build("/login/verification").navigation(mContext);
        }

    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.c2c_usdt_tabbar_title2));


        TabLayoutAdapter adapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabNameList);

        vpC2cFunction.setAdapter(adapter); //给ViewPager设置适配器
        // After the host is recreated the pager shows the pages its fragment manager kept, not the
        // ones made in initView: onPageSelected clears the pages it hands back here.
        adapter.startUpdate(vpC2cFunction);
        mFragmentList.set(0, mRechargeFragment = (RechargeFragment) adapter.instantiateItem(vpC2cFunction, 0));
        mFragmentList.set(1, mWithdrawCashFragment = (WithdrawCashFragment) adapter.instantiateItem(vpC2cFunction, 1));
        // Closes the update begun by startUpdate, which the PagerAdapter contract asks for after
        // instantiateItem calls.
        adapter.finishUpdate(vpC2cFunction);
        // The tabs are built from the adapter's page titles, so this call has to follow
        // setAdapter.
        tlC2cTab.setupWithViewPager(vpC2cFunction); //将TabLayout和ViewPager关联起来
        // With only two pages, this limit keeps both fragments attached while the other is shown,
        // so neither is torn down by a swipe.
        vpC2cFunction.setOffscreenPageLimit(2);
        // Only the first initData sends the request from here; later repeats come from
        // setUserVisibleHint.
        if(isRefreshc2cInfo){
            isRefreshc2cInfo = false;
            getWebInfo();
        }
        // ViewPager滑动监听
        vpC2cFunction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every position other than 0 is treated as the withdraw page, which with exactly
                // two pages means position 1.
                if (position==0) {
                    RechargeFragment fragment = (RechargeFragment) mFragmentList.get(position);
                    fragment.clearEdit();
                } else {
                    WithdrawCashFragment fragment = (WithdrawCashFragment) mFragmentList.get(position);
                    fragment.clearEdit();

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Sends a GET to /api/v1/webInfo and drops the subscription at the fragment's DESTROY event,
     * so no callback runs against a destroyed fragment. A server error message is shown as a
     * toast, and any other failure dismisses the shared loading dialog.
     */
    public void getWebInfo(){
        GetBuilder getBuilder = RequestUtils.get().url("/api/v1/webInfo");
        getBuilder.build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<WebInfoBean>() {
                    @Override
                    public void onCallBackNext(WebInfoBean bean) {

                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                    }
                });
    }


    @Override
    public boolean isShowToolBar() {
        return true;
    }



}
