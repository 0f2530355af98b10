/*
 * Shows the user's profile page: avatar, login name and ID, a balance for one of three coins
 * chosen by radio buttons, and a three-column grid of ten feature shortcuts. Sign-in state is kept
 * in isLogin, which is true when no local session row is found. It is recomputed when the fragment
 * becomes visible, when userSession receives a session, and when a MyLoginMsgBean event arrives on
 * the main thread. While isLogin is true, each guarded click goes to the /login/verification route
 * instead of its destination. Balances come from the account values request and are cached in
 * data, so switching radio buttons only reads that cache.
 */
package treex.ex.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.MyLoginMsgBean;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.my.adapter.FunctionGridAdapter;
import treex.ex.my.bean.AccountBean;
import treex.ex.my.bean.FeaturesBean;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
    /**
     * True means the page treats the user as signed out, whatever the name suggests. It starts
     * true, so until a session is found every guarded action leads to the login route.
     */
    private boolean isLogin = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first stored session row is taken as the current user; a null or empty result is
            // treated as signed out.
            List<SessionBean> list = SessionDaoOpe.queryAll(GdproApplication.mContext);
            if (list != null && list.size() > 0) {
                list.get(0).getRole();
                tvPhone.setText(list.get(0).getLoginName());
                tvId.setText("ID:" + SharedPreferencesUtils.getInstance().getString("user_id", ""));
                myNologin.setVisibility(View.GONE);
                tvPhone.setVisibility(View.VISIBLE);
                tvId.setVisibility(View.VISIBLE);
                isLogin = false;
                GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx2, meImgAvatar);
                // The balance request is made only in the signed-in branch; the signed-out branch
                // instead resets the balance text to "0.00".
                accountValues();
                getSession();
            } else {
                GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx, meImgAvatar);
                isLogin = true;
                myNologin.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.GONE);
                tvId.setVisibility(View.GONE);
                meMoney.setText("0.00");
            }

        }
    }

    /**
     * NAME and IMG are parallel arrays: index i gives the label and icon of grid cell i, and the
     * position switch in initAdapter depends on this same order. IMG must be at least as long as
     * NAME, or setData throws.
     */
    private static final int[] NAME = {R.string.mine_coin_balance, R.string.mine_trade_list_title, R.string.mine_safe_title,
            R.string.mine_address_title, R.string.mine_news_title, R.string.otc_setting, R.string.my_share, R.string.my_purchase,
            R.string.my_vote,R.string.my_conduct};
    private static final int[] IMG = {R.mipmap.me_btn_jiaoyi1, R.mipmap.me_btn_jiaoyi, R.mipmap.me_btn_anquan,
            R.mipmap.me_btn_add, R.mipmap.me_btn_xiaoxi, R.mipmap.yhk_btn_s, R.mipmap.share, R.mipmap.icon_purchase,
            R.mipmap.icon_vote,R.mipmap.icon_conduct};
    @BindView(R.id.me_imgAvatar)
    ImageView meImgAvatar;
    @BindView(R.id.me_login)
    LinearLayout meLogin;
    @BindView(R.id.me_set)
    ImageView meSet;
    @BindView(R.id.me_money)
    TextView meMoney;
    @BindView(R.id.me_recharge)
    Button meRecharge;
    @BindView(R.id.me_take)
    Button meTake;
    @BindView(R.id.me_rv)
    RecyclerView meRv;
    @BindView(R.id.my_nologin)
    TextView myNologin;
    @BindView(R.id.my_oklogin)
    LinearLayout myOklogin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;
    @BindView(R.id.radio03)
    RadioButton radio03;
    /**
     * Latest account balances, replaced by each successful accountValues response. Before the
     * first response it is the empty bean made in initView.
     */
    private AccountBean.DataBean data;
    private ArrayList<FeaturesBean> mDataList;
    FunctionGridAdapter mFunctionGridAdapter;
    /**
     * Sent as the "flag" extra to the /my/activity/property route: 1 from recharge, 2 from
     * withdraw, 3 from grid cell 3.
     */
    static final int FLAG_ONE = 1;
    static final int FLAG_TWO = 2;
    static final int FLAG_THREE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Made non-null up front so the radio listener can read balances before any request has
        // answered.
        data = new AccountBean.DataBean();

    }

    @Override
    protected void initData() {
        // 设置功能列表的数据
        setData();
        // setData must run first, because the adapter is built from mDataList.
        initAdapter();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case shows the cached balance for the chosen coin: radio01 shows BTC,
                // radio02 shows TFM and radio03 shows USDT.
                switch (checkedId) {
                    case R.id.radio01:
                        meMoney.setText(data.getBTC());
                        radio01.setChecked(true);
                        radio02.setChecked(false);
                        radio03.setChecked(false);
                        break;
                    case R.id.radio02:
                        meMoney.setText(data.getTFM());
                        radio01.setChecked(false);
                        radio02.setChecked(true);
                        radio03.setChecked(false);
                        break;
                    case R.id.radio03:
                        meMoney.setText(data.getUSDT());
                        radio01.setChecked(false);
                        radio02.setChecked(false);
                        radio03.setChecked(true);
                        break;
                }
            }

        });
    }

    @OnClick({R.id.me_login, R.id.me_set, R.id.me_recharge, R.id.me_take})
    public void onClick(View view) {
        // me_login acts only when signed out, and a signed-in tap does nothing. me_set has no
        // guard and opens settings in either state.
        switch (view.getId()) {
            case R.id.me_login:
                if (isLogin) {
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                }
                break;
            case R.id.me_set://设置
                baseStartActivity("/my/activity/set");
                break;
            case R.id.me_recharge://充值
                if (isLogin) {
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                } else {
                    baseStartActivityWith("/my/activity/property").withInt("flag", FLAG_ONE).navigation();
                }

                break;
            case R.id.me_take://提币
                if (isLogin) {
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                } else {
                    // A null or empty row list opens the property page with FLAG_TWO. Otherwise the first
                    // row decides: authDeep opens the page, authDeepPost only shows a toast, and
                    // neither shows a toast and opens /my/highcertified.
                    List<SessionBean> list = SessionDaoOpe.queryAll(GdproApplication.mContext);
                    if (list == null || list.isEmpty()) {
                        baseStartActivityWith("/my/activity/property").withInt("flag", FLAG_TWO).navigation();
                        return;
                    }
                    boolean authDeep = list.get(0).getAuthDeep();//高级认证
                    boolean authDeepPost = list.get(0).getAuthDeepPost();//高级认证中
                    if (authDeep) {
                        baseStartActivityWith("/my/activity/property").withInt("flag", FLAG_TWO).navigation();
                    } else {
                        if (authDeepPost) {
                            showToast(getString(R.string.need_loding_auth));
                        } else {
                            showToast(getString(R.string.need_picture_auth));
                            baseStartActivity("/my/highcertified");
                        }
                    }
                }
                break;
        }
    }

    private void initAdapter() {
        // With three columns, the ten features fill four rows and the last row has one cell.
        meRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mFunctionGridAdapter = new FunctionGridAdapter(mDataList);
        mFunctionGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position follows the NAME/IMG order. Each case sends a signed-out user to login
                // and otherwise opens that feature's route. Position 3 instead opens the property
                // page with FLAG_THREE.
                switch (position) {
                    case 0:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/assets");
                        }
                        break;
                    case 1:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/enturst/EnturstManageActivity");
                        }
                        break;
                    case 2:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/activity/safety");
                        }
                        break;
                    case 3:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivityWith("/my/activity/property").withInt("flag", FLAG_THREE).navigation();
                        }
                        break;
                    case 4:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/news");
                        }
                        break;
                    case 5:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/c2c/bank_card_list");
                        }
                        break;
                    case 6:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/activity/share");
                        }
                        break;
                    case 7:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/activity/SelectionCurrencyActivity");
                        }
                        break;
                    case 8:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/activity/VoteListActivity");
                        }
                        break;
                    case 9:
                        if (isLogin) {
                            baseStartActivity("/login/verification");
                        } else {
                            baseStartActivity("/my/activity/FinancialListActivity");
                        }
                        break;
                }
            }
        });
        meRv.setAdapter(mFunctionGridAdapter);
    }

    /**
     * 设置默认功能列表数据，用于初始化
     */
    private void setData() {
        // The list is rebuilt on each call. Labels are resolved through getContext, so the
        // fragment must be attached.
        mDataList = new ArrayList<>();
        for (int i = 0; i < NAME.length; i++) {
            mDataList.add(new FeaturesBean(IMG[i], getContext().getString(NAME[i])));
        }
    }

    /**
     * 设置功能列表数据
     */
    private void setData(int[] imgs, int[] names) {
        // names must be at least as long as imgs. Only the list object is replaced; an adapter
        // built earlier still holds the previous list.
        mDataList = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            mDataList.add(new FeaturesBean(imgs[i], getContext().getString(names[i])));
        }
    }

    @Override
    public void userSession(SessionBean bean) {
        super.userSession(bean);
        // The dialog is dismissed in both branches, so a loading dialog shown by MyLoginMsg closes
        // whether or not a session came back.
        DialogUtils.dismissDialogLoading();
        // A null bean is handled as a failed lookup: the page switches to signed out and shows a
        // network error toast.
        if (bean != null) {
            isLogin = false;
            myNologin.setVisibility(View.GONE);
            tvPhone.setText(bean.getLoginName());
            tvId.setText("ID:" + SharedPreferencesUtils.getInstance().getString("user_id", ""));
            tvPhone.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx2, meImgAvatar);
        } else {
            GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx, meImgAvatar);
            isLogin = true;
            myNologin.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            showToast(mContext.getString(R.string.net_error));
        }
    }

    public void accountValues() {
        GetBuilder getBuilder = RequestUtils.get().url("/api/v2/account/values");
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so later
        // responses do not touch its views.
        getBuilder.build().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<AccountBean>() {
                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onCallBackNext(AccountBean s) {
                        // All balances are cached, but BTC is shown whatever radio is checked. The
                        // radio listener later reads the other coins from this cache.
                        data = s.getData();
                        meMoney.setText(data.getBTC());

                    }

                    @Override
                    public void onCallBackError(Throwable e) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyLoginMsg(MyLoginMsgBean event) {
        // A stored flag read with a default of false; it decides which branch runs when the
        // message is non-null.
        boolean aBoolean = (boolean) SharedPreferencesUtils.getInstance().getData("login_user_ifno", false);
        // A null message means signed out: the page shows the default avatar and "＄ 0.00", which
        // differs from the "0.00" set when the page becomes visible.
        if (event.getmMyLoginMsg() == null) {
            GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx, meImgAvatar);
            isLogin = true;
            myNologin.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            meMoney.setText("＄ 0.00");
        } else {
            // With the flag set, the page stays signed out for now while a loading dialog covers
            // the session and balance requests; userSession dismisses that dialog.
            if (aBoolean) {

                isLogin = true;
                GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx, meImgAvatar);
                DialogUtils.showDialogLoading(mContext);
                getSession();
                accountValues();
            } else {
                GlideUtils.getInstance().displayCricleImage(GdproApplication.mContext, R.mipmap.tx2, meImgAvatar);
                isLogin = false;
                accountValues();
                List<SessionBean> list = SessionDaoOpe.queryAll(GdproApplication.mContext);
                // Name and ID are filled only when at least one session row exists.
                if (list.size() > 0) {
                    myNologin.setVisibility(View.GONE);
                    tvPhone.setText(list.get(0).getLoginName());
                    tvId.setText("ID:" + SharedPreferencesUtils.getInstance().getString("user_id", ""));
                    tvPhone.setVisibility(View.VISIBLE);
                    tvId.setVisibility(View.VISIBLE);
                    list.get(0).getRole();
                }
            }
        }
        // The event is removed from EventBus's sticky store once handled, so a later registration
        // does not receive it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, but unregister happens only in onDestroy.
        // Registering an already registered subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onStart, so no further events are delivered to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
