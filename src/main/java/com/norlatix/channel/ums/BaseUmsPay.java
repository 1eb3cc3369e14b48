/*
 * Shared base for UMS mini program channels. pay builds a UnifyPayRequest from the subclass type
 * and the order info. When the action's start runs its callback, it sends the request through
 * UnifyPayPlugin if the target app is installed, or shows the subclass toast. Results arrive later
 * through the static returnResult, which the callback classes call, so the pay action is kept in a
 * static weak reference.
 */
package com.norlatix.channel.ums;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.IQuery;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.utils.Utils;

import java.lang.ref.WeakReference;

public abstract class BaseUmsPay implements IChannel, IQuery {

    private static final String TAG = "UPaySdk_BaseumsPay";
    protected static final String PAY_TYPE_WEIXIN_MINIPRO = "01";
    protected static final String PAY_TYPE_ALIPAY_MINIPRO = "04";

    /**
     * Static so callbacks can reach it without an instance; each pay or setPayAction replaces it,
     * and release clears it.
     */
    private static WeakReference<IPayAction> sPayAction;

    @Override
    public void pay(String orderInfo, IPayAction action, final Bundle context) {
        final UnifyPayRequest request = new UnifyPayRequest();
        request.b = getUmsType();
        request.a = orderInfo;
        sPayAction = new WeakReference<>(action);
        action.start(fragment -> {
            // Checked against the fragment's activity when start runs the callback, not when pay
            // is called.
            if (isAvailable(fragment.getActivity())) {
                UnifyPayPlugin.d(fragment.getActivity()).k(request);
            } else {
                Activity activity = fragment.getActivity();
                Utils.showToast(activity, BaseUmsPay.this.getToastMessage(activity));
            }
        });
    }

    @Override
    public void release() {
        Context applicationContext = Client.getContext();
        if (applicationContext != null) {
            UnifyPayPlugin.d(applicationContext).a();
        }
        if (sPayAction != null) {
            sPayAction.clear();
            sPayAction = null;
        }
    }

    @Override
    public void setPayAction(IPayAction payAction) {
        sPayAction = new WeakReference<>(payAction);
    }

    /**
     * Does nothing once release has cleared the reference or the action has been collected.
     */
    public static void returnResult(int result, String desc, String resultCache) {
        IPayAction payAction = sPayAction != null ? sPayAction.get() : null;
        if (payAction != null) {
            payAction.onResult(result, desc, resultCache);
        }
    }

    @Override
    public String getResultCacheKey(String orderId) {
        return orderId;
    }

    protected abstract boolean isAvailable(Context applicationContext);

    protected abstract String getUmsType();

    protected abstract String getToastMessage(Context activity);
}
