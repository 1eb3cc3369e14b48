/*
 * Holds the scan and save settings behind a scan dialog, filled once from the scan parameters that
 * the plugin service reports for the current device model. The constructor turns each setting
 * group into parallel title and value lists and picks a default index. The show*Dialog methods
 * open a dialog on the current activity, edit a temporary copy of an index and write it back only
 * on confirm. The getters and applyScanParams turn the stored indices back into codes, titles or
 * pixel sizes, so each index must point into its list. Visibility LiveData tells the UI which
 * setting rows to show.
 */
package com.gallanor.scan_printer.vm

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.gallanor.circledialog.CircleDialog
import com.gallanor.circledialog.callback.ConfigInput
import com.gallanor.circledialog.params.InputParams
import com.gallanor.circledialog.res.values.SubtitleChoiceLine
import com.gallanor.circledialog.util.EditInputFilter
import com.gallanor.circledialog.view.listener.OnInputClickListener
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.iot.params.ScanParamsEntity
import com.gallanor.comres.type.PaperSize
import com.gallanor.comres.type.findPaperType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.defaultFileName
import com.gallanor.foundation.getResString
import com.gallanor.log.LogUtils
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.common.SaveQuality

class ScanDialogViewModel : BaseViewModel() {
    private val TAG = "ScanDialogViewModel"

    /**
     * 保存文件类型选项
     */
    private val fileFormatOptions = mutableListOf<SubtitleChoiceLine>()
    /**
     * Parallel to fileFormatOptions: the entry at the same index holds the format code, 0 or 1,
     * for that option.
     */
    private val fileFormatValues = mutableListOf<Int>()
    /**
     * 保存文件质量选项
     */
    private val saveQualityValues = mutableListOf<SaveQuality>()
    /**
     * These three save-quality lists are filled in the same branch, so they always have equal
     * length and share indices.
     */
    private val saveQualityTitles = mutableListOf<String>()
    private val saveQualityOptions = mutableListOf<SubtitleChoiceLine>()
    /**
     * 扫描质量选项
     */
    private val resolutionValues = mutableListOf<Int>()
    /**
     * Parallel to resolutionValues, with each title built from its value, e.g. 300 becomes
     * "300dpi".
     */
    val resolutionTitles = mutableListOf<String>()
    /**
     * 色彩模式
     */
    val colorModeTitles = mutableListOf<String>()
    /**
     * Parallel to colorModeTitles and holds only the codes 1, 2 and 3.
     */
    private val colorModeValues = mutableListOf<Int>()
    /**
     * 扫描区域
     */
    private val scanAreaTitles = mutableListOf<String>()
    /**
     * Parallel to scanAreaTitles; device entries that findPaperType does not recognise are left
     * out of both lists.
     */
    private val scanAreaSizes = mutableListOf<PaperSize>()

    /**
     * 当前选中的选项
     */
    var selectedColorMode: Int = 0
    /**
     * Like selectedColorMode, this is an index into its own filtered list, not the code the device
     * reported.
     */
    var selectedScanArea: Int = 0
    var selectedResolution = 2
    var selectedSaveQuality: Int = 0
    /**
     * Carries the title of the chosen save quality; it is posted from the constructor and again
     * when the save-quality dialog is confirmed.
     */
    val saveQualityLiveData = MutableLiveData<String>()
    var selectedFileFormat: Int = 0

    /**
     * Pre-filled into the file-name dialog and set back to a fresh default by
     * resetFileNameAndFormat.
     */
    var fileName: String = defaultFileName()

    /**
     * All visibility flags start true, and the constructor then posts the device's showView flags.
     * Some getters also post false when their list turns out to be empty.
     */
    val resolutionVisibleLiveData = MutableLiveData(true)
    val disabledFlagLiveData = MutableLiveData(false)
    val colorModeVisibleLiveData = MutableLiveData(true)
    val scanAreaVisibleLiveData = MutableLiveData(true)
    val saveQualityVisibleLiveData = MutableLiveData(true)
    val saveFormatVisibleLiveData = MutableLiveData(true)
    val fileNameEditableLiveData = MutableLiveData(true)

