/*
 * Runs the trading screen: a four-page pager whose buy, sell, entrust and records fragments
 * receive pair details and market data by direct calls from here. At start-up it loads the area
 * list, then each area's coins, and the first coin of the first area becomes the current pair
 * (fid, currencyMessge1). EventBus messages for a new pair, a login, entrust and buy/sell repeat
 * some or all of the REST fetches. Each user-info reply stores a token and replaces the socket for
 * fid, whose events stream depth, price and order updates to the children, while mHeartBeatHandler
 * runs heartbeats and reconnect delays until onDestroy clears it.
 */
package treex.ex.trading.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.BuySellMsgBean;
import treex.ex.common.bean.EntrustMsgBean;
import treex.ex.common.bean.KeyDownMsgBean;
import treex.ex.common.bean.LogInMsgBean;
import treex.ex.common.bean.ShortNameBean;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.bean.TradingCurrencyMessge;
import treex.ex.common.bean.WindowCirrencyInfoMsgBean;
import treex.ex.common.db.CurrencyInfoDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.network.callback.WebSocketCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.GsonUtil;
import treex.ex.common.utils.LogUtlis;
import treex.ex.common.utils.SpUtil;
import treex.ex.home.bean.AreaBean;
import treex.ex.home.bean.CurrencyInfoListBean;
import treex.ex.market.bean.EventMarket;
import treex.ex.trading.bean.MarketRefreshBean;
import treex.ex.trading.bean.RefreshUserInfoBean;
import treex.ex.trading.fragment.buy.TradingBuyEnterFragment;
import treex.ex.trading.fragment.enter.TradingEntrustFragment;
import treex.ex.trading.fragment.records.TradingRecirdsFragment;
import treex.ex.trading.fragment.sell.TradingSellOutFragment;
import treex.ex.trading.fragment.tradinginterface.DaggerBuySellDepthListInterface;

