/*
 * Exposes a static, Java-callable facade for analytics covering setup, user identity, event and
 * page tracking, user and shared properties, and a WebView bridge hook. All action methods have
 * empty bodies, so calls do nothing and need no particular order. The readingBaseMap getter,
 * generaMapFromObj and convertJson each return a new empty container.
 */
package com.brirafen.lib_tga

import android.content.Context
import android.webkit.WebView
import com.jalrorix.util.model.TrackEntry
import org.json.JSONObject

object TgaHelper {
    private const val TGA = "TgaHelper"
    private var superProperties: HashMap<String, String>? = null
    private var readingBasePropertiesMap: HashMap<String, Any>? = null

    /**
     * Each read builds a new empty HashMap, so entries a caller puts into it are not seen by the
     * next read.
     */
    @JvmStatic
    val readingBaseMap: HashMap<String, Any>
        get() = HashMap()

    @JvmStatic
    fun openAutoTrack() {

    }


    /*--------------------------------------------init 区-----------------------------------------------*/
    /**
     * 初始化 TGA 方法
     */
    @JvmStatic
    fun init(context: Context, appId: String, serverUrl: String) {
    }

    /*--------------------------------------------身份区-----------------------------------------------*/
    /**
     * 用户登录
     */
    @JvmStatic
    fun login(accout: String?) {
    }

    /**
     * 用户匿名 id
     */
    @JvmStatic
    fun identify(id: String?) {
    }

    /**
     * 用户退出
     */
    @JvmStatic
    fun logout() {
    }

    /*--------------------------------------------上报区-----------------------------------------------*/
    /**
     * 事件时长追踪
     */
    @JvmStatic
    fun timeEvent(eventName: String?) {
    }

    /**
     * 记录事件
     */
    @JvmStatic
    fun trackEvent(eventName: String, map: Map<*, *>) {
    }

    /**
     * Takes the properties as TrackEntry varargs instead of a map. Like the map form, it records
     * nothing.
     */
    @JvmStatic
    fun trackEvent(eventName: String, vararg entries: TrackEntry) {
    }

    /**
     * Takes only the page name. The body is empty, so no page visit is recorded, and
     * closePageEvent is the same.
     */
    @JvmStatic
    fun enterPageEvent(pageName: String) {
    }

    @JvmStatic
    fun closePageEvent(pageName: String) {
    }

    /**
     * 页面埋点
     */
    @JvmStatic
    fun trackCommonClickEvent(pageName: String, buttonName: String) {
    }

    /**
     * Takes a prebuilt map in place of the page and button names used by trackCommonClickEvent.
     * Nothing is recorded.
     */
    @JvmStatic
    fun trackCommonClickEventMap(map: Map<*, *>) {
    }

    @JvmStatic
    fun trackStatusNBAppEvent(map: Map<*, *>) {
    }


    /**
     * 设置用户相关的 property
     */
    @JvmStatic
    fun setUserProperty(map: Map<*, *>) {
    }

    @JvmStatic
    fun setOnceUserProperty(map: Map<*, *>) {
    }

    @JvmStatic
    fun setUserAdd(map: Map<*, *>) {
    }

    /*--------------------------------------------公共区-----------------------------------------------*/
    /**
     * 设置当前事件的公共属性
     */
    @JvmStatic
    fun setSuperProperties(map: Map<*, *>) {
    }

    /**
     * 设置当前事件的公共属性
     */
    @JvmStatic
    fun setSupperProperties(key: String, value: String) {
    }


    /**
     * 删除指定 key 值的公共属性
     */
    @JvmStatic
    fun unsetSuperProperties(superPropertyName: String?) {
    }

    /**
     * 删除所有的公共属性
     */
    @JvmStatic
    fun clearSuperProperties() {
    }

    /*--------------------------------------------打通HTML区-----------------------------------------------*/
    @JvmStatic
    fun setJsBridge(webView: WebView) {
    }

    /*--------------------------------------------阅读打时长公共属性-----------------------------------------------*/
    /**
     * 阅读打时长公共属性
     */
    @JvmStatic
    fun addReadingBaseProperties(vararg trackEntries: TrackEntry) {
    }

    /**
     * 清空阅读打时长公共属性
     */
    @JvmStatic
    fun clearReadingBaseMap() {
    }




    /*--------------------------------------------内部调用-----------------------------------------------*/
    @JvmStatic
    private fun baseTrackEvent(eventName: String?, json: JSONObject?) {
    }
    /**
     * Ignores obj entirely and returns a fresh empty HashMap, so callers iterating the result see
     * no entries for any input.
     */
    @JvmStatic
    fun generaMapFromObj(obj: Any): Map<String, String> {
            return HashMap()

    }
    /**
     * Returns a new empty JSONObject whatever the map holds, so no key or value from map is
     * carried over.
     */
    @JvmStatic
    private fun convertJson(map: Map<*, *>): JSONObject {
            return JSONObject()

    }
}
