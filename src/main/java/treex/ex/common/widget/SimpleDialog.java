/*
 * A two-button confirmation dialog: callers store the title, message, button texts, colors and
 * listeners through the setters, then show it, and onCreate copies those values into the
 * dialog_simple layout. Either button runs its listener, if one is set, and then dismisses the
 * dialog.
 */
package treex.ex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import treex.ex.R;

public class SimpleDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String message;
    private String leftButtonText;
    private String rightButtonText;
    /**
     * An unset color stays 0, which as an ARGB text color is fully transparent, so both colors
     * need setting for the button text to be visible.
     */
    private int leftBtnColor;
    private int rightBtnColor;

    private OnClickLeftButtonListener leftListener;
    private OnClickRightButtonListener rightListener;

    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values are read only here, so setter calls made after the dialog is first shown do
        // not change the displayed views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple, null);
        setContentView(view);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView msg = findViewById(R.id.tv_msg);
        Button btnLeft = findViewById(R.id.btn_left);
        Button btnRight = findViewById(R.id.btn_right);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        tvTitle.setText(title);
        msg.setText(message);
        btnLeft.setText(leftButtonText);
        btnRight.setText(rightButtonText);
        btnLeft.setTextColor(leftBtnColor);
        btnRight.setTextColor(rightBtnColor);

    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence): a String argument lands here
     * and only fills the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setLeftBtnColor(int leftBtnColor) {
        this.leftBtnColor = leftBtnColor;
    }

    public void setRightBtnColor(int rightBtnColor) {
        this.rightBtnColor = rightBtnColor;
    }

    public void setOnClickLeftButtonListener(OnClickLeftButtonListener listener) {
        this.leftListener = listener;
    }

    public void setOnClickRightButtonListener(OnClickRightButtonListener listener) {
        this.rightListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, and a click with no listener set still closes the
        // dialog.
        int i = v.getId();
        if (i == R.id.btn_left) {
            if (leftListener != null) {
                leftListener.onClickLeftButton();
            }
        } else if (i == R.id.btn_right) {
            if (rightListener != null) {
                rightListener.onClickRightButton();
            }
        }
        dismiss();
    }


    /**
     * Separate one-method interfaces, so each button's handler can be set on its own.
     */
    public interface OnClickLeftButtonListener {
        void onClickLeftButton();
    }

    public interface OnClickRightButtonListener {
        void onClickRightButton();
    }
}
