/*
 * Payment contract behind the static PayManager. It covers starting the cashier with an order
 * string and creating or re-creating an order on the server, with the order id reported through
 * OnOrderListener. It also covers looking up unpaid orders and closing orders.
 */
package com.gallanor.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface IPayManager {

    void realPay(Activity activity, String orderInfo);

    void realPay(Fragment fragment, String orderInfo);

    void closeOrder(List<String> orderId);

    void pay(String toPayOrderInfo, String pageTag, String location, Activity activity, Dialog dialog, OnOrderListener listener);

    void repay(String orderId, String pageTag, Activity activity, Dialog dialog, OnOrderListener listener);

    void fetchUnpaidOrder(FragmentActivity activity, String pageTag, OnOrderListener listener);
}
