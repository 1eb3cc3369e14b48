package com.garrora.monkey.lib_sdk.common.toast;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Toast for Android 7.1.1, where showing a toast whose window token is gone throws; the error
 * goes to the BadTokenListener instead of crashing.
 */
public class ToastCompat extends Toast {
    private final Toast base;
    private BadTokenListener badTokenListener;

    public ToastCompat(Context context, Toast base) {
        super(context);
        this.base = base;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(context, Toast.makeText(context, text, duration));
    }

    public ToastCompat setBadTokenListener(BadTokenListener listener) {
        badTokenListener = listener;
        return this;
    }

    @Override
    public void show() {
        try {
            base.show();
        } catch (WindowManager.BadTokenException e) {
            if (badTokenListener != null) {
                badTokenListener.onBadTokenCaught(this);
            }
        }
    }
}
