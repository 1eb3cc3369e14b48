/*
 * Backs the photo print preview screen. At construction it reads the device's image-print
 * parameters from the plugin service into parallel lists of paper sizes, per-size paper types and
 * color modes, and keeps selected indexes into them. Dialogs shown on the top activity let the
 * user change those indexes through local copies that are committed only on confirm, after which
 * the summary and color-mode LiveData are reposted. Copy counts per photo live in a map keyed by
 * file path. printPhotos combines each preview item with the selected indexes into a print entity
 * and hands them to the upload service, as one immediate job for a single photo or one batch for
 * several.
 */
package com.gallanor.component.print_preview.vm

import android.net.Uri
import android.view.Gravity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.gallanor.circledialog.CircleDialog
import com.gallanor.circledialog.callback.CheckBoxListener
import com.gallanor.circledialog.params.CheckBoxParams
import com.gallanor.circledialog.res.values.ChoiceType
import com.gallanor.circledialog.res.values.SubtitleChoiceLine
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor
import com.gallanor.circledialog.widget.ScrollChoice
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.PhotoPreviewData
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.plugin.model.DynamicRelevantListModel
import com.gallanor.comres.plugin.model.DynamicSecondListModel
import com.gallanor.comres.plugin.model.PrintParameterModel
import com.gallanor.comres.type.PaperSize
import com.gallanor.comres.type.findPaperType
import com.gallanor.comres.type.PrintType
import com.gallanor.foundation.getString
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.log.LogUtils

class PhotoPreviewViewModel : BaseViewModel() {

    private val TAG = "PhotoPreviewViewModel"

    /**
     * paperSizes, paperSizeNames, paperTypeValues and paperTypeNames are filled together in init,
     * one entry per supported size, so one paperSizeIndex addresses all four; the inner lists of
     * the last two hold the types of that size.
     */
    private val paperSizes = arrayListOf<PaperSize>()
    private val paperSizeNames = arrayListOf<String>()
    private val paperTypeValues = arrayListOf<ArrayList<Int>>()
    private val paperTypeNames = arrayListOf<ArrayList<String>>()
    /**
     * colorModeValues and colorModeLines stay index-aligned, one entry per supported color mode,
     * so colorModeIndex addresses both.
     */
    private val colorModeValues = arrayListOf<Int>()
    private val colorModeLines = arrayListOf<SubtitleChoiceLine>()

    /**
     * Kept as-is when no configured size is marked default; every size-dependent read indexes the
     * lists with it directly.
     */
    private var paperSizeIndex = 1
    /**
     * A position within the type list of whichever size is selected, not a global index; readers
     * use getOrNull because another size may have fewer types.
     */
    private var paperTypeIndex = 0
    private var colorModeIndex = 0