    init {
        // deviceModel is force-unwrapped, so a null model throws here. A missing plugin service
        // gives a null result, as does a device with no parameters.
        val scanParams = RouterUtil.pluginService?.getScanParams(
            ModuleConfig.deviceModel!!
        )
        LogUtils.printWithTag(TAG, "扫描参数：$scanParams")
        // With no parameters every list stays empty, and the posts after this block hide all five
        // setting rows.
        if (scanParams == null) {
            LogUtils.printWithTag(TAG, "service扫描参数为空")
        } else {
            run {
                resolutionValues.clear()
                resolutionTitles.clear()
                scanParams.resolution?.valueList?.forEachIndexed { index, model ->
                    LogUtils.printWithTag(TAG, "扫描分辨率：$model")
                    resolutionValues.add(model.value)
                    resolutionTitles.add("${model.value}dpi")
                    // The stored selection is a position in the device's list, not the dpi value.
                    // If several entries are marked default, the last one wins. If none is, the
                    // initial index 2 stays, or the first entry when the list is shorter.
                    if (model.isDefaultValue) selectedResolution = index
                }
                // Only the resolution index needs this clamp. The other indices start at 0 and are
                // only moved to an entry that was just added.
                if (selectedResolution >= resolutionValues.size) selectedResolution = 0
            }
            run {
                colorModeTitles.clear()
                colorModeValues.clear()
                scanParams.colorMode?.valueList?.forEachIndexed { index, model ->
                    LogUtils.printWithTag(TAG, "扫描色彩模式：$model")
                    // Unknown codes are skipped, so positions in colorModeValues can differ from
                    // the device's list. That is why the default uses lastIndex rather than index:
                    // for the codes [5, 1, 3] with 3 as default, the device index is 2 but the
                    // stored index is 1.
                    if (model.value !in 1..3) return@forEachIndexed
                    colorModeValues.add(model.value)
                    when (model.value) {
                        1 -> {
                            colorModeTitles.add(
                                getResString(R.string.set_color_mode_bw_sub)
                            )
                        }
                        2 -> {
                            colorModeTitles.add(
                                getResString(R.string.set_color_gray_txt)
                            )
                        }
                        3 -> {
                            colorModeTitles.add(
                                getResString(R.string.set_color_mode_color_sub)
                            )
                        }
                    }
                    if (model.isDefaultValue) selectedColorMode = colorModeValues.lastIndex
                }
            }
            run {
                scanAreaTitles.clear()
                scanAreaSizes.clear()
                scanParams.scanArea?.valueList?.forEachIndexed { index, model ->
                    LogUtils.printWithTag(TAG, "扫描区域：$model")
                    // An unrecognised area code leaves both lists untouched, and its default flag
                    // is never read.
                    val paperSize = findPaperType(model.value) ?: return@forEachIndexed
                    scanAreaSizes.add(paperSize)
                    scanAreaTitles.add(model.desc)
                    if (model.isDefaultValue) selectedScanArea = scanAreaSizes.lastIndex
                }
            }
            run {
                saveQualityValues.clear()
                saveQualityTitles.clear()
                saveQualityOptions.clear()
                scanParams.saveQuality?.valueList?.forEachIndexed { index, model ->
                    LogUtils.printWithTag(TAG, "保存文件质量：$model")
                    // Codes 1, 2 and 3 map to ORIGINAL, NORMAL and LOW in order. Any other code
                    // adds nothing to the three lists.
                    if (model.value !in 1..3) return@forEachIndexed
                    when (model.value) {
                        1 -> {
                            saveQualityValues.add(SaveQuality.ORIGINAL)
                            saveQualityTitles.add(getResString(R.string.scan_text_actual))
                            saveQualityOptions.add(
                                SubtitleChoiceLine(
                                    getResString(R.string.scan_text_actual),
                                    getResString(R.string.scan_text_actual_subtitle)
                                )
                            )
                        }
                        2 -> {
                            saveQualityValues.add(SaveQuality.NORMAL)
                            saveQualityTitles.add(getResString(R.string.scan_text_medium))
                            saveQualityOptions.add(
                                SubtitleChoiceLine(
                                    getResString(R.string.scan_text_medium),
                                    getResString(R.string.scan_text_medium_subtitle)
                                )
                            )
                        }
                        3 -> {
                            saveQualityValues.add(SaveQuality.LOW)
                            saveQualityTitles.add(getResString(R.string.scan_text_quickly))
                            saveQualityOptions.add(
                                SubtitleChoiceLine(
                                    getResString(R.string.scan_text_quickly),
                                    getResString(R.string.scan_text_quickly_subtitle)
                                )
                            )
                        }
                    }
                    if (model.isDefaultValue) selectedSaveQuality = saveQualityValues.lastIndex
                    // This is posted on every loop pass with a known code, so the last post carries
                    // the title at the final default index. The LiveData is only set when the device
                    // reports at least one known save-quality entry.
                    saveQualityLiveData.postValue(saveQualityTitles[selectedSaveQuality])
                }
            }
            run {
                fileFormatOptions.clear()
                fileFormatValues.clear()
                scanParams.saveFormat?.valueList?.forEachIndexed { index, model ->
                    LogUtils.printWithTag(TAG, "保存文件类型：$model")
                    // Only codes 0 (PDF) and 1 (JPG) add an entry. The range check below stops a
                    // default flag on an unknown code from selecting the previous entry, or index
                    // -1 when the list is still empty.
                    when (model.value) {
                        0 -> {
                            fileFormatOptions.add(
                                SubtitleChoiceLine(
                                    getResString(R.string.button_pdf),
                                    getResString(R.string.set_form_pdf_txt)
                                )
                            )
                            fileFormatValues.add(0)
                        }
                        1 -> {
                            fileFormatOptions.add(
                                SubtitleChoiceLine(
                                    getResString(R.string.button_jpg),
                                    getResString(R.string.set_form_jpg_txt)
                                )
                            )
                            fileFormatValues.add(1)
                        }
                    }
                    if (model.isDefaultValue && model.value in 0..1) selectedFileFormat = fileFormatValues.lastIndex
                }
            }
        }

        // A group the device leaves out, or null parameters, compares as not true and hides that
        // row. postValue delivers the value to observers later on the main thread, not at once.
        saveFormatVisibleLiveData.postValue(scanParams?.saveFormat?.showView == true)
        saveQualityVisibleLiveData.postValue(scanParams?.saveQuality?.showView == true)
        scanAreaVisibleLiveData.postValue(scanParams?.scanArea?.showView == true)
        colorModeVisibleLiveData.postValue(scanParams?.colorMode?.showView == true)
        resolutionVisibleLiveData.postValue(scanParams?.resolution?.showView == true)
    }

