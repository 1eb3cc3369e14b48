/*
 * Holds optional scan and save settings, read from JSON through the Gson field names and passed
 * between Android components as a Parcelable. Each setting is a nullable DynamicListModel, and the
 * show helpers report whether a setting is present.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ScanParameterModel (
    @SerializedName("resolution")
    var resolution: DynamicListModel?,

    @SerializedName("scan-color-mode")
    var colorMode: DynamicListModel?,

    @SerializedName("scan-area")
    var scanArea: DynamicListModel?,

    @SerializedName("scan-source")
    var scanSource: DynamicListModel?,

    @SerializedName("save-quality")
    var saveQuality: DynamicListModel?,

    @SerializedName("save-format")
    var saveFormat: DynamicListModel?
):Parcelable {
    /**
     * If the JSON has no "scan-color-mode" key, colorMode stays null and this returns false.
     */
    fun showColorMode() = colorMode != null

    fun showResolution() = resolution != null

    fun showScanArea() = scanArea != null
}
