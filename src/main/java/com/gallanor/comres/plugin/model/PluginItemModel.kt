/*
 * Represents one plugin or device entry that Gson fills from JSON through the @SerializedName
 * keys, and that @Parcelize lets Android pass between components as a Parcelable. Besides plain
 * identity fields, optional parameter blocks and version data, two string lists act as capability
 * sets. funcList drives the hasFunction* checks, and deviceInfoModel (JSON key "device-info")
 * drives the showDeviceDetail* checks. Each check only tests whether one companion constant is in
 * its list, so a missing list and a missing code both give false. Every property is a val, and no
 * method changes state.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PluginItemModel(
    @SerializedName("model")
    val model: String,
    @SerializedName("bundleName")
    val bundleName: String? = null,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("pid")
    val pid: String,
    @SerializedName("protocolType")
    val protocolType: Int? = null,
    @SerializedName("iotType")
    val iotType: Int? = null,
    @SerializedName("channelType")
    val channelType: Int? = null,
    @SerializedName("connectType")
    val connectType: Int? = null,
    @SerializedName("publishMode")
    val publishMode: Int? = null,
    @SerializedName("pluginType")
    val pluginType: Int? = null,
    @SerializedName("businessType")
    val businessType: Int? = null,
    @SerializedName("sphereType")
    val sphereType: Int? = null,
    @SerializedName("forceUpdateVersions")
    val forceUpdateVersions: List<String>? = null,
    @SerializedName("funcList")
    val funcList: List<String>? = null,
    @SerializedName("doc-print-parameter")
    val docPrintParameterModel: PrintParameterModel? = null,
    @SerializedName("image-print-parameter")
    val imagePrintParameterModel: PrintParameterModel? = null,
    @SerializedName("id-photo-print-parameter")
    val idPhotoPrintParameterModel: PrintParameterModel? = null,
    @SerializedName("id-card-print-parameter")
    val idCardPrintParameterModel: PrintParameterModel? = null,
    @SerializedName("scan-parameter")
    val scanParameterModel: ScanParameterModel? = null,
    @SerializedName("id-card-scan-parameter")
    val idcardScanParameterModel: ScanParameterModel? = null,
    @SerializedName("copy-parameter")
    val copyParameterModel: CopyParameterModel? = null,
    @SerializedName("device-info")
    val deviceInfoModel: List<String>? = null,
    @SerializedName("bundleVersions")
    val bundleVersions: List<BundleVersion>? = null,
    @SerializedName("apInfo")
    val apInfo: ApInfoModel? = null,
    @SerializedName("props")
    val props: List<String>? = null,
    @SerializedName("product")
    val product: String? = null,
    @SerializedName("print_config")
    val printConfigModel: PrintConfigModel? = null,
    @SerializedName("consumablesAlert")
    val consumablesAlert: List<String>? = null,
    @SerializedName("consumablesAlertCount")
    val consumablesAlertCount: Int? = null,
    @SerializedName("inkConsumptionDialog")
    val inkConsumption: InkConsumption? = null,
) : Parcelable {

    // Holds two groups of codes. FUNCTION_* values are looked up only in funcList, and
    // DEVICE_DETAIL_* values only in deviceInfoModel. Matching is exact, case-sensitive String
    // equality, and the values mix camelCase and kebab-case, so each must be written exactly as it
    // appears in the JSON.
    companion object {

        /**
         * Printable service codes:
         * 1. Print files
         */
        const val FUNCTION_DOC_PRINT = "docPrint"

        /**
         * Printable service codes:
         * 2. Select photos from album(图片打印)
         */
        const val FUNCTION_IMAGE_PRINT = "imagePrint"

        /**
         * Printable service codes:
         * 3. Camera scan
         */
        const val FUNCTION_CAMERA_SCAN = "cameraScan"

        /**
         * Printable service codes:
         * 4. Scan code for printing
         */
        const val FUNCTION_SCAN_CODE_PRINT = "scanCodePrint"

        /**
         * Printable service codes:
         * 5. Jigsaw print（拼图打印）
         */
        const val FUNCTION_JIGSAW_PRINT = "jigsawPrint"

        /**
         * Printable service codes:
         * 6. Educational content（课件打印）
         */
        const val FUNCTION_EDUCATIONAL_CONTENT = "educationalContent"

        /**
         * Printable service codes:
         * 7. Office content（办公服务）
         */
        const val FUNCTION_OFFICE_CONTENT = "officeContent"

        /**
         * Printable service codes:
         * 8. Print resources（打印资源）
         */
        const val FUNCTION_PRINT_RESOURCE = "printResource"

        /**
         * Printable service codes:
         * 9. Scan（扫描资源）
         */
        const val FUNCTION_SCAN = "scan"

        /**
         * Printable service codes:
         * 10. ID card scan（证件扫描）
         */
        const val FUNCTION_ID_CARD_SCAN = "IDcardScan"

        /**
         * Printable service codes:
         * 11. Copy（复印）
         */
        const val FUNCTION_COPY = "copy"

        /**
         * show
         * 1. ink state
         */
        const val DEVICE_DETAIL_INK_STATE = "ink-state"

        /**
         * show
         * 2. paper state
         */
        const val DEVICE_DETAIL_PAPER_STATE = "paper-state"

        /**
         * show
         * 3. maintenance
         */
        const val DEVICE_DETAIL_MAINTENANCE = "maintenance"

        /**
         * show
         * 4. alignment
         */
        const val DEVICE_DETAIL_ALIGNMENT = "alignment"

        /**
         * show
         * 5. name
         */
        const val DEVICE_DETAIL_NAME = "name"

        /**
         * show
         * 6. AP
         */
        const val DEVICE_DETAIL_AP = "AP"

        /**
         * show
         * 7. quiet mode
         */
        const val DEVICE_DETAIL_QUIET_MODE = "quiet-mode"

        /**
         * show
         * 8. high quality print
         */
        const val DEVICE_DETAIL_HIGH_QUALITY_PRINT = "high-quality-print"

        /**
         * show
         * 9. low humidity mode
         */
        const val DEVICE_DETAIL_LOW_HUMIDUTY_MODE = "low-humidity-mode"

        /**
         * show
         * 10. multi connection
         */
        const val DEVICE_DETAIL_MULTI_CONNECTION = "multi-connection"

        /**
         * show
         * 11. duplex manual
         */
        const val DEVICE_DETAIL_DUPLEX_MANUAL = "duplex-manual"

        /**
         * show
         * 12. print quality optimization tool
         */
        const val DEVICE_DETAIL_PRINT_QUALITY_OPTIMIZATION_TOOL = "printQualityOptimizationTool"

        /**
         * show
         * 13. OTA(Firmware upgrade)
         */
        const val DEVICE_DETAIL_OTA = "ota"

        /**
         * show
         * 14. network info
         */
        const val DEVICE_DETAIL_NETWORKINFO = "networkInfo"

        /**
         * show
         * 15. order
         */
        const val DEVICE_DETAIL_ORDER = "order"

        /**
         * show
         * 16. delete（Remove this device）
         */
        const val DEVICE_DETAIL_DELETE = "delete"

        /**
         * show
         * 17. share
         */
        const val DEVICE_DETAIL_SHARE = "share"

        /**
         * show
         * 18. collate（更多信息）
         */
        const val DEVICE_DETAIL_COLLATE = "collate"

        /**
         * show
         * 19. software version（软件版本）
         */
        const val DEVICE_DETAIL_SOFTWARE_VERSION = "software-version"

        /**
         * show
         * 20. firmware version(固件版本)
         */
        const val DEVICE_DETAIL_FIRMWARE_VERSION = "firmware-version"

        /**
         * show
         * 21. ink door state(墨盒门状态)
         */
        const val DEVICE_DETAIL_INK_DOOR_STATE = "ink-door-state"

        /**
         * show
         * 22. ink black state
         */
        const val DEVICE_DETAIL_INK_BLACK_STATE = "ink-black-state"

        /**
         * show
         * 23. ink color state
         */
        const val DEVICE_DETAIL_INK_COLOR_STATE = "ink-color-state"

        /**
         * show
         * 24. toner life
         */
        const val DEVICE_DETAIL_TONER_LIFE = "toner-life"

        /**
         * show
         * 25. OPC life
         */
        const val DEVICE_DETAIL_OPC_LIFE = "opc-life"
    }

    fun hasFunctionDocPrint(): Boolean {
        // funcList?.contains yields a nullable Boolean: null when the key was absent, otherwise
        // true or false. Comparing with == true turns null into false. For example,
        // ["docPrint","copy"] gives true, while [] and null give false. The check is independent
        // of docPrintParameterModel, which may still be null when this returns true.
        return this.funcList?.contains(FUNCTION_DOC_PRINT) == true
    }

    fun hasFunctionImagePrint(): Boolean {
        // Matches the whole element "imagePrint" only; an entry such as "imagePrint2" gives false
        // because List.contains compares entire strings, not substrings.
        return this.funcList?.contains(FUNCTION_IMAGE_PRINT) == true
    }

    fun hasFunctionCameraScan(): Boolean {
        // Order and duplicates in funcList do not matter: ["copy","cameraScan","cameraScan"] still
        // gives true here.
        return this.funcList?.contains(FUNCTION_CAMERA_SCAN) == true
    }

    fun hasFunctionScanCodePrint(): Boolean {
        // Same null-to-false rule as the other function checks, so a device whose JSON omits
        // "funcList" reports none of the eleven functions.
        return this.funcList?.contains(FUNCTION_SCAN_CODE_PRINT) == true
    }

    fun hasFunctionJigsawPrint(): Boolean {
        // True only when "jigsawPrint" is present in funcList; it does not depend on imagePrint
        // being present too.
        return this.funcList?.contains(FUNCTION_JIGSAW_PRINT) == true
    }

    fun hasFunctionEducationalContent(): Boolean {
        // Looks only in funcList, so "educationalContent" placed in the "device-info" list would
        // not count.
        return this.funcList?.contains(FUNCTION_EDUCATIONAL_CONTENT) == true
    }

    fun hasFunctionOfficeContent(): Boolean {
        // Exact match on "officeContent"; "OfficeContent" gives false.
        return this.funcList?.contains(FUNCTION_OFFICE_CONTENT) == true
    }

    fun hasFunctionPrintResource(): Boolean {
        // Returns the same result for an empty list and a null list, so callers cannot tell from
        // this value whether "funcList" was sent at all.
        return this.funcList?.contains(FUNCTION_PRINT_RESOURCE) == true
    }

    fun hasFunctionScan(): Boolean {
        // Needs the exact element "scan"; a list holding only "cameraScan" gives false here and
        // true for hasFunctionCameraScan. It is also independent of scanParameterModel.
        return this.funcList?.contains(FUNCTION_SCAN) == true
    }

    fun hasFunctionIDCradScan(): Boolean {
        // Tests the exact code "IDcardScan"; a list holding "IDCardScan" gives false because the
        // comparison is case-sensitive. idcardScanParameterModel plays no part in the result.
        return this.funcList?.contains(FUNCTION_ID_CARD_SCAN) == true
    }

    fun hasFunctionCopy(): Boolean {
        // True whenever "copy" is listed, even if copyParameterModel is null.
        return this.funcList?.contains(FUNCTION_COPY) == true
    }

    /**
     * 1. ink state
     */
    fun showDeviceDetailInkState(): Boolean {
        // Reads deviceInfoModel, which Gson fills from the "device-info" key, not from funcList.
        // An absent key leaves it null, and == true turns that into false. "ink-door-state" in the
        // list does not satisfy this check, because elements are compared whole.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_INK_STATE) == true
    }

    /**
     *  2. paper state
     */
    fun showDeviceDetailPaperState(): Boolean {
        // Exact match on "paper-state"; for example ["ink-state","paper-state"] gives true.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_PAPER_STATE) == true
    }

    /**
     * 3. maintenance
     */
    fun showDeviceDetailMaintenance(): Boolean {
        // True only for the element "maintenance"; the other detail codes have no bearing on it.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_MAINTENANCE) == true
    }

    /**
     * 4. alignment
     */
    fun showDeviceDetailAlignment(): Boolean {
        // Same membership rule as the other detail checks; an empty "device-info" list hides every
        // detail.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_ALIGNMENT) == true
    }

    /**
     * 5. name
     */
    fun showDeviceDetailName(): Boolean {
        // Matches the lone element "name"; it does not look at deviceName.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_NAME) == true
    }

    /**
     * 6. AP
     */
    fun showDeviceDetailAP(): Boolean {
        // Needs uppercase "AP"; "ap" gives false. The result does not depend on whether apInfo was
        // sent.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_AP) == true
    }

    /**
     * 7. quiet mode
     */
    fun showDeviceDetailQuietMode(): Boolean {
        // Exact match on "quiet-mode".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_QUIET_MODE) == true
    }

    /**
     * 8. high quality print
     */
    fun showDeviceDetailHighQualityPrint(): Boolean {
        // Exact match on "high-quality-print".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_HIGH_QUALITY_PRINT) == true
    }

    /**
     * 9. low humidity mode
     */
    fun showDeviceDetailLowHumidutyMode(): Boolean {
        // Compares against "low-humidity-mode", the string value of the constant, whatever the
        // spelling of the constant's name.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_LOW_HUMIDUTY_MODE) == true
    }

    /**
     * 10. multi connection
     */
    fun showDeviceDetailMultiConnection(): Boolean {
        // Exact match on "multi-connection".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_MULTI_CONNECTION) == true
    }

    /**
     * 11. duplex manual
     */
    fun showDeviceDetailDuplexManual(): Boolean {
        // Exact match on "duplex-manual".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_DUPLEX_MANUAL) == true
    }

    /**
     * 12. print quality optimization tool
     */
    fun showDeviceDetailPrintQualityOptimizationTool(): Boolean {
        // Unlike most detail codes this one is camelCase, "printQualityOptimizationTool", so a
        // kebab-case entry gives false.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_PRINT_QUALITY_OPTIMIZATION_TOOL) == true
    }

    /**
     * 13. OTA(Firmware upgrade)
     */
    fun showDeviceDetailOTA(): Boolean {
        // Needs lowercase "ota"; "OTA" gives false.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_OTA) == true
    }

    /**
     * 14. network info
     */
    fun showDeviceDetailNetworkInfo(): Boolean {
        // camelCase code "networkInfo"; "network-info" gives false.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_NETWORKINFO) == true
    }

    /**
     * 15.order
     */
    fun showDeviceDetailOrder(): Boolean {
        // Exact match on "order".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_ORDER) == true
    }

    /**
     * 16.delete
     */
    fun showDeviceDetailDelete(): Boolean {
        // Exact match on "delete".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_DELETE) == true
    }

    /**
     * 17。share
     */
    fun showDeviceDetailShare(): Boolean {
        // Exact match on "share".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_SHARE) == true
    }

    /**
     * 18. collate（更多信息）
     */
    fun showDeviceDetailCollate(): Boolean {
        // Exact match on "collate".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_COLLATE) == true
    }

    /**
     * 19. software version（软件版本）
     */
    fun showDeviceDetailSoftwareVersion(): Boolean {
        // Exact match on "software-version"; it does not look at bundleVersions.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_SOFTWARE_VERSION) == true
    }

    /**
     * 20. firmware version（固件版本）
     */
    fun showDeviceDetailFirmwareVersion(): Boolean {
        // Exact match on "firmware-version".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_FIRMWARE_VERSION) == true
    }

    /**
     * 21. ink door state（墨盒门状态）
     */
    fun showDeviceDetailInkDoorState(): Boolean {
        // Its code is separate from "ink-state", so either of the two can be shown without the
        // other.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_INK_DOOR_STATE) == true
    }

    /**
     * 22. ink black state（黑墨盒余量）
     */
    fun showDeviceDetailInkBlackState(): Boolean {
        // Independent of showDeviceDetailInkColorState: ["ink-black-state"] gives true here and
        // false there.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_INK_BLACK_STATE) == true
    }

    /**
     * 23. ink color state（彩墨盒余量）
     */
    fun showDeviceDetailInkColorState(): Boolean {
        // Exact match on "ink-color-state".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_INK_COLOR_STATE) == true
    }

    /**
     * 24. toner life
     */
    fun showDeviceDetailTonerLife(): Boolean {
        // Exact match on "toner-life".
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_TONER_LIFE) == true
    }

    /**
     * 25. OPC life
     */
    fun showDeviceDetailOpcLife(): Boolean {
        // Exact match on "opc-life". With a null deviceInfoModel this, like every
        // showDeviceDetail* check, returns false.
        return this.deviceInfoModel?.contains(DEVICE_DETAIL_OPC_LIFE) == true
    }
}
