/*
 * A single-button dialog with a title, an optional subtitle and a button that runs an optional
 * listener and then dismisses. It uses the same store-then-apply setters as OneButtonBottomDialog:
 * values set before onCreate are kept in fields and applied once the views are bound. Unlike that
 * class, it does not change the window's gravity or width.
 */
package com.garrora.monkey.lib_sdk.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrora.monkey.lib_sdk.R;

/**
 * 单按钮对话框
 */
public class OneButtonDialog extends Dialog {

    private TextView mButton;
    private TextView mMessage;
    private TextView mSubTitleTv;
    private String title;
    private String subTitle;

    private String btnText;
    private OnButtonDialogClickListener onButtonDialogClickListener;

    public OneButtonDialog(Context context) {
        super(context, R.style.dialog_default_style);
    }

    public interface OnButtonDialogClickListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monkey_sdk_common_one_btn_dialog);
        mMessage = (TextView) findViewById(R.id.one_dialog_title);
        mButton = (TextView) findViewById(R.id.one_dialog_ok);
        mSubTitleTv = findViewById(R.id.one_dialog_sub_title);
        // The listener field is read when the button is tapped, so it may be assigned after show;
        // dismiss always follows.
        mButton.setOnClickListener(view -> {
            if (onButtonDialogClickListener != null) {
                onButtonDialogClickListener.onClick();
            }
            dismiss();
        });

        // Replays values that setters stored before the views existed.
        setBtnText(btnText);
        setTitle(title);
        setSubTitle(subTitle);
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        // A null or empty text keeps the layout's default label.
        if (mButton != null && !TextUtils.isEmpty(btnText)) {
            mButton.setText(btnText);
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (mSubTitleTv != null && !TextUtils.isEmpty(subTitle)) {
            // The subtitle is only ever made visible here; an empty value later does not hide it.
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
