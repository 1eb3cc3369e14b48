package com.jalrorix.util;

import android.app.Activity;

/** Tells the page that started a payment that it went through. */
public final class PayResultUtil {
    private PayResultUtil() {
    }

    public static void notifyPaySuccess(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
        }
    }
}
