/*
 * Lets the user publish an OTC order for one coin, where type selects buy or sell. create packs
 * the coin item and type into the fragment arguments. initData reads them back, labels the unit
 * fields and title, and shows the rate. The checkbox listeners keep payWays in step with the three
 * payment options. submit validates the form, turns payWays into the payWay string, sends the
 * request, and maps the reply or error code to a toast.
 */
package treex.ex.otc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.CommonBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.otc.bean.OtcCoinTypeBean;
import treex.ex.otc.bean.event.RefreshOtcHome;

public class CreateOrderBuyFragment extends BaseFragment {


    @BindView(R.id.et_cny)
    EditText et_cny;
    @BindView(R.id.tv_cny_unit)
    TextView tv_cny_unit;
    @BindView(R.id.et_usdt)
    EditText et_usdt;
    @BindView(R.id.tv_usdt_unit)
    TextView tv_usdt_unit;
    @BindView(R.id.et_min)
    EditText et_min;
    @BindView(R.id.tv_usdt_unit1)
    TextView tv_usdt_unit1;
    @BindView(R.id.et_max)
    EditText et_max;
    @BindView(R.id.tv_usdt_unit2)
    TextView tv_usdt_unit2;
    @BindView(R.id.rb_bank)
    CheckBox rb_bank;
    @BindView(R.id.rb_zhifubao)
    CheckBox rb_zhifubao;
    @BindView(R.id.rb_wx)
    CheckBox rb_wx;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.otc_rate)
    TextView otc_rate;

    /**
     * Comma-separated indices of the chosen payment options, filled by payWayCreate just before a
     * request is sent.
     */
    String payWay = "";
    /**
     * Slot 0 is bank, 1 is zhifubao and 2 is wx, matching the index each option contributes to
     * payWay.
     */
    boolean[] payWays = new boolean[]{false, false, false};
    //区分是发布买单还是卖单
    String type = "";

    OtcCoinTypeBean.DataBean item;

    /**
     * The item is passed as a Parcelable argument, so it is read back in initData rather than held
     * by the caller.
     */
    public static CreateOrderBuyFragment create(OtcCoinTypeBean.DataBean item, String type) {
        Bundle arg = new Bundle();
        arg.putParcelable("item", item);
        arg.putString("type", type);
        CreateOrderBuyFragment fragment = new CreateOrderBuyFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Each checkbox writes only its own slot, so unchecking one option leaves the others
        // unchanged.
        rb_bank.setOnCheckedChangeListener((buttonView, isChecked) -> payWays[0] = isChecked);
        rb_zhifubao.setOnCheckedChangeListener((buttonView, isChecked) -> payWays[1] = isChecked);
        rb_wx.setOnCheckedChangeListener((buttonView, isChecked) -> payWays[2] = isChecked);

    }

    @Override
    protected void initData() {
        // With no arguments, item stays null and type stays empty, and submit later refuses to
        // send for either reason.
        if (getArguments() != null) {
            item = getArguments().getParcelable("item");
            type = getArguments().getString("type");
            tv_usdt_unit.setText(item.getFShortName());
            tv_usdt_unit1.setText(item.getFShortName());
            tv_usdt_unit2.setText(item.getFShortName());

            // The rate is scaled by 100 between two string resources, so a rate of 0.25 is shown
            // as 25.0.
            otc_rate.setText(getString(R.string.otc_rate_f) + item.getOtcRate() * 100.0 + getString(R.string.otc_rate_b));
            // A type of "0" gives the buy title; any other value gives the sell title.
            setTitle(("0".equals(type) ? getString(R.string.c_o_buy) : getString(R.string.c_o_sell)) + item.getFShortName());
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submit();
    }

    @Override
    protected int getLayoutId() {
        // The layout resource named for the sell form is used here, so both order types share one
        // layout.
        return R.layout.fragment_otc_create_order_sell;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. The order is
     * price, amount, min, max, password, type, payment options and item. No request is sent until
     * all of them pass.
     */
    private void submit() {
        String cny = et_cny.getText().toString().trim();
        String usdt = et_usdt.getText().toString().trim();
        String min = et_min.getText().toString().trim();
        String max = et_max.getText().toString().trim();
        String pass = et_pass.getText().toString().trim();

        if (TextUtils.isEmpty(cny)) {
            showToast(getString(R.string.otc_price_input));
            return;
        }
        if (TextUtils.isEmpty(usdt)) {
            showToast(getString(R.string.input_count_otc));
            return;
        }
        if (TextUtils.isEmpty(min)) {
            showToast(getString(R.string.otc_min_deal));
            return;
        }
        if (TextUtils.isEmpty(max)) {
            showToast(getString(R.string.otc_max_deal));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            showToast(getString(R.string.c2c_input_safety_pwd));
            return;
        }
        if (TextUtils.isEmpty(type)) {
            showToast(getString(R.string.net_error));
            return;
        }
        // Besides checking that at least one option is ticked, this call sets payWay, so it must
        // run before the request is built.
        if (!payWayCreate()) {
            showToast(getString(R.string.p_s_o_payway));
            return;
        }
        if (item == null) {
            showToast(getString(R.string.net_error));
            return;
        }

        // The loading dialog is dismissed in every callback below, on success and on each error
        // path.
        DialogUtils.showDialogLoading(mContext);
        RequestUtils.get().url("/api/v1/account/appSaveOtcOrder")
                .addParams("price", cny)
                .addParams("amount", usdt)
                .addParams("minAmount", min)
                .addParams("maxAmount", max)
                .addParams("cid", "" + item.getFid())
                .addParams("type", type)
                .addParams("payWay", payWay)
                .addParams("safeWord", pass)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CommonBean>() {
                    @Override
                    public void onCallBackNext(CommonBean bean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        showToast("挂单成功");
                        baseStartActivityWith("/otc/AdOrderRecordActivity")
                                .withParcelable("item", item).navigation();
                        // type is sent with the event, so listeners receive the kind of order that
                        // was placed.
                        EventBus.getDefault().post(new RefreshOtcHome(true,type));
                        ((BaseAppCompatActivity) mContext).finish();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();

                        // The cause is read only for code "3", where its message is appended to
                        // the password error.
                        Throwable t = e.getCause();

                        // The error message carries a result code as a string, and each known code
                        // maps to its own string resource.
                        switch (e.getMessage()) {
                            case "-1":
                                //非法操作
                                showToast(getString(R.string.illeg_ope));
                                break;
                            case "-26":
                                //虚拟币禁止otc
                                showToast(getString(R.string.forbid_otc));
                                break;
                            case "-100":
                                //未实名+高级认证
                                showToast(getString(R.string.p_hight_auth));
                                break;
                            case "-2":
                                //未实名
                                showToast(getString(R.string.you_not_auth));
                                break;
                            case "2":
                                //未设置交易密码
                                showToast(getString(R.string.trading_no_pwd));
                                break;
                            case "3":
                                //安全密码错误
                                if (t != null){
                                    showToast(getString(R.string.mine_security_password_error)+t.getMessage());
                                }else{
                                    showToast(getString(R.string.mine_security_password_error) );
                                }
                                break;
                            case "4":
                                //余额不足
                                showToast(getString(R.string.not_enought));
                                break;
                            case "5":
                                //参数错误
                                showToast(getString(R.string.error_in_num));
                                break;
                            case "6":
                                //超出限制
                                showToast(getString(R.string.out_limit_num_limit));
                                break;
                            case "9":
                                showToast(getString(R.string.pass_error_2_hour));
                                break;
                            case "20":
                                //超出用户挂单限额
                                showToast(getString(R.string.out_limit_num));
                                break;
                            case "12":
                                //未设置银行卡
                                showToast(getString(R.string.no_bank_bind));
                                break;
                            case "13":
                                //未绑定支付宝
                                showToast(getString(R.string.no_ali_pay));
                                break;
                            case "14":
                                //未绑定微信
                                showToast(getString(R.string.no_wx_pay));
                                break;
                            // Any unlisted code falls back to the generic network error text.
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // This path shows the text supplied with the error as is, without any
                        // resource lookup.
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });

    }

    /**
     * Builds payWay from the ticked options and returns false when none is ticked. In that case
     * payWay keeps its previous value.
     */
    private boolean payWayCreate() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(payWays[0] ? "0," : "");
        stringBuilder.append(payWays[1] ? "1," : "");
        stringBuilder.append(payWays[2] ? "2," : "");
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return false;
        } else {
            // The trailing comma is cut off, so with bank and wx ticked "0,2," becomes "0,2".
            payWay = stringBuilder.substring(0, stringBuilder.length() - 1);
            return true;
        }
    }


}
