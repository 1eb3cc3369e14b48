/*
 * Maps a JSON document, through Gson, onto immutable Kotlin objects: a top-level version string
 * and a list of PluginInfo entries. Each entry holds identifiers and integer type codes, optional
 * AP-mode naming pairs, bundle versions with per-platform (android and ios) bounds, download
 * addresses and checksums, and optional print and scan option descriptors. Every print and scan
 * option object shares desc, descKey, format and showView, then adds a single Boolean value, an
 * integer range, a list of selectable Value entries, or nothing more. No type adds logic beyond
 * what data classes generate, so no call order or shared state is involved once parsing has built
 * the objects.
 */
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
    /**
     * Only apInfo, deviceInfo, docPrintParameter, funcList, product and scanParameter are declared
     * nullable. The other fields are non-null in Kotlin, but Gson sets fields by reflection and
     * skips Kotlin's null checks, so a key missing from the JSON still leaves null there. The
     * integer codes are kept raw, and nothing here maps them to meanings.
     */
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
    ) {
        // Declared in the body rather than the constructor, so this field is left out of the
        // data-class equals, hashCode, toString and copy. copy() runs the initializer again and
        // gives null. Elements are typed Any, so Gson builds them in its generic form: objects as
        // maps, arrays as lists, numbers as Double.
        @SerializedName("custom-config-list")
        val customConfigList: List<Any>? = null
        // Same body placement as customConfigList, with the same effects on equality and copy().
        // Callers must cast each untyped element themselves.
        @SerializedName("extend-control-list")
        val extendControlList: List<Any>? = null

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
            /**
             * The page address is stored as two separate halves, and nothing in this class joins
             * them, so any caller needing a full address has to join prefix and suffix itself.
             */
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
             * ApInfo holds a list of these pairs, so one plugin can declare several names. No
             * entry is marked preferred, so list order as it appears in the JSON is the only
             * ordering given.
             */
            @Keep
            data class ApName(

                @SerializedName("prefix")
                val prefix: String,

                @SerializedName("suffix")
                val suffix: String

            )

            /**
             * Structurally equal to ApName but a distinct class, so the two lists cannot be mixed
             * at the type level. Data-class equals also checks the class, so ApName("a", "b") is
             * not equal to DirectName("a", "b").
             */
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
             * Versions are kept as strings, so any bound check must parse them first. Plain string
             * comparison puts "10.0" before "9.0" because '1' sorts before '9'.
             */
            @Keep
            data class AppMaxVersion(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String
    
            )

            /**
             * A separate class from AppMaxVersion with the same two fields, so the lower and upper
             * bounds cannot be swapped in the BundleVersion constructor without a type error.
             */
            @Keep
            data class AppMinVersion(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String

            )

            /**
             * Only the android and ios keys are mapped. Gson ignores any other key in this object,
             * so extra platforms in the JSON are dropped without an error.
             */
            @Keep
            data class DownloadUrl(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String

            )

            /**
             * Checksums are kept as raw text with no case normalization, so String.equals treats
             * "AB12" and "ab12" as different. A comparison against a computed digest must agree on
             * case.
             */
            @Keep
            data class Md5(

                @SerializedName("android")
                val android: String,

                @SerializedName("ios")
                val ios: String
    
            )

        }

        // The JSON keys here are hyphenated or mixed case, such as "media-size" and "N-up", and
        // Gson matches them exactly, so "n-up" would leave nUp null. copies, mediaSize and
        // pageRanges are non-null; the rest may be absent. The option shapes are: a Boolean value
        // (Collate, Order, Sides), an integer range (Copies), no value at all (PageRanges), and a
        // list of Value entries for all the others.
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

            /**
             * The Boolean setting is in value, and showView is a separate flag, so an option can
             * carry a value while showView is false.
             */
            @Keep
            data class Collate(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value") val value: Boolean
            )

            /**
             * value-range is a plain List<Int>, and neither its length nor its order is checked
             * here. A reader treating it as [min, max] gets 1 and 99 from [1, 99], but an empty or
             * one-element list gives no such pair. unit and unitKey sit beside desc and descKey in
             * the same way.
             */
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

            /**
             * Nothing here ensures that exactly one entry in valueList has defaultValue set to
             * true. A list may flag none of them or several.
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
                 * relevant-value-list is untyped (List<Any>), so its elements come out in Gson's
                 * generic forms (maps, lists, Double, String, Boolean) and need casts before use.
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
             * The only list option whose entries carry a typed sub-list, so nested choices are
             * read through named fields instead of generic maps. It is also non-null in
             * DocPrintParameter, unlike most of the other list options.
             */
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
                /**
                 * Forms a two-level list: each size entry owns its own list of RelevantValue
                 * entries, parsed directly into typed objects.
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
                    val relevantValueList: List<RelevantValue>,
                    @SerializedName("value")
                    val value: Int
                ) {
                    /**
                     * Has the same fields as Value except the nested list, so the nesting stops at
                     * two levels. Its defaultValue is separate from the outer entry's flag, so
                     * each sub-list can mark its own default.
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
             * Mapped from the key "N-up", with a capital N. It has the same list shape as Density,
             * with untyped relevant values.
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
                val valueList: List<Value>
            ) {
                /**
                 * value must be a JSON integer. Gson's int reading rejects an input such as 2.5
                 * with a JsonSyntaxException, and that aborts the whole parse, not only this
                 * entry.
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
             * Like Collate and Sides, it has a single Boolean value and no value-list, so the
             * option works as an on/off switch rather than a choice among entries.
             */
            @Keep
            data class Order(
                @SerializedName("desc")
                val desc: String,
                @SerializedName("descKey")
                val descKey: String,
                @SerializedName("format")
                val format: String,
                @SerializedName("showView")
                val showView: Boolean,
                @SerializedName("value")
                val value: Boolean
            )

            /**
             * It is nullable in DocPrintParameter, so a plugin without this option parses with
             * orientation null rather than an empty list.
             */
            @Keep
            data class Orientation(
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
                 * Each entry has its own desc and descKey, in addition to the option-level pair,
                 * so the option and each of its choices carry separate label text.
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
             * The only option with no value, range or list: only desc, descKey, format and
             * showView are mapped, so this object itself holds no page numbers.
             */
            @Keep
            data class PageRanges(
                @SerializedName("desc")
                val desc: String,
                @SerializedName("descKey")
                val descKey: String,
                @SerializedName("format")
                val format: String,
                @SerializedName("showView")
                val showView: Boolean
            )

            /**
             * A list option that may be null in the parent. When it is present, an empty
             * value-list means the option offers no choices.
             */
            @Keep
            data class PrintColorMode(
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
                 * Same fields as the other Value classes, but as a separate nested class, a
                 * Density.Value and a PrintColorMode.Value with equal fields are not equal, and
                 * one cannot be passed where the other is expected.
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
             * Declared with one-line properties but identical in shape to the other list options.
             * Layout has no effect on how Gson maps the keys.
             */
            @Keep
            data class Scale(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value-list") val valueList: List<Value>
            ) {
                /**
                 * The generated toString includes relevantValueList, so logging a Value also
                 * prints the Gson-built contents of that list.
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
             * A Boolean option like Collate. Gson matches fields by key, not by their declaration
             * order in this class, so placing it before PrintQuality changes nothing in parsing.
             */
            @Keep
            data class Sides(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value") val value: Boolean
            )

            /**
             * Nullable in the parent. Its entries use the same integer-coded Value shape, and
             * nothing here maps those integers to quality levels.
             */
            @Keep
            data class PrintQuality(
                @SerializedName("desc") val desc: String,
                @SerializedName("descKey") val descKey: String,
                @SerializedName("format") val format: String,
                @SerializedName("showView") val showView: Boolean,
                @SerializedName("value-list") val valueList: List<Value>
            ) {
                /**
                 * Kotlin nested classes hold no reference to an outer instance, so Gson can build
                 * each Value on its own while it walks the list.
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
        }

        // All six options are non-null here, unlike in DocPrintParameter, and every one uses the
        // list shape. No scan option has a Boolean value or a range.
        @Keep
        data class ScanParameter(
            @SerializedName("resolution")
            val resolution: Resolution,
            @SerializedName("save-format")
            val saveFormat: SaveFormat,
            @SerializedName("save-quality")
            val saveQuality: SaveQuality,
            @SerializedName("scan-area")
            val scanArea: ScanArea,
            @SerializedName("scan-color-mode")
            val scanColorMode: ScanColorMode,
            @SerializedName("scan-source")
            val scanSource: ScanSource
        ) {
            /**
             * Gson fills value-list in JSON order, and the Kotlin List type gives callers
             * read-only access, so the order of the choices follows the source document.
             */
            @Keep
            data class Resolution(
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
                 * value is the integer code for the choice; desc and descKey are its label text.
                 * Two entries may share a value, because no uniqueness is checked.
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
             * The option-level "format" key present in every option object is separate from the
             * parent's "save-format" key, which selects this whole object.
             */
            @Keep
            data class SaveFormat(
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
                 * With an empty value-list, a search for the entry with defaultValue true finds
                 * nothing, so a caller must handle the case where no entry is flagged as default.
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
             * Non-null in ScanParameter like its siblings, but Gson's reflection can still leave
             * it null when the "save-quality" key is missing.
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
                 * A parsed entry is immutable. copy(defaultValue = true) returns a changed
                 * instance and leaves the parsed list as it was.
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
             * Mapped from "scan-area". Each area choice is an integer value with label text; no
             * dimensions are modeled in this class.
             */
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
                 * Data-class equality compares all five fields, including relevantValueList
                 * element by element, so two entries whose generic lists hold equal maps compare
                 * equal.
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
             * ScanParameter declares scanSource last and scanColorMode before it, while the
             * classes appear in a different order here; neither order affects mapping by key.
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
                 * hashCode covers relevantValueList, so using an entry as a map key or set member
                 * depends on Gson's generic elements hashing consistently.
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
             * Same list shape as ScanSource. An entry's defaultValue only marks a preference;
             * nothing in this class selects an entry.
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
                /**
                 * Last of the identical Value shapes. Any change to the JSON fields of the entries
                 * must be repeated in each of these separate classes, since they share no common
                 * type.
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
