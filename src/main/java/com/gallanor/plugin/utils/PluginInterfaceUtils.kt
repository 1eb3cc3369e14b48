/*
 * Sends signed, authenticated GET requests to app-config endpoints through HttpClient. The
 * deprecated getPluginConfig queues its request and delivers the result to an HtCallback.
 * getJiYinAppConfig instead blocks on the IO dispatcher, parses the response and caches it in an
 * object-level field that later calls reuse.
 */
package com.gallanor.plugin.utils

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.comres.plugin.model.JiYinAppConfig
import com.gallanor.comres.type.AppType
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.foundation.other.JsonUtil
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.htnetwork.entity.AuthEntity
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings
import com.gallanor.network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 插件相关接口请求
 */
@Suppress("DEPRECATION")
object PluginInterfaceUtils {

    /**
     * Returned from address() as the request path for the deprecated plugin config query.
     */
    private const val CHECK_PLUGIN_CONFIG = "/v1/c/res/app/rn_module_config/"

    /**
     * 检查插件配置
     */
    @Deprecated("4.0.2版本换用新的接口")
    @JvmStatic
    fun <T> getPluginConfig(appId: String, version: String, callback: HtCallback<T>) {
        // enqueue returns at once; the response reaches the caller only through the callback.
        HttpClient.enqueue(object : SignatureWithAuthHttpSettings() {

            override fun address(): String {
                return CHECK_PLUGIN_CONFIG
            }

            override fun queryParameter(): MutableMap<String, Any> {
                // Extends the parameters from the base settings instead of replacing them; the
                // cast requires that map to be mutable.
                val map = super.queryParameter() as MutableMap<String, Any>
                map["app_name"] = appId
                map["app_version"] = version
                map["platform"] = "android"
                return map
            }

            override fun method(): String {
                return "GET"
            }

            // Auth comes from ModuleConfig here, whereas the JiYin request asks the login service.
            override fun auth(): AuthEntity? = ModuleConfig.authInfo

        }, callback)
    }


    /**
     * 极印配置文件信息
     */
    private var jiYinAppConfig: JiYinAppConfig? = null

    suspend fun getJiYinAppConfig(): JiYinAppConfig? {
        return withContext(Dispatchers.IO) {
            // A cached result is reused only when its code is 0; a null or non-zero result
            // triggers a new request on the next call.
            if (jiYinAppConfig == null || jiYinAppConfig?.code != 0) {
                val settings = object : SignatureWithAuthHttpSettings() {
                    override fun address(): String {
                        return "/v1/c/res/app/app_config/"
                    }

                    override fun queryParameter(): MutableMap<String, Any> {
                        val map = super.queryParameter() as MutableMap<String, Any>
                        // Always queries under the JiYin app id with a fixed version, regardless
                        // of the running app's own version.
                        map["app_name"] = AppType.JiYin.appId
                        map["app_version"] = "1.0.0"   // 写死一个版本号
                        return map
                    }

                    override fun method(): String {
                        return "GET"
                    }

                    override fun auth(): AuthEntity? {
                        // Gives null auth when no login service is registered.
                        return RouterUtil.loginService?.getAuthInfo()
                    }
                }
                // HttpClient.execute blocks, which is why the body runs on Dispatchers.IO; a null
                // parse result leaves the cache empty.
                jiYinAppConfig =
                    JsonUtil.parseJson(HttpClient.execute(settings), JiYinAppConfig::class.java)
            }
            jiYinAppConfig
        }
    }
}
