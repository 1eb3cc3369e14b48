package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PluginTest(
        @SerializedName("pluginInfo")
        val pluginInfo: List<PluginInfo>,
        @SerializedName("version")
        val version: String
) {
    @Keep
    data class PluginInfo(
            @SerializedName("apInfo")
            val apInfo: ApInfo?,
            @SerializedName("bundleName")
            val bundleName: String,
            @SerializedName("bundleVersions")
            val bundleVersions: List<BundleVersion>,
            @SerializedName("businessType")
            val businessType: Int,
            @SerializedName("channelType")
            val channelType: Int,
            @SerializedName("connectType")
            val connectType: Int,
            @SerializedName("device-info")
            val deviceInfo: List<String>?,
            @SerializedName("deviceName")
            val deviceName: String,
            @SerializedName("doc-print-parameter")
            val docPrintParameter: DocPrintParameter?,
            @SerializedName("forceUpdateVersions")
            val forceUpdateVersions: List<String>,
            @SerializedName("funcList")
            val funcList: List<String>?,
            @SerializedName("icon")
            val icon: String,
            @SerializedName("iotType")
            val iotType: Int,
            @SerializedName("model")
            val model: String,
            @SerializedName("pid")
            val pid: String,
            @SerializedName("pluginType")
            val pluginType: Int,
            @SerializedName("product")
            val product: String?,
            @SerializedName("props")
            val props: List<String>,
            @SerializedName("protocolType")
            val protocolType: Int,
            @SerializedName("publishMode")
            val publishMode: Int,
            @SerializedName("scan-parameter")
            val scanParameter: ScanParameter?,
            @SerializedName("sphereType")
            val sphereType: Int
    )

}
