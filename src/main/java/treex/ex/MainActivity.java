/*
 * Hosts seven main screens as pages of a view pager and keeps the pager and the bottom radio group
 * in step both ways: a page change checks the matching button, and a button check moves the pager.
 * Through EventBus it sends a pair picked elsewhere to the trading page, and it tracks whether the
 * trading page's pair window is open so Back can close that window first. It also runs the update
 * flow: a version request at start, an update dialog, the update page, then either a background
 * download service or a blocking progress dialog. The fields strLink and type carry the version
 * reply forward to the later event handlers. The @Subscribe methods receive events only while the
 * activity is registered with the default EventBus.
 */
package treex.ex;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.c2c.fragment.C2CFragment;
import treex.ex.c2c_usdt.fragment.C2CUSDTFragment;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.FragmentKeyDownMsgBean;
import treex.ex.common.bean.HomeCurrencyMessge;
import treex.ex.common.bean.KeyDownMsgBean;
import treex.ex.common.bean.TradingCurrencyMessge;
import treex.ex.common.bean.UpDateMsgBean;
import treex.ex.common.bean.VersionBean;
import treex.ex.common.bean.WebUpDateUrlBackMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.service.DownloadFileService;
import treex.ex.common.utils.MPermissionUtils;
import treex.ex.common.utils.MobilePhoneDeviceInfo;
import treex.ex.common.widget.BaseViewPager;
import treex.ex.common.widget.OngoingUpdateDialog;
import treex.ex.common.widget.UpDateDialog;
import treex.ex.home.fragment.HomeFragment;
import treex.ex.market.fragment.MarketFragment;
import treex.ex.my.fragment.MyFragment;
import treex.ex.otc.OtcFragment;
import treex.ex.trading.fragment.TradingFragment;

/**
 * 主页：底部标签 首页、行情、交易、OTC、我的、C2C、C2C-USDT。
 * The tabs are the pages of a BaseViewPager; the bottom RadioGroup picks them.
 */
