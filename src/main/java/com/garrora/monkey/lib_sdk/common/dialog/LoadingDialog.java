/*
 * A full-screen loading dialog that cannot be cancelled; its frame animation starts on show and
 * stops on dismiss. createDialog must be called before show, because show looks up ivLoading in
 * the content that createDialog sets; without it the lookup fails and the exception is only
 * logged. createDialog also makes the status bar transparent, including a reflective write to a
 * DecorView field whose failure is logged and ignored.
 */
package com.garrora.monkey.lib_sdk.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.utils.Logger;

import java.lang.reflect.Field;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.popupDialog);
    }

    @SuppressLint("PrivateApi")
    public void createDialog() {
        setContentView(R.layout.monkey_sdk_common_layout_loading);
        // Both the back key and taps outside are ignored, so only code can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//表示该 Window 可以延伸到状态栏区域
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Works together with the translucent-status flag above so that the dialog shows through
        // the status bar.
        window.setStatusBarColor(Color.TRANSPARENT);
        try {
            // Uses reflection on an internal platform class; if the class or field is missing, the
            // exception is logged and the dialog still works.
            Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
            Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
        } catch (Exception exception) {
            Log.e("Exception", exception.getMessage());
        }
    }

    @Override
    public void show() {
        try {
            // Returns early when already showing, so the animation is not restarted or stacked.
            if (this.isShowing()) return;
            super.show();
            ImageView ivLoading = findViewById(R.id.ivLoading);
            // The background is set again on each show because dismiss clears it to null.
            ivLoading.setBackgroundResource(R.drawable.monkey_sdk_common_anim_loading);
            Drawable drawable = ivLoading.getBackground();
            if (drawable instanceof AnimationDrawable) {
                final AnimationDrawable animation = (AnimationDrawable) drawable;
                animation.start();
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        // Dismisses first, then stops the animation and clears the background, so the next show
        // starts from a fresh drawable.
        super.dismiss();
        try {
            ImageView ivLoading = findViewById(R.id.ivLoading);
            Drawable background = ivLoading.getBackground();
            if (background instanceof AnimationDrawable) {
                final AnimationDrawable animation = (AnimationDrawable) background;
                animation.stop();
                ivLoading.setBackground(null);
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }
}
