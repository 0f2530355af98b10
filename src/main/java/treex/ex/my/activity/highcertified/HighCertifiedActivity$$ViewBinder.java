/*
 * Connects HighCertifiedActivity's fields and its onClick handler to views found by resource id,
 * and later undoes that link. bind creates an InnerUnbinder whose constructor does every lookup at
 * once, so a missing view or a view of the wrong type fails there rather than later. Four views
 * (three tiles and the submit button) get click listeners that all forward to the activity's
 * single onClick. Their references are kept so unbind can detach those listeners, while six more
 * views are only assigned to fields. unbind must run once, and only after bind.
 */
package treex.ex.my.activity.highcertified;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import treex.ex.R;

/**
 * 高级认证页面的视图绑定
 */
public class HighCertifiedActivity$$ViewBinder<T extends HighCertifiedActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens inside the constructor, and the returned object is the only handle for
        // releasing it, so callers must keep it until teardown.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound views and clears them on unbind.
     *
     * @param <T> the type parameter
     */
    protected static class InnerUnbinder<T extends HighCertifiedActivity> implements Unbinder {
        /**
         * The Target.
         */
        protected T target;

        /**
         * These hold the four clickable views, because unbind still needs them to clear their
         * listeners after the target's fields have been set to null.
         */
        private View llFrontView;
        private View llNegativeView;
        private View llHandView;
        private View btnSubmitView;

        /**
         * Instantiates a new Inner unbinder.
         *
         * @param target the target
         * @param finder the finder
         * @param source the source
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;

            // The description string only appears in the error raised when the id is absent from
            // the source or the view cannot be cast. It names both the field and the method that
            // depend on this view.
            view = finder.findRequiredView(source, R.id.highcertification_ll_front, "field 'highcertificationLlFront' and method 'onClick'");
            target.highcertificationLlFront = (LinearLayout) finder.castView(view, R.id.highcertification_ll_front, "field 'highcertificationLlFront'");
            llFrontView = view;
            // Each listener calls the same target.onClick, which tells the four views apart by id.
            // The debouncing base drops a click that arrives while an earlier one is still
            // pending.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });


            view = finder.findRequiredView(source, R.id.highcertification_ll_negative, "field 'highcertificationLlNegative' and method 'onClick'");
            target.highcertificationLlNegative = (LinearLayout) finder.castView(view, R.id.highcertification_ll_negative, "field 'highcertificationLlNegative'");
            llNegativeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.highcertification_ll_hand, "field 'highcertificationLlHand' and method 'onClick'");
            target.highcertificationLlHand = (LinearLayout) finder.castView(view, R.id.highcertification_ll_hand, "field 'highcertificationLlHand'");
            llHandView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.highcertification_btn_submit, "field 'highcertificationBtnSubmit' and method 'onClick'");
            target.highcertificationBtnSubmit = (Button) finder.castView(view, R.id.highcertification_btn_submit, "field 'highcertificationBtnSubmit'");
            btnSubmitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });


            // These six views get no listener, so findRequiredViewAsType finds and casts each in
            // one call and no reference to it is kept here.
            target.highcertificationImgFront = finder.findRequiredViewAsType(source, R.id.highcertification_img_front, "field 'highcertificationImgFront'", ImageView.class);
            target.highcertificationTxtFront = finder.findRequiredViewAsType(source, R.id.highcertification_txt_front, "field 'highcertificationTxtFront'", LinearLayout.class);
            target.highcertificationImgNegative = finder.findRequiredViewAsType(source, R.id.highcertification_img_negative, "field 'highcertificationImgNegative'", ImageView.class);
            target.highcertificationTxtNegative = finder.findRequiredViewAsType(source, R.id.highcertification_txt_negative, "field 'highcertificationTxtNegative'", LinearLayout.class);
            target.highcertificationImgHand = finder.findRequiredViewAsType(source, R.id.highcertification_img_hand, "field 'highcertificationImgHand'", ImageView.class);
            target.highcertificationTxtHand = finder.findRequiredViewAsType(source, R.id.highcertification_txt_hand, "field 'highcertificationTxtHand'", LinearLayout.class);


        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: a second unbind finds it null and throws here,
            // before touching the view fields that were already cleared.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target.highcertificationLlFront = null;
            this.target.highcertificationLlNegative = null;
            this.target.highcertificationLlHand = null;
            this.target.highcertificationBtnSubmit = null;
            this.target.highcertificationImgFront = null;
            this.target.highcertificationTxtFront = null;
            this.target.highcertificationImgNegative = null;
            this.target.highcertificationTxtNegative = null;
            this.target.highcertificationImgHand = null;
            this.target.highcertificationTxtHand = null;

            // The anonymous listeners capture target, so detaching them stops these views from
            // holding the activity after unbinding.
            llFrontView.setOnClickListener(null);
            llFrontView = null;
            llNegativeView.setOnClickListener(null);
            llNegativeView = null;
            llHandView.setOnClickListener(null);
            llHandView = null;
            btnSubmitView.setOnClickListener(null);
            btnSubmitView = null;

            // Clearing target last marks this unbinder as spent for the check at the top.
            this.target = null;
        }
    }
}
