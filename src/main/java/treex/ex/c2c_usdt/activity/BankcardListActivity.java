/*
 * Account settings screen listing the user's bank card and the _ali and _wx payment accounts.
 * initData hides every section, shows a loading dialog and fetches account info. fillData then
 * shows, for each section, either a card row with the stored details or an add row when that
 * account field is empty. Add and modify taps route to the bank card editor or to
 * /otc/AddAccountActivity, with extras naming the mode and account. When a SessionMessgeBean event
 * arrives, the handler fetches again so the rows reflect the change.
 */
package treex.ex.c2c_usdt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.c2c_usdt.bean.GetOtcInfoRespBean;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.SessionMessgeBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CardUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.GlideUtils;

/**
 * Description:账户设置界面-C2C银行卡列表界面
 */
@Route(path = "/c2c/bank_card_list")
public class BankcardListActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_id)
    TextView tvBankId;
    @BindView(R.id.tv_bank_modify)
    TextView tvBankModify;
    @BindView(R.id.ll_layout_card)
    RelativeLayout llLayoutCard;
    @BindView(R.id.ll_layout_add)
    LinearLayout llLayoutAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_bank_name_ali)
    TextView tv_bank_name_ali;
    @BindView(R.id.tv_bank_id_ali)
    TextView tv_bank_id_ali;
    @BindView(R.id.tv_bank_modify_ali)
    TextView tv_bank_modify_ali;
    @BindView(R.id.ll_layout_card_ali)
    RelativeLayout ll_layout_card_ali;
    @BindView(R.id.ll_layout_add_ali)
    LinearLayout ll_layout_add_ali;
    @BindView(R.id.tv_add_ali)
    TextView tv_add_ali;

    @BindView(R.id.tv_bank_name_wx)
    TextView tv_bank_name_wx;
    @BindView(R.id.tv_bank_id_wx)
    TextView tv_bank_id_wx;
    @BindView(R.id.tv_bank_modify_wx)
    TextView tv_bank_modify_wx;
    @BindView(R.id.ll_layout_card_wx)
    RelativeLayout ll_layout_card_wx;
    @BindView(R.id.ll_layout_add_wx)
    LinearLayout ll_layout_add_wx;
    @BindView(R.id.tv_add_wx)
    TextView tv_add_wx;

    /**
     * Holds the latest getOtcInfo data. It is null until a response arrives, or when a response
     * has no data, and both fillData and the modify actions check it.
     */
    private GetOtcInfoRespBean.DataBean mBankInfo;

    @Override
    protected void initView() {
        setTitle(getString(R.string.otc_setting));
    }

    @Override
    protected void initData() {
        tvAdd.setText(R.string.my_add_card);
        // All six rows start hidden, so nothing shows before the server answers. fillData picks
        // one row of each pair to show.
        llLayoutCard.setVisibility(View.GONE);
        llLayoutAdd.setVisibility(View.GONE);
        ll_layout_card_ali.setVisibility(View.GONE);
        ll_layout_add_ali.setVisibility(View.GONE);
        ll_layout_card_wx.setVisibility(View.GONE);
        ll_layout_add_wx.setVisibility(View.GONE);

        // Each of getOtcInfo's callbacks dismisses this dialog.
        DialogUtils.showDialogLoading(this);
        getOtcInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_bank_card;
    }

    private void getOtcInfo() {
        // The GET carries no parameters. bindUntilEvent(DESTROY) drops the callbacks if the
        // activity is destroyed before the reply.
        GetBuilder builder = RequestUtils.get().url("/api/v1/account/getOtcInfo");
        builder.build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<GetOtcInfoRespBean>() {
                    @Override
                    public void onCallBackNext(GetOtcInfoRespBean getOtcInfoRespBean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // getData may return null, which fillData treats as having no accounts at
                        // all.
                        mBankInfo = getOtcInfoRespBean.getData();

                        fillData();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // A failed request leaves mBankInfo and the rows as they were, which on
                        // the first load means every row stays hidden.
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessgeStr) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessgeStr);
                    }
                });
    }

    private void setImg(String strUrl,ImageView img_show){
        GlideUtils.displayImage(this,strUrl,img_show);
    }

    private void fillData() {
        // Holder name for the _ali and _wx card rows, taken from the first stored session row. It
        // stays empty when no row exists.
        String strName = "";
        List<SessionBean> mSessionBean = SessionDaoOpe.queryAll(GdproApplication.mContext);
        if (mSessionBean != null && mSessionBean.size() > 0)
            strName = mSessionBean.get(0).getReal();

        // Without data, every section offers its add row.
        if (mBankInfo == null) {
            llLayoutCard.setVisibility(View.GONE);
            llLayoutAdd.setVisibility(View.VISIBLE);

            ll_layout_card_ali.setVisibility(View.GONE);
            ll_layout_add_ali.setVisibility(View.VISIBLE);

            ll_layout_card_wx.setVisibility(View.GONE);
            ll_layout_add_wx.setVisibility(View.VISIBLE);
        } else {
            // Each section checks only its own account field. Example: an empty bankAccount, a set
            // aliAccount and a null wechatAccount give the bank add row, the _ali card row and the
            // _wx add row.
            if (TextUtils.isEmpty(mBankInfo.getBankAccount())) {
                llLayoutCard.setVisibility(View.GONE);
                llLayoutAdd.setVisibility(View.VISIBLE);
            } else {
                llLayoutCard.setVisibility(View.VISIBLE);
                llLayoutAdd.setVisibility(View.GONE);
                tvBankName.setText(mBankInfo.getBankName());
                // The bank number goes through CardUtils.formatStrToBankNo, while the _ali and _wx
                // accounts are shown as stored.
                tvBankId.setText(CardUtils.formatStrToBankNo(mBankInfo.getBankAccount()));
            }

            if (TextUtils.isEmpty(mBankInfo.getAliAccount())) {
                ll_layout_card_ali.setVisibility(View.GONE);
                ll_layout_add_ali.setVisibility(View.VISIBLE);
            } else {
                ll_layout_card_ali.setVisibility(View.VISIBLE);
                ll_layout_add_ali.setVisibility(View.GONE);
                // These rows put the holder name in the name slot, in place of a bank name.
                tv_bank_name_ali.setText(strName);
                tv_bank_id_ali.setText(mBankInfo.getAliAccount());
            }

            if (TextUtils.isEmpty(mBankInfo.getWechatAccount())) {
                ll_layout_card_wx.setVisibility(View.GONE);
                ll_layout_add_wx.setVisibility(View.VISIBLE);
            } else {
                ll_layout_card_wx.setVisibility(View.VISIBLE);
                ll_layout_add_wx.setVisibility(View.GONE);
                tv_bank_name_wx.setText(strName);
                tv_bank_id_wx.setText(mBankInfo.getWechatAccount());
            }

        }
    }

    @OnClick({R.id.ll_layout_add, R.id.tv_bank_modify,R.id.ll_layout_add_ali,R.id.tv_bank_modify_ali,R.id.ll_layout_add_wx,R.id.tv_bank_modify_wx})
    public void onViewClicked(View view) {
        // Add actions need no loaded data. Modify actions do nothing while mBankInfo is null.
        switch (view.getId()) {
            case R.id.ll_layout_add://添加银行卡
                // The bank editor reads title and type; type false puts it in add mode with empty
                // bank fields.
                baseStartActivityWith("/c2c/bank_card_add")
                        .withString("title",getString(R.string.mine_add_bank_card))
                        .withBoolean("type",false).navigation();
                break;

            case R.id.ll_layout_add_ali://添加支付宝
                // /otc/AddAccountActivity takes its mode in type_b and the account kind in which:
                // "1" here, "2" for the _wx section.
                baseStartActivityWith("/otc/AddAccountActivity")
                        .withString("title",getString(R.string.add_ali_account))
                        .withBoolean("type_b",false)
                        .withString("which","1")
                        .navigation();
                break;

            case R.id.ll_layout_add_wx://添加微信
                baseStartActivityWith("/otc/AddAccountActivity")
                        .withString("title",getString(R.string.add_wx_account))
                        .withBoolean("type_b",false)
                        .withString("which","2")
                        .navigation();
                break;

            case R.id.tv_bank_modify://修改银行卡
                // Sends the stored bank account, name and branch with type true, so the editor
                // prefills them in modify mode.
                if (null != mBankInfo)
                    baseStartActivityWith("/c2c/bank_card_add")
                            .withString("title",getString(R.string.mine_modify_bank_card))
                            .withString("name","")
                            .withString("account", mBankInfo.getBankAccount())
                            .withString("bankName", mBankInfo.getBankName())
                            .withString("bankBranch", mBankInfo.getBankBranch())
                            .withBoolean("type",true)
                            .navigation();
                break;

            case R.id.tv_bank_modify_ali://修改支付宝
                // Sends the stored _ali account and URL with type_b true for modify mode; bankName
                // comes from the bank card data.
                if (null != mBankInfo)
                    baseStartActivityWith("/otc/AddAccountActivity")
                            .withString("title",getString(R.string.m_ali_account))
                            .withString("name","")
                            .withString("which","1")
                            .withString("account", mBankInfo.getAliAccount())
                            .withString("bankName", mBankInfo.getBankName())
                            .withString("accountUrl", mBankInfo.getAliUrl())
                            .withBoolean("type_b",true)
                            .navigation();
                break;

            case R.id.tv_bank_modify_wx://修改,微信
                // Same as the _ali case, but with which "2" and the _wx account and URL.
                if (null != mBankInfo)
                    baseStartActivityWith("/otc/AddAccountActivity")
                            .withString("title",getString(R.string.m_wx_account))
                            .withString("name","")
                            .withString("which","2")
                            .withString("account", mBankInfo.getWechatAccount())
                            .withString("bankName", mBankInfo.getBankName())
                            .withString("accountUrl", mBankInfo.getWechatUrl())
                            .withBoolean("type_b",true)
                            .navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bankCardMessge(SessionMessgeBean bankCardMessgeBean) {
        // Runs on the main thread because of ThreadMode.MAIN, so showing the dialog here is
        // allowed. The refetch rebuilds every section from fresh data after an editor reports a
        // save.
        DialogUtils.showDialogLoading(this);
        getOtcInfo();
    }
}
