/*
 * Names the privacy screens: management, user agreement and privacy policy.
 */
package com.gallanor.common_config.service.component

enum class PrivacyPage {
    /**
     * 隐私管理
     */
    PRIVACY_MANGER,

    /**
     * 用户协议
     */
    PRIVACY_USER,

    /**
     * 隐私协议
     */
    PRIVACY_APP
}
