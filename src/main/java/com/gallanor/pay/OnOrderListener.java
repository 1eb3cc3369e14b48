package com.gallanor.pay;

import androidx.annotation.Keep;

/**
 * 预付单监听
 */
@Keep
public interface OnOrderListener {

    /**
     * 调取成功
     * @param orderId 预付单id
     * @param page 调起的页面（TAG）
     */
    void onOrderId(String orderId, String page);

    /**
     * 调取失败
     * @param msg 错误消息
     * @param page 页面标识
     */
    void onFailed(String msg, String page);
}
