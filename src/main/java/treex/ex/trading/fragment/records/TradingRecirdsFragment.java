/*
 * Shows the user's recent trades with the same fragment layout as TradingEntrustFragment; rows are
 * pushed in through recentDealList. initData must run first to create the row list shared with the
 * adapter, and refills clear and refill that list in place. No item-child click handler is set
 * here, so unlike the order list the rows offer no cancel action.
 */
package treex.ex.trading.fragment.records;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.LogUtlis;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.trading.adapter.TradingRecirdsAdapter;
import treex.ex.trading.bean.RefreshUserInfoBean;

/**
 * 类描述  最近成交
 */
public class TradingRecirdsFragment extends BaseFragment {
    @BindView(R.id.rv_entrust)
    RecyclerView rvEntrust;
    private List<List<String>> mRecentList;
    private TradingRecirdsAdapter mTradingRecirdsAdapter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_hint_text)
    TextView tvHintText;
    /**
     * True while the hint should open login; recentDealList turns it off when there are no trades,
     * so the no-data hint ignores taps.
     */
    private boolean mIsLogin = true;

    @Inject
    public TradingRecirdsFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_trading_entrust;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mRecentList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvEntrust.setLayoutManager(layoutManager);
        // The adapter keeps this exact list, so later updates must change mRecentList rather than
        // replace it.
        mTradingRecirdsAdapter = new TradingRecirdsAdapter(R.layout.main_item_trading_entrust, mRecentList);
        rvEntrust.setNestedScrollingEnabled(false);
        rvEntrust.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        rvEntrust.setAdapter(mTradingRecirdsAdapter);
    }


    @OnClick({R.id.tv_more, R.id.tv_hint_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                baseStartActivity("/enturst/EnturstManageActivity");
                break;
            case R.id.tv_hint_text:
                // Ignored after an empty result has set mIsLogin to false.
                if (mIsLogin) {
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                }
                break;
        }
    }


    /**
     * Reads getEntrustListLog: a non-empty list shows the trades and the more link, an empty list
     * shows the no-data hint, and null with getIsLogin() == 0 clears the rows and shows the login
     * hint. Null with any other getIsLogin() value changes nothing on screen.
     */
    public void recentDealList(RefreshUserInfoBean refreshUserInfoBean) {
        List<List<String>> entrustListLog = refreshUserInfoBean.getEntrustListLog();
        if (entrustListLog != null) {
            mRecentList.clear();
            mRecentList.addAll(entrustListLog);
            mTradingRecirdsAdapter.notifyDataSetChanged();
            if (entrustListLog.size() <= 0) {
                mIsLogin = false;

                tvHintText.setText(mContext.getString(R.string.trading_no_data));

                tvHintText.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
            } else {
                tvHintText.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            }
        } else {
            // 如果没有登录
            if (refreshUserInfoBean.getIsLogin() == 0) {
                mRecentList.clear();
                mTradingRecirdsAdapter.notifyDataSetChanged();
                mIsLogin = true;
                tvMore.setVisibility(View.GONE);
                tvHintText.setVisibility(View.VISIBLE);
                String string = mContext.getString(R.string.trading_login_look);
                // Only the leading characters are colored, as many as login_btn_text has; a
                // 2-character button text colors positions 0 and 1.
                int length = mContext.getString(R.string.login_btn_text).length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(string);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextWathet)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvHintText.setText(ssb);
            }
        }
        // Logs the resulting flag on every path, including the one that changes nothing.
        LogUtlis.e("" + mIsLogin);
    }

    public void fnameSn(String fnameStr, String fnameSn) {

        // Passed straight to the adapter; initData must have run first.
        mTradingRecirdsAdapter.fnameSn(fnameStr, fnameSn);
    }
}
