package com.gallanor.mires.service;

/**
 * Receives the outcome of a VIP action check: a result on success, or an error code and message.
 */
public interface ActionCheckCallback {

    /**
     * Vip检查动作处理结果
     * @param canShowAction 是否可以显示功能
     * @param noPrintTips 是否免打扰
     */
    void onResult(boolean canShowAction, Object noPrintTips);

    /**
     * 检查失败处理
     * @param code 错误码
     * @param errorMsg 错误描述信息
     */
    void onFailure(int code, String errorMsg);
}
