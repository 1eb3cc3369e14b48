package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PluginTest {
    @Keep
    class PluginInfo{

        @Keep
        class ScanParameter {

            /**
             * With no no-arg constructor, Gson builds this without running Kotlin null checks, so
             * a missing key leaves a non-null String or List as null.
             */
            @Keep
            data class SaveQuality(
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
                 * Gson reads the untyped relevant-value-list elements as maps, Doubles or Strings,
                 * never as typed objects.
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
            data class ScanArea(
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
                 * Same shape as SaveQuality.Value, but kept as a separate type.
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
        }

    }
}
