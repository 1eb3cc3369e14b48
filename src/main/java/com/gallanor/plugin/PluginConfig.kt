/*
 * Keeps the active plugin configuration in memory and answers lookups on it by model, by pid, or
 * by business and sphere type. loadingConfiguration must run first. It stores the version, reads
 * the bundled asset and the saved file of the same name, and keeps the newer of the two. For app
 * types other than JiYin it also asks the server for a newer config. A newer remote config is
 * downloaded and copied over the saved file, but the in-memory config is not replaced, so the
 * update takes effect only on a later loadingConfiguration call. A separate list records model
 * names of plugins being downloaded.
 */
package com.gallanor.plugin

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.communication.entity.deviceconfig.DeviceConfigEntity
import com.gallanor.communication.utils.http.DeviceConfigInterfaceUtils
import com.gallanor.comres.plugin.model.PluginConfigModel
import com.gallanor.comres.plugin.model.PluginItemModel
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.app.application
import com.gallanor.foundation.file.FileIOUtils
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.other.JsonUtil
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.log.LogUtils
import com.gallanor.network.HttpClient
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.setting.DownloadSetting
import com.gallanor.plugin.utils.VersionUtils
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 加载配置文件
 */
object PluginConfig {

    internal const val TAG = "PluginConfig"

    /**
     * getConfigName embeds this value, so both the asset name and the saved file name depend on
     * it; for example, 2.3.0 gives pluginInfo_2.3.0.json.
     */
    private var version: String = "1.1.0"

    /**
     * Null until loadingConfiguration runs, or when the chosen source is null; while it is null,
     * every lookup sees an empty plugin list.
     */
    private var currentConfig: PluginConfigModel? = null

    private val loadPluginList: MutableList<String> = mutableListOf()

    fun getPluginConfig() = currentConfig

    /**
     * 获取对应版本的配置
     */
    private fun requestConfig(appId: String, currentVersion: String) {
        DeviceConfigInterfaceUtils.getDeviceConfig(
            appId, currentVersion,
            object : HtCallback<DeviceConfigEntity?>() {
                override fun onResult(data: DeviceConfigEntity?) {
                    LogUtils.e(TAG, "DeviceConfigEntity:$data")
                    //需要更新
                    val localVersion = getPluginConfig()?.version
                    val remoteVersion: String? = data?.content?.version
                    // Only a result of -1 starts a download; 0, 1 or any other value leaves the
                    // saved file as it is.
                    val compare = VersionUtils.compareVersion(localVersion, remoteVersion)
                    if (compare == -1) {
                        val downloadUrl = data?.content?.url
                        if (!downloadUrl.isNullOrEmpty()) {
                            // The download goes to the temp folder first, so a failed download
                            // never touches the saved config file.
                            val pluginFile = File(FilePathUtil.getTempPath(), getConfigName())
                            HttpClient.download(object : DownloadSetting() {
                                override fun savePath(): String {
                                    return pluginFile.absolutePath
                                }

                                override fun url(): String {
                                    return downloadUrl
                                }
                            }, object : CommonFileListener {
                                override fun onSuccess() {
                                    LogUtils.w(TAG, "onSuccess")

                                    val sourceFile = pluginFile
                                    val targetFile = getConfigFile()

                                    // The old file is deleted before the copy, so if the copy
                                    // fails no saved file remains for the next load to read.
                                    // Success only updates the disk, not currentConfig.
                                    if (targetFile.exists()) {
                                        targetFile.delete()
                                    }

                                    val copyResult = FileUtils.copyFile(sourceFile, targetFile)
                                    LogUtils.w(TAG, "copy result:$copyResult")
                                }

                                override fun onFailed() {
                                    LogUtils.w(TAG, "onFailed")
                                }

                                override fun onProgress(
                                    currentBytes: Long,
                                    contentLength: Long,
                                    percent: Int,
                                ) {
                                    LogUtils.w(TAG, "onProgress:$percent")
                                }
                            })
                        }
                    }
                }

                override fun onFailure(code: Int, error: String?) {
                    LogUtils.d(TAG, "onFailure: error = $error, code = $code")
                }
            })
    }

    private fun readAsString(fileName: String): String? {
        // Lines are joined without separators, which is harmless for JSON because newlines are
        // only allowed as whitespace between tokens.
        return readAsStream(fileName)?.use {
            BufferedReader(InputStreamReader(it, "utf-8")).use { reader ->
                val sb = StringBuffer()
                reader.forEachLine {
                    sb.append(it)
                }
                sb.toString()
            }
        }
    }

    private fun readAsStream(fileName: String): InputStream? {
        return application.assets?.open(fileName)
    }

