/*
 * Static helpers that build and show common dialogs. The OK/Cancel variant hands off to
 * CustomDialog.showDialog and wraps the two OnDialogActionListener methods as its callbacks. The
 * one-button variants set up a OneButtonBottomDialog or OneButtonDialog before show; those dialogs
 * store the values and apply them when their onCreate runs.
 */
package com.garrora.monkey.lib_sdk.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.garrora.monkey.lib_sdk.R;

/**
 * 常用dialog 封装
 */
public class CustomDialogHelper {
    /**
     * 确认,取消 的dialog
     *
     * @param cls          通过哪个类创建
     * @param title        标题
     * @param subTitle     副标题
     * @param desc         描述
     * @param okText       确认文字
     * @param cancelText   取消文字
     * @param type         字体样式
     * @param cancelable   是否可以使用返回键取消dialog
     * @param onCancelable 点击事件回调
     */
    public static CustomDialog showOkCancelDialag(FragmentManager cls, String title, String subTitle, String desc, String okText, String cancelText, int type, boolean cancelable, final OnDialogActionListener onCancelable) {
        // Example: an empty or null title selects common_dialog_no_img, and any other title
        // selects common_dialog_normal.
        @LayoutRes int layout = TextUtils.isEmpty(title) ? R.layout.common_dialog_no_img : R.layout.common_dialog_normal;

        // showDialog takes cancelText before okText, the reverse of this method's parameter order.
        return CustomDialog.showDialog(cls, title, cancelable, subTitle, desc, cancelText, okText, layout, type,
                () -> {
                    if (onCancelable != null)
                        onCancelable.doOkAction();
                    return null;
                }, () -> {
                    if (onCancelable != null)
                        onCancelable.doCancelAction();
                    return null;
                });

    }

    public static CustomDialog showOkCancelDialag(FragmentManager cls, String title, String subTitle, String desc, String okText, String cancelText, boolean cancelable, final OnDialogActionListener onCancelable) {
        // Passes -1 as the type when the caller gives none.
        return showOkCancelDialag(cls, title, subTitle, desc, okText, cancelText, -1, cancelable, onCancelable);
    }


    public static void showOneButtonBottomDialog(Context context, String title,String subTitle, String btnText, boolean cancelable, OneButtonBottomDialog.OnButtonDialogClickListener listener) {
        OneButtonBottomDialog oneButtonDialog = new OneButtonBottomDialog(context);
        oneButtonDialog.setTitle(title);
        oneButtonDialog.setBtnText(btnText);
        // These setters run before show, so the dialog only stores the values until onCreate binds
        // its views.
        oneButtonDialog.setCancelable(cancelable);
        oneButtonDialog.setSubTitle(subTitle);

        oneButtonDialog.setOnButtonDialogClickListener(listener);
        oneButtonDialog.show();
    }

    public static void showOneButtonDialog(Context context, String title, String btnText, boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(context);
        oneButtonDialog.setTitle(title);
        oneButtonDialog.setBtnText(btnText);
        oneButtonDialog.setCancelable(cancelable);

        // No click listener is set, so the dismiss listener is the only hook; it fires on any
        // dismissal, including the one after the button tap.
        oneButtonDialog.setOnDismissListener(dismissListener);
        oneButtonDialog.show();
    }

    public interface OnDialogActionListener {
        void doOkAction();

        void doCancelAction();
    }
}
