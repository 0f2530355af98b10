package treex.ex.common.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A web K-line chart page under the title bar. Route /common/Kline, String extras "title" and
 * "url"; shown like any web page (WebPageLoadingActivity).
 */
@Route(path = "/common/Kline")
public class WebPageLoadingKlineActivity extends WebPageLoadingActivity {
}
