/*
 * Names the login or binding screen that LoginService.openPage should show.
 */
package com.gallanor.common_config.service.component

enum class LoginPage {
    /**
     * 手机号登录
     */
    LOGIN_PHONE,

    /**
     * QQ登录
     */
    LOGIN_QQ,

    /**
     * 微信登录
     */
    LOGIN_WECHAT,

    /**
     * 绑定微信
     */
    BIND_WECHAT,
}
