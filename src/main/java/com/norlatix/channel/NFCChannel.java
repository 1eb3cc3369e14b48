/*
 * Pays through a phone's secure element. prepare and doPay both query UPPayAssistEx.getSEPayInfo.
 * prepare only tells its callback whether the channel is usable, counting a no-card error as
 * usable unless the ignoreNorlatixNoCard param is false. doPay runs inside the action's fragment
 * callback and starts UnionPayActivity when the query succeeds or reports a no-card error;
 * otherwise it reports a cancel with a toast, or an unsupported failure. Results from the activity
 * come back through the base class's handleActivityResult.
 */
package com.norlatix.channel;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.norlatix.channel.unionpay.R;
import com.norlatix.sdk.common.utils.Utils;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

public class NFCChannel extends BaseUnionChannel implements IPrepareChannel {

    /**
     * 准备阶段遇到无卡错误时，仍视为该渠道可用
     */
    public static final String KEY_IGNORE_NORLATIX_NO_CARD = "ignoreNorlatixNoCard";

    public static final String TAG = "UPaySdk_NFCPayChannel";

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.NORLATIX_NFC;
    }

    @Override
    public void doPay(String payOrTn) {
        // start does nothing if no action is set, so nothing is reported in that case.
        start(f -> {
            startPay(payOrTn, f);
        });
    }
    private void startPay(final String payOrTn, Fragment fragment) {
        // A fragment no longer attached to an activity gives a null activity, and the attempt then
        // ends without calling setResult.
        Context context = fragment.getActivity();
        if (context == null) {
            Log.d(TAG, "start do pay but context is null");
            return;
        }
        // The query uses the application context rather than the fragment's activity.
        Context appContext = context.getApplicationContext();
        startSEPay(appContext, payOrTn);
    }

    private void startSEPay(final Context context, final String payOrTn) {
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {

            @Override
            public void onResult(String payType, String insCode, int status, Bundle payData) {
                if (UPPayUtils.available(payType, insCode)) {
                    Log.e(TAG, "start union pay");
                    // The insCode becomes the seType extra and the type is 1, both passed through
                    // the intent to UnionPayActivity.
                    startUnionPayActivity(payOrTn, insCode, 1);
                } else {
                    Log.d(TAG, "union pay unsupported");
                    returnUnSupport();
                }
            }

            @Override
            public void onError(String payType, String insCode, final String errorCode, String errorDesc) {
                // An error must first be judged available by UPPayUtils; only then is a no-card
                // error told apart from other errors.
                if (UPPayUtils.availableOnError(payType, insCode, errorCode, errorDesc)) {
                    if (UPPayUtils.isNoCardError(errorCode)) {
                        Log.d(TAG, "no se card");
                        // A no-card error still opens the payment activity, the same as a
                        // successful query.
                        startUnionPayActivity(payOrTn, insCode, 1);
                    } else {
                        Log.d(TAG, "union pay error : " + errorDesc);
                        toastError(context, errorDesc);
                        // Reported as code 2, the same code a user cancel gets in the base class.
                        returnCancel(errorDesc);
                    }
                } else {
                    returnUnSupport();
                }
            }
        });

    }

    private void toastError(Context context, String errorDesc) {
        String toastInfo = null;
        // errorDesc is matched exactly, brackets and spaces included; any other text leaves
        // toastInfo null.
        switch (errorDesc) {
            case "[ 307 ]":// NFC关闭，请您前往系统设置开启NFC功能
                toastInfo = context.getString(
                        R.string.ucashier_uppay_error_nfc_close);
                break;
            case "[ 308 ]":// 小米钱包默认卡未设置，请前往小米钱包设置
                toastInfo = context.getString(
                        R.string.ucashier_uppay_error_norlatix_undefault);
                break;
            case "[ 305 ]":// 您的手机不支持NFC或NFC功能被禁用，无法使用手机闪付，请选择其他方式支付
                toastInfo = context.getString(R.string.ucashier_uppay_error_search_phone_close);
                break;
            case "[ 304 ]":// 请先登录银联账号
                toastInfo = context.getString(R.string.ucashier_uppay_error_unlogin);
                break;
            default:
                break;
        }
        // For an unrecognised errorDesc, toastInfo is still null when it is passed here.
        Utils.showToast(context, toastInfo);
    }

    private void returnCancel(String message) {
        setResult(2, message, "");
    }

    private void returnUnSupport() {
        // Unsupported is reported as a failure, code 1, with the message "unsupport".
        setResult(1, "unsupport", "");
    }

    @Override
    public void prepare(Context context, Bundle params, final IPrepareChannel.Callback callback) {
        // Without a callback, the query is never started.
        if (callback == null) {
            Log.d(TAG, "prepare callback is null");
            return;
        }

        // The flag defaults to true both when params is null and when the key is absent, so only
        // an explicit false makes a no-card error count as unavailable.
        final boolean finalUseNorlatixIgnoreNoCard = (params != null ? params.getBoolean(
                KEY_IGNORE_NORLATIX_NO_CARD, true) : true);

        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {

            @Override
            public void onResult(String payType, String insCode, int status, Bundle payData) {
                boolean available = UPPayUtils.available(payType, insCode);
                callback.call(available);
                Log.d(TAG, "prepare result : " + available);
            }

            @Override
            public void onError(String payType, String insCode, String errorCode, String errorDesc) {
                // The channel is also usable when UPPayUtils accepts the errorDesc, whatever the
                // flag says. For example, a no-card error with the flag false is usable only if
                // its description is accepted.
                boolean available = (UPPayUtils.isNoCardError(errorCode)
                        && finalUseNorlatixIgnoreNoCard) || UPPayUtils.isIgnoreErrorDesc(errorDesc);
                callback.call(available);
                Log.d(TAG, " prepare error, " + available + " ; errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
            }
        });
    }
}
