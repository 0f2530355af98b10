/*
 * Shows a screen of six rows (Youxiang, Phone, chuji, Gaoji, LoginPwd, AnQuanPwd), each with a
 * status label. setData copies flags and strings from the first record of the local session store
 * and sets the labels from them. It runs on every onResume and whenever userSession receives a
 * non-null session. onClick reads the same fields to pick a route path and its extras, so its
 * choice reflects the last setData call. Before any record is loaded, every flag is false and both
 * strings are null.
 */
package treex.ex.my.activity.safety;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.db.SessionDaoOpe;

/**
 * Registers this screen under the router path that other code uses to open it.
 */
@Route( path = "/my/activity/safety" )
public class SafetyActivity extends BaseAppCompatActivity
{

    @BindView( R.id.Safety_YouxiangStatus )
    TextView SafetyYouxiangStatus;
    @BindView( R.id.Safety_rl_Youxiang )
    RelativeLayout SafetyRlYouxiang;
    @BindView( R.id.Safety_PhoneStatus )
    TextView SafetyPhoneStatus;
    @BindView( R.id.Safety_rl_Phone )
    RelativeLayout SafetyRlPhone;
    @BindView( R.id.Safety_ChujiStatus )
    TextView SafetyChujiStatus;
    @BindView( R.id.Safety_rl_chuji )
    RelativeLayout SafetyRlChuji;
    @BindView( R.id.Safety_GaojiStatus )
    TextView SafetyGaojiStatus;
    @BindView( R.id.Safety_rl_Gaoji )
    RelativeLayout SafetyRlGaoji;
    @BindView( R.id.Safety_LoginPwd )
    TextView SafetyLoginPwd;
    @BindView( R.id.Safety_rl_LoginPwd )
    RelativeLayout SafetyRlLoginPwd;
    @BindView( R.id.Safety_AnQuanPwd )
    TextView SafetyAnQuanPwd;
    @BindView( R.id.Safety_rl_AnQuanPwd )
    RelativeLayout SafetyRlAnQuanPwd;

    /**
     * email and Phone are only passed on as navigation extras; msgTitle only holds the title
     * chosen inside onClick.
     */
    private String email;
    private String Phone;
    private String msgTitle;

    private boolean isAuth;
    private boolean isauthDeep;
    private boolean ismobile;
    private boolean isemail;
    private boolean isPost;
    private boolean isauthDeepPost;
    private boolean isSafeword;

    @Override
    protected void initView()
    {
        setTitle( getString( R.string.mine_safe_title ) );
    }

    /**
     * Only starts the base class's getSession; the labels are filled later, in setData.
     */
    @Override
    protected void initData()
    {
        getSession();
    }

    /**
     * All six rows share this handler, and the generated binder forwards the clicked row view to
     * it.
     */
    @OnClick( { R.id.Safety_rl_AnQuanPwd, R.id.Safety_rl_LoginPwd, R.id.Safety_rl_Gaoji, R.id.Safety_rl_chuji, R.id.Safety_rl_Phone, R.id.Safety_rl_Youxiang } )
    public void onClick( View view )
    {
        switch( view.getId() )
        {
            // Both email outcomes open the same screen; only the title differs, chosen by isemail,
            // and the stored address goes along as the email extra.
            case R.id.Safety_rl_Youxiang:
                if( isemail )
                {
                    msgTitle = getString( R.string.safety_untie_mailbox );
                }
                else
                {
                    msgTitle = getString( R.string.mine_email_authorize );
                }
                baseStartActivityWith( "/my/udmailbox/UdMailboxActivityMailboxActivity" )
                        .withString( "UdMailboxTitle", msgTitle )
                        .withString( "email", email )
                        .navigation();

                break;
            // Same pattern as the email row, with phone-specific extra keys.
            case R.id.Safety_rl_Phone:
                if( ismobile )
                {
                    msgTitle = getString( R.string.safety_untie_phone );
                }
                else
                {
                    msgTitle = getString( R.string.mine_phone_authorize );
                }
                baseStartActivityWith( "/my/udphone/VerificationAndUntiePhoneActivity" )
                        .withString( "phoneTitle", msgTitle )
                        .withString( "phone", Phone )
                        .navigation();

                break;
            // With isPost set, the already-done screen opens; otherwise the chuji entry screen
            // opens.
            case R.id.Safety_rl_chuji:
                if( isPost )
                {
                    baseStartActivity( "/my/primarycertified/PrimaryCertificationOKActivity" );
                }
                else
                {
                    baseStartActivity( "/my/primarycertified" );
                }
                break;
            // Worked case: isPost true, isauthDeep false and isauthDeepPost true shows the
            // my_auditing_ing toast and opens nothing. With isauthDeepPost false instead, it opens
            // the Gaoji screen. With isauthDeep true, it only shows certification_success.
            case R.id.Safety_rl_Gaoji:
                if( isPost )
                {
                    if( ! isauthDeep )
                    {
                        if( isauthDeepPost )
                        {
                            showToast( getString( R.string.my_auditing_ing ) );
                        }
                        else
                        {
                            baseStartActivity( "/my/highcertified" );
                        }
                    }
                    else
                    {
                        showToast( getString( R.string.certification_success ) );
                    }
                }
                else
                {
                    // Without isPost, the chuji screen opens first and the need_name_auth toast
                    // accompanies it.
                    baseStartActivity( "/my/primarycertified" );
                    showToast( getString( R.string.need_name_auth ) );


                }
                break;
            case R.id.Safety_rl_LoginPwd:
                // The login password row always opens the same route, with no extras.
                baseStartActivity( "/my/udloginpwd" );
                break;
            case R.id.Safety_rl_AnQuanPwd:
                // The title depends on isSafeword, and the screen gets no other extra.
                if( isSafeword )
                {
                    msgTitle = getString( R.string.safety_up_safetypwd );
                }
                else
                {
                    msgTitle = getString( R.string.safety_title_safetypwd );
                }
                baseStartActivityWith( "/my/udsafetypwd" )
                        .withString( "Title", msgTitle )
                        .navigation();
                break;
        }
    }

