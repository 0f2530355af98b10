/*
 * Shows the home screen. It has an image banner, a one-line notice taken from the latest article,
 * and two tabs holding rate and trade lists. A collapsing app bar fades the toolbar and title as
 * it scrolls. initView configures the banner and starts both requests. initData builds the tabs
 * and then attaches the scroll, refresh and click listeners. Pull-to-refresh posts an EventRefresh
 * and repeats both requests. The banner and notice callbacks each end the refresh, and the notice
 * callback stores the article id and title that the notice click uses to open the detail page.
 */
package treex.ex.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.GlideImageLoader;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.home.bean.EventRefresh;
import treex.ex.home.bean.IndexArticleBean;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.bn_home_banner)
    Banner bnHomeBanner;
    @BindView(R.id.vp_currency)
    ViewPager vpCurrency;
    @BindView(R.id.tl_home_tab)
    TabLayout tlHomeTab;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.linear_otc)
    LinearLayout linearOtc;
    @BindView(R.id.linear_help)
    LinearLayout linearHelp;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds the full banner image URLs. It is created in initData and rebuilt on every banner
     * response.
     */
    private List<String> mImageUrlList;
    /**
     * The notice text last shown. It is passed as the page title when the notice is opened.
     */
    private String mTitle;
    /**
     * Id of the first article from the last notice response. It stays 0 if no article has been
     * received.
     */
    private int id;

    /**
     * Sets up the banner and shows a loading text in the notice view. It then fires both network
     * requests, whose callbacks fill these views later.
     */
    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        bnHomeBanner.setBannerStyle(1);
        bnHomeBanner.setImageLoader(new GlideImageLoader());
        bnHomeBanner.isAutoPlay(true);
        bnHomeBanner.setIndicatorGravity(6);
        tvNotice.setText(getString(R.string.public_loading));
        getBanner();
        indexArticle();

    }

    /**
     * The refresh layout only supports pull-down, so load-more is turned off.
     */
    @Override
    protected void initData() {
        smartRefresh.setEnableLoadMore(false);
        // The base fragment's own toolbar is hidden, because this screen draws its own toolbar
        // inside the collapsing app bar.
        mToolbar.setVisibility(View.GONE);
        mImageUrlList = new ArrayList<>();
        List<String> mTabTitle = new ArrayList<>();
        List<Fragment> mFragmentList = new ArrayList<>();
        mTabTitle.add(mActivity.getString(R.string.home_rate));
        mTabTitle.add(mActivity.getString(R.string.home_trade));
        // The tab titles and fragments are added in matching order, so index 0 pairs the rate
        // title with RateFragment and index 1 pairs the trade title with TradeFragment.
        mFragmentList.add(new RateFragment());
        mFragmentList.add(new TradeFragment());
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabTitle);
        vpCurrency.setAdapter(tabLayoutAdapter);
        tlHomeTab.setupWithViewPager(vpCurrency);
        initAdapter();
        setToolBar();
        initEvent();
    }

    /**
     * Fades the toolbar and the home title according to how far the app bar has collapsed.
     */
    private void setToolBar() {
        //AppBarLayout滑动监听
        toolbarLayout.setTitleEnabled(false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // num is how far the bar has collapsed. The background colour uses num divided by
                // the full range as its alpha fraction, so the background goes from transparent
                // when expanded to opaque green when fully collapsed.
                int num = Math.abs(verticalOffset);
                //滑动修改导航条颜色
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color
                        .color_FFFFFF), Math.abs(verticalOffset * 1.0F) / appBarLayout.getTotalScrollRange()));

                // The halfway point uses integer division. With a range of 200 the half is 100. At
                // num 40, alpha is (100-40)/100 = 0.6 and the title is blank. At num 150, alpha is
                // (150-100)/100 = 0.5 and the app name is shown. At exactly 100 neither branch
                // runs, so the previous state stays.
                if (num < appBarLayout.getTotalScrollRange() / 2) {
                    //渐变
                    float alpha = (appBarLayout.getTotalScrollRange() / 2 - num * 1.0F) / (appBarLayout.getTotalScrollRange() / 2);
                    toolbar.setAlpha(alpha);
                    homeTitle.setAlpha(alpha);
                    homeTitle.setText("");
                } else if (num > appBarLayout.getTotalScrollRange() / 2) {
                    //渐变
                    float alpha = (num - appBarLayout.getTotalScrollRange() / 2) * 1.0F / (appBarLayout.getTotalScrollRange() / 2);
                    toolbar.setAlpha(alpha);
                    homeTitle.setAlpha(alpha);
                    homeTitle.setText(getString(R.string.app_name));
                }

            }
        });

    }

    private void initEvent() {
        // The OTC shortcut casts the host to MainActivity and switches it to page index 3, so this
        // fragment must be hosted by MainActivity.
        linearOtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setCurrItem(3,true);

            }
        });
        // The help shortcut opens the notice list by route path.
        linearHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity("/notice/NoticeActivity");
            }
        });
    }

    /**
     * 滑动修改导航条颜色
     *
     * @param color   取其透明度的颜色
     * @param fraction 透明度变化值
     * @return 修改新颜色
     */
    public int changeAlpha(int color, float fraction) {
        //设置透明度，范围从0到255
        int alpha = (int) (Color.alpha(color) * fraction);
        //以新透明度返回固定的绿色
        return Color.argb(alpha, 0, 128, 0);
    }

    /**
     * 下拉刷新监听
     */
    private void initAdapter() {
        // A refresh posts EventRefresh(1000) for other listeners and repeats both requests. The
        // request callbacks, not this listener, end the refresh animation.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new EventRefresh(1000));
                getBanner();
                indexArticle();
            }
        });
        // Pull-to-refresh is turned off as soon as the bar collapses at all. This stops the
        // refresh gesture from competing with the app bar's scrolling.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)(appBarLayout, verticalOffset) -> {
            //AppBarLayout未完全展开时禁用下拉刷新
            smartRefresh.setEnabled(verticalOffset >= 0);
        });
    }

    /**
     * 获取首页轮播图
     */
    public void getBanner() {
        // The request is bound to the fragment's DESTROY event, so a response that arrives after
        // the view is gone is not delivered to these callbacks.
        RequestUtils.get()
                .url("/api/v2/banner")
                .build()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String mJsonObject) {
                        // The list is cleared before parsing, so a refresh replaces the images
                        // instead of adding to them.
                        mImageUrlList.clear();
                        // A successful response ends the refresh after a 1000 ms delay, even if
                        // the JSON parse that follows fails.
                        smartRefresh.finishRefresh(1000);
                        try {
                            JSONArray jsonArray = new JSONArray(mJsonObject);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String value = object.getString("value");
                                String url = object.getString("url");
                                // Each item's "value" is a relative path, which is joined to the
                                // application's image base URL.
                                mImageUrlList.add(GdproApplication.strImageUrl + value);
                            }
                            // The banner is given the whole list and restarted only after every
                            // item has parsed. A JSONException part of the way through leaves the
                            // banner unchanged and shows the network error toast.
                            bnHomeBanner.setImages(mImageUrlList);
                            bnHomeBanner.start();
                        } catch (JSONException e) {
                            showToast(getString(R.string.net_error));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCallBackError(Throwable ex) {
                        // Both error callbacks end the refresh as failed. The first shows a
                        // generic message, and the second shows the server's message.
                        smartRefresh.finishRefresh(false);
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        smartRefresh.finishRefresh(false);
                        showToast(message);
                    }
                });
    }

    /**
     * 获取首页文章资讯
     */
    public void indexArticle() {
        // Asks for articles with types 1 and size 1. Only the first item of the returned "1" list
        // is used.
        RequestUtils.get()
                .addParams("types", "1")
                .addParams("size", "1")
                .url("/api/v1/indexArticle")
                .build()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<IndexArticleBean>() {
                    @Override
                    public void onCallBackNext(IndexArticleBean mJsonObject) {
                        smartRefresh.finishRefresh(1000);
                        String strCn,strEn;
                        // An empty list leaves id at its earlier value and shows fixed "no
                        // message" texts in both languages.
                        if (mJsonObject.getData().get_$1().size() > 0) {
                            id=mJsonObject.getData().get_$1().get(0).getId();
                            strCn = mJsonObject.getData().get_$1().get(0).getTitle();
                            strEn = mJsonObject.getData().get_$1().get(0).getEnTitle();
                        } else {
                            strCn ="暂无消息";
                            strEn = "no message";
                        }
                        // The language check uses the same "cn" default and contains test as the
                        // adapters.
                        String lang = SharedPreferencesUtils.getInstance().getString("lang", "cn");
                        if (lang.contains("cn")) {
                            tvNotice.setText(strCn);
                        } else {
                            tvNotice.setText(strEn);
                        }
                        // The title is read back from the view after it is set, so it matches
                        // whichever language is being shown.
                        mTitle=tvNotice.getText().toString();
                    }

                    @Override
                    public void onCallBackError(Throwable ex) {
                        smartRefresh.finishRefresh(false);
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        smartRefresh.finishRefresh(false);
                        showToast(message);
                    }
                });
    }

    /**
     * The banner auto-play runs only while the fragment is visible. It starts in onStart and stops
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        bnHomeBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        bnHomeBanner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_home;
    }

    @Override
    public boolean isShowToolBar() {
        return true;
    }

    /**
     * Opens the web page for the current notice. The URL carries the stored article id and the
     * current language. If no article has arrived, the id is 0 and the title is the loading text
     * or the fallback text.
     */
    @OnClick(R.id.tv_notice)
    public void onViewClicked() {
        baseStartActivityWith("/common/WebPageLoading")
                .withString("url", GdproApplication.strH5Url + "/news/mobile-detail?id="+id+"&lang="+ SharedPreferencesUtils.getInstance().getString("lang", "cn"))
                .withString("title", mTitle)
                .navigation();
    }
}
