package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these classes, which reflection-based Gson parsing relies on.
 */
@Keep
class PluginTest {

    @Keep
    class PluginInfo {

        /**
         * Gson fills these fields by the hyphenated JSON keys named in SerializedName, so renaming
         * a Kotlin property is safe but changing a key string breaks parsing.
         */
        @Keep
        data class ScanParameter(
            @SerializedName("resolution") val resolution: Resolution,
            @SerializedName("save-format") val saveFormat: SaveFormat,
            @SerializedName("save-quality") val saveQuality: SaveQuality,
            @SerializedName("scan-area") val scanArea: ScanArea,
            @SerializedName("scan-color-mode") val scanColorMode: ScanColorMode,
            @SerializedName("scan-source") val scanSource: ScanSource
        )


        /**
         * Scale and Sides are nullable, so a payload may leave either key out and callers must
         * check for null before use.
         */
        @Keep
        class DocPrintParameter(
            @SerializedName("scale") val scale: Scale?,
            @SerializedName("sides") val sides: Sides?
        ) {
            @Keep
            data class Scale(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value-list") val valueList: List<Value>
            ) {
                /**
                 * relevantValueList is typed List<Any>, so Gson yields its default shapes for the
                 * elements, such as Double for numbers and maps for objects.
                 */
                @Keep
                data class Value(
                    @SerializedName("defaultValue") val defaultValue: Boolean,
                    @SerializedName("desc") val desc: String,
                    @SerializedName("descKey") val descKey: String,
                    @SerializedName("relevant-value-list") val relevantValueList: List<Any>,
                    @SerializedName("value") val value: Int
                )
            }

            /**
             * Sides holds one Boolean value instead of a value-list of choices.
             */
            @Keep
            data class Sides(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value") val value: Boolean
            )

            @Keep
            data class PrintQuality(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value-list") val valueList: List<Value>
            ) {
                @Keep
                data class Value(
                    @SerializedName("defaultValue") val defaultValue: Boolean,
                    @SerializedName("desc") val desc: String,
                    @SerializedName("descKey") val descKey: String,
                    @SerializedName("relevant-value-list") val relevantValueList: List<Any>,
                    @SerializedName("value") val value: Int
                )
            }
        }
    }
}
