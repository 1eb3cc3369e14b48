package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing these classes, since Gson reads them by
 * reflection.
 */
@Keep
class PluginTest {

    @Keep
    class PluginInfo {

        @Keep
        class ScanParameter {

            /**
             * SerializedName maps hyphenated keys such as "value-list", which are not valid Kotlin
             * names. Gson builds these data classes without their constructor, so a missing key
             * leaves null in a non-null property.
             */
            @Keep
            data class ScanSource(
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
                 * Elements typed Any come back from Gson as maps, lists, strings or Double, never
                 * Int.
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

            /**
             * Same shape as ScanSource, but the two Value types are not interchangeable.
             */
            @Keep
            data class ScanColorMode(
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
                    val relevantValueList: List<Any>,
                    @SerializedName("value")
                    val value: Int
                )
            }
        }
    }
}
