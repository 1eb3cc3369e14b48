/*
 * Contract for the login module, obtained through ARouter: it keeps the current user, opens login
 * screens and reports results via loginCallback; initParams and initThirdSdk return the service,
 * so setup calls can be chained.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.login.LoginParams
import com.gallanor.comres.login.LoginResult
import com.gallanor.htnetwork.entity.AuthEntity

interface LoginService : IProvider {
    /**
     * 用户个人信息
     */
    fun getUserInfo(): LoginResult?

    /**
     * 更新用户信息
     */
    fun updateUserInfo(loginResult: LoginResult)

    /**
     * 清除用户信息-退出登录
     */
    fun clearUserInfo()

    /**
     * 获取用户是否登录
     */
    val userLogged: Boolean


    /**
     * 初始化请求的扩展参数
     */
    fun initParams(loginParams: LoginParams): LoginService

    /**
     * 初始化底层依赖的三方登录
     */
    fun initThirdSdk(): LoginService

    /**
     * 完全退出模块
     */
    fun unregister()

    /**
     * 退出登录
     */
    fun logout()

    /**
     * Receives the success flag and the login result, which may be null.
     */
    var loginCallback: ((Boolean, LoginResult?) -> Unit)?

    fun getAuthInfo(): AuthEntity?

    fun goLogin()

    fun closeLogin()

    fun phoneLogin()

    /**
     * 打开指定页面
     */
    fun openPage(page: LoginPage)

    var privacyListener: PrivacyListener?
}
