/*
 * Runs payments through the UCashier SDK. pay and repay ask the server, via PayInterfaceUtils, for
 * an order and turn the response's result into a JSON string. They start the cashier with that
 * string and report the order's outOrderId to the listener. Before anything else, both of their
 * callbacks dismiss the caller's dialog if it is still showing. The cashier is fetched lazily on
 * the first realPay call and shared by all instances.
 */
package com.gallanor.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.pay.entity.OrderBean;
import com.gallanor.pay.entity.ToPaidOrder;
import com.gallanor.pay.network.PayInterfaceUtils;
import com.norlatix.ucashier.UCashier;

import java.util.List;

public class PayManagerIml implements IPayManager{

    /**
     * Null until initCashier runs; it is static, so one cashier serves every instance.
     */
    private static UCashier cashier;
    /**
     * Used here only as the tag of the log calls.
     */
    private static String payChannel = "norlaTix";

    @Override
    public void closeOrder(List<String> orderId) {
        // 未实现
    }

    @Override
    public void fetchUnpaidOrder(FragmentActivity activity, String pageTag, OnOrderListener listener) {
        // A null or finishing activity returns without calling the listener at all.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // 获取未支付的订单
        PayInterfaceUtils.toPaidOrder(new HtCallback<ToPaidOrder>() {
            @Override
            protected void onResult(ToPaidOrder toPaidOrder) {
                // The listener learns only whether an unpaid order exists. A null or empty
                // trade_no list gives onFailed, while a one-entry list gives onOrderId with an
                // empty id, not the trade number.
                if (null == toPaidOrder || null == toPaidOrder.getTrade_no() || toPaidOrder.getTrade_no().size() == 0) {
                    if (null != listener) {
                        listener.onFailed("", pageTag);
                    }
                } else {
                    if (null != listener) {
                        listener.onOrderId("", pageTag);
                    }
                }

            }

            @Override
            protected void onFailure(int code, String message) {
                if (null != listener) {
                    listener.onFailed("", pageTag);
                }
            }
        });
    }

    @Override
    public void realPay(Activity activity, String payInfo) {
        initCashier();
        // An empty Bundle is passed as the extra arguments.
        Bundle bundle = new Bundle();
        cashier.pay(activity, payInfo, bundle);
    }

    @Override
    public void realPay(Fragment fragment, String payInfo) {
        initCashier();
        Bundle bundle = new Bundle();
        cashier.pay(fragment, payInfo, bundle);
    }

    /**
     * Called by both realPay overloads, so cashier is set before pay is called on it.
     */
    public void initCashier() {
        if (null == cashier) {
            cashier = UCashier.get();
        }
    }

    @Override
    public void pay(String toPayOrderInfo, String pageTag, String location, final Activity activity, final Dialog dialog, final OnOrderListener listener) {
        PayInterfaceUtils.createOrder(toPayOrderInfo, location, new Callback<HtResponseEntity>() {
            @Override
            public void onFailed(String error) {
                // The dialog is closed first in every callback, whatever the outcome.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != listener) {
                    listener.onFailed(error, pageTag);
                }
                LogUtils.i(payChannel, "error = " + error);
            }

            @Override
            public void onSuccess(HtResponseEntity data) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A missing result or a non-zero code counts as failure. The server message is
                // forwarded when data exists, otherwise an empty string.
                if (null == data || null == data.getResult() || data.getCode() != 0) {
                    if (null != listener) {
                        listener.onFailed(null != data ? data.getMessage() : "", pageTag);
                    }
                    return;
                }
                // The result is re-serialized so that the same JSON string both starts the cashier
                // and is parsed into an OrderBean.
                String order = JsonUtil.toJson(data.getResult());
                LogUtils.i(payChannel, "order = " + order);
                // The cashier starts before the listener is told anything, so onFailed can still
                // follow a started payment when parsing yields null.
                realPay(activity, order);
                OrderBean entity = JsonUtil.parseJson(order, OrderBean.class);
                if (null != listener) {
                    if (null != entity) {
                        listener.onOrderId(entity.getOutOrderId(), pageTag);
                    } else {
                        listener.onFailed("", pageTag);
                    }
                }

            }
        });
    }

    @Override
    public void repay(String outTradeNo, String pageTag, final Activity activity, final Dialog dialog, final OnOrderListener listener) {
        // Follows the same steps as pay, but asks for a new payment on the given trade number;
        // failures here are not logged.
        PayInterfaceUtils.repayOrder(outTradeNo, new Callback<HtResponseEntity>() {
            @Override
            public void onFailed(String error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != listener) {
                    listener.onFailed(error, pageTag);
                }
            }

            @Override
            public void onSuccess(HtResponseEntity data) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null == data || null == data.getResult() || data.getCode() != 0) {
                    if (null != listener) {
                        listener.onFailed(null != data ? data.getMessage() : "", pageTag);
                    }
                    return;
                }
                String order = JsonUtil.toJson(data.getResult());
                // The repayOrder label separates this log line from pay's.
                LogUtils.i(payChannel, "repayOrder = " + order);
                realPay(activity, order);
                OrderBean entity = JsonUtil.parseJson(order, OrderBean.class);
                if (null != listener) {
                    if (null != entity) {
                        listener.onOrderId(entity.getOutOrderId(), pageTag);
                    } else {
                        listener.onFailed("", pageTag);
                    }
                }
            }
        });
    }

}
