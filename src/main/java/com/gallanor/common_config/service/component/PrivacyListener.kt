/*
 * Callback for clicks on the app privacy and user agreement links.
 */
package com.gallanor.common_config.service.component

interface PrivacyListener {
    /**
     * 隐私协议点击
     */
    fun onAppPrivacyClick()

    /**
     * 用户协议点击
     */
    fun onUserPrivacyClick()
}
