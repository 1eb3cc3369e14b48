/*
 * Holds a plugin configuration parsed from JSON by Gson: a version string, plugin entries and
 * camera tab entries.
 */
package com.gallanor.comres.plugin.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.gallanor.comres.plugin.camera.TabEntity

/**
 * SerializedName ties each field to its JSON key, so the key camera_funcs fills cameraFuncs.
 */
@Keep
data class PluginConfigModel(
    @SerializedName("version")
    val version: String,

    @SerializedName("pluginInfo")
    val pluginInfo: List<PluginItemModel>,

    @SerializedName("camera_funcs")
    val cameraFuncs: List<TabEntity>
)