public class TradingFragment extends BaseFragment {
    /**
     * These are message codes for mHeartBeatHandler. This one sends a heartbeat and reposts itself
     * every 2500 ms. The ONE code waits mReconnectionTime and then posts the TWO code, and the TWO
     * code opens a new socket.
     */
    public static final int FRAGMENT_TWO_SEND_WEBSOCKET = 6534;
    public static final int FRAGMENT_TWO_SEND_WEBSOCKETONE = 8211;
    public static final int FRAGMENT_TWO_SEND_WEBSOCKETTWO = 8210;
    @BindView(R.id.vp_trading_function)
    ViewPager vpTradingFunction;
    @BindView(R.id.tl_trading_tab)
    TabLayout tlTradingTab;
    private List<String> mTabNameList;
    private List<Fragment> mFragmentList;
    @BindView(R.id.trade_title)
    TextView title;
    @BindView(R.id.trade_collection)
    ImageView collection;
    @BindView(R.id.trade_kline)
    ImageView kline;
    /**
     * The current pair shown as short name "/" fname_sn, also used as the suffix of the kline
     * screen title.
     */
    private String strTitle;
    /**
     * The bean of the selected pair; the collect star stores this object in the saved map under
     * its fid.
     */
    private TradingCurrencyInfoBean currencyMessge1;
    private WebSocket mWebSocket;
    /**
     * The token from the last refreshUserInfo reply. It is part of the socket URL, so a new token
     * only takes effect when the socket is reopened after that reply.
     */
    private String strToken;
    /**
     * The selected pair's id as a string. It is the symbol parameter of every market request, the
     * socket's symbol, and the key in the stored collection map.
     */
    private String fid;
    /**
     * These four are filled by the Dagger component in initView. They must be set before the page
     * lists and any callback use them.
     */
    @Inject
    TradingSellOutFragment mTradingSellOutFragment;
    @Inject
    TradingBuyEnterFragment mTradingBuyEnterFragment;
    @Inject
    TradingEntrustFragment mTradingEntrustFragment;
    @Inject
    TradingRecirdsFragment mTradingRecirdsFragment;
    private Handler mHeartBeatHandler;
    // 设置登录／下单成功／闪电买卖完成刷新
    private int sendWebSocketVALUE = 1;
    /**
     * Counts socket closings over the life of this fragment. The first five reconnect at once;
     * from the sixth on, reconnects wait mReconnectionTime. Nothing here resets it, so every later
     * close takes the delayed path.
     */
    private int intLoopCount = 0;
    /**
     * Set once the close count reaches six, and cleared whenever a socket opens or delivers a
     * message; while it is set, a close posts the delayed reconnect.
     */
    private boolean isOverLoopCount = false;
    /**
     * The delay in milliseconds (5 × 1000 = 5000) before the TWO message reopens the socket.
     */
    private long mReconnectionTime = 5*1000;
    /**
     * True while the currency picker is not showing. The title tap opens the picker only when this
     * is true, and WindowCirrencyInfoMsg sets it from its bean.
     */
    private boolean isFragmentShow = true;


    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_trading;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Injection must run first because the page list below takes the injected instances;
        // before it those fields are null.
        DaggerBuySellDepthListInterface.builder().build().inject(this);
        // Titles and pages are added in the same order, so index 0 is buy, 1 sell, 2 entrust and 3
        // records in both lists, and the adapter pairs them by index.
        mTabNameList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTabNameList.add(getString(R.string.trading_buy));
        mTabNameList.add(getString(R.string.trading_sell));
        mTabNameList.add(getString(R.string.trading_entrust));
        mTabNameList.add(getString(R.string.trading_record));
        mFragmentList.add(mTradingBuyEnterFragment);
        mFragmentList.add(mTradingSellOutFragment);
        mFragmentList.add(mTradingEntrustFragment);
        mFragmentList.add(mTradingRecirdsFragment);

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first; with empty bounds no arrow would show.
        Drawable rightDraw = getResources().getDrawable(R.mipmap.jiaoyi_btn_down);
        rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
        title.setCompoundDrawables(null, null, rightDraw, null);
    }

    @Override
    protected void initData() {
        TabLayoutAdapter mVpFragmentAdapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabNameList);
        vpTradingFunction.setAdapter(mVpFragmentAdapter);
        tlTradingTab.setupWithViewPager(vpTradingFunction);
        // A limit of 4 covers the other three pages, so the pager keeps all four pages alive
        // instead of tearing down the off-screen ones that this class calls directly.
        vpTradingFunction.setOffscreenPageLimit(4);
        // marketCoins starts the async chain that picks the default pair. initEvent runs next and
        // builds mHeartBeatHandler, which that chain needs by the time refreshUserInfo replies.
        marketCoins();
        initEvent();
    }

    private void initEvent() {
        kline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the kline screen by route path, passing a title made of the kline label
                // plus strTitle, and fid as the symbol.
                baseStartActivityWith("/kline/MainActivity")
                        .withString("title", getString(R.string.trading_kline) + strTitle)
                        .withString("symbol", fid)
                        .navigation();
            }
        });

        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The star's selected state mirrors whether fid is a key in the stored
                // "searchCollection" map; a tap flips it and writes the map back.
                if (collection.isSelected()) {
                    collection.setSelected(false);
                    HashMap<String, TradingCurrencyInfoBean> cacheTemp = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
                    Set set = cacheTemp.entrySet();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry mEntry = (Map.Entry) iterator.next();
                        // Keys are fid strings, the same "" + getFid() form used when adding.
                        // Breaking right after remove stops the iterator from moving on over the
                        // changed map.
                        if (((String) mEntry.getKey()).equals(fid)) {
                            cacheTemp.remove(mEntry.getKey());
                            break;
                        }
                    }
                    SpUtil.getInstance().putHashMapData("searchCollection", cacheTemp);
                    // The same EventMarket(1000) is posted for both add and remove, so subscribers
                    // learn that the collection changed but not how.
                    EventBus.getDefault().post(new EventMarket(1000));
                } else {
                    collection.setSelected(true);
                    HashMap<String, TradingCurrencyInfoBean> cacheTemp = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
                    // With no stored map yet, the first collected pair starts a new one.
                    if (cacheTemp == null) {
                        cacheTemp = new HashMap();
                    }
                    cacheTemp.put("" + currencyMessge1.getFid(), currencyMessge1);
                    SpUtil.getInstance().putHashMapData("searchCollection", cacheTemp);
                    EventBus.getDefault().post(new EventMarket(1000));
                }
            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard, together with the flag cleared below, keeps repeated taps from
                // pushing a second picker while one is open.
                if (isFragmentShow) {
                    EventBus.getDefault().post(new KeyDownMsgBean(false));
                    Drawable rightDraw = getResources().getDrawable(R.mipmap.jiaoyi_btn_up);
                    rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
                    title.setCompoundDrawables(null, null, rightDraw, null);
                    // The picker replaces whatever is in fl_fragment_currency through the fragment
                    // manager this fragment belongs to, and is added to the back stack so Back can
                    // pop it.
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_fragment_currency, new TradingCurrencyWindowFragment()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
                    isFragmentShow = false;
                }
            }
        });

        // The heartbeat and both reconnect steps all go through this handler, so removeMessages on
        // the heartbeat code stops pings before a socket is dropped.
        mHeartBeatHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FRAGMENT_TWO_SEND_WEBSOCKET:
                        // Sends heartbeat "2" on the current socket and reposts itself, so it
                        // repeats until removed. mWebSocket must not be null here, which is why
                        // every close path removes this code first.
                        mWebSocket.send("2");
                        mHeartBeatHandler.sendEmptyMessageDelayed(FRAGMENT_TWO_SEND_WEBSOCKET, 2500);
                        break;
                    case FRAGMENT_TWO_SEND_WEBSOCKETONE:
                        // Reconnecting takes two steps: this code only waits mReconnectionTime
                        // (5000 ms) and then posts the TWO code.
                        mHeartBeatHandler.sendEmptyMessageDelayed(FRAGMENT_TWO_SEND_WEBSOCKETTWO, mReconnectionTime);
                        break;
                    case FRAGMENT_TWO_SEND_WEBSOCKETTWO:
                        sendWebSocket();
                        break;
                }
            }
        };
    }

    public void marketRefresh() {
        // Fetches the order book for fid and gives the same buy and sell lists to both the buy and
        // sell pages. bindUntilEvent drops the reply if the fragment is destroyed first.
        RequestUtils.get()
                .url("/api/v2/market/marketRefresh")
                .addParams("symbol", fid)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<MarketRefreshBean>() {
                    @Override
                    public void onCallBackNext(MarketRefreshBean marketRefreshBean) {
                        mTradingBuyEnterFragment.buyDepthListUpDate(marketRefreshBean.getBuyDepthList());
                        mTradingBuyEnterFragment.sellDepthListUpDate(marketRefreshBean.getSellDepthList());
                        mTradingSellOutFragment.buyDepthListUpDate(marketRefreshBean.getBuyDepthList());
                        mTradingSellOutFragment.sellDepthListUpDate(marketRefreshBean.getSellDepthList());
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }


    public void getFee() {
        // Reads sellFee and buyFee from the raw JSON and gives each to its own page. A missing
        // field shows the network error toast; if only buyFee is missing, sellFee has already been
        // applied.
        RequestUtils.get()
                .url("/api/v2/market/getFee")
                .addParams("symbol", fid)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        try {
                            JSONObject mJSONObject = new JSONObject(data);
                            mTradingSellOutFragment.sellFee(mJSONObject.getDouble("sellFee"));
                            mTradingBuyEnterFragment.buyFee(mJSONObject.getDouble("buyFee"));
                        } catch (JSONException e) {
                            showToast(getString(R.string.net_error));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    public void real() {
        // Gives the last price to both pages; the socket's "real" event later updates the same
        // value.
        RequestUtils.get()
                .url("/api/v2/market/real")
                .addParams("symbol", fid)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        try {
                            JSONObject mJSONObject = new JSONObject(data);
                            mTradingBuyEnterFragment.last(mJSONObject.getDouble("last"));
                            mTradingSellOutFragment.last(mJSONObject.getDouble("last"));
                        } catch (JSONException e) {
                            showToast(getString(R.string.net_error));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    public void marketCoins() {
        RequestUtils.get()
                .url("/api/v1/area")
                .build().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<AreaBean>() {
                    @Override
                    public void onCallBackNext(AreaBean layoutAreaBean) throws JSONException {
                        CurrencyInfoDaoOpe.deleteData(mContext);
                        int data = layoutAreaBean.getData().size();
                        List<ShortNameBean> mShortNameList = new ArrayList<>();
                        // For each area, a ShortNameBean is stored and that area's coins are
                        // requested with the loop index. For areas [A, B], A's coins are requested
                        // with position 0 and B's with 1, and only position 0 sets the default
                        // pair.
                        for (int i = 0; i < data; i++) {
                            ShortNameBean mShortNameBean = new ShortNameBean();
                            mShortNameBean.setName(layoutAreaBean.getData().get(i).getName());
                            mShortNameBean.setEnName(layoutAreaBean.getData().get(i).getEnName());
                            mShortNameBean.setId(layoutAreaBean.getData().get(i).getId());
                            mShortNameList.add(mShortNameBean);
                            currencyCoins(String.valueOf(layoutAreaBean.getData().get(i).getId()), i);
                            CurrencyInfoDaoOpe.insertShortNameData(mContext, mShortNameBean);
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Loads the coin list for one area id; position decides whether this area's first coin becomes
     * the current pair.
     */
    public void currencyCoins(String id, final int position) {
        RequestUtils.post()
                .url("/api/v2/coins")
                .addParams("id", id)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CurrencyInfoListBean>() {
                    @Override
                    public void onCallBackNext(CurrencyInfoListBean mCurrencyInfoListBean) throws JSONException {
                        List<TradingCurrencyInfoBean> userExchangeRateList = mCurrencyInfoListBean.getData();
                        if (userExchangeRateList != null) {
                            // Only the area at position 0 sets the pair, taking its first coin;
                            // every area's coin list is stored below either way.
                            if (position == 0) {
                                currencyMessge1 = userExchangeRateList.get(0);
                                strTitle = currencyMessge1.getFShortName() + "/" + currencyMessge1.getFname_sn();
                                title.setText(strTitle);
                                fid = String.valueOf(userExchangeRateList.get(0).getFid());
                                mTradingSellOutFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn(), currencyMessge1.getPricePrecision(), currencyMessge1.getAmountPrecision());
                                mTradingBuyEnterFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn(), currencyMessge1.getPricePrecision(), currencyMessge1.getAmountPrecision());
                                mTradingEntrustFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn());
                                mTradingRecirdsFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn());
                                mTradingBuyEnterFragment.setSymbolId(fid);
                                mTradingSellOutFragment.setSymbolId(fid);
                                // With fid set, these calls fetch the star state, depth, fee, last
                                // price and user info. Unless an event has changed it,
                                // sendWebSocketVALUE is still 1, so the socket opens through case
                                // 1.
                                getCollectState();
                                marketRefresh();
                                getFee();
                                real();
                                refreshUserInfo();
                            }
                            CurrencyInfoDaoOpe.insertCurrencyInfoData(mContext, mCurrencyInfoListBean.getData());
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }


    public void refreshUserInfo() {
        // Posts for user info on fid. The reply carries the token the socket needs, so new-pair,
        // login, entrust and buy/sell events all end here to rebuild the socket.
        RequestUtils.post()
                .addParams("symbol", fid)
                .url("/api/v2/market/refreshUserInfo")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<RefreshUserInfoBean>() {
                    @Override
                    public void onCallBackNext(RefreshUserInfoBean bean) {
                        DialogUtils.dismissDialogLoading();
                        // The token is stored before the socket is reopened, because sendWebSocket
                        // builds its URL from strToken.
                        strToken = bean.getToken();
                        try {
                            // 1, 2 and 3: stop the heartbeat, close the old socket, then open a
                            // new one. They differ only in what is logged.
                            switch (sendWebSocketVALUE) {
                                case 1:
                                    oneRefreshUserInfo(bean);
                                    LogUtlis.e("初始化成功");
                                    // Heartbeat messages are removed before mWebSocket becomes
                                    // null; otherwise a heartbeat still in the queue would call
                                    // send on null.
                                    mHeartBeatHandler.removeMessages(TradingFragment.FRAGMENT_TWO_SEND_WEBSOCKET);
                                    if (mWebSocket != null) {
                                        // Code 1000 is a normal WebSocket closure; cancel then
                                        // drops the connection at once.
                                        mWebSocket.close(1000, "关闭长连接");
                                        mWebSocket.cancel();
                                        mWebSocket = null;
                                    }
                                    sendWebSocket();
                                    break;
                                case 2:
                                    oneRefreshUserInfo(bean);
                                    LogUtlis.e("关闭并且重新长连接");
                                    mHeartBeatHandler.removeMessages(TradingFragment.FRAGMENT_TWO_SEND_WEBSOCKET);
                                    if (mWebSocket != null) {
                                        mWebSocket.close(1000, "关闭长连接");
                                        mWebSocket.cancel();
                                        mWebSocket = null;
                                    }
                                    sendWebSocket();
                                    break;
                                case 3:
                                    oneRefreshUserInfo(bean);
                                    mHeartBeatHandler.removeMessages(TradingFragment.FRAGMENT_TWO_SEND_WEBSOCKET);
                                    if (mWebSocket != null) {
                                        mWebSocket.close(1000, "关闭长连接");
                                        mWebSocket.cancel();
                                        mWebSocket = null;
                                    }
                                    sendWebSocket();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Hands one user-info bean to all four pages: the buy and sell pages, the entrust list and the
     * recent-deal list. The socket's "entrust-update" event reuses it.
     */
    public void oneRefreshUserInfo(RefreshUserInfoBean bean) {
        mTradingBuyEnterFragment.refreshUserInfo(bean);
        mTradingSellOutFragment.refreshUserInfo(bean);
        mTradingEntrustFragment.entrustList(bean);
        mTradingRecirdsFragment.recentDealList(bean);
    }


    public void sendWebSocket() {
        // Each call opens a new socket for the current fid and strToken, with a Socket.IO style
        // URL (EIO=3 over websocket). The callback object belongs to this one connection.
        RequestUtils.getWebSocket()
                .getRequest(GdproApplication.strWebsocket + "/socket.io/?deep=4&token=" + strToken + "&symbol=" + fid + "&EIO=3&transport=websocket")
                .newWebSocket(new WebSocketCallBack() {
            // Stays false until this connection opens; onCallBackFailure uses it to tell a failed
            // connect apart from a failure after opening.
            private boolean isOpened = false;

            @Override
            public void onCallBackOpen(WebSocket mWebSocket, Response response) {
                isOpened = true;
                isOverLoopCount = false;
                // The socket is kept only once it is open. "40/trade" then joins the /trade
                // namespace before the heartbeat starts.
                TradingFragment.this.mWebSocket = mWebSocket;
                TradingFragment.this.mWebSocket.send("40/trade");
                mHeartBeatHandler.sendEmptyMessage(FRAGMENT_TWO_SEND_WEBSOCKET);
                LogUtlis.e("已经连接---");
            }

            @Override
            public void onCallBackMessage(WebSocket mWebSocket1, String text, String content) throws JSONException {
                isOverLoopCount = false;
                // text is the event name and content is its payload; unknown names are ignored.
                switch (text) {
                    case "entrust-sell":
                        // The payload is a JSON array of arrays, and each inner array becomes a
                        // list of strings. For example, [["1.5","2"],["1.6","3"]] gives two rows
                        // of two strings, which both pages take as the new sell side.
                        List<List<String>> mList1 = new LinkedList<>();
                        JSONArray array1 = new JSONArray(content);
                        for (int i = 0; i < array1.length(); i++) {
                            List<String> sellList = GsonUtil.jsonToList(array1.get(i).toString(), String.class);
                            mList1.add(sellList);
                        }
                        mTradingBuyEnterFragment.sellDepthListUpDate(mList1);
                        mTradingSellOutFragment.sellDepthListUpDate(mList1);
                        break;
                    case "entrust-buy":
                        List<List<String>> mList2 = new LinkedList<>();
                        JSONArray array2 = new JSONArray(content);
                        for (int i = 0; i < array2.length(); i++) {
                            List<String> sellList = GsonUtil.jsonToList(array2.get(i).toString(), String.class);
                            mList2.add(sellList);
                        }
                        mTradingBuyEnterFragment.buyDepthListUpDate(mList2);
                        mTradingSellOutFragment.buyDepthListUpDate(mList2);
                        break;
                    case "real":
                        // A missing "last" throws JSONException, which this method declares and
                        // passes on to its caller.
                        JSONObject mJSONObject = new JSONObject(content);
                        mTradingSellOutFragment.last(mJSONObject.getDouble("last"));
                        mTradingBuyEnterFragment.last(mJSONObject.getDouble("last"));
                        break;
                    case "entrust-update":
                        try {
                            // A bad update is printed and skipped, unlike the depth and price
                            // cases, which throw.
                            RefreshUserInfoBean bean = GsonUtil.GsonToBean(content, RefreshUserInfoBean.class);
                            oneRefreshUserInfo(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onCallBackClosing(WebSocket webSocket, int code, String reason) {
                // The heartbeat stops first so that no ping is sent to the closing socket.
                mHeartBeatHandler.removeMessages(TradingFragment.FRAGMENT_TWO_SEND_WEBSOCKET);
                // Closes 1 to 5 post TWO at once. The sixth sets isOverLoopCount and posts ONE, so
                // the reconnect comes 5000 ms later.
                intLoopCount += 1;
                if (intLoopCount <= 5) {
                    mHeartBeatHandler.sendEmptyMessage(FRAGMENT_TWO_SEND_WEBSOCKETTWO);
                }
                if (intLoopCount >= 6) {
                    isOverLoopCount = true;
                }
                if (isOverLoopCount) {
                    mHeartBeatHandler.sendEmptyMessage(FRAGMENT_TWO_SEND_WEBSOCKETONE);
                }
            }

            @Override
            public void onCallBackFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtlis.e(t.toString());
                // Ignores failures after the fragment is detached, and failures of a socket that
                // opened but is no longer mWebSocket. Any other failure stops the heartbeat and
                // reconnects after mReconnectionTime.
                if (TradingFragment.this.isAdded() && (!isOpened || webSocket == TradingFragment.this.mWebSocket)) {
                    mHeartBeatHandler.removeMessages(TradingFragment.FRAGMENT_TWO_SEND_WEBSOCKET);
                    mHeartBeatHandler.sendEmptyMessage(FRAGMENT_TWO_SEND_WEBSOCKETONE);
                }
            }

            @Override
            public void onRxError(Throwable e) {
                LogUtlis.e("--------" + e.toString());
            }

            @Override
            public void onRxSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Handles a pair chosen elsewhere: it does the same setup currencyCoins does for the first
     * coin, then uses mode 2 so refreshUserInfo rebuilds the socket for the new fid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TradingCurrencyMessge(TradingCurrencyMessge messge) {
        // The cast requires the event to carry a TradingCurrencyInfoBean.
        currencyMessge1 = (TradingCurrencyInfoBean) messge.getCurrencyInfo();
        strTitle = currencyMessge1.getFShortName() + "/" + currencyMessge1.getFname_sn();
        title.setText(strTitle);
        fid = String.valueOf(currencyMessge1.getFid());
        mTradingSellOutFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn(), currencyMessge1.getPricePrecision(), currencyMessge1.getAmountPrecision());
        mTradingBuyEnterFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn(), currencyMessge1.getPricePrecision(), currencyMessge1.getAmountPrecision());
        mTradingEntrustFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn());
        mTradingRecirdsFragment.fnameSn(currencyMessge1.getFShortName(), currencyMessge1.getFname_sn());
        mTradingBuyEnterFragment.setSymbolId(fid);
        mTradingSellOutFragment.setSymbolId(fid);
        getCollectState();
        sendWebSocketVALUE = 2;
        marketRefresh();
        getFee();
        real();
        refreshUserInfo();
        // Clears every sticky event held by the default bus, not only this type.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void getCollectState() {
        HashMap<String, TradingCurrencyInfoBean> cacheTemp = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
        // With no stored map, nothing is collected yet, so the star is off.
        if (cacheTemp == null) {
            collection.setSelected(false);
            return;
        }
        Set set = cacheTemp.entrySet();
        Iterator iterator = set.iterator();
        boolean isHaveName = false;
        while (iterator.hasNext()) {
            Map.Entry mEntry = (Map.Entry) iterator.next();
            // The star lights only if a stored key equals fid exactly, as a string.
            if (((String) mEntry.getKey()).equals(fid)) {
                isHaveName = true;
                break;
            }
        }
        collection.setSelected(isHaveName);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EntrustMessge(EntrustMsgBean bean) {
        // Value 1 closes the current socket and reopens it.
        sendWebSocketVALUE = 1;
        // Only user info and the socket are refreshed; depth, fee and last price are left as they
        // are.
        refreshUserInfo();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogInMsgBean(LogInMsgBean bean) {
        // After login the fee and user info are fetched again, and mode 2 reopens the socket with
        // the new token.
        sendWebSocketVALUE = 2;
        getFee();
        refreshUserInfo();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuySellMsg(BuySellMsgBean bean) {
        // Value 3 clears the heartbeat, closes the current socket and reopens it.
        sendWebSocketVALUE = 3;
        refreshUserInfo();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WindowCirrencyInfoMsg(WindowCirrencyInfoMsgBean bean) {
        // The picker reports its own visibility; the title tap can open it again only once this is
        // true.
        isFragmentShow = bean.isFragmentShow();
        EventBus.getDefault().post(new KeyDownMsgBean(isFragmentShow));
        TradingCurrencyInfoBean mbean = (TradingCurrencyInfoBean) bean.getmWindowCirrencyInfo();
        Drawable rightDraw = getResources().getDrawable(R.mipmap.jiaoyi_btn_down);
        rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
        title.setCompoundDrawables(null, null, rightDraw, null);
        // If the bean carries no currency, only the arrow and the flag are reset and the current
        // pair stays.
        if (mbean != null) {
            currencyMessge1 = mbean;
            strTitle = mbean.getFShortName() + "/" + mbean.getFname_sn();
            title.setText(strTitle);
            fid = String.valueOf(mbean.getFid());
            mTradingSellOutFragment.fnameSn(mbean.getFShortName(), mbean.getFname_sn(), mbean.getPricePrecision(), mbean.getAmountPrecision());
            mTradingBuyEnterFragment.fnameSn(mbean.getFShortName(), mbean.getFname_sn(), mbean.getPricePrecision(), mbean.getAmountPrecision());
            mTradingEntrustFragment.fnameSn(mbean.getFShortName(), mbean.getFname_sn());
            mTradingRecirdsFragment.fnameSn(mbean.getFShortName(), mbean.getFname_sn());
            mTradingBuyEnterFragment.setSymbolId(fid);
            mTradingSellOutFragment.setSymbolId(fid);
            getCollectState();
            sendWebSocketVALUE = 2;
            marketRefresh();
            getFee();
            real();
            refreshUserInfo();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, and EventBus throws when the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every queued heartbeat and reconnect so none runs after destroy; the socket is
        // then closed normally and cancelled.
        if (mHeartBeatHandler != null) {
            mHeartBeatHandler.removeCallbacksAndMessages(null);
        }
        if (mWebSocket != null) {
            mWebSocket.close(1000, "关闭长连接");
            mWebSocket.cancel();
            mWebSocket = null;
        }
    }
}
