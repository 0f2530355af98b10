/*
 * Shows the user's bank card, or an entry for adding one, from the session data. initData hides
 * both layouts, opens the loading dialog and asks for the session. userSession closes the dialog
 * and shows the card layout when the session has a bank account, otherwise the add layout. Taps
 * open ActivityAddBankCard either empty or pre-filled. The SessionMessgeBean event that screen
 * posts after saving triggers a fresh session load here.
 */
package treex.ex.my.activity.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.SessionMessgeBean;
import treex.ex.common.utils.CardUtils;
import treex.ex.common.utils.DialogUtils;

/**
 * 类说明 ：银行卡页面
 */
@Route(path = "/bankcard/ActivityBankCard")
public class ActivityBankCard extends BaseAppCompatActivity {

    @BindView(R.id.tv_add)
    TextView tvAdd;//添加银行卡
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;//银行名称
    @BindView(R.id.tv_bank_id)
    TextView tvBankId;//银行账号
    @BindView(R.id.tv_bank_modify)
    TextView tvBankModify;//修改银行账号
    @BindView(R.id.ll_layout_card)
    RelativeLayout llLayoutCard;//银行账号布局
    @BindView(R.id.ll_layout_add)
    LinearLayout llLayoutAdd;//添加银行卡布局
    /**
     * Set only when the session has a non-empty bank, so the modify tap does nothing until a card
     * has been shown.
     */
    private SessionBean mSessionBean = null;

    @Override
    protected void initView() {
        setTitle(getString(R.string.my_bank_card));
    }

    @Override
    protected void initData() {
        tvAdd.setText(R.string.my_add_card);
        // Both layouts stay hidden until userSession decides which one applies.
        llLayoutCard.setVisibility(View.GONE);
        llLayoutAdd.setVisibility(View.GONE);
        DialogUtils.showDialogLoading(this);
        getSession();
    }

    @Override
    public void userSession(SessionBean sessionBean) {
        super.userSession(sessionBean);
        // A null session closes the dialog but leaves both layouts hidden.
        DialogUtils.dismissDialogLoading();
        if (sessionBean != null) {
            // A bank that is null or "" counts as no card.
            if (sessionBean.getBank() == null || sessionBean.getBank().equals("")) {
                llLayoutCard.setVisibility(View.GONE);
                llLayoutAdd.setVisibility(View.VISIBLE);
            } else {
                llLayoutCard.setVisibility(View.VISIBLE);
                llLayoutAdd.setVisibility(View.GONE);
                tvBankName.setText(sessionBean.getBankName());
                // The stored account is shown after CardUtils.formatStrToBankNo formats it.
                tvBankId.setText(CardUtils.formatStrToBankNo(sessionBean.getBank()));
                mSessionBean = sessionBean;
            }
        }
    }

    /**
     * Runs on the main thread because it opens a dialog. The save screen posts this event, so this
     * page reloads after a card is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bankCardMessge(SessionMessgeBean sessionMessgeBean) {
        DialogUtils.showDialogLoading(this);
        getSession();
    }

    /**
     * Empty; the generated binder calls it before the View overload on every tap of these two
     * views.
     */
    @OnClick({R.id.ll_layout_add, R.id.tv_bank_modify})
    public void onViewClicked() {
    }

    @OnClick({R.id.ll_layout_add, R.id.tv_bank_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_layout_add:
                // type false leaves the add form empty. The path string must match the @Route of
                // ActivityAddBankCard exactly, spelling included.
                baseStartActivityWith("/beankcard/ActivityAddBankCard")
                        .withString("title", getString(R.string.mine_add_bank_card))
                        .withBoolean("type", false)
                        .navigation();
                break;
            case R.id.tv_bank_modify:
                if (mSessionBean != null) {
                    baseStartActivityWith("/beankcard/ActivityAddBankCard")
                            .withString("title", getString(R.string.mine_modify_bank_card))
                            .withString("name", mSessionBean.getReal())
                            .withString("account", mSessionBean.getBank())
                            .withString("bankName", mSessionBean.getBankName())
                            .withString("bankBranch", mSessionBean.getBankBranch())
                            .withBoolean("type", true)
                            .navigation();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_bank_card;
    }
}
