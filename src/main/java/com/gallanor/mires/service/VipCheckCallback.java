/*
 * Callback for a Vip check: two result flags on success, or a failure status with its message.
 */
package com.gallanor.mires.service;

public interface VipCheckCallback {

    /**
     * Vip检查动作处理结果
     */
    void onResult(boolean isVIP, boolean isValidVIP);

    /**
     * 检查失败处理
     */
    void onFailure(int responseStatus, String errorMsg);
}
