package treex.ex.common.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;

/**
 * A web page (news article, agreement, customer-service chat...) under the title bar.
 * Route /common/WebPageLoading, String extras "title" (title bar text) and "url" (page to show).
 * Links open inside the page; the back key goes back in the page's history first.
 */
@Route(path = "/common/WebPageLoading")
public class WebPageLoadingActivity extends BaseAppCompatActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public String title;
    public String url;

    protected WebView mWebView;
    protected ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_web_page;
    }

    /** Reads the extras (the route's "title" and "url"). */
    @Override
    protected void initData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected void initView() {
        setTitle(pageTitle());
        mProgressBar = findViewById(R.id.pb_web_progress);
        mWebView = findViewById(R.id.wv_web_page);
        setUpWebView(mWebView);
        String page = pageUrl();
        if (!TextUtils.isEmpty(page)) {
            mWebView.loadUrl(page);
        }
    }

    /** The text of the title bar. */
    protected String pageTitle() {
        return title == null ? "" : title;
    }

    /** The page to load. */
    protected String pageUrl() {
        return url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setUpWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // http(s) links stay in this page; other schemes (tel:, mailto:...) are not opened
                return !(link.startsWith("http://") || link.startsWith("https://"));
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // the page's own title is shown only when none was passed
                if (TextUtils.isEmpty(WebPageLoadingActivity.this.pageTitle()) && !TextUtils.isEmpty(pageTitle)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
