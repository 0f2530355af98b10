/*
 * Screen for a completed primary certification. initData requests the front session, and the
 * response is parsed with Gson into PrimaryCertificationBean. The name and ID-card views are then
 * filled with labelled values. This getSession override replaces the base class version for this
 * screen, and results stop arriving after DESTROY.
 */
package treex.ex.my.activity.primarycertified;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.GsonUtil;

@Route(path = "/my/primarycertified/PrimaryCertificationOKActivity")
public class PrimaryCertificationOKActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    @Override
    protected void initView() {
        setTitle(getText(R.string.safety_certified_ok));
    }

    @Override
    protected void initData() {
        getSession();

    }

    @Override
    public void getSession() {
        RequestUtils.get().url("/api/v1/frontSession")
                .build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String strings) {
                        PrimaryCertificationBean primaryCertificationBean=GsonUtil.GsonToBean(strings,PrimaryCertificationBean.class);
                        // Each view shows a localized label followed by the value, e.g. the
                        // prove_name text and then the session's name. tvType is bound but not set
                        // here.
                        tvName.setText(getString(R.string.prove_name) + primaryCertificationBean.getData().getName());
                        tvIdCard.setText(getString(R.string.prove_id) + primaryCertificationBean.getData().getNo());
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Only a "2018" message produces a toast; other errors show nothing.
                        switch (e.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String string) {
                    showToast(string);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_real_success;
    }
}
