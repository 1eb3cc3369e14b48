/*
 * Holds a parsed content object, left null when the JSON omits it.
 */
package com.gallanor.comres.plugin.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleConfigResult(
        @SerializedName("content")
        var content: PluginConfigModel? = null
)