    /**
     * Runs before settingsSummary and colorModeTitle are initialized, because Kotlin executes
     * initializers and init blocks in textual order; those properties read the lists filled here,
     * so moving them above this block would build them from empty lists.
     */
    init{
        // deviceModel is asserted non-null, so constructing this ViewModel requires
        // ModuleConfig.deviceModel to be set; a null pluginService gives a null result and leaves
        // every list empty.
        val configResult = RouterUtil.pluginService?.getImagePrintPreviewParams(
            ModuleConfig.deviceModel!!
        )
        LogUtils.info(TAG,"照片打印参数：$configResult")
        if (configResult == null) {
            LogUtils.info(TAG,"service照片打印参数为空")
        } else {

            // 照片纸张尺寸
            configResult.mediaSize?.valueList?.forEachIndexed { index, paperSizeIndexBean ->
                LogUtils.info(TAG,"纸张配置：$paperSizeIndexBean")
                // Sizes that findPaperType cannot map are skipped entirely, so indexes count
                // supported sizes only. Example: entries [supported, unsupported, supported and
                // default] give paperSizeIndex 1, not 2.
                findPaperType(paperSizeIndexBean.value)?.let { paperSize ->
                    // 纸张名称
                    paperSizes.add(paperSize)
                    paperSizeNames.add(paperSizeIndexBean.desc)
                    // 默认尺寸
                    if (paperSizeIndexBean.isDefaultValue){
                        paperSizeIndex = paperSizes.size - 1
                    }
                    // 纸张类型
                    val paperTypeValuesTemp = arrayListOf<Int>()
                    val paperTypeNamesTemp = arrayListOf<String>()
                    paperSizeIndexBean.relevantValueList?.forEach { paperTypePairBean ->
                        paperTypeValuesTemp.add(paperTypePairBean.value)
                        paperTypeNamesTemp.add(paperTypePairBean.desc)
                        // A default type counts only inside the default size, since paperTypeIndex
                        // is relative to the selected size.
                        if (paperSizeIndexBean.isDefaultValue && paperTypePairBean.isDefaultValue){
                            paperTypeIndex = paperTypeValuesTemp.size - 1
                        }
                    }
                    // Added even when empty, so both type lists keep exactly one inner list per
                    // size.
                    paperTypeValues.add(paperTypeValuesTemp)
                    paperTypeNames.add(paperTypeNamesTemp)
                } ?: run {
                    LogUtils.info(TAG,"不支持的纸张尺寸：$paperSizeIndexBean")
                }

            }
            // 颜色模式
            configResult.printColorMode?.valueList?.forEach { printColorModeIndexBean ->
                LogUtils.info(TAG,"色彩模式：$printColorModeIndexBean")

                colorModeValues.add(printColorModeIndexBean.value)

                // Values 2 and 5 share the single-color label; any value other than 1, 2, 3 or 5
                // is discarded, so those are the only values colorModeValues can hold.
                when(printColorModeIndexBean.value){
                    1 ->{
                        colorModeLines.add(
                            SubtitleChoiceLine(
                                getString(R.string.color_mode_auto),
                                getString(R.string.color_mode_auto_value)
                            )
                        )
                    }
                    2, 5 ->{
                        colorModeLines.add(
                            SubtitleChoiceLine(
                                getString(R.string.color_mode_single),
                                getString(R.string.color_mode_single_value)
                            )
                        )
                    }
                    3 ->{
                        colorModeLines.add(
                            SubtitleChoiceLine(
                                getString(R.string.color_mode_multi),
                                getString(R.string.color_mode_multi_value)
                            )
                        )
                    }
                    else ->{
                        LogUtils.info(TAG,"不支持的色彩模式")
                        // Drops the value added just above so the two color lists stay the same
                        // length. Example: values [1, 4, 3] with 3 as default: 4 is removed, 3
                        // lands at position 1, so colorModeIndex becomes 1.
                        colorModeValues.remove(printColorModeIndexBean.value)
                        return@forEach
                    }
                }

                // 默认色彩模式
                if (printColorModeIndexBean.isDefaultValue){
                    // size - 1 is the position of the entry just added. Unsupported entries leave
                    // through the else branch before reaching this check.
                    colorModeIndex = colorModeValues.size - 1
                }
            }
        }
    }

    /**
     * 当前已选纸张尺寸与纸张类型的摘要。
     */
    val settingsSummary = MutableLiveData<String>(buildSummaryText())

    /**
     * 当前已选色彩模式标题。
     */
    val colorModeTitle = MutableLiveData<String>(
        if (colorModeLines.isNotEmpty()) colorModeLines[colorModeIndex].title else ""
    )

    /**
     * 图片路径列表。
     */
    val previewUrls = MutableLiveData<List<String>>()

    /**
     * 已选纸张尺寸。
     */
    fun getPaperSize(): PaperSize = paperSizes[paperSizeIndex]

    /**
     * 每张照片份数，key 为照片路径，默认 1。
     */
    private val copiesByUrl: HashMap<String, Int> = hashMapOf()

