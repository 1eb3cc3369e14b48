/*
 * Channel that pays with a card held in the device's secure element through UnionPay. prepare
 * tells the caller whether to offer it: it returns false when Client.isMiui fails, and otherwise
 * asks UPPayAssistEx.getSEPayInfo and judges the reply with UPPayUtils. doPay queries the secure
 * element again from inside the action's fragment. On a usable reply it launches UnionPayActivity
 * with PAY_TYPE_SE. Otherwise it reports unsupported (code 1), or shows a toast and reports cancel
 * (code 2).
 */
package com.norlatix.channel.union;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IPrepareChannel;
import com.norlatix.channel.unionpay.R;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.utils.Utils;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

/**
 * NORLATIX_NFC channel: pays through the secure element via UnionPay. It is offered only on MIUI.
 */
public class NFCChannel extends BaseUnionChannel implements IPrepareChannel {
    public static final String TAG = "UPaySdk_NFCPayChannel";

    /**
     * Boolean in the prepare bundle. When true (the default), a no-card error still counts as
     * available.
     */
    public static final String KEY_IGNORE_NORLATIX_NO_CARD = "ignoreNorlatixNoCard";

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.NORLATIX_NFC;
    }

    @Override
    public void prepare(final Context context, Bundle prepareInfo,
            final IPrepareChannel.Callback callback) {
        // With no callback there is nobody to answer, so the query is skipped entirely.
        if (callback == null) {
            return;
        } else if (!Client.isMiui(context)) {
            callback.call(false);
            return;
        }

        final boolean useNorlatixIgnoreNoCard =
            prepareInfo != null ? prepareInfo.getBoolean(KEY_IGNORE_NORLATIX_NO_CARD, true) : true;
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {

            @Override
            public void onResult(String productName, String seType, int errorCode, Bundle extra) {
                // Available only when both the product name and the SE type equal the constants in
                // UPPayUtils.
                boolean available = UPPayUtils.available(productName, seType);
                callback.call(available);
            }

            @Override
            public void onError(String productName, String seName, String errorCode,
                    String errorDesc) {
                boolean result = false;
                // && binds tighter than ||, so this reads (no-card error and flag set) or
                // ignorable description. Unlike availableOnError, it does not check the product
                // name or type.
                if (UPPayUtils.isNoCardError(errorCode) && useNorlatixIgnoreNoCard ||
                    UPPayUtils.isIgnoreErrorDesc(errorDesc)) {
                    result = true;
                }
                callback.call(result);
            }
        });
    }

    @Override
    public void doPay(final String orderInfo) {
        // The query runs only once the action supplies a fragment. Nothing happens if mPayAction
        // is null.
        start((fragment) -> startSEPayForFragment(orderInfo, fragment));
    }

    private void startSEPayForFragment(String orderInfo, Fragment fragment) {
        Activity activity = fragment.getActivity();
        // If the fragment is detached, the method returns without querying and without reporting a
        // result.
        if (activity == null) {
            return;
        }
        // The application context is used for both the SE query and any toast shown later.
        startSEPay(activity.getApplicationContext(), orderInfo);
    }

    private void startSEPay(final Context context, final String orderInfo) {
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {

            @Override
            public void onResult(String productName, String seType, int errorCode, Bundle extra) {
                if (UPPayUtils.available(productName, seType)) {
                    startUnionPayActivity(orderInfo, seType, UnionPayActivity.PAY_TYPE_SE);
                } else {
                    returnUnSupport();
                }
            }

            @Override
            public void onError(String productName, String seType, String errorCode,
                    String errorDesc) {
                // This branch is reached only when availableOnError is true, so the error is
                // either no-card or one of the four ignorable descriptions. No card still launches
                // the payment.
                if (UPPayUtils.availableOnError(productName, seType, errorCode, errorDesc)) {
                    if (UPPayUtils.isNoCardError(errorCode)) {
                        startUnionPayActivity(orderInfo, seType, UnionPayActivity.PAY_TYPE_SE);
                    } else {
                        // Here errorDesc is one of UPPayUtils' four description constants, so the
                        // switch always picks a message.
                        toastError(context, errorDesc);
                        returnCancel(errorDesc);
                    }
                } else {
                    returnUnSupport();
                }
            }
        });
    }

    private void toastError(Context context, String errorDesc) {
        String toast = null;
        switch (errorDesc) {
            case UPPayUtils.ERROR_DESC_UNLOGIN:
                toast = context.getString(R.string.ucashier_uppay_error_unlogin);
                break;
            case UPPayUtils.ERROR_DESC_SETTINGS_NORLATIX_DEFAULT:
                toast = context.getString(R.string.ucashier_uppay_error_norlatix_undefault);
                break;
            case UPPayUtils.ERROR_DESC_NFC_CLOSE:
                toast = context.getString(R.string.ucashier_uppay_error_nfc_close);
                break;
            case UPPayUtils.ERROR_DESC_SEARCH_PHONE_CLOSE:
                toast = context.getString(R.string.ucashier_uppay_error_search_phone_close);
                break;
        }
        Utils.showToast(context, toast);
    }

    private void returnCancel(String errorDesc) {
        // Code 2 matches the cancel code that BaseUnionChannel.handleActivityResult uses, and the
        // error description becomes the message.
        setResult(2, errorDesc, "");
    }

    private void returnUnSupport() {
        setResult(1, "unsupport", "");
    }

}