    /**
     * 保存文件类型
     */
    fun showFileFormatDialog(onPositive: () -> Unit) {
        // The dialog edits a copy, so cancelling leaves selectedFileFormat unchanged.
        var selectedFileFormatTemp = selectedFileFormat
        // The unchecked cast throws if the top activity is missing or is not a FragmentActivity.
        // The same holds for every dialog here.
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getResString(R.string.doc_format_sub))
            .setSingleChoiceItems(fileFormatOptions, object : SingleChoiceProcessor(selectedFileFormat) {
                override fun onItemSelectChanged(position: Int) {
                    selectedFileFormatTemp = position
                }
            })
            .setPositive(getResString(R.string.button_confirm)) { view: View? ->
                selectedFileFormat = selectedFileFormatTemp
                // The callback runs after the new index is stored, so the caller can read the
                // updated fileFormatCode or fileFormatTitle.
                onPositive()
            }
            .setNegative(getResString(R.string.cancel), null)
            .show()
    }

    /**
     * Does not write fileName itself. The confirmed text goes only to the given listener, so the
     * caller must store it if it should persist.
     */
    fun showFileNameDialog(
        input: OnInputClickListener
    ) {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getResString(R.string.doc_name_sub))
            .setInputHint(getResString(R.string.scan_input_hint))
            .setGravity(Gravity.BOTTOM)
            .setInputText(fileName)
            .setInputLimit(2, 40)
            .configInput(object : ConfigInput() {
                override fun onConfig(params: InputParams) {
                    // The filter reports a boolean, and when it is true the user sees a toast with
                    // the invalid-character message.
                    params.inputFilter = EditInputFilter { value ->
                        if (value) {
                            GallanorToast.toast(getResString(R.string.error_character_txt))
                        }
                    }
                    params.selectNameOnly = true
                }
            })
            .setPositiveInput(getResString(R.string.button_confirm), input)
            .setNegative(getResString(R.string.cancel), null)
            .show()
    }

    /**
     * 扫描分辨率
     */
    fun showResolutionDialog(onPositive: () -> Unit) {
        // The scroll callback's second argument is taken as the new index into resolutionTitles.
        // It is kept only if the user confirms.
        var selectedResolutionTemp = selectedResolution
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getResString(R.string.scan_set_quality_sub))
            .setSubTitle(getResString(R.string.scan_resolution_tip_txt))
            .setGravity(Gravity.BOTTOM)
            .setScrollItems(
                resolutionTitles, selectedResolution,
            ) { _, value, _ ->
                selectedResolutionTemp = value
            }
            .setPositive(getResString(R.string.button_confirm)) { view: View? ->
                selectedResolution = selectedResolutionTemp
                onPositive()
            }
            .setNegative(getResString(R.string.button_cancel), null)
            .show()
    }

    /**
     * 保存文件质量
     */
    fun showSaveQualityDialog() {
        // Takes no callback. On confirm it reposts saveQualityLiveData so that observers show the
        // new title.
        var saveQualityTemp = selectedSaveQuality
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getResString(R.string.scan_text_save_quality))
            .setSingleChoiceItems(saveQualityOptions, object : SingleChoiceProcessor(selectedSaveQuality) {
                override fun onItemSelectChanged(position: Int) {
                    saveQualityTemp = position
                }
            })
            .setPositive(getResString(R.string.button_confirm)) { view: View? ->
                selectedSaveQuality = saveQualityTemp
                saveQualityLiveData.postValue(saveQualityTitles[selectedSaveQuality])
            }
            .setNegative(getResString(R.string.cancel), null)
            .show()
    }

    /**
     * 色彩模式
     */
    fun showColorModeDialog(onPositive: () -> Unit) {
        // Same copy-then-commit flow as the resolution dialog, applied to the color mode index.
        var selectedColorModeTemp = selectedColorMode
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getResString(R.string.set_color_mode_sub))
            .setGravity(Gravity.BOTTOM)
            .setScrollItems(
                colorModeTitles, selectedColorMode,
            ) { _, value, _ ->
                selectedColorModeTemp = value
            }
            .setPositive(getResString(R.string.button_confirm)) { view: View? ->
                selectedColorMode = selectedColorModeTemp
                onPositive()
            }
            .setNegative(getResString(R.string.button_cancel), null)
            .show()
    }

    /**
     * 扫描区域
     */
    fun showScanAreaDialog(onPositive: () -> Unit) {
        // Same copy-then-commit flow, applied to the scan area index. The caller's callback runs
        // after selectedScanArea is updated.
        var selectedScanAreaTemp = selectedScanArea
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getResString(R.string.set_scan_region_sub))
            .setGravity(Gravity.BOTTOM)
            .setScrollItems(
                scanAreaTitles, selectedScanArea,
            ) { _, value, _ ->
                selectedScanAreaTemp = value
            }
            .setPositive(getResString(R.string.button_confirm)) { view: View? ->
                selectedScanArea = selectedScanAreaTemp
                onPositive()
            }
            .setNegative(getResString(R.string.button_cancel), null)
            .show()
    }

    /**
     * Writes the chosen settings into the given entity and returns that same entity. Every list it
     * reads must be non-empty, because each is indexed directly by its stored selection.
     */
    fun applyScanParams(mScanParamsEntity: ScanParamsEntity): ScanParamsEntity {
        // The dpi value, not the index, goes into both axes, so horizontal and vertical resolution
        // always match.
        mScanParamsEntity.setxResolution(resolutionValues[selectedResolution])
        mScanParamsEntity.setyResolution(resolutionValues[selectedResolution])
        // Writes the device color mode code (1 to 3), not the list position.
        mScanParamsEntity.scanColorMode = colorModeValues[selectedColorMode]
        val paperSize = paperSizeMm
        // 毫米换算为 300dpi 下的像素
        mScanParamsEntity.width = (300 * paperSize[1] / 25.4).toInt()
        mScanParamsEntity.height = (300 * paperSize[0] / 25.4).toInt()
        LogUtils.print("扫描创建 mScanParamsEntity = $mScanParamsEntity")
        return mScanParamsEntity
    }

    /**
     * Returns the id of the chosen SaveQuality, or 70 when the device reported no known
     * save-quality entries.
     */
    val saveQualityDpi: Int
        get() = if (saveQualityValues.isNotEmpty()) {
            saveQualityValues[selectedSaveQuality].id
        } else {
            70
        }

    /**
     * Reading this getter has a side effect: with no format options it hides the save-format row
     * and reports code 0.
     */
    val fileFormatCode: Int
        get() = if (fileFormatValues.isNotEmpty()) {
            fileFormatValues[selectedFileFormat]
        } else {
            saveFormatVisibleLiveData.postValue(false)
            0
        }

    /**
     * Falls back to the PDF label, the same option that code 0 selects in the constructor.
     */
    val fileFormatTitle: String
        get() = if (fileFormatOptions.isNotEmpty()) {
            fileFormatOptions[selectedFileFormat].title
        } else {
            getResString(R.string.button_pdf)
        }

    /**
     * An empty list hides the resolution row on every read and yields an empty title.
     */
    val resolutionTitle: String
        get() = if (resolutionTitles.isNotEmpty()) {
            resolutionTitles[selectedResolution]
        } else {
            resolutionVisibleLiveData.postValue(false)
            ""
        }

    /**
     * 纸张尺寸（毫米）
     */
    val paperSizeMm: IntArray
        get() = IntArray(2).apply {
            // Index 0 holds the long edge, used as height, and index 1 the short edge, used as
            // width. For example, B5 gives {250, 176}, while A5_LEF swaps A5 to {148, 210}. Sizes
            // not listed fall back to A4, and an empty scanAreaSizes throws here.
            when (scanAreaSizes[selectedScanArea]) {
                PaperSize.A5 -> {
                    this[0] = 210
                    this[1] = 148
                }

                PaperSize.A5_LEF -> {
                    this[0] = 148
                    this[1] = 210
                }

                PaperSize.A6 -> {
                    this[0] = 148
                    this[1] = 105
                }

                PaperSize.A4 -> {
                    this[0] = 297
                    this[1] = 210
                }

                PaperSize.B6 -> {
                    this[0] = 176
                    this[1] = 125
                }

                PaperSize.B5 -> {
                    this[0] = 250
                    this[1] = 176
                }

                PaperSize.INCH5x7 -> {
                    this[0] = 178
                    this[1] = 127
                }

                PaperSize.INCH4x6 -> {
                    this[0] = 152
                    this[1] = 102
                }

                else -> {
                    this[0] = 297
                    this[1] = 210
                }
            }
        }

    /**
     * As with resolutionTitle, an empty list hides the scan-area row and returns an empty title.
     */
    val scanAreaTitle: String
        get() = if (scanAreaTitles.isNotEmpty()) {
            scanAreaTitles[selectedScanArea]
        } else {
            scanAreaVisibleLiveData.postValue(false)
            ""
        }

    /**
     * Resets only the name and the format. Resolution, color mode, area and save quality keep
     * their current indices.
     */
    fun resetFileNameAndFormat() {
        fileName = defaultFileName()
        selectedFileFormat = 0
    }
}
