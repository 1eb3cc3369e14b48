package com.gallanor.mibase.web;

/**
 * Callback for the outcome of a user payment, keyed by order ID.
 */
public interface NorlaTixListener {

    /**
     * 用户支付结果回调
     *
     * @param orderId 订单 ID
     * @param status  支付状态
     * @param action  动作类型
     */
    void onPayResult(String orderId, int status, String action);

}
