/*
 * ARouter provider contract for plugins. It exposes a catalogue through nullable read-only
 * properties: version, model and plugin lists, camera tabs and sub-tabs. It offers lookups by
 * model, pid or bundle name, and per-model scan and print-preview parameter getters that may
 * return null. Loading a plugin reports through a PluginLoadCallback, and getSupportModel selects
 * plugins from two Int type codes.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.plugin.callback.PluginLoadCallback
import com.gallanor.comres.plugin.camera.SubTabEntity
import com.gallanor.comres.plugin.camera.TabEntity
import com.gallanor.comres.plugin.model.JiYinAppConfig
import com.gallanor.comres.plugin.model.PluginItemModel
import com.gallanor.comres.plugin.model.PrintParameterModel
import com.gallanor.comres.plugin.model.ScanParameterModel

/**
 * 插件服务.
 */
interface IPluginService: IProvider {

    /**
     * Takes the host application's id and version strings.
     */
    fun initPluginService(appId:String,appVersion:String)

    /**
     * Suspending, so it must be called from a coroutine; the config may be null.
     */
    suspend fun getJiYinAppConfig(): JiYinAppConfig?

    val version: String?

    val modelList: List<String>?

    val pluginList: List<PluginItemModel>?

    fun findPluginByModel(model: String?): PluginItemModel?

    fun findPluginByPid(pid: String?): PluginItemModel?

    fun getPluginVersionCode(bundleName: String?): String?

    fun loadPlugin(model: String?, callback: PluginLoadCallback?)

    /**
     * Looked up by bundle name, like getPluginVersionCode; the argument and result are both
     * nullable.
     */
    fun findPluginPath(bundleName: String?): String?

    /**
     * 获取一些插件参数.
     */
    fun getIdcardScanParams(model: String): ScanParameterModel?
    fun getVisaPrintPreviewParams(model: String): PrintParameterModel?
    fun getIdCardPrintPreviewParams(model: String): PrintParameterModel?
    fun getDocPrintPreviewParams(model: String): PrintParameterModel?
    fun getImagePrintPreviewParams(model: String): PrintParameterModel?

    fun getScanParams(model: String): ScanParameterModel?

    val cameraFunctions: List<TabEntity>?

    val allSubFunctions: List<SubTabEntity>?

    fun getSupportModel(businessType: Int, sphereType: Int): List<PluginItemModel>?
}