    /**
     * Fills one print job for a single photo from the current selections; each selection field is
     * set only when its list is non-empty, otherwise the entity keeps its own default. Uri.decode
     * turns percent-escapes in the file name back into characters.
     */
    private fun buildPrintEntity(fileName: String, copies: Int, fileSize: Int): PrintJobMiPrintEntity {
        val entity = PrintJobMiPrintEntity()
        entity.file_size = fileSize
        entity.document_name = Uri.decode(fileName)
        if (paperSizes.isNotEmpty()) {
            entity.media_size = paperSizes[paperSizeIndex].id
        }
        entity.copies = copies
        // Feed edge 1 is used only for PaperSize.A5_LEF; every other size, or no sizes at all,
        // gives 0.
        entity.feed_edge =
            if (paperSizes.isNotEmpty() && paperSizes[paperSizeIndex] == PaperSize.A5_LEF) 1 else 0
        if (paperTypeValues.isNotEmpty()) {
            // Types are looked up within the selected size; a size without types sets none.
            paperTypeValues[paperSizeIndex].getOrNull(paperTypeIndex)?.let { entity.media_type = it }
        }
        entity.document_format = 9
        entity.print_quality = 4
        entity.density = 50
        entity.scale = 1
        entity.orientation = -1
        if (colorModeValues.isNotEmpty()) {
            entity.print_color_mode = colorModeValues[colorModeIndex]
        }
        entity.totalPage = copies
        return entity
    }

    /**
     * 返回某张照片的当前份数。
     */
    fun getCopies(filePath: String): Int = copiesByUrl[filePath] ?: 1

    /**
     * 增加某张照片的份数，上限 9。
     * @return 增加后的份数
     */
    fun increaseCopies(filePath: String): Int {
        // A path with no entry counts as 1 copy, so the first increase yields 2; from 9 the sum is
        // 10, which the upper clamp brings back to 9 with a toast.
        var currentCopies = (copiesByUrl[filePath] ?: 1) + 1
        if (currentCopies < 1) {
            GallanorToast.toast(getString(R.string.toast_photo_1))
            currentCopies = 1   //限制范围
        }
        if (currentCopies > 9) {
            GallanorToast.toast(getString(R.string.toast_photo_9))
            currentCopies = 9   //限制范围
        }
        // Stores the clamped value; both this method and decreaseCopies clamp before writing, so
        // the map only holds counts from 1 to 9.
        copiesByUrl[filePath] = currentCopies
        return currentCopies
    }

    /**
     * 减少某张照片的份数，下限 1。
     * @return 减少后的份数
     */
    fun decreaseCopies(filePath: String): Int {
        // From 1, or from no entry, this gives 0, which the lower clamp raises back to 1 with a
        // toast, so a photo never drops below one copy.
        var currentCopies = (copiesByUrl[filePath] ?: 1) - 1
        if (currentCopies < 1) {
            GallanorToast.toast(getString(R.string.toast_photo_1))
            currentCopies = 1   //限制范围
        }
        if (currentCopies > 9) {
            GallanorToast.toast(getString(R.string.toast_photo_9))
            currentCopies = 9   //限制范围
        }
        copiesByUrl[filePath] = currentCopies
        return currentCopies
    }

    /**
     * 展示颜色模式选择弹窗。
     * 初始选中当前 [colorModeIndex]，确认后：
     * - 更新 [colorModeIndex]
     * - 刷新 [colorModeTitle]
     * - 以是否单色回调 onPositive
     */
    fun showColorModeDialog(onPositive: (isMono: Boolean) -> Unit) {
        // Row changes in the dialog only touch this local copy; colorModeIndex changes only
        // through the confirm button, so cancelling keeps the previous mode.
        var colorModeIndexTemp = colorModeIndex
        // Requires the top activity to be a FragmentActivity; the cast throws otherwise.
        CircleDialog.Builder(ActivityStack.topActivity() as FragmentActivity)
            .setTitle(getString(R.string.set_color_mode_sub))
            .setChoiceItems(colorModeLines, object :
                SingleChoiceProcessor(colorModeIndex) {
                override fun onItemSelectChanged(listIndex: Int) {
                    colorModeIndexTemp = listIndex
                }
            })
            .setPositive(getString(R.string.button_confirm), {
                // Passes the last highlighted row, or the original index if the user never moved
                // the selection.
                onColorModeConfirm(colorModeIndexTemp, onPositive)
            })
            .setNegative(getString(R.string.button_cancel),null)
            .show()
    }

