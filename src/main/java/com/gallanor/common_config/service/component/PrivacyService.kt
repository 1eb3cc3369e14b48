/*
 * Privacy token and authorization contract; checkAppPrivacy suspends, so it must be called from a
 * coroutine.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.PrivacyResult

interface PrivacyService : IProvider {

    fun getPrivacyToken()

    fun bindPrivacyToken()

    fun destroyAuth()

    suspend fun checkAppPrivacy(): PrivacyResult?

    fun clearAuthInfo()

    /**
     * 获取本地数据里的privacyToken
     */
    fun getLoaclToken(): String?
}
