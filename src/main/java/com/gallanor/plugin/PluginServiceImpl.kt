/*
 * Exposes plugin configuration, loading and per-model parameters as an ARouter-registered
 * IPluginService, without holding any state of its own. initPluginService passes the app id and
 * version to PluginConfig.loadingConfiguration, and every other query reads back through
 * PluginConfig's getters or PluginLoader. Each model-specific parameter getter first resolves the
 * plugin with findPluginByModel, then picks one field from it. The JiYin app config request is
 * passed on to PluginInterfaceUtils, which caches the result.
 */
package com.gallanor.plugin

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.component.IPluginService
import com.gallanor.comres.plugin.callback.PluginLoadCallback
import com.gallanor.comres.plugin.camera.SubTabEntity
import com.gallanor.comres.plugin.camera.TabEntity
import com.gallanor.comres.plugin.model.JiYinAppConfig
import com.gallanor.comres.plugin.model.PluginItemModel
import com.gallanor.comres.plugin.model.PrintParameterModel
import com.gallanor.comres.plugin.model.ScanParameterModel
import com.gallanor.foundation.app.context
import com.gallanor.log.LogUtils
import com.gallanor.plugin.utils.PluginInterfaceUtils
import java.io.File

/**
 * Callers get this implementation by looking up this route path through ARouter rather than
 * constructing it directly.
 */
@Route(path = "/plugin_hot_update/IPluginService")
class PluginServiceImpl : IPluginService {

    private val TAG = "PluginServiceImpl"

    /**
     * Does nothing; configuration is loaded only when initPluginService is called.
     */
    override fun init(context: Context) {}

    override fun initPluginService(appId: String, appVersion: String) {
        PluginConfig.loadingConfiguration(appId, appVersion)
    }

    override fun loadPlugin(model: String?, callback: PluginLoadCallback?) {
        // Each call creates a new PluginLoader using the application-wide context imported from
        // foundation, not a caller-supplied one.
        PluginLoader(context, model, callback).load()
    }

    override fun findPluginByModel(model: String?): PluginItemModel? {
        return PluginConfig.getPluginConfigWithModel(model)
    }

    override fun findPluginByPid(pid: String?): PluginItemModel? {
        return PluginConfig.getPluginConfigWithPid(pid)
    }

    override fun getSupportModel(businessType: Int, sphereType: Int): List<PluginItemModel> {
        return PluginConfig.getPluginListWithType(businessType, sphereType)
    }

    override fun getScanParams(model: String): ScanParameterModel? {
        // This and the other parameter getters return null both when no plugin matches the model
        // and when the matched plugin lacks that field.
        return findPluginByModel(model)?.scanParameterModel
    }

    override fun getIdcardScanParams(model: String): ScanParameterModel? {
        return findPluginByModel(model)?.idcardScanParameterModel
    }

    override fun getImagePrintPreviewParams(model: String): PrintParameterModel? {
        return findPluginByModel(model)?.imagePrintParameterModel
    }

    override fun getDocPrintPreviewParams(model: String): PrintParameterModel? {
        return findPluginByModel(model)?.docPrintParameterModel
    }

    override fun getIdCardPrintPreviewParams(model: String): PrintParameterModel? {
        return findPluginByModel(model)?.idCardPrintParameterModel
    }

    override fun getVisaPrintPreviewParams(model: String): PrintParameterModel? {
        return findPluginByModel(model)?.idPhotoPrintParameterModel
    }

    override fun findPluginPath(bundleName: String?): String? {
        LogUtils.d(TAG, "findPluginPath: bundleName = $bundleName")
        // Only joins the plugin directory and bundle name; the directory is not checked, so the
        // returned path may not exist.
        return File(FilePathUtil.getPluginPath(), bundleName).absolutePath
    }

    override val version: String?
        get() = PluginConfig.getPluginConfig()?.version

    override fun getPluginVersionCode(bundleName: String?): String? {
        // Returns "0" when the project has no version_code, and null when getPluginProject finds
        // no project.
        return PluginLoader.getPluginProject(bundleName)
            ?.optString("version_code", "0")
    }

    override val modelList: MutableList<String>
        get() {
        // A fresh list is built on each access, so callers can mutate it without touching the
        // config; it is empty when no config is loaded.
        val modelList = mutableListOf<String>()
        for (model in PluginConfig.getPluginConfig()?.pluginInfo ?: emptyList()) {
            LogUtils.d(TAG, "support device model: ${model.model}")
            modelList.add(model.model)
        }
        return modelList
        }

    override val pluginList: List<PluginItemModel>?
        get() = PluginConfig.getPluginConfig()?.pluginInfo

    override val cameraFunctions: List<TabEntity>?
        get() = PluginConfig.getPluginConfig()?.cameraFuncs

    override val allSubFunctions: List<SubTabEntity>?
        get() {
        // Flattens the sub-tabs of all camera tabs, skipping null lists, and orders them by
        // funcType; for example tabs holding funcTypes [3, 1] and [2] yield 1, 2, 3.
        return PluginConfig.getPluginConfig()?.cameraFuncs
            ?.flatMap { it.subTabEntityList ?: emptyList() }
            ?.sortedBy { it.funcType }
        }

    override suspend fun getJiYinAppConfig(): JiYinAppConfig? {
        // Repeated calls may return the cached result that PluginInterfaceUtils keeps.
        return PluginInterfaceUtils.getJiYinAppConfig()
    }

}
