/*
 * Shows one message's title and body. initData opens a loading dialog and calls messageDetail,
 * which sends a GET for the injected contentId and writes the response into the two bound text
 * views. The request is bound to the DESTROY event.
 */
package treex.ex.my.activity.news;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.my.activity.news.bean.MessageContentBean;

/**
 * 我的--消息中心--消息详情
 */
@Route(path = "/news/NewsContentActivity")
public class NewsContentActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    /**
     * Set from the "contentId" value that the list screen puts on its route, and sent to the
     * server as the "id" parameter.
     */
    @Autowired
    String contentId;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_news_content;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.news_detail_title));
    }

    @Override
    protected void initData() {
        // The loading dialog is shown before the request and dismissed in the success and
        // both error callbacks.
        DialogUtils.showDialogLoading(this);
        messageDetail();
    }

    @SuppressWarnings("unchecked")
    public void messageDetail() {
        // contentId is the only parameter, so this request depends on it being set before initData
        // runs.
        GetBuilder builder = RequestUtils.get().addParams("id", contentId).url("/api/v1/account/messageDetail");
        builder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<MessageContentBean>() {
                    @Override
                    public void onCallBackNext(MessageContentBean newsContentBean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // The title and content both come from the data object of the response.
                        tvMessageTitle.setText(newsContentBean.getData().getTitle());
                        tvMessageContent.setText(newsContentBean.getData().getContent());
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // A network failure shows the generic error string, while a server error
                        // message is shown as given in the next callback.
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessage) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessage);
                    }
                });
    }
}
