package com.gallanor.comres.plugin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep and SerializedName stop shrinking or renaming from breaking Gson's reflective mapping;
 * renaming a property is safe, changing a key string is not.
 */
@Keep
class PluginTest(
    @SerializedName("version")
    private val version: String
)
{
    /**
     * 插件的描述对象
     */
    @Keep
    class PluginInfo
    {
        /**
         * ap 模式下设备的控制页描述信息
         */
        @Keep
        data class ApInfo(

            /**
             * adminUrl 控制页面地址
             */
            @SerializedName("adminUrl")
            val adminUrl: AdminUrl,

            /**
             * ap 名
             */
            @SerializedName("apName")
            val apName: List<ApName>,

            /**
             * directName 直连名
             */
            @SerializedName("directName")
            val directName: List<DirectName>

        )
        {
            @Keep
            data class AdminUrl(

                /**
                 * adminUrl 控制页面的前缀路径
                 */
                @SerializedName("prefix")
                val prefix: String,

                /**
                 * adminUrl 控制页面的后缀地址
                 */
                @SerializedName("suffix")
                val suffix: String

            )

            /**
             * apName and directName are lists, so several prefix and suffix pairs may be given; an
             * empty JSON array gives an empty list.
             */
            @Keep
            data class ApName(

                @SerializedName("prefix")
                val prefix: String,

                @SerializedName("suffix")
                val suffix: String

            )

            @Keep
            data class DirectName(

                @SerializedName("prefix")
                val prefix: String,

                @SerializedName("suffix")
                val suffix: String

            )
        }

        /**
         * 插件版本对象
         */
        @Keep
        data class BundleVersion(

            @SerializedName("appMaxVersion")
            val appMaxVersion: AppMaxVersion,

            @SerializedName("appMinVersion")
            val appMinVersion: AppMinVersion,

            @SerializedName("downloadUrl")
            val downloadUrl: DownloadUrl,

            @SerializedName("md5")
            val md5: Md5,

            @SerializedName("version")
            val version: String
        )
        {
            /**
             * Each platform has its own string under the android or ios key.
             */
            @Keep
            data class AppMaxVersion(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String
            
            )

            @Keep
            data class AppMinVersion(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String

            )

            @Keep
            data class DownloadUrl(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String

            )

            @Keep
            data class Md5(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String
            
            )

        }

        // Keys such as "media-size" and "N-up" are not valid Kotlin names, so each annotation
        // carries the JSON key. Collate, density, N-up, order, orientation, color mode, quality,
        // scale and sides are nullable because the JSON may omit them. Copies, media size and page
        // ranges are declared non-null, but Gson sets fields without Kotlin's null checks, so a
        // missing key still leaves null.
        @Keep
        data class DocPrintParameter(

            @SerializedName("collate")
            private val collate: Collate?,

            @SerializedName("copies")
            private val copies: Copies,

            @SerializedName("density")
            private val density: Density?,

            @SerializedName("media-size")
            private val mediaSize: MediaSize,

            @SerializedName("N-up")
            private val nUp: NUp?,

            @SerializedName("order")
            private val order: Order?,

            @SerializedName("orientation")
            private val orientation: Orientation?,

            @SerializedName("page-ranges")
            private val pageRanges: PageRanges,

            @SerializedName("print-color-mode")
            private val printColorMode: PrintColorMode?,

            @SerializedName("print-quality")
            private val printQuality: PrintQuality?,

            @SerializedName("scale")
            private val scale: Scale?,

            @SerializedName("sides")
            private val sides: Sides?

        )

    }

}
