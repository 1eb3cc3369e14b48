package com.brirafen.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.othershe.nicedialog.NiceDialog;

/**
 * Extends NiceDialog so that a retained dialog recreated from saved state closes itself, and so
 * that a window gravity can be applied when the dialog is shown. onCreate handles the restore
 * case. onStart skips window changes once the host activity is gone, and otherwise writes gravity
 * into the window attributes.
 */
public class DYNiceDialog extends NiceDialog {
    /**
     * -1 means the window keeps its own gravity.
     */
    private int gravity = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes, so the restore case below only
        // arises when saved state exists.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            // 从保存的状态重建时直接关闭对话框
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // Returns before getDialog is used, so no window is touched for a finishing or destroyed
        // activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        //处理布局展示位置
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only overrides gravity when one was set, and the attributes are written back either
            // way.
            if (gravity != -1) {
                layoutParams.gravity = gravity;
            }
            window.setAttributes(layoutParams);
        }
    }

    public static DYNiceDialog newInstance() {
        return new DYNiceDialog();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
