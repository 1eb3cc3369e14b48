/*
 * A single-button dialog pinned to the bottom at full width, with a title, an optional subtitle
 * and a button that runs an optional listener and then dismisses. Each setter stores its value and
 * updates the view only once onCreate has bound it. onCreate replays the stored values, so the
 * setters work whether they are called before or after the dialog is created.
 */
package com.garrora.monkey.lib_sdk.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrora.monkey.lib_sdk.R;

/**
 * 底部单按钮对话框
 */
public class OneButtonBottomDialog extends Dialog {

    private TextView mButton;
    private TextView mMessage;
    private TextView mSubTitleTv;
    private String title;
    private String subTitle;
    private String btnText;
    /**
     * Read when the button is tapped, so it can be set or replaced after show.
     */
    private OnButtonDialogClickListener onButtonDialogClickListener;

    public OneButtonBottomDialog(Context context) {
        super(context, R.style.dialog_default_style);
    }

    public interface OnButtonDialogClickListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monkey_sdk_common_one_btn_bottom_dialog);
        mMessage = (TextView) findViewById(R.id.one_dialog_title);
        mButton = (TextView) findViewById(R.id.one_dialog_ok);
        mSubTitleTv = findViewById(R.id.one_dialog_sub_title);
        mButton.setOnClickListener(view -> {
            if (onButtonDialogClickListener != null) {
                onButtonDialogClickListener.onClick();
            }
            dismiss();
        });

        // Replays values stored by setters called before onCreate, when the views did not exist
        // yet.
        setBtnText(btnText);
        setTitle(title);
        setSubTitle(subTitle);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is forced to full screen; the gravity above pins the window to the bottom
        // edge.
        getWindow().setAttributes(lp);
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        // A null or empty value keeps the layout's default button text; setTitle handles the title
        // the same way.
        if (mButton != null && !TextUtils.isEmpty(btnText)) {
            mButton.setText(btnText);
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (mSubTitleTv != null && !TextUtils.isEmpty(subTitle)) {
            // An empty value leaves the view untouched, so a subtitle that was shown earlier stays
            // visible.
            mSubTitleTv.setVisibility(View.VISIBLE);
            mSubTitleTv.setText(subTitle);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (mMessage != null && !TextUtils.isEmpty(title)) {
            mMessage.setText(title);
        }
    }

    public void setOnButtonDialogClickListener(OnButtonDialogClickListener onButtonDialogClickListener) {
        this.onButtonDialogClickListener = onButtonDialogClickListener;
    }


}
