package treex.ex.common.activity;

import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import treex.ex.R;
import treex.ex.common.bean.WebUpDateUrlBackMsgBean;

/**
 * The update page. Route /common/WebLoadingUpdateActivity, String extras "strUrl" (the update link
 * from POST /api/v1/version) and "mMianAndSet" ("mian": opened by the main screen, "set": by the
 * settings screen). The link is shown in a web page; the file the page hands over for download
 * (or the link itself when it points straight at an .apk) is posted as
 * WebUpDateUrlBackMsgBean(false, fileUrl) and the page closes: the opener downloads it. Left
 * without a download, WebUpDateUrlBackMsgBean(true, strUrl) is posted.
 */
@Route(path = "/common/WebLoadingUpdateActivity")
public class WebLoadingUpdateActivity extends WebPageLoadingActivity {

    public static final String EXTRA_STR_URL = "strUrl";
    public static final String EXTRA_MIAN_AND_SET = "mMianAndSet";

    public String strUrl;
    public String mMianAndSet;

    private boolean mHandedOver;

    @Override
    protected void initData() {
        strUrl = getIntent().getStringExtra(EXTRA_STR_URL);
        mMianAndSet = getIntent().getStringExtra(EXTRA_MIAN_AND_SET);
    }

    @Override
    protected void initView() {
        if (isFileLink(strUrl)) {
            setTitle(pageTitle());
            handOver(strUrl);
            return;
        }
        super.initView();
    }

    @Override
    protected String pageTitle() {
        return getString(R.string.update_page_title);
    }

    @Override
    protected String pageUrl() {
        return strUrl;
    }

    @Override
    protected void setUpWebView(WebView webView) {
        super.setUpWebView(webView);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String fileUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                handOver(fileUrl);
            }
        });
    }

    /** Gives the opener the file to download and closes the page. */
    void handOver(String fileUrl) {
        if (mHandedOver) {
            return;
        }
        mHandedOver = true;
        EventBus.getDefault().post(new WebUpDateUrlBackMsgBean(false, fileUrl));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!mHandedOver) {
            mHandedOver = true;
            EventBus.getDefault().post(new WebUpDateUrlBackMsgBean(true, strUrl));
        }
        super.onDestroy();
    }

    static boolean isFileLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String path = link;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.toLowerCase(Locale.US).endsWith(".apk");
    }
}
