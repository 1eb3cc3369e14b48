/*
 * A full-screen permission dialog that cannot be cancelled, with content text and confirm and
 * cancel buttons. It builds its views in the constructor rather than in onCreate, so setCancelText
 * works before show. The static factories chain the setters and then show. Each button runs its
 * Runnable at most once, clears it and dismisses; if setup throws, the constructor logs the error
 * and dismisses.
 */
package com.garrora.monkey.lib_sdk.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.monkey.lib_sdk.R;

/**
 * 权限相关dialog
 */
public class PermissionDialog extends Dialog {
    /**
     * Cleared after it runs, so a repeat tap cannot run it a second time.
     */
    private Runnable onConfirmListener;
    private Runnable onCancelListener;
    private TextView tvPermissionCancel;
    private String mContent;

    public PermissionDialog(@NonNull Context context,String content) {
        super(context, R.style.monkey_sdk_style_full);
        this.mContent = content;
        // Building the views here means they exist before show, which setCancelText relies on.
        try {
            init();
            setTranslucentStatus();
        } catch (Exception e) {
            e.printStackTrace();
            // Called on a dialog that has not been shown yet, after setup failed.
            this.dismiss();
        }
    }

    @SuppressLint("ResourceType")
    private void init() {
        setContentView(R.layout.monkey_sdk_common_dialog_permission);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ColorDrawable(0) is fully transparent ARGB, so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvPermissionCancel = findViewById(R.id.tvPermissionCancel);
        tvPermissionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.run();
                    // Clearing it before dismiss means a second tap while the dialog is closing
                    // does nothing beyond dismiss.
                    onCancelListener = null;
                }
                PermissionDialog.this.dismiss();
            }
        });
        findViewById(R.id.tvPermissionOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.run();
                    onConfirmListener = null;
                }
                PermissionDialog.this.dismiss();
            }
        });
        TextView tvContent = findViewById(R.id.tvPermissionContent);
        // An empty or null content keeps the layout's default text.
        if(!TextUtils.isEmpty(mContent)){
            tvContent.setText(mContent);
        }
    }

    public static void createDialog(Context activity,String content, @NonNull Runnable onConfirmListener) {
        new PermissionDialog(activity,content)
                .setOnConfirmListener(onConfirmListener)
                .show();
    }

    /**
     * Same as the two-callback createDialog, but the cancel button is relabelled "跳过" (skip).
     */
    public static void createCanJumpDialog(Context activity,String content, @NonNull Runnable onConfirmListener, Runnable onCancelListener) {
        new PermissionDialog(activity,content)
                .setOnConfirmListener(onConfirmListener)
                .setOnCancelListener(onCancelListener)
                .setCancelText("跳过")
                .show();
    }

    /**
     * The cancel button keeps the layout's default label here.
     */
    public static void createDialog(Context activity,String content,  @NonNull Runnable onConfirmListener, Runnable onCancelListener) {
        new PermissionDialog(activity,content)
                .setOnConfirmListener(onConfirmListener)
                .setOnCancelListener(onCancelListener)
                .show();
    }




    public PermissionDialog setCancelText(String cancelText) {
        // tvPermissionCancel is null only if init failed before binding it; the label change is
        // then skipped.
        if (tvPermissionCancel != null) {
            tvPermissionCancel.setText(cancelText);
        }
        return this;
    }

    public PermissionDialog setOnCancelListener(Runnable onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public PermissionDialog setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    private void setTranslucentStatus() {
        try {
            Window window = this.getWindow();
            // Layout-stable plus layout-fullscreen lets the content extend behind the status bar,
            // which is then painted black.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//表示该 Window 可以延伸到状态栏区域
            window.setStatusBarColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
