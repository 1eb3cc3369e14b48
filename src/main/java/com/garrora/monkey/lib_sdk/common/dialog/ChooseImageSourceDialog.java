/*
 * Builds a full-width sheet at the bottom of the screen with camera, album and cancel choices;
 * createDialog sets the content, wires the three callbacks, shows the dialog and returns it in one
 * call. Each choice runs its optional callback and then dismisses.
 */
package com.garrora.monkey.lib_sdk.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garrora.monkey.lib_sdk.R;

/**
 * 选择打开图片方式
 */
public class ChooseImageSourceDialog extends Dialog {
    public ChooseImageSourceDialog(@NonNull Context context) {
        super(context,R.style.common__dialog_bottom_dialog);
    }

    public ChooseImageSourceDialog createDialog(Runnable cameraCallback, Runnable albumCallback,Runnable cancelCallback) {
        setContentView(R.layout.monkey_sdk_common_dialog_choose_image_source);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is forced to full screen; the height keeps its earlier value.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // The callback runs before dismiss, so it executes while the dialog is still showing.
        findViewById(R.id.tvCamera).setOnClickListener(v ->{
            if (cameraCallback != null) {
                cameraCallback.run();
            }
            dismiss();
        });
        findViewById(R.id.tvAlbum).setOnClickListener(v ->{
            if (albumCallback != null) {
                albumCallback.run();
            }
            dismiss();
        });
        findViewById(R.id.tvCancel).setOnClickListener(v ->{
            if (cancelCallback != null) {
                cancelCallback.run();
            }
            dismiss();
        });
        // The close icon simulates a tap on cancel, so it also runs cancelCallback and dismisses.
        findViewById(R.id.close).setOnClickListener(v -> findViewById(R.id.tvCancel).performClick());
        show();

        return this;
    }
}
