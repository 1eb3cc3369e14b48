// Stand-in for the UnionPay UPPay SDK (vendor jar, served by no registry). Payment is not
// rebuilt: startPay and startSEPay take no money and hand the calling activity the plugin's
// result under request code 10 with "pay_result" = "cancel" (unpaid); only a test may set
// another answer through setPayResult. This host has no secure element and no bank apps, so
// the SE and direct-app queries answer with an error.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static String sPayResult = "cancel";

    public static void setPayResult(String payResult) {
        sPayResult = payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
            String mode) {
        return answer(context);
    }

    public static int startSEPay(Context context, String spId, String sysProvider,
            String orderInfo, String mode, String seType) {
        return answer(context);
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "01", "no secure element");
    }

    public static void getDirectApps(Context context, String spId, String sysProvider,
            IUnionCallback callback) {
        callback.onError("01", "no direct apps");
    }

    /** The plugin's answer reaches the caller the way the plugin's own screen would return it. */
    private static int answer(Context context) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", sPayResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class,
                        int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
