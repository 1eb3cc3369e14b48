/*
 * Static entry point for payments. Every method passes its arguments unchanged to one
 * PayManagerIml held in a class constant, so callers need no instance and all of them share that
 * object.
 */
package com.gallanor.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

@Keep
public class PayManager {

    /**
     * Created when the class is first initialised and never reassigned.
     */
    private static final IPayManager payManager = new PayManagerIml();

    public static void realPay(Activity activity, String payInfo){
        payManager.realPay(activity, payInfo);
    }

    public static void realPay(Fragment fragment, String payInfo){
        payManager.realPay(fragment, payInfo);
    }

    public static void closeOrder(List<String> orderId){
        payManager.closeOrder(orderId);
    }

    public static void fetchUnpaidOrder(FragmentActivity activity, String pageTag, OnOrderListener listener){
        payManager.fetchUnpaidOrder(activity,pageTag,listener);
    }

    /**
     * @param pageTag 页面的标识符,自定义,用来标识回调是那个页面触发的。
     * @param dialog  弹窗
     * @param listener 回调,{@link OnOrderListener#onOrderId(String, String)} orderId 预付单id;pageTag 页面标识符
     */
    public static void pay(String toPayOrderInfo, String pageTag, String location, Activity activity , Dialog dialog, OnOrderListener listener){
        payManager.pay(toPayOrderInfo,pageTag,location,activity,dialog,listener);
    }

    /**
     * orderId is handed to the implementation's repay as the trade number of the order to pay
     * again.
     */
    public static void repay(String orderId,String pageTag, Activity activity , Dialog dialog, OnOrderListener listener){
        payManager.repay(orderId,pageTag,activity,dialog,listener);
    }
}
