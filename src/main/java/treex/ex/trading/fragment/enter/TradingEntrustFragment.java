/*
 * Shows the user's open orders in a list, with a hint line and a link to the full order screen;
 * rows are pushed in through entrustList rather than fetched here. initData must run first,
 * because it creates the row list that the adapter shares, and later refills change that same list
 * and call notifyDataSetChanged. Tapping a row's child view asks for confirmation and then posts
 * the row's id to the cancel endpoint. The mIsLogin flag, set by entrustList, decides whether a
 * tap on the hint opens the login route.
 */
package treex.ex.trading.fragment.enter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.EntrustMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.LogUtlis;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.trading.adapter.TradingEntrustAdapter;
import treex.ex.trading.bean.RefreshUserInfoBean;

/**
 * 类描述   最新委托
 */
public class TradingEntrustFragment extends BaseFragment {
    @BindView(R.id.rv_entrust)
    RecyclerView rvEntrust;
    /**
     * Each row is a list of strings, and index 3 of each row is the id sent when cancelling.
     */
    private List<List<String>> mEntrustList;
    private TradingEntrustAdapter mTradingEntrustAdapter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_hint_text)
    TextView tvHintText;
    /**
     * True while the hint should lead to login; entrustList sets it to false when the list is
     * empty, so a tap on the no-data hint does nothing.
     */
    private boolean mIsLogin = true;

    @Inject
    public TradingEntrustFragment() {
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
        // Created once here and handed to the adapter; entrustList and the click handler rely on
        // this same instance, so it must not be reassigned.
        mEntrustList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvEntrust.setLayoutManager(layoutManager);
        mTradingEntrustAdapter = new TradingEntrustAdapter(mEntrustList);
        rvEntrust.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        // Keeps the list from taking part in nested scrolling with its parent.
        rvEntrust.setNestedScrollingEnabled(false);
        rvEntrust.setAdapter(mTradingEntrustAdapter);
        mTradingEntrustAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Read at tap time, so position must index the current rows; for a row [a, b, c,
                // "42", ...] the id is "42".
                final String id = mEntrustList.get(position).get(3);
                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.trading_cancel))
                        .setMessage(R.string.trading_confirm_cancel)
                        .setNegativeButton(R.string.tarding_news_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(R.string.trading_news_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading dialog opened here is closed by each of the three
                                // callbacks in cancelEntrust.
                                DialogUtils.showDialogLoading(mContext);
                                cancelEntrust(id);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends the id taken from index 3 of the tapped row when the dialog was built, so a refill of
     * the list meanwhile does not change it. Results stop arriving once the fragment is destroyed.
     */
    public void cancelEntrust(String id) {
        RequestUtils.post()
                .url("/api/v2/market/cancelEntrust")
                .addParams("id", id)
                .build()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        DialogUtils.dismissDialogLoading();
                        // Success does not change the list itself; it only posts an EntrustMsgBean
                        // built with an empty string.
                        EventBus.getDefault().post(new EntrustMsgBean(""));
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // Transport failures show a generic network message, while
                        // onCallbackErrorWithMsg shows the text the server returned.
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }


    @OnClick({R.id.tv_more, R.id.tv_hint_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                baseStartActivity("/enturst/EnturstManageActivity");
                break;
            case R.id.tv_hint_text:
                LogUtlis.e("点击了更多");
                // When mIsLogin is false the hint shows the no-data text, and the tap is ignored.
                if (mIsLogin) {
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                }
                break;
        }
    }


    /**
     * Applies a refresh in three cases: a non-empty list shows its rows and the more link, an
     * empty list shows the no-data hint, and a null list with getIsLogin() == 0 clears the rows
     * and shows the login hint. A null list with any other getIsLogin() value leaves the screen
     * unchanged. This must not run before initData.
     */
    public void entrustList(RefreshUserInfoBean refreshUserInfoBean) {
        List<List<String>> entrustList = refreshUserInfoBean.getEntrustList();
        if (entrustList != null) {
            mEntrustList.clear();
            mEntrustList.addAll(entrustList);
            mTradingEntrustAdapter.notifyDataSetChanged();
            if (entrustList.size() <= 0) {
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
                mEntrustList.clear();
                mTradingEntrustAdapter.notifyDataSetChanged();
                mIsLogin = true;
                tvMore.setVisibility(View.GONE);
                tvHintText.setVisibility(View.VISIBLE);

                String string = mContext.getString(R.string.trading_login_look);
                // Colors the first N characters of the hint, where N is the length of
                // login_btn_text; with 2-character button text, characters 0 and 1 get
                // colorTextWathet. SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end
                // also takes the color.
                int length = mContext.getString(R.string.login_btn_text).length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(string);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextWathet)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvHintText.setText(ssb);

            }
        }

    }

    /**
     * Forwards both strings to the adapter unchanged; this works only after initData has created
     * the adapter.
     */
    public void fnameSn(String fnameStr, String fnameSn) {
        mTradingEntrustAdapter.fnameSn(fnameStr, fnameSn);
    }
}