    private fun onColorModeConfirm(
        colorModeIndexTemp: Int,
        onPositive: (Boolean) -> Unit
    ) {
        // The index is updated before the title is posted and the callback runs, so
        // isMonochromeMode reports the newly chosen mode.
        colorModeIndex = colorModeIndexTemp
        colorModeTitle.postValue(colorModeLines[colorModeIndex].title)
        onPositive(isMonochromeMode())
    }

    /**
     * 展示纸张类型选择弹窗（二级联动：尺寸 + 类型）。
     * 确认后更新 [paperSizeIndex]/[paperTypeIndex]，并刷新 [settingsSummary]。
     */
    fun showPaperTypeDialog() {
        // Both indexes are staged locally and committed together by onPaperConfirm; cancelling
        // discards them.
        var paperSizeIndexTemp = paperSizeIndex

        var paperTypeIndexTemp = paperTypeIndex

        CircleDialog.Builder(ActivityStack.topActivity() as FragmentActivity)
            .setTitle(getString(R.string.set_paper_type_sub))
            .setLinkedChoice(
                paperSizeNames,
                paperTypeNames,
                paperSizeIndex,
                paperTypeIndex,
                "",
                ""
            ) { choice: ScrollChoice?, leftPosition: Int, leftText: String, choice1: ScrollChoice?, rightPosition: Int, rightText: String?, choiceType: ChoiceType? ->
                paperSizeIndexTemp = leftPosition
                // The right column lists the types of the size chosen on the left, so
                // rightPosition is relative to leftPosition, matching how paperTypeIndex is read.
                paperTypeIndexTemp = rightPosition
                // Only logs the positions; no state changes here.
                onPaperSelectChanged(
                    leftPosition,
                    leftText,
                    rightPosition,
                    rightText
                )
            }
            .setPositive(getString(com.gallanor.component.print_preview.R.string.button_confirm), {
                onPaperConfirm(paperSizeIndexTemp, paperTypeIndexTemp)
            })
            .setNegative(getString(com.gallanor.component.print_preview.R.string.button_cancel),null)
            .show()
    }

    private fun onPaperSelectChanged(
        leftPosition: Int,
        leftText: String?,
        rightPosition: Int,
        rightText: String?
    ) {
        LogUtils.debug(TAG, "leftPosition:$leftPosition    leftText:" + leftText)
        LogUtils.debug(TAG, "rightPosition:$rightPosition  rightText:" + rightText)
    }

    private fun onPaperConfirm(
        paperSizeIndexTemp: Int,
        paperTypeIndexTemp: Int
    ) {
        // Skips the summary repost when neither index changed.
        if (paperSizeIndex == paperSizeIndexTemp
                && paperTypeIndex == paperTypeIndexTemp
            ) {
                return
            }
        paperSizeIndex = paperSizeIndexTemp
        paperTypeIndex = paperTypeIndexTemp
        // postValue delivers the new summary to observers asynchronously on the main thread, so
        // this may run from any thread.
        settingsSummary.postValue(buildSummaryText())
    }

