/*
 * Extends NiceDialog with instance retention, an optional window gravity applied on start, and a
 * listener called after dismissal. onCreate turns on retention and, when the fragment comes back
 * from saved state, dismisses itself at once, so a restored copy is not left showing. onStart
 * writes gravity into the dialog window's layout params only while the host activity is alive and
 * gravity is not the -1 default. onDismiss runs the superclass handling first, then calls the
 * registered DismissListener.
 */
package com.jalrorix.commonlib.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.othershe.nicedialog.NiceDialog;

public class JalrorixNiceDialog extends NiceDialog {

    private int anchorViewId;

    /**
     * Gravity constant for the dialog window; -1 keeps the window's own gravity. It is
     * package-private, so only code in this package can set it.
     */
    int gravity = -1;

    public interface DismissListener {
        /**
         * 对话框消失
         */
        public void onDismiss();
    }

    /**
     * Optional; while null, dismissal notifies nobody. setDismissListener replaces it rather than
     * adding a second listener.
     */
    private DismissListener dismissListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // A non-null bundle means the fragment was recreated; allowing state loss lets the dismiss
        // go through even after state has been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The looked-up anchor view is not used any further
        if (null != getView()) {
            getView().findViewById(anchorViewId);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // Leaves the window alone when the host is gone or finishing.
        if (activity != null
                && !activity.isDestroyed()
                && !activity.isFinishing()) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // With gravity set to Gravity.BOTTOM (80), the window gravity becomes 80; at -1
                // the params are written back unchanged.
                if (gravity != -1) {
                    params.gravity = gravity;
                }
                window.setAttributes(params);
            }
        }
    }

    public static JalrorixNiceDialog newInstance() {
        return new JalrorixNiceDialog();
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
