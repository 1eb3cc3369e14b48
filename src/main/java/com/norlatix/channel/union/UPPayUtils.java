/*
 * Static helpers for the UnionPay secure-element channel. They compare query results against a
 * fixed product name and SE type, and sort error codes and descriptions into no-card or ignorable.
 * getDirectApps also fetches the "directApps" list with a bounded wait and keeps it in the shared
 * static sDirectApps. NFCChannel builds its availability and payment decisions from available,
 * availableOnError, isNoCardError and isIgnoreErrorDesc.
 */
package com.norlatix.channel.union;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.ThreadUtil;
import com.unionpay.IUnionCallback;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class UPPayUtils {
    public static final String TAG = "UPPayUtils";

    public static final String UPPAY_SENAME = "Mi Pay";
    public static final String UPPAY_SETYPE = "25";

    public static final String ERROR_CODE_NO_NORLATIX_CARD = "02";

    public static final String ERROR_DESC_UNLOGIN = "[ 304 ]";
    public static final String ERROR_DESC_SEARCH_PHONE_CLOSE = "[ 305 ]";
    public static final String ERROR_DESC_NFC_CLOSE = "[ 307 ]";
    public static final String ERROR_DESC_SETTINGS_NORLATIX_DEFAULT = "[ 308 ]";

    /**
     * Cache filled by the getDirectApps callback. Once it is non-null, it is returned without
     * another request.
     */
    public static List<String> sDirectApps;

    public static List<String> getDirectApps(final Context context) {
        long start = System.currentTimeMillis();
        if (sDirectApps != null) {
            return sDirectApps;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        // The SDK request is posted through ThreadUtil.uiRun, and the calling thread waits on the
        // latch.
        ThreadUtil.uiRun(() -> UPPayAssistEx.getDirectApps(context, null, null,
                new IUnionCallback() {
                    @Override
                    public void onResult(Bundle data) {
                        // A null bundle does not count the latch down, so the caller waits the
                        // full 500 ms.
                        if (data != null) {
                            sDirectApps = data.getStringArrayList("directApps");
                            latch.countDown();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonLog.d(TAG, "get direct apps failed"
                                + " code : " + code + " ; msg : " + msg);
                        latch.countDown();
                    }
                }));
        try {
            // await returns true if the latch reached zero within 500 ms, so the logged value is
            // true when the wait ran out.
            boolean timeout = latch.await(500, TimeUnit.MILLISECONDS);
            CommonLog.d(TAG, "get direct apps timeout : " + !timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonLog.d(TAG, "get direct apps cost : " + (System.currentTimeMillis() - start));
        // This may still be null after a timeout or error. A callback arriving later can fill the
        // cache for the next call.
        return sDirectApps;
    }

    public static boolean isIgnoreErrorDesc(String errorDesc) {
        // TextUtils.equals is null-safe, so a null description is simply not ignorable.
        return TextUtils.equals(ERROR_DESC_UNLOGIN, errorDesc)
                || TextUtils.equals(ERROR_DESC_SEARCH_PHONE_CLOSE, errorDesc)
                || TextUtils.equals(ERROR_DESC_NFC_CLOSE, errorDesc)
                || TextUtils.equals(ERROR_DESC_SETTINGS_NORLATIX_DEFAULT, errorDesc);
    }

    public static boolean available(String seName, String seType) {
        // Both values must match exactly. A null on either side fails unless the constant were
        // null too.
        return TextUtils.equals(seName, UPPAY_SENAME) && TextUtils.equals(seType, UPPAY_SETYPE);
    }

    public static boolean availableOnError(String seName, String seType, String errorCode,
            String errorDesc) {
        // The name and type must match first. Then either an ignorable description or a no-card
        // code is enough.
        return available(seName, seType) && (isIgnoreErrorDesc(errorDesc) || isNoCardError(errorCode));
    }

    public static boolean isNoCardError(String errorCode) {
        return TextUtils.equals(errorCode, ERROR_CODE_NO_NORLATIX_CARD);
    }
}