@Route(path = "/mian/MainActivity")
public class MainActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Position i in this array is pager index i, so the order must match the fragment list built
     * in initView; for example, index 2 is rb_main_trading and TradingFragment. onPageSelected
     * indexes this array by pager position, so a fragment list longer than the array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_market, R.id.rb_main_trading,
            R.id.rb_main_otc, R.id.rb_main_my, R.id.rb_main_c2c, R.id.rb_main_c2c_usdt};
    /**
     * Pager index of TradingFragment in both the fragment list and TAB_IDS.
     */
    public static final int TAB_TRADING = 2;

    private BaseViewPager vpMain;
    private RadioGroup rgMainTab;
    /** false while the pair window of the trading tab is open (KeyDownMsgBean). */
    private boolean isCurrencyWindowClosed = true;
    /**
     * Stays null until a version reply with status 1 or 2 arrives. WebUpDateUrlBackMsg checks it
     * for null, but the cancel branch of UpDateMsg does not.
     */
    private UpDateDialog mUpDateDialog;
    /**
     * Set from every version reply, even status 0, and later passed as "strUrl" to the update
     * page.
     */
    private String strLink;
    /**
     * Holds the status (1 or 2) of the reply that built the dialog and stays 0 otherwise.
     * WebUpDateUrlBackMsg treats any value other than 1 as a forced update.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initData() {
        CheckTheUpdate();
    }

    @Override
    protected void initView() {
        vpMain = findViewById(R.id.vp_main);
        rgMainTab = findViewById(R.id.rg_main_tab);
        // The order of this list fixes the pager indexes that TAB_IDS and TAB_TRADING refer to.
        List<Fragment> fragments = Arrays.<Fragment>asList(new HomeFragment(), new MarketFragment(),
                new TradingFragment(), new OtcFragment(), new MyFragment(), new C2CFragment(), new C2CUSDTFragment());
        vpMain.setAdapter(new TabLayoutAdapter(this, getSupportFragmentManager(), fragments, null));
        // Every tab stays made, so the events they subscribe to reach them before they are shown.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        // Checking a button here fires onCheckedChanged. The pager already shows index i by then,
        // so the guard in that method skips setCurrentItem and the two listeners do not call each
        // other in a loop.
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rgMainTab.check(TAB_IDS[position]);
            }
        });
        rgMainTab.setOnCheckedChangeListener(this);
        // The listener is set first, so this check also reaches onCheckedChanged. The current item
        // already matches, so the pager does not move.
        rgMainTab.check(TAB_IDS[vpMain.getCurrentItem()]);
    }

    /** Shows tab index (HomeFragment's OTC shortcut asks for 3). */
    public void setCurrItem(int index, boolean smooth) {
        vpMain.setCurrentItem(index, smooth);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id back to its pager index. An id not in TAB_IDS, such as -1 when the
        // group is cleared, matches nothing and leaves the pager where it is.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId && vpMain.getCurrentItem() != i) {
                vpMain.setCurrentItem(i, false);
            }
        }
    }

    /** A pair tapped in Home, Market or Search is traded in the trading tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomeCurrencyMessge(HomeCurrencyMessge messge) {
        // Switches to index 2 with animation, then reposts the pair as a TradingCurrencyMessge.
        // This activity has no subscriber for that type, so the post does not come back here.
        setCurrItem(TAB_TRADING, true);
        EventBus.getDefault().post(new TradingCurrencyMessge(messge.getCurrencyInfo()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void KeyDownMsg(KeyDownMsgBean bean) {
        // The cast unboxes the payload, so a null or non-Boolean payload would throw here.
        isCurrencyWindowClosed = (boolean) bean.getmKeyDownMsg();
    }

    /** Back closes the trading tab's pair window first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and FragmentKeyDownMsgBean(false) is posted. The flag stays false until
        // a KeyDownMsgBean sets it again, so every Back press until then posts again.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCurrencyWindowClosed) {
            EventBus.getDefault().post(new FragmentKeyDownMsgBean(false));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Version check at start: the reply status means 0 up to date, 1 optional update and 2
     * forced update, as in SetActivity.
     */
    public void CheckTheUpdate() {
        // Sends the installed version name and the platform "ANDROID". bindUntilEvent(DESTROY)
        // stops a reply that arrives after the activity is destroyed from reaching the callback.
        RequestUtils.post().url("/api/v1/version").addParams("version", MobilePhoneDeviceInfo.getVersionName
                (this)).addParams("platform", "ANDROID")
                .build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<VersionBean>() {
                    @Override
                    public void onCallBackNext(VersionBean bean) {
                        // getData() is read without a null check.
                        int status = bean.getData().getStatus();
                        strLink = bean.getData().getLink();
                        // Status 0, or any value other than 1 and 2, shows no dialog and leaves
                        // type unchanged.
                        if (status == 1 || status == 2) {
                            type = status;
                            mUpDateDialog = new UpDateDialog(MainActivity.this, R.style.Dialog, status == 2,
                                    bean.getData().getContent(), "mian");
                            if (status == 2) {
                                // For a forced update the dialog cannot be cancelled. The key
                                // listener returns true for BACK, which consumes it, and false for
                                // other keys, which keeps their normal handling.
                                mUpDateDialog.setCancelable(false);
                                mUpDateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        return keyCode == KeyEvent.KEYCODE_BACK;
                                    }
                                });
                            }
                            mUpDateDialog.show();
                        }
                    }

                    // Failures are ignored: no dialog appears and the app carries on.
                    @Override
                    public void onCallBackError(Throwable e) {
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                    }
                });
    }

    /** UpDateDialog "mian" answers: confirm opens the update page, cancel closes the dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDateMsg(UpDateMsgBean updateMsg) {
        // Answers from dialogs not tagged for the main screen are ignored here.
        if (updateMsg.ismMianAndSet()) {
            if (updateMsg.ismUpDateMsg()) {
                // Storage read and write permissions must be granted before the update page opens.
                // If they are denied, only a tips dialog is shown.
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                MPermissionUtils.requestPermissionsResult(this, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        baseStartActivityWith("/common/WebLoadingUpdateActivity").withString("mMianAndSet", "mian")
                                .withString("strUrl", strLink).navigation();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(MainActivity.this);
                    }
                }, permissions);
            } else {
                // The cancel path dismisses the dialog without a null check, so it relies on
                // CheckTheUpdate having built one.
                mUpDateDialog.dismiss();
            }
        }
    }

    /** The update page hands back the file to fetch: in the background, or at once when forced. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebUpDateUrlBackMsg(WebUpDateUrlBackMsgBean message) {
        // Acts only when the page handed over a file (isUpdate false) and this activity's update
        // dialog is still showing. A page that closed without a download posts true and leaves the
        // dialog as it is.
        if (!message.isUpdate() && mUpDateDialog != null && mUpDateDialog.isShowing()) {
            mUpDateDialog.dismiss();
            // Type 1 (optional) toasts and downloads through the service with the "url" extra. Any
            // other type shows a non-cancelable OngoingUpdateDialog with the same file address.
            if (type == 1) {
                showToast(getString(R.string.start_download_ing));
                Intent intent = new Intent(this, DownloadFileService.class);
                intent.putExtra("url", message.getUrl());
                startService(intent);
            } else {
                OngoingUpdateDialog dialog = new OngoingUpdateDialog(this, R.style.Dialog, message.getUrl());
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