    /**
     * Re-reads the store each time the screen comes back to the foreground, so the labels reflect
     * the store as it is then.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        setData();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.my_activity_safety;
    }

    /**
     * A non-null session triggers a refresh from the local store rather than from the bean itself;
     * null makes the activity ask for the session again.
     */
    @Override
    public void userSession( SessionBean sessionBean )
    {
        if( sessionBean != null )
        {
            setData();
        }
        else
        {
            getSession();
        }
    }

    /**
     * Only the first stored record is used; an empty store leaves the flags, strings and labels
     * exactly as they were.
     */
    private void setData()
    {

        final List<SessionBean> queryAll = SessionDaoOpe.queryAll( this );
        if( queryAll.size() > 0 )
        {
            // 认证状态：true ：认证通过，false：未认证
            isAuth = queryAll.get( 0 ).getAuth();
            // 高级认证状态：true ：认证通过，false：未认证
            isauthDeep = queryAll.get( 0 ).getAuthDeep();
            // 手机认证状态：true ：认证通过，false：未认证
            ismobile = queryAll.get( 0 ).getMobile();
            // 邮箱认证状态：true ：认证通过，false：未认证
            isemail = queryAll.get( 0 ).getEmail();
            // 初级认证状态：true ：认证通过，false：未认证
            isPost = queryAll.get( 0 ).getPost();
            // 高级认证审核状态：true ：审核中
            isauthDeepPost = queryAll.get( 0 ).getAuthDeepPost();
            // 手机号码
            Phone = queryAll.get( 0 ).getMobile_num();
            // 邮箱
            email = queryAll.get( 0 ).getEmail_num();
            // 安全密码
            isSafeword = queryAll.get( 0 ).getSafeword();
            // Each label follows its flag; for example, isPost false gives
            // mine_quick_identification for the chuji row.
            if( isPost )
            {
                SafetyChujiStatus.setText( getText( R.string.mine_quick_check ) );
            }
            else
            {
                SafetyChujiStatus.setText( getText( R.string.mine_quick_identification ) );
            }
            // Gaoji has three states, checked in priority order: isauthDeep true gives
            // safety_certified_ok even when isauthDeepPost is also true. Otherwise isauthDeepPost
            // true gives safety_auditing, and both false give mine_quick_identification.
            if( isauthDeep )
            {
                SafetyGaojiStatus.setText( getText( R.string.safety_certified_ok ) );
            }
            else
            {
                if( isauthDeepPost )
                {
                    SafetyGaojiStatus.setText( getText( R.string.safety_auditing ) );
                }
                else
                {
                    SafetyGaojiStatus.setText( getText( R.string.mine_quick_identification ) );
                }
            }

            if( ismobile )
            {
                SafetyPhoneStatus.setText( getText( R.string.mine_quick_edit ) );
            }
            else
            {
                SafetyPhoneStatus.setText( getText( R.string.mine_quick_identification ) );
            }
            if( isemail )
            {
                SafetyYouxiangStatus.setText( getText( R.string.mine_quick_edit ) );
            }
            else
            {
                SafetyYouxiangStatus.setText( getText( R.string.mine_quick_identification ) );
            }

            // The login password label is unconditional, unlike the safety password label, which
            // shows mine_quick_setting until isSafeword is true.
            SafetyLoginPwd.setText( getText( R.string.mine_quick_edit ) );
            if( isSafeword )
            {
                SafetyAnQuanPwd.setText( getText( R.string.mine_quick_edit ) );
            }
            else
            {
                SafetyAnQuanPwd.setText( getText( R.string.mine_quick_setting ) );
            }
        }
    }
}
