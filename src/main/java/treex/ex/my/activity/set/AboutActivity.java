package treex.ex.my.activity.set;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.WebInfoBean;
import treex.ex.common.bean.WebInfoDataBean;
import treex.ex.common.db.WebInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.MobilePhoneDeviceInfo;

@Route(path = "/my/AboutActivity")
public class AboutActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_app_name_title)
    TextView tvAppNameTitle;
    @BindView(R.id.tv_copy_right_title)
    TextView tvCopyRightTitle;

    @Override
    protected void initView() {
        setTitle(getString(R.string.my_about));
    }

    @Override
    protected void initData() {
        tvAppNameTitle.setText("TREEX");
        // The version label is built as "V " followed by the installed version name, e.g. "V
        // 1.2.0".
        tvAboutTitle.setText("V " + MobilePhoneDeviceInfo.getVersionName(this));

        List<WebInfoDataBean> all = WebInfoDaoOpe.queryAll(this);
        // Only the first cached row is used; any further rows are ignored.
        if (all.size() > 0) {
            tvCopyRightTitle.setText(all.get(0).getEn_copyRight());
        } else {
            getWebInfo();
        }
    }

    @Override
    public void getWebInfo() {
        RequestUtils.get()
                .url("/api/v1/webInfo")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<WebInfoBean>() {
                    @Override
                    public void onCallBackNext(WebInfoBean bean) {
                        // The table is cleared before the insert so it ends up holding just this
                        // one record, which keeps get(0) in initData pointing at the latest data.
                        WebInfoDaoOpe.deleteData(AboutActivity.this);
                        WebInfoDaoOpe.insertData(AboutActivity.this, bean.getData());
                        getWebInfoDataBean(bean.getData());
                        tvCopyRightTitle.setText(bean.getData().getEn_copyRight());

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // On failure the label is not updated; a cached row, if one exists, is
                        // still handed to getWebInfoDataBean.
                        if (WebInfoDaoOpe.queryAll(AboutActivity.this).size() > 0) {
                            getWebInfoDataBean(WebInfoDaoOpe.queryAll(AboutActivity.this).get(0));
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // Server-side error messages are only shown as a toast and nothing is
                        // cached.
                        showToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_about;
    }

}
