/*
 * An update prompt whose text comes from the constructor, with each ';' turned into a line break.
 * Its buttons post an UpDateMsgBean on the default EventBus instead of calling back directly: the
 * first flag tells confirm from cancel, the second whether mMianAndSet equals "mian". The dialog
 * does not dismiss itself on click.
 */
package treex.ex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.bean.UpDateMsgBean;

public class UpDateDialog extends Dialog implements View.OnClickListener {
    private String strContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;
    private String mMianAndSet;
    private boolean isOngoingUpdate;


    public UpDateDialog(Context context) {
        super(context);
    }

    /**
     * strContent and mMianAndSet must be non-null, since onCreate and onClick call methods on
     * them; the other constructors leave them null.
     */
    public UpDateDialog(Context context, int themeResId, boolean isOngoingUpdate, String strContent, String mMianAndSet) {
        super(context, themeResId);
        this.isOngoingUpdate=isOngoingUpdate;
        this.strContent = strContent;
        this.mMianAndSet = mMianAndSet;
    }

    protected UpDateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvContent = findViewById(R.id.tv_content);
        View vLine=findViewById(R.id.v_line);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // For an ongoing update, the cancel button and its divider are hidden, which leaves
        // confirm as the only action.
        if(isOngoingUpdate){
            vLine.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        // For example, "Fix A;Fix B" is shown as two lines.
        tvContent.setText(strContent.replace(";","\n"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel posts (false, true) or (false, false) depending on mMianAndSet; confirm
                // below posts the same pair with true first.
                if(mMianAndSet.equals("mian")){
                    EventBus.getDefault().post(new UpDateMsgBean(false,true));
                }else{
                    EventBus.getDefault().post(new UpDateMsgBean(false,false));
                }
                break;
            case R.id.tv_confirm:
                if(mMianAndSet.equals("mian")){
                    EventBus.getDefault().post(new UpDateMsgBean(true,true));
                }else{
                    EventBus.getDefault().post(new UpDateMsgBean(true,false));
                }
                break;
            default:
                break;
        }
    }


}
