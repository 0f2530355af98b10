/*
 * Shows the details of one IEO subscription project and lets the user subscribe an amount. Opening
 * the screen loads the project image from url and requests the detail for id; each pull-to-refresh
 * repeats that request. A successful response fills the texts and the label grid and switches
 * between the apply form and the already-applied panel. Typing in the quota box enables the
 * confirm button, whose tap posts the amount, and a successful buy can open a dialog that closes
 * the screen with a result code. Both requests are cut off when the activity is destroyed.
 */
package treex.ex.my.activity.currency;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.widget.TextWatcherImpl;

@Route(path = "/my/activity/CurrencyIntroduceActivity")
public class CurrencyIntroduceActivity extends BaseActivity {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.currency_img)
    ImageView currencyImg;
    @BindView(R.id.currency_name)
    TextView currencyName;
    @BindView(R.id.currency_introduce_tip)
    TextView currencyIntroduceTip;
    @BindView(R.id.currency_introduce_tip02)
    TextView currencyIntroduceTip02;
    @BindView(R.id.currency_start_time)
    TextView currencyStartTime;
    @BindView(R.id.currency_start_end)
    TextView currencyStartEnd;
    @BindView(R.id.currency_sell_price)
    TextView currencySellPrice;
    @BindView(R.id.currency_buy_require)
    TextView currencyBuyRequire;
    @BindView(R.id.currency_buy_quota)
    TextView currencyBuyQuota;
    @BindView(R.id.currency_buy_price)
    TextView currencyBuyPrice;
    @BindView(R.id.currency_buy_small)
    TextView currencyBuySmall;
    @BindView(R.id.linear_already_apply)
    LinearLayout linearAlreadyApply;
    @BindView(R.id.your_apply_quota)
    TextView yourApplyQuota;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.currency_tip)
    TextView currencyTip;
    @BindView(R.id.linear_no_apply)
    LinearLayout linearNoApply;
    @BindView(R.id.input_your_quota)
    TextView inputYourQuota;
    @BindView(R.id.input_quota)
    EditText inputQuota;
    /**
     * Filled from the launching Intent's "id" extra; sent as the id parameter of both the detail
     * and buy requests.
     */
    @Autowired
    String id;
    /**
     * Image path appended to the application's image base URL in initView.
     */
    @Autowired
    String url;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private CurrencyIntroduceAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; ieoDetail refills it in place on each load.
     */
    private List<CurrencyIntroduceBean.DataBean.LabelBean> entities;
    /**
     * Last detail payload; showDialog reads its project, so it is null until a detail request
     * succeeds.
     */
    private CurrencyIntroduceBean.DataBean bean;
    /**
     * Guards showDialog: set false when a buy succeeds so only one dialog appears, and set back to
     * true on any buy failure.
     */
    private boolean isShow = true;

    @Override
    protected void initData() {
        setTitle(getString(R.string.currency_introduce));
        entities = new ArrayList<>();
        mAdapter = new CurrencyIntroduceAdapter(entities);
        // Four columns, so six labels render as one row of four and one row of two.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.setAdapter(mAdapter);
        // Must run after the views are bound, since initEvent registers listeners on smartRefresh
        // and inputQuota.
        initEvent();
    }

    @Override
    protected void initView() {
        // Loads the image and fires the first detail request; the response fills entities and
        // mAdapter, which initData creates.
        GlideUtils.getInstance().displayCurrencyImage(mActivity, GdproApplication.strImageUrl + url, currencyImg);
        ieoDetail();
    }

    private void initEvent() {
        //禁止加载更多
        smartRefresh.setEnableLoadMore(false);
        inputQuota.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs on every edit, so the button follows the box from the first keystroke on.
                validationOfDataLegality();
            }
        });
        //SmartRefreshLayout 刷新相关
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull repeats the full detail load; the request callbacks end the refresh
                // animation.
                ieoDetail();
            }
        });
    }

    /**
     * 验证数据合法性
     */
    private void validationOfDataLegality() {
        // Only emptiness is checked: "" disables the button at half opacity, while "0" or "abc"
        // enable it at full opacity.
        boolean canClick = !TextUtils.isEmpty(inputQuota.getText().toString());
        btnConfirm.setEnabled(canClick);
        btnConfirm.setAlpha(canClick ? 1f : 0.5f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_introduce;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Sends the raw text as amount; no numeric parsing happens on this side.
        ieoBuy(inputQuota.getText().toString());
    }

    /**
     * IEO详情
     */
    public void ieoDetail() {
        // GET with id; bindUntilEvent(DESTROY) disposes the subscription when the activity is
        // destroyed, so no callback touches views after that.
        RequestUtils.get()
                .url("/api/v2/account/ieo/detail")
                .addParams("id", id)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CurrencyIntroduceBean>() {
                    @Override
                    public void onCallBackNext(CurrencyIntroduceBean bean) {
                        // Ends the refresh animation after a 1000 ms delay.
                        smartRefresh.finishRefresh(1 * 1000);
                        CurrencyIntroduceActivity.this.bean = bean.getData();
                        // isIsApply picks exactly one panel: true shows the applied quota, false
                        // shows the input form.
                        linearNoApply.setVisibility(bean.getData().isIsApply() ? View.GONE : View.VISIBLE);
                        linearAlreadyApply.setVisibility(bean.getData().isIsApply() ? View.VISIBLE : View.GONE);
                        CurrencyIntroduceBean.DataBean.ProjectBean project = CurrencyIntroduceActivity.this.bean.getProject();
                        currencyName.setText(project.getCoinStr());
                        currencyIntroduceTip02.setText(project.getIntroduction());
                        // The raw start and end times are turned into strings and formatted by
                        // DateUtil, then prefixed with the label.
                        currencyStartTime.setText(getString(R.string.selection_start_time) + DateUtil.timerFormat("" + project.getStartTime()));
                        currencyStartEnd.setText(getString(R.string.selection_end_time) + DateUtil.timerFormat("" + project.getEndTime()));
                        currencySellPrice.setText(getString(R.string.currency_sell_price) + project.getOpenPrice() + project.getPayCoinStr());
                        currencyBuyPrice.setText(getString(R.string.buy_price) + project.getPrice() + project.getPayCoinStr());
                        currencyBuySmall.setText(getString(R.string.small_buy_unit) + project.getUnit() + project.getCoinStr());
                        // Fills the two placeholders of currency_buy_require with the condition
                        // coin and its required count, the count turned into a string first.
                        String format = String.format(getString(R.string.currency_buy_require), project.getConditionCoinStr(), project.getConditionCoinNum() + "");
                        currencyBuyRequire.setText(format);
                        currencyBuyQuota.setText(getString(R.string.currency_buy_quota) + bean.getData().getPersonalTotalAmount() + project.getCoinStr());
                        String format1 = String.format(getString(R.string.please_input_your_quota), project.getCoinStr());
                        inputYourQuota.setText(format1);
                        yourApplyQuota.setText(getString(R.string.your_apply_quota) + bean.getData().getQuota());
                        String format2 = String.format(getString(R.string.dialog_tip), project.getPayCoinStr());
                        currencyTip.setText(format2);

                        // Cleared and refilled in place, because the adapter was built on this
                        // same list.
                        entities.clear();
                        entities.addAll(CurrencyIntroduceActivity.this.bean.getLabel());
                        mAdapter.setNewData(entities);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // false ends the refresh marked as failed.
                        smartRefresh.finishRefresh(false);
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // A server message still ends the refresh normally and leaves the previous
                        // data on screen.
                        smartRefresh.finishRefresh(1 * 1000);
                        showToast(msg);
                    }
                });
    }

    /**
     * 认购
     */
    public void ieoBuy(String amount) {
        // POST of id and amount, cut off on destroy like the detail request.
        RequestUtils.post()
                .url("/api/v2/account/ieo/buy")
                .addParams("id", id)
                .addParams("amount", amount)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<SelectionBuyBean>() {
                    @Override
                    public void onCallBackNext(SelectionBuyBean bean) {
                        // With isShow true, the first success turns it false and opens the dialog;
                        // later successes only switch the panels.
                        if (isShow) {
                            isShow = false;
                            showDialog();
                        }
                        // Switches to the applied panel without reloading, so yourApplyQuota keeps
                        // the value from the last detail load.
                        linearNoApply.setVisibility(View.GONE);
                        linearAlreadyApply.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Reset so the next successful buy shows the dialog again.
                        isShow = true;
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        isShow = true;
                        showToast(msg);
                    }
                });
    }

    private void showDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
        // Same tip text as currencyTip, built from bean's pay coin, so a detail load must have
        // succeeded before this runs.
        String format = String.format(getString(R.string.dialog_tip), bean.getProject().getPayCoinStr());
        dialog.setContentView(R.layout.dialog_currency);
        TextView tip = dialog.findViewById(R.id.dialog_tip);
        tip.setText(format);
        Button btnConfirm = dialog.findViewById(R.id.dialog_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Hands result code 101 back to the launching activity, then closes this screen.
                setResult(101);
                finish();
            }
        });
        dialog.show();
    }
}
