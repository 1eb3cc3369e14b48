package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PluginTest {

    @Keep
    class PluginInfo {

        @Keep
        data class DocPrintParameter(
            @SerializedName("collate") val collate: Collate?,
            @SerializedName("copies") val copies: Copies,
            @SerializedName("density") val density: Density?,
            @SerializedName("media-size") val mediaSize: MediaSize,
            @SerializedName("N-up") val nUp: NUp?,
            @SerializedName("order") val order: Order?,
            @SerializedName("orientation") val orientation: Orientation?,
            @SerializedName("page-ranges") val pageRanges: PageRanges,
            @SerializedName("print-color-mode") val printColorMode: PrintColorMode?,
            @SerializedName("print-quality") val printQuality: PrintQuality?,
            @SerializedName("scale") val scale: Scale?,
            @SerializedName("sides") val sides: Sides?
        ) {

            @Keep
            data class Collate(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value") val value: Boolean
            )

            @Keep
            data class Copies(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("unit") val unit: String,
                @SerializedName("unitKey") val unitKey: String,
                @SerializedName("value-range") val valueRange: List<Int>
            )
        }
    }
}