    /**
     * 读取本地插件配置
     */
    private fun readAsJson(fileName: String): PluginConfigModel? {
        return JsonUtil.parseJson(readAsString(fileName), PluginConfigModel::class.java)
    }

    /**
     * 读取本地插件配置
     */
    private fun readFromFile(file: File): PluginConfigModel? {
        return JsonUtil.parseJson(FileIOUtils.readFileToString(file), PluginConfigModel::class.java)
    }

    private fun writeConfigToFile(result: PluginConfigModel?) {
        FileIOUtils.writeFileFromString(
            getConfigFile(),
            JsonUtil.toJson(result)
        )
    }

    internal fun getConfigFile(): File {
        return File(FilePathUtil.getPluginPath(), getConfigName())
    }

    private fun setPluginConfig(value: PluginConfigModel?) {
        currentConfig = value
        LogUtils.e(TAG, "pluginConfig:$value")
    }

    internal fun getConfigName(): String {
        return "pluginInfo_$version.json"
    }

    /**
     * 加载插件配置（本地 or 网络）
     */
    fun loadingConfiguration(appId: String, version: String) {
        LogUtils.w(TAG, "loadingConfiguration  ->  appId:$appId,version:$version")
        // Set before any file name is built, because both reads below derive their names from it.
        PluginConfig.version = version
        val fromAsset = readAsJson(getConfigName())
        val fromFile = readFromFile(getConfigFile())
        // 取版本号较大的配置
        val fromAssetVersion: String = fromAsset?.version ?: "1.0.0"
        val fromFileVersion: String = fromFile?.version ?: "1.0.0"
        val compare = VersionUtils.compareVersion(fromAssetVersion, fromFileVersion)
        // The saved file wins only when the comparison returns -1. For example, an asset at 1.2.0
        // and a file at 1.3.0 picks the file. Any other result keeps the asset, even when the
        // asset is null.
        setPluginConfig(if (compare == -1) fromFile else fromAsset)

        /**
         * 纪印app使用本地插件配置
         */
        if (AppType.JiYin != ModuleConfig.appType) {
            // Passes the version just stored, so the server is asked about the same version whose
            // file name was used above.
            requestConfig(appId, PluginConfig.version)
        }
    }

    /**
     * 获取对应型号的插件配置
     */
    fun getPluginConfigWithModel(model: String?): PluginItemModel? {
        // A null config and a null list both become empty, so the loop simply finds nothing and
        // the method returns null.
        val pluginInfo = getPluginConfig()?.pluginInfo.orEmpty()
        for (item in pluginInfo) {
            // The first match in list order wins, and a null model matches only an item whose
            // model is also null.
            if (model == item.model) {
                return item
            }
        }
        return null
    }

    /**
     * 获取对应pid的插件配置
     */
    fun getPluginConfigWithPid(pid: String?): PluginItemModel? {
        // Same search as by model: the first item whose pid equals the argument wins, and null
        // comes back when none matches.
        val pluginInfo = getPluginConfig()?.pluginInfo.orEmpty()
        for (item in pluginInfo) {
            if (pid == item.pid) {
                return item
            }
        }
        return null
    }

    fun supportPluginWithModel(model: String?): Boolean {
        return getPluginConfigWithModel(model) != null
    }

    fun supportPluginWithPid(pid: String?): Boolean {
        return getPluginConfigWithPid(pid) != null
    }

    /**
     * 获取对应业务类型的插件列表
     */
    fun getPluginListWithType(businessType: Int, sphereType: Int): List<PluginItemModel> {
        // Keeps the items whose business type and sphere type both match, in list order, in a new
        // list that is empty when none match.
        val pluginInfo = getPluginConfig()?.pluginInfo.orEmpty()
        val list = ArrayList<PluginItemModel>()
        for (item in pluginInfo) {
            if (item.businessType != businessType) {
                continue
            }
            if (item.sphereType != sphereType) {
                continue
            }
            list.add(item)
        }
        return list
    }

    /**
     * 添加下载中的插件
     */
    fun addDownloadPlugin(modelName: String) {
        // Skipping duplicates keeps each name at most once, so one removeDownloadPlugin call
        // clears it.
        if (!loadPluginList.contains(modelName)) {
            loadPluginList.add(modelName)
        }
    }

    /**
     * 插件是否正在下载中
     */
    fun pluginDownloading(modelName: String): Boolean {
        return loadPluginList.contains(modelName)
    }

    /**
     * 移除下载成功的插件
     */
    fun removeDownloadPlugin(modelName: String) {
        // A name that is not in the list is ignored.
        if (loadPluginList.contains(modelName)) {
            loadPluginList.remove(modelName)
        }
    }
}
