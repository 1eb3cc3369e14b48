package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Plugin info types that describe the document print parameters: density, media size and n-up
// settings, with their value lists.
@Keep
class PluginTest {
    private val pluginInfo: PluginInfo? = null

    @Keep
    class PluginInfo {
        @SerializedName("docPrintParameter")
        private val docPrintParameter: DocPrintParameter? = null
        /**
         * Typed as List<Any>, so Gson gives back generic maps, lists, strings, booleans and
         * Doubles. A JSON integer such as 2 comes back as 2.0.
         */
        @SerializedName("custom-config-list")
        private val customConfigList: List<Any>? = null
        @SerializedName("extend-control-list")
        private val extendControlList: List<Any>? = null

        @Keep
        class DocPrintParameter {
            @SerializedName("density")
            private val density: Density? = null
            @SerializedName("dpi")
            private val dpi: Dpi? = null
            @SerializedName("media-size")
            private val mediaSize: MediaSize? = null
            @SerializedName("n-up")
            private val nUp: NUp? = null
            @SerializedName("page")
            private val page: Page? = null
            @SerializedName("print-color-mode")
            private val printColorMode: PrintColorMode? = null
            @SerializedName("print-quality")
            private val printQuality: PrintQuality? = null

            /**
             * Without a no-arg constructor, Gson allocates the object without running the
             * constructor. A key missing from the JSON leaves a non-null property such as
             * valueList null, and Kotlin's null checks never fire.
             */
            @Keep
            data class Density(
                @SerializedName("desc")
                val desc: String,
                @SerializedName("descKey")
                val descKey: String,
                @SerializedName("format")
                val format: String,
                @SerializedName("showView")
                val showView: Boolean,
                @SerializedName("value-list")
                val valueList: List<Value>
            ) {
                /**
                 * Same fields as MediaSize.Value, except that relevant-value-list stays untyped
                 * here.
                 */
                @Keep
                data class Value(
                    @SerializedName("defaultValue")
                    val defaultValue: Boolean,
                    @SerializedName("desc")
                    val desc: String,
                    @SerializedName("descKey")
                    val descKey: String,
                    @SerializedName("relevant-value-list")
                    val relevantValueList: List<Any>,
                    @SerializedName("value")
                    val value: Int
                )
            }

            @Keep
            data class MediaSize(
                @SerializedName("desc")
                val desc: String,
                @SerializedName("descKey")
                val descKey: String,
                @SerializedName("format")
                val format: String,
                @SerializedName("showView")
                val showView: Boolean,
                @SerializedName("value-list")
                val valueList: List<Value>
            ) {
                @Keep
                data class Value(
                    @SerializedName("defaultValue")
                    val defaultValue: Boolean,
                    @SerializedName("desc")
                    val desc: String,
                    @SerializedName("descKey")
                    val descKey: String,
                    @SerializedName("relevant-value-list")
                    val relevantValueList: List<RelevantValue>,
                    @SerializedName("value")
                    val value: Int
                ) {
                    /**
                     * Holds the same value, default and description fields as its parent, with no
                     * further nested list.
                     */
                    @Keep
                    data class RelevantValue(
                        @SerializedName("defaultValue")
                        val defaultValue: Boolean,
                        @SerializedName("desc")
                        val desc: String,
                        @SerializedName("descKey")
                        val descKey: String,
                        @SerializedName("value")
                        val value: Int
                    )
                }
            }

            /**
             * value-list is untyped, so its entries arrive as generic maps rather than a Value
             * class.
             */
            @Keep
            data class NUp(
                @SerializedName("desc")
                val desc: String,
                @SerializedName("descKey")
                val descKey: String,
                @SerializedName("format")
                val format: String,
                @SerializedName("showView")
                val showView: Boolean,
                @SerializedName("value-list")
                val valueList: List<Any>
            )

        }
    }
}