    /**
     * 展示首次进入编辑的提示弹窗（不再提醒开关持久化到 MMKV）。
     * 仅在 KEY_DIALOG_TIPS 为 false 时展示。
     */
    fun showEditTipDialog() {
        // A stored true means the box was ticked and confirmed, so the tip stays hidden from then
        // on; a missing key reads as false and shows it.
        if (MMKVUtil.getMMKV(MMKV_TYPE.APP).getBoolean("KEY_DIALOG_TIPS", false)!!) return
        // The dialog is set not cancelable and not closable by an outside touch, leaving the
        // confirm button as the way out that writes the preference.
        CircleDialog.Builder(ActivityStack.topActivity() as FragmentActivity)
            .setTitle(getString(R.string.tip_title))
            .setText(getString(R.string.tip_edit_photo)).setGravity(Gravity.CENTER).setCancelable(false).setCanceledOnTouchOutside(false)
            .setCheckBox(CheckBoxParams(getString(R.string.no_longer_remind_txt),false, object :
                CheckBoxListener {
                override fun onCheckChange(isChecked: Boolean) {
                    // Only records the box state; nothing is persisted until confirm.
                    this@PhotoPreviewViewModel.noLongerRemind = isChecked
                }
            }))
            .setPositive(getString(R.string.xh_app_dialog_button_ok),{
                // Writes the checkbox state as it is at confirm time, so confirming without
                // ticking stores false and the tip appears again next time.
                MMKVUtil.getMMKV(MMKV_TYPE.APP).putBoolean("KEY_DIALOG_TIPS", this@PhotoPreviewViewModel.noLongerRemind)
            })
            .show()
    }

    /**
     * 不再提醒复选框状态。
     */
    private var noLongerRemind = false

    /**
     * 构建打印提交对象列表并提交打印。
     */
    fun printPhotos(previewList: List<PhotoPreviewData>) {
        // The two lists are filled in step, so the entity at each position belongs to the path at
        // the same position.
        val printUrlList = arrayListOf<String>()
        val entityList = arrayListOf<PrintJobMiPrintEntity>()

        previewList.forEach {
            printUrlList.add(it.filePath)
            // Each photo gets its own entity with its own copy count, while the size, type and
            // color selections are shared by all of them.
            entityList.add(
                buildPrintEntity(
                    FileUtils.getFileName(it.filePath),
                    getCopies(it.filePath),
                    FileUtils.getFileSize(it.filePath).toInt()
                )
            )
        }

        // One photo goes out as an immediate print job, with its path passed for both path
        // arguments; any other count, zero included, takes the batch upload with both lists.
        // Nothing is submitted when printUploadService is null.
        if(printUrlList.size == 1){
            LogUtils.log("单张图片打印")
            RouterUtil.printUploadService?.uploadPrintJob(
                printUrlList[0],
                printUrlList[0],
                entityList[0],
                PrintType.IMMEDIATELY_PRINT)
        }else{
            LogUtils.log("多张图片打印")
            RouterUtil.printUploadService?.uploadPhotoJob(
                printUrlList,
                entityList
            )
        }
    }

    /**
     * 是否单色模式。
     * value 为 2/4/5/7 时视为单色。
     */
    fun isMonochromeMode(): Boolean {
        // Indexes colorModeValues directly, so the list must be non-empty. Only 1, 2, 3 and 5
        // survive init, so in practice 2 and 5 are the values reported as monochrome.
        return when(colorModeValues[colorModeIndex]){
            1, 3, 6 -> false
            2, 4, 5, 7 -> true
            else -> false
        }
    }

    /**
     * 输出"纸张尺寸-纸张类型"的摘要字符串。
     */
    fun buildSummaryText(): String {
        // Gives "size-type", or only the size name when the selected size has no type at
        // paperTypeIndex. Example: sizes [A, B], types of B [X], indexes 1 and 0 give "B-X"; type
        // index 1 gives "B".
        if (paperSizeNames.isNotEmpty() && paperTypeNames.isNotEmpty()) {
            return paperSizeNames[paperSizeIndex] +
                (paperTypeNames[paperSizeIndex].getOrNull(paperTypeIndex)?.let { "-$it" } ?: "")
        }
        return ""
    }
}
