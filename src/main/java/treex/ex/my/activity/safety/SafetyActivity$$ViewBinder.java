/*
 * Connects SafetyActivity's six status labels and six clickable rows to their layout views, and
 * sends every row click to the activity's single onClick. bind creates an InnerUnbinder whose
 * constructor does all the lookups at once. The unbinder keeps the target and each row view so
 * that unbind can later null the activity's fields and detach the listeners. bind needs the layout
 * to already exist in source, and unbind may run only once per binding.
 */
package treex.ex.my.activity.safety;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

/**
 * Binds the views and click handlers of {@link SafetyActivity}.
 */
public class SafetyActivity$$ViewBinder<T extends SafetyActivity> implements ViewBinder<T>
{
    /**
     * Returns the unbinder, which already holds the finished bindings; the caller keeps it and
     * calls unbind when the views are torn down.
     */
    @Override
    public Unbinder bind( final Finder finder, final T target, Object source )
    {
        return new SafetyActivity$$ViewBinder.InnerUnbinder<>( target, finder, source );
    }

    /**
     * Holds the bound views and clears them on unbind.
     */
    protected static class InnerUnbinder<T extends SafetyActivity> implements Unbinder
    {
        /**
         * Activity whose fields get filled; unbind sets it to null, which is how a second unbind
         * call is detected.
         */
        protected T target;

        /**
         * Row views are kept as plain View references only so that unbind can reach them and
         * remove the click listeners installed here.
         */
        private View youxiangRlView;

        private View phoneRlView;

        private View chujiRlView;

        private View gaojiRlView;

        private View loginPwdRlView;

        private View anQuanPwdRlView;

        protected InnerUnbinder( T target, Finder finder, Object source )
        {
            this.target = target;

            // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and
            // the quoted text names the field in that error.
            target.SafetyYouxiangStatus = finder.findRequiredViewAsType( source, R.id.Safety_YouxiangStatus, "field 'SafetyYouxiangStatus'", TextView.class );
            // The row view is held in a local so that the same found instance gets both the field
            // assignment and the listener; castView casts it to the RelativeLayout field type.
            View youxiangView;
            target.SafetyRlYouxiang = finder.castView( youxiangView = finder.findRequiredView( source, R.id.Safety_rl_Youxiang, "field 'SafetyRlYouxiang' and method 'onClick'" ), R.id.Safety_rl_Youxiang, "field 'SafetyRlYouxiang'" );
            youxiangRlView = youxiangView;
            // The debouncing listener drops a repeat click that arrives before the previous one
            // has been handled, then forwards to the activity's onClick, which tells rows apart by
            // view id.
            youxiangView.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clicked )
                {
                    target.onClick( clicked );
                }
            } );
            // The remaining five label and row pairs repeat the same pattern with their own ids.
            target.SafetyPhoneStatus = finder.findRequiredViewAsType( source, R.id.Safety_PhoneStatus, "field 'SafetyPhoneStatus'", TextView.class );
            View phoneView;
            target.SafetyRlPhone = finder.castView( phoneView = finder.findRequiredView( source, R.id.Safety_rl_Phone, "field 'SafetyRlPhone' and method 'onClick'" ), R.id.Safety_rl_Phone, "field 'SafetyRlPhone'" );
            phoneRlView = phoneView;
            phoneView.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clicked )
                {
                    target.onClick( clicked );
                }
            } );
            target.SafetyChujiStatus = finder.findRequiredViewAsType( source, R.id.Safety_ChujiStatus, "field 'SafetyChujiStatus'", TextView.class );
            View chujiView;
            target.SafetyRlChuji = finder.castView( chujiView = finder.findRequiredView( source, R.id.Safety_rl_chuji, "field 'SafetyRlChuji' and method 'onClick'" ), R.id.Safety_rl_chuji, "field 'SafetyRlChuji'" );
            chujiRlView = chujiView;
            chujiView.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clicked )
                {
                    target.onClick( clicked );
                }
            } );
            target.SafetyGaojiStatus = finder.findRequiredViewAsType( source, R.id.Safety_GaojiStatus, "field 'SafetyGaojiStatus'", TextView.class );
            View gaojiView;
            target.SafetyRlGaoji = finder.castView( gaojiView = finder.findRequiredView( source, R.id.Safety_rl_Gaoji, "field 'SafetyRlGaoji' and method 'onClick'" ), R.id.Safety_rl_Gaoji, "field 'SafetyRlGaoji'" );
            gaojiRlView = gaojiView;
            gaojiView.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clicked )
                {
                    target.onClick( clicked );
                }
            } );
            target.SafetyLoginPwd = finder.findRequiredViewAsType( source, R.id.Safety_LoginPwd, "field 'SafetyLoginPwd'", TextView.class );
            View loginPwdView;
            target.SafetyRlLoginPwd = finder.castView( loginPwdView = finder.findRequiredView( source, R.id.Safety_rl_LoginPwd, "field 'SafetyRlLoginPwd' and method 'onClick'" ), R.id.Safety_rl_LoginPwd, "field 'SafetyRlLoginPwd'" );
            loginPwdRlView = loginPwdView;
            loginPwdView.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clicked )
                {
                    target.onClick( clicked );
                }
            } );
            target.SafetyAnQuanPwd = finder.findRequiredViewAsType( source, R.id.Safety_AnQuanPwd, "field 'SafetyAnQuanPwd'", TextView.class );
            View anQuanPwdView;
            target.SafetyRlAnQuanPwd = finder.castView( anQuanPwdView = finder.findRequiredView( source, R.id.Safety_rl_AnQuanPwd, "field 'SafetyRlAnQuanPwd' and method 'onClick'" ), R.id.Safety_rl_AnQuanPwd, "field 'SafetyRlAnQuanPwd'" );
            anQuanPwdRlView = anQuanPwdView;
            anQuanPwdView.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clicked )
                {
                    target.onClick( clicked );
                }
            } );
        }

        /**
         * Reverses the constructor: it nulls every bound field on the activity, then detaches each
         * row's listener, so no view keeps the target reachable through the anonymous listener
         * that captured it.
         */
        @Override
        public void unbind()
        {
            T target = this.target;
            // A second call finds target already null and fails here before touching any view.
            if( target == null ) throw new IllegalStateException( "Bindings already cleared." );


            target.SafetyYouxiangStatus = null;
            target.SafetyRlYouxiang = null;
            target.SafetyPhoneStatus = null;
            target.SafetyRlPhone = null;
            target.SafetyChujiStatus = null;
            target.SafetyRlChuji = null;
            target.SafetyGaojiStatus = null;
            target.SafetyRlGaoji = null;
            target.SafetyLoginPwd = null;
            target.SafetyRlLoginPwd = null;
            target.SafetyAnQuanPwd = null;
            target.SafetyRlAnQuanPwd = null;

            // Each listener is removed before its reference is dropped, because the field is the
            // only way left to reach that view.
            youxiangRlView.setOnClickListener( null );
            youxiangRlView = null;
            phoneRlView.setOnClickListener( null );
            phoneRlView = null;
            chujiRlView.setOnClickListener( null );
            chujiRlView = null;
            gaojiRlView.setOnClickListener( null );
            gaojiRlView = null;
            loginPwdRlView.setOnClickListener( null );
            loginPwdRlView = null;
            anQuanPwdRlView.setOnClickListener( null );
            anQuanPwdRlView = null;

            // Clearing target last marks the binding as finished for the check at the top.
            this.target = null;
        }
    }
}
