/*
 * Holds the state and logic behind the print preview's option panel, and turns the chosen options
 * into a print job. initParams picks a per-device parameter model by job and preview type. From
 * it, it fills parallel key and label lists for paper size and type, copies, color, quality,
 * orientation, scale and density, and picks default indices. It can then replace those indices
 * with settings saved in MMKV. Each show...Dialog method changes one selection and posts the
 * matching label to a LiveData the screen observes. getPrintEntity converts the selections into a
 * PrintJobMiPrintEntity, updatePrintJobEntity adds upload results to it, and createJob or
 * addPrintJobToQueue hands it on while the four counters track a batch.
 */
package com.gallanor.component.print_preview.vm

import android.app.Application
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.gallanor.circledialog.AbsCircleDialog
import com.gallanor.circledialog.CircleDialog
import com.gallanor.circledialog.callback.DialogCallback
import com.gallanor.circledialog.widget.ScrollChoice.OnItemSelectedListener as SCrollChoiceListener
import com.gallanor.circledialog.res.values.ChoiceType
import com.gallanor.circledialog.res.values.SubtitleChoiceLine
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.file.DocFileUtils
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.DialogUtils
import com.gallanor.common_config.util.PhotoSynthesizer
import com.gallanor.common_config.util.VisaPhotoSynthesSizer
import com.gallanor.common_config.util.PrinterStatusUtil
import com.gallanor.common_config.util.getBucketName
import com.gallanor.common_config.util.getUploadModel
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.NupBean
import com.gallanor.component.print_preview.ui.OddEvenPageActivity
import com.gallanor.component.print_preview.ui.PrintNupActivity
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.plugin.model.DynamicRelevantListModel
import com.gallanor.comres.plugin.model.DynamicSecondListModel
import com.gallanor.comres.plugin.model.PrintParameterModel
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DeviceType
import com.gallanor.comres.type.DocType
import com.gallanor.comres.type.PaperSize
import com.gallanor.comres.type.findPaperType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.getApplication
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.image.BitmapUtils
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.utils.NetWorkApi
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil
import com.gallanor.htnetwork.utils.uploader.ServiceType
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.miotservice.callback.IotCreateJobCallback
import com.gallanor.network.base.Callback
import java.io.File
import kotlin.concurrent.thread
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintPreviewViewModel : BaseViewModel() {

    internal val TAG = "PrintPreviewViewModel"

    //region  面板逻辑

    var isScrolledToBottom = MutableLiveData(false)

    /**
     * Paper sizes the current model accepts, in the model's order; paperSizeIndex points into it.
     * The size label list, the paper type key list and the paper type label list share this index,
     * because initParams adds to all four only when findPaperType recognises the size.
     */
    val supportPaperSizeKey: MutableList<PaperSize> = ArrayList()

    private val supportPaperSizeValue = ArrayList<String>()

    /**
     * One inner list of paper type keys per paper size entry. paperTypeIndex indexes the inner
     * list of the selected size, so it only has meaning together with paperSizeIndex.
     */
    private val supportPaperTypeKey = ArrayList<MutableList<Int>>()

    private val supportPaperTypeValue = ArrayList<MutableList<String>>()

    /**
     * Density keys and their labels, index-aligned, both indexed by mSelectedDensity; initParams
     * keeps only keys 20, 50 and 80.
     */
    private val supportPrintDensityKey = ArrayList<Int>()

    private val supportPrintDensityValue = ArrayList<String>()

    /**
     * Quality keys, aligned with the title/subtitle pairs in supportPrintQualityValue; initParams
     * keeps only keys 3, 4 and 5.
     */
    private var supportPrintQualityKey = ArrayList<Int>()

    private val supportPrintQualityValue = ArrayList<SubtitleChoiceLine>()

    /**
     * Orientation keys -1, 0 and 90 as kept by initParams. getPrintEntity treats the -1 entry
     * specially when it sets rotation and orientation.
     */
    var supportDirectionKey: MutableList<Int> = ArrayList()

    private val supportDirectionValue = ArrayList<SubtitleChoiceLine>()

    /**
     * Scale keys 0 to 3 as kept by initParams, aligned with supportScaleValue and indexed by
     * mSelectedPrintScale.
     */
    val supportScaleKey: MutableList<Int> = ArrayList()

    private val supportScaleValue = ArrayList<SubtitleChoiceLine>()

    /**
     * Color mode keys 1, 2, 3 and 5 as kept by initParams, aligned with supportColorModeValue and
     * indexed by colorMode.
     */
    val supportColorModeKey: MutableList<Int> = ArrayList()
    private val supportColorModeValue = ArrayList<String>()
    /**
     * Page number labels "1" to "n" for both range wheels; its size also serves as the document's
     * page count. initParams never clears it, so a device change keeps the page list.
     */
    private val mPageRangeList: ArrayList<String> = arrayListOf()

    /**
     * One label per copy count from the model's minimum to its maximum; wheel position 0 is the
     * minimum.
     */
    private val mCopiesList: ArrayList<String> = arrayListOf()

    /**
     * Unlike the other mSelected fields, this is a copy count and not a list index.
     */
    private var mSelectedCopies = 1

    /**
     * Offset between a copies wheel position and the count it stands for.
     */
    private var mMinCopies = 1

    /**
     * Index into supportPrintQualityKey, not a quality key.
     */
    private var mSelectedPrintQuality = 1

    /**
     * Index into supportPrintDensityKey, not a density key.
     */
    private var mSelectedDensity = 1

    /**
     * One-based inclusive page range. showPageRangeDialog stores it in ascending order, and
     * setPageRange and a rebuild reset it to the whole document.
     */
    var mSelectedPrintRangeStart = 1

    var mSelectedPrintRangeEnd = 1


    /**
     * Index into supportDirectionKey; the key it points at decides rotation and orientation in
     * getPrintEntity.
     */
    var mSelectedPrintDirection = 0

    /**
     * Index into supportScaleKey, not a scale key.
     */
    var mSelectedPrintScale = 0

    /**
     * Index into supportColorModeKey, not a color key. The lambda parameter in initParams shares
     * this name, which is why that code writes this.colorMode.
     */
    private var colorMode = 0

    /**
     * Index into supportPaperSizeKey, also read by the paperSize getter and by get_paperTypeText.
     */
    internal var paperSizeIndex = 0

    private var paperTypeIndex = 0


    /**
     * Batch counters. Callers update them as each upload and job creation ends, and initUpload
     * zeros them.
     */
    var uploadSuccessCount = 0
    var uploadFailedCount = 0

    var createSuccessCount = 0
    var createFailedCount = 0

    /**
     * Reports whether every job in a batch has a creation result, success or failure. Only the two
     * create counters decide; the upload counters are only logged. With 3 jobs, 2 successes and 1
     * failure give a sum of 3 and true; a totalJobCount of 0 gives true at once.
     */
    fun checkAllJobCreateEnd(totalJobCount: Int): Boolean {
        LogUtils.w(
            TAG,
            "checkAllJobCreateEnd uploadSuccessCount = $uploadSuccessCount uploadFailedCount = $uploadFailedCount totalJobCount = $totalJobCount"
        )
        if (createFailedCount + createSuccessCount >= totalJobCount) {
            //最后一个
            LogUtils.w(TAG, "所有任务处理完成")
            return true
        }
        return false
    }

    /**
     * Run this before each batch. Otherwise counts left from the previous batch can make
     * checkAllJobCreateEnd report the end too early.
     */
    fun initUpload() {
        uploadFailedCount = 0
        uploadSuccessCount = 0
        createFailedCount = 0
        createSuccessCount = 0
    }

    /**
     * Toggle states the screen binds to. initParams sets setCommon, reverseOrderPrint and
     * oneByOnePrint directly and posts the others.
     */
    val setCommon = MutableLiveData<Boolean>()
    val reverseOrderPrint = MutableLiveData<Boolean>()
    val oneByOnePrint = MutableLiveData<Boolean>()
    val sidesPrint = MutableLiveData<Boolean>()
    val nupBean = MutableLiveData<NupBean>()
    val withMargin = MutableLiveData<Boolean>()
    val oddEvenType = MutableLiveData<Int>()
    /**
     * Visibility and enabled flags for panel rows. initParams posts each of them from the model's
     * showView, disabled and list sizes, so these starting values hold only until those posts
     * arrive.
     */
    val showCommonSet = MutableLiveData(true)
    val showPaperType = MutableLiveData(false)
    val showPaperTypeArrow = MutableLiveData(false)
    val paperTypeEnable = MutableLiveData(false)
    val showCopies = MutableLiveData(false)
    val showColorMode = MutableLiveData(false)
    val showColorArrow = MutableLiveData(false)
    val colorModeEnable = MutableLiveData(false)
    val showPrintRange = MutableLiveData(false)
    val showPrintOddEven = MutableLiveData(false)
    val oddEveEnable = MutableLiveData(true)
    val showNup = MutableLiveData(false)
    /**
     * Computed once from the starting values of showPrintRange and showNup, both false, so it
     * starts false; initParams later posts it from the page range entry alone.
     */
    val showFirstLine =
        MutableLiveData(showPrintRange.value == true || showNup.value == true)
    val showPrintQuality = MutableLiveData(false)
    val showDensity = MutableLiveData(false)
    val showMargin = MutableLiveData(false)
    val showPrintOrientation = MutableLiveData(false)
    val showPrintScale = MutableLiveData(false)
    /**
     * Likewise starts false from its sources' starting values; initParams later posts it without
     * the margin flag.
     */
    val showSecondLine =
        MutableLiveData(
            showPrintScale.value == true || showPrintOrientation.value == true
                    || showDensity.value == true || showPrintQuality.value == true
                    || showMargin.value == true
        )
    val showReverseOrderPrint = MutableLiveData(false)
    val showSidesPrint = MutableLiveData(false)
    val showoneByOnePrint = MutableLiveData(false)
    val showThirdLine =
        MutableLiveData(
            showoneByOnePrint.value == true || showReverseOrderPrint.value == true
                    || showSidesPrint.value == true
        )
    val showNoReadyPoint = MutableLiveData(false)

    /**
     * Posted from the model's disabled flags for orientation and scale; they default to false when
     * the model or entry is missing.
     */
    val disabledPrintOrientation = MutableLiveData(false)
    val disabledPrintScale = MutableLiveData(false)


    /**
     * Device model the lists were last built for. initParams(false) compares it with
     * ModuleConfig.deviceModel to skip a rebuild, and isIncompatibleConsumables checks it against
     * the GINGER model.
     */
    var lastModel: String? = ""

    /**
     * Property initialisers and init blocks run in declaration order, so this runs before the
     * label LiveData fields and paperRangeSubTitle further down exist. initParams(true) therefore
     * skips its text-posting block. Those fields then compute their first values from the lists
     * and indices this call has just filled.
     */
    init {
        LogUtils.e(TAG, "ModuleConfig.deviceModel = ${ModuleConfig.deviceModel}")
        initParams(true)
    }

    /**
     * Builds every option list and default selection for ModuleConfig.deviceModel. With firstTime
     * true it always builds. With false it returns at once when the model is unchanged; otherwise
     * it resets the selection indices, rebuilds, and re-posts the panel texts at the end.
     * ModuleConfig.deviceModel must be non-null on every path that fetches a model, because each
     * uses !!.
     */
    fun initParams(firstTime: Boolean) {
        LogUtils.e(TAG, "initParams firstTime = $firstTime lastModel = $lastModel ModuleConfig.deviceModel = ${ModuleConfig.deviceModel}")
        if (firstTime) {
            lastModel = ModuleConfig.deviceModel
        } else {
            if (lastModel.equals(ModuleConfig.deviceModel)) {
                return
            }
            lastModel = ModuleConfig.deviceModel
        }
        // The saved common-settings switch. The ID card, photo and image paths below force it off,
        // so their panels ignore saved choices.
        var common = MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean("KEY_PRINT_COMMON_SET", false)
        LogUtils.w(TAG, "当前设为常用的开关是否打开 $common")

        LogUtils.e(
            TAG,
            "预览初始参数.printPreviewService?.jobType = ${RouterUtil.printPreviewService?.jobType} RouterUtil.printPreviewService?.docType = ${RouterUtil.printPreviewService?.docType} RouterUtil.printPreviewService?.previewType = ${RouterUtil.printPreviewService?.previewType}"
        )
        var model: PrintParameterModel?
        //只有文档预览时显示设为常用开关
        var showCommon = false
        // jobType 1, jobType 2 and previewType 1 each ask the plugin service for their own
        // parameters and fall back to the document parameters when that returns null. jobType is
        // tested first, so a job type of 1 or 2 wins whatever the preview type.
        if (RouterUtil.printPreviewService?.jobType == 1) {
            //证件
            LogUtils.d(TAG, "当前使用的是证件预览参数")
            common = false
            val pluginService =
                RouterUtil.pluginService
            model = pluginService?.getIdCardPrintPreviewParams(ModuleConfig.deviceModel!!)
            if (model == null) {
                model =
                    RouterUtil.pluginService
                        ?.getDocPrintPreviewParams(ModuleConfig.deviceModel!!)
            }
        } else if (RouterUtil.printPreviewService?.jobType == 2) {
            //证件照
            LogUtils.d(TAG, "当前使用的是证件照预览参数")
            common = false
            val pluginService =
                RouterUtil.pluginService
            model = pluginService?.getVisaPrintPreviewParams(ModuleConfig.deviceModel!!)
            if (model == null) {
                model =
                    RouterUtil.pluginService
                        ?.getDocPrintPreviewParams(ModuleConfig.deviceModel!!)
            }
        } else if (RouterUtil.printPreviewService?.previewType == 1) {
            LogUtils.d(TAG, "当前使用的是图片预览参数")
            common = false
            val pluginService =
                RouterUtil.pluginService
            model = pluginService?.getImagePrintPreviewParams(ModuleConfig.deviceModel!!)
            if (model == null) {
                model =
                    RouterUtil.pluginService
                        ?.getDocPrintPreviewParams(ModuleConfig.deviceModel!!)
            }
        } else if (RouterUtil.printPreviewService?.previewType == 0) {
            LogUtils.d(TAG, "当前使用的是文档预览参数")
            model =
                RouterUtil.pluginService
                    ?.getDocPrintPreviewParams(ModuleConfig.deviceModel!!)
            LogUtils.w(TAG, "预览初始参数：$model")
            showCommon = true
        } else {
            LogUtils.d(TAG, "当前使用的是文档预览参数")
            model =
                RouterUtil.pluginService
                    ?.getDocPrintPreviewParams(ModuleConfig.deviceModel!!)
            LogUtils.w(TAG, "预览初始参数：$model")
            showCommon = true
        }

        // A rebuild starts from the first entry of each list; the model's isDefaultValue flags
        // below then move these indices. Copies are reset further down, and the page range in the
        // text block at the end.
        if (!firstTime) {
            paperSizeIndex = 0
            paperTypeIndex = 0
            colorMode = 0
            mSelectedPrintQuality = 1
            mSelectedDensity = 1
            mSelectedPrintDirection = 0
            mSelectedPrintScale = 0
        }

        // All option lists are rebuilt from scratch; mPageRangeList is left alone because it
        // depends on the document, not the device.
        supportPaperSizeKey.clear()
        supportPaperSizeValue.clear()
        supportPaperTypeKey.clear()
        supportPaperTypeValue.clear()

        mCopiesList.clear()

        supportColorModeKey.clear()
        supportColorModeValue.clear()

        supportPrintQualityKey.clear()
        supportPrintQualityValue.clear()

        supportDirectionKey.clear()
        supportDirectionValue.clear()

        supportScaleKey.clear()
        supportScaleValue.clear()

        supportPrintDensityKey.clear()
        supportPrintDensityValue.clear()

        // Set rather than posted, so code reading setCommon right after construction already sees
        // the switch state.
        setCommon.value = common!!

        // With no model every list stays empty and the indices keep their values. The posts after
        // this block then fall back to their ?: defaults.
        if (model == null) {
            LogUtils.w(TAG, "service文档打印参数为空")
        } else {
            model.mediaSize?.valueList?.let { mediaSizeValueList ->
                mediaSizeValueList.forEachIndexed { i, mediaSize ->
                    mediaSize as DynamicSecondListModel
                    LogUtils.w(TAG, "纸张配置：$mediaSize")
                    //支持的纸张尺寸类型
                    var size = findPaperType(mediaSize.value)
                    if (size != null) {
                        // A second A5 entry in the same list is stored as PaperSize.A5_LEF so the
                        // two stay distinct; getPrintEntity sets feed_edge to 1 for that entry.
                        if (size.id == PaperSize.A5.id && supportPaperSizeKey.contains(size)) {
                            LogUtils.e(TAG, "第二个A5，设置为A5_LEF")
                            size = PaperSize.A5_LEF
                        }
                        supportPaperSizeKey.add(size)
                        supportPaperSizeValue.add(mediaSize.desc)
                        //设置默认的纸张尺寸索引
                        if (mediaSize.isDefaultValue) {
                            // The index is read from the list as it stands, so unsupported sizes
                            // skipped earlier do not shift it.
                            paperSizeIndex = supportPaperSizeKey.size - 1
                        }
                        var types = ArrayList<Int>()
                        var typeValues = ArrayList<String>()
                        //支持的纸张类型
                        mediaSize.relevantValueList?.forEach { mediaType ->
                            mediaType as DynamicRelevantListModel
                            types.add(mediaType.value)
                            typeValues.add(mediaType.desc)
                            // A paper type counts as default only inside the default size's list;
                            // a type flagged default under any other size is ignored.
                            if (mediaSize.isDefaultValue && mediaType.isDefaultValue) {
                                paperTypeIndex = types.size - 1
                            }
                        }
                        // Added even when the size has no relevant types, so there is still one
                        // inner list per size. An empty inner list makes get_paperTypeText show
                        // the size alone.
                        supportPaperTypeKey.add(types)
                        supportPaperTypeValue.add(typeValues)
                    } else {
                        LogUtils.w(TAG, "不支持的纸张尺寸：$mediaSize")
                    }
                }
            }

            //打印份数
            LogUtils.w(TAG, "打印份数：${model.copies}")
            val min = model.copies?.getMinValue() ?: 1
            val max = model.copies?.getMaxValue() ?: 99
            mMinCopies = min

            // This builds one label per count, min..max inclusive. With the fallbacks, 1..99 gives
            // 99 entries. showCopiesDialog maps wheel position p to p + min copies, which lines up
            // with this list.
            for (i in min..max) {
                mCopiesList.add(
                    getApplication().getString(
                        R.string.copy_set_sub,
                        "$i"
                    )
                )
            }
            // Copies go back to one even on a rebuild; a saved common count may replace this below
            // when it lies within min..max.
            mSelectedCopies = 1//默认1份
            // Key and label lists must stay index-aligned. The key is added first and removed
            // again in the else branch, so an unsupported value leaves no entry and skips the
            // default check. The default index is read afterwards as size - 1. The quality,
            // direction, scale and density loops follow the same pattern.
            model.printColorMode?.valueList?.forEach { colorMode ->
                colorMode as DynamicSecondListModel
                LogUtils.w(TAG, "色彩模式：$colorMode")
                supportColorModeKey.add(colorMode.value)
                // Keys 2 and 5 map to the same label resource; key 1 and key 3 each get their own.
                when (colorMode.value) {
                    1 -> {
                        supportColorModeValue.add(getStrings(R.string.color_mode_auto))
                    }
                    2 -> {
                        supportColorModeValue.add(getStrings(R.string.set_color_mode_bw_sub))//灰度、黑白
                    }
                    3 -> {
                        supportColorModeValue.add(getStrings(R.string.color_mode_multi))
                    }
                    5 -> {
                        supportColorModeValue.add(getStrings(R.string.set_color_mode_bw_sub))//灰度、黑白
                    }
                    else -> {
                        LogUtils.w(TAG, "不支持的色彩模式")
                        supportColorModeKey.remove(colorMode.value)
                        return@forEach
                    }
                }
                if (colorMode.isDefaultValue) {
                    this.colorMode = supportColorModeKey.size - 1
                }
            }
            model.printQuality?.valueList?.forEach { printQuality ->
                printQuality as DynamicSecondListModel
                LogUtils.w(TAG, "打印质量：$printQuality")
                supportPrintQualityKey.add(printQuality.value)
                // Each kept quality gets a title and a subtitle, which showQualityDialog displays
                // as two-line rows.
                when (printQuality.value) {
                    3 -> {
                        supportPrintQualityValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_qualty_quick_sub),
                                getStrings(R.string.set_qualty_quick_txt)
                            )
                        )
                    }
                    4 -> {
                        supportPrintQualityValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_qualty_mid_sub),
                                getStrings(R.string.set_qualty_mid_txt)
                            )
                        )
                    }
                    5 -> {
                        supportPrintQualityValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_qualty_high_sub),
                                getStrings(R.string.set_qualty_high_txt)
                            )
                        )
                    }
                    else -> {
                        LogUtils.w(TAG, "不支持的打印质量")
                        supportPrintQualityKey.remove(printQuality.value)
                        return@forEach
                    }
                }

                if (printQuality.isDefaultValue) {
                    mSelectedPrintQuality = supportPrintQualityKey.size - 1
                }
            }

            model.orientation?.valueList?.forEach { direction ->
                direction as DynamicSecondListModel
                LogUtils.w(TAG, "打印方向：$direction")
                supportDirectionKey.add(direction.value)
                // Keys -1, 0 and 90 are the only orientations kept; any other value is removed
                // again before the default check, so it cannot become the selection.
                when (direction.value) {
                    -1 -> {
                        supportDirectionValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_direction_auto_sub),
                                getStrings(R.string.set_direction_auto_txt)
                            )
                        )
                    }
                    0 -> {
                        supportDirectionValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_direction_vertical_sub),
                                getStrings(R.string.set_direction_vertical_txt)
                            )
                        )
                    }
                    90 -> {
                        supportDirectionValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_direction_horizon_sub),
                                getStrings(R.string.set_direction_horizon_txt)
                            )
                        )
                    }
                    else -> {
                        LogUtils.w(TAG, "不支持的打印方向")
                        supportDirectionKey.remove(direction.value)
                        return@forEach
                    }
                }
                if (direction.isDefaultValue) {
                    mSelectedPrintDirection = supportDirectionKey.size - 1
                }
            }

            model.scale?.valueList?.forEach { scale ->
                scale as DynamicSecondListModel
                LogUtils.w(TAG, "打印缩放：$scale")
                supportScaleKey.add(scale.value)
                when (scale.value) {
                    // Scale key 0 reuses the orientation dialog's auto label resources; keys 1 to
                    // 3 have their own.
                    0 -> {
                        supportScaleValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_direction_auto_sub),
                                getStrings(R.string.set_direction_auto_txt)
                            )
                        )
                    }
                    1 -> {
                        supportScaleValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_page_zoom_fit_sub),
                                getStrings(R.string.set_page_zoom_fit_txt)
                            )
                        )
                    }
                    2 -> {
                        supportScaleValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_page_zoom_fill_sub),
                                getStrings(R.string.set_page_zoom_fill_txt)
                            )
                        )
                    }
                    3 -> {
                        supportScaleValue.add(
                            SubtitleChoiceLine(
                                getStrings(R.string.set_page_zoom_real_sub),
                                getStrings(R.string.set_page_zoom_real_txt)
                            )
                        )
                    }
                    else -> {
                        LogUtils.w(TAG, "不支持的打印缩放")
                        supportScaleKey.remove(scale.value)
                        return@forEach
                    }
                }
                if (scale.isDefaultValue) {
                    mSelectedPrintScale = supportScaleKey.size - 1
                }
            }

            model.density?.valueList?.forEach { density ->
                density as DynamicSecondListModel
                LogUtils.w(TAG, "打印浓度：$density")
                supportPrintDensityKey.add(density.value)
                // Density labels are matched by exact key, so a model offering, say, 30 loses that
                // entry entirely.
                when (density.value) {
                    20 -> {
                        supportPrintDensityValue.add(getStrings(R.string.density_low))
                    }
                    50 -> {
                        supportPrintDensityValue.add(getStrings(R.string.density_normal))
                    }
                    80 -> {
                        supportPrintDensityValue.add(getStrings(R.string.density_high))
                    }
                    else -> {
                        LogUtils.w(TAG, "不支持的打印浓度")
                        supportPrintDensityKey.remove(density.value)
                        return@forEach
                    }
                }
                if (density.isDefaultValue) {
                    mSelectedDensity = supportPrintDensityKey.size - 1
                }
            }
            // The odd/even choice starts as all pages on every build, and a saved value may
            // replace it below. Both are posted, so observers see the value later, not at once.
            oddEvenType.postValue(OddEvenPageActivity.pageTypeAll)
            // Saved choices are stored as keys, not positions, and each is matched against the
            // list just built. A saved key the current model lacks leaves the model's default
            // index in place.
            if (common == true) {
                val commonCopy =
                    MMKVUtil.get(MMKV_TYPE.APP)!!.contains("KEY_PRINT_COMMON_SET_COPIES")
                if (commonCopy == true) {
                    val copies = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_COPIES")!!
                    LogUtils.w(TAG, "保存的份数为 $copies")
                    // A saved count outside the model's limits is ignored: with limits 1..10, a
                    // saved 20 keeps one copy.
                    if (copies <= max && copies >= min) {
                        mSelectedCopies = copies
                    }
                }

                val commonColor =
                    MMKVUtil.get(MMKV_TYPE.APP)!!.contains("KEY_PRINT_COMMON_SET_COLOR")
                if (commonColor == true) {
                    val color = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_COLOR")
                    LogUtils.w(TAG, "保存的颜色为 $color")
                    for (index in 0 until supportColorModeKey.size) {
                        val key = supportColorModeKey[index]
                        if (color != null && color == key) {
                            colorMode = index
                            break
                        }
                    }
                }
                val commonPaperSize =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_PAPER_SIZE")
                if (commonPaperSize == true) {
                    val PaperSize = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_PAPER_SIZE")
                    LogUtils.w(TAG, "保存的纸张尺寸为 $PaperSize")
                    for (index in 0 until supportPaperSizeKey.size) {
                        val key = supportPaperSizeKey[index].id
                        if (PaperSize != null && PaperSize == key) {
                            paperSizeIndex = index
                            break
                        }
                    }
                }
                val commonPaperType =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_PAPER_TYPE")
                if (commonPaperType == true) {
                    val PaperType = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_PAPER_TYPE")
                    LogUtils.w(TAG, "保存的纸张类型为 $PaperType")
                    // Paper type is matched inside the list of the paper size selected by now, so
                    // the paper size restore above must run first. If the saved type is not in
                    // that list, paperTypeIndex keeps its earlier value.
                    for (index in 0 until (supportPaperTypeKey.getOrNull(paperSizeIndex)?.size ?: 0)) {
                        val key = supportPaperTypeKey[paperSizeIndex][index]
                        if (PaperType != null && PaperType == key) {
                            paperTypeIndex = index
                            break
                        }
                    }
                }

                val commonDirction =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_ORIENTATION")
                if (commonDirction == true) {
                    val Direction = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_ORIENTATION")
                    LogUtils.w(TAG, "保存的打印方向为 $Direction")
                    for (index in 0 until supportDirectionKey.size) {
                        val key = supportDirectionKey[index]
                        if (Direction != null && Direction == key) {
                            mSelectedPrintDirection = index
                            break
                        }
                    }
                }

                val commonScale =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_SCALE")
                if (commonScale == true) {
                    val Scale = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_SCALE")
                    LogUtils.w(TAG, "保存的幅面缩放为 $Scale")
                    for (index in 0 until supportScaleKey.size) {
                        val key = supportScaleKey[index]
                        if (Scale != null && Scale == key) {
                            mSelectedPrintScale = index
                            break
                        }
                    }
                }

                val commoPrintQuality =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_PRINT_QUALITY")
                if (commoPrintQuality == true) {
                    val PrintQuality = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_PRINT_QUALITY")
                    LogUtils.w(TAG, "保存的打印质量为 $PrintQuality")
                    for (index in 0 until supportPrintQualityKey.size) {
                        val key = supportPrintQualityKey[index]
                        if (PrintQuality != null && PrintQuality == key) {
                            mSelectedPrintQuality = index
                            break
                        }
                    }
                }

                val commoPrintDensity =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_PRINT_DENSITY")
                if (commoPrintDensity == true) {
                    val PrintDensity = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_PRINT_DENSITY")
                    LogUtils.w(TAG, "保存的打印浓度为 $PrintDensity")
                    for (index in 0 until supportPrintDensityKey.size) {
                        val key = supportPrintDensityKey[index]
                        if (PrintDensity != null && PrintDensity == key) {
                            mSelectedDensity = index
                            break
                        }
                    }
                }

                val commoOddEven =
                    MMKVUtil.get(MMKV_TYPE.APP)!!
                        .contains("KEY_PRINT_COMMON_SET_ODD_EVEN")
                if (commoOddEven == true) {
                    val OddEven = MMKVUtil.get(MMKV_TYPE.APP)!!
                        .decodeInt("KEY_PRINT_COMMON_SET_ODD_EVEN")
                    LogUtils.w(TAG, "保存的奇偶页为 $OddEven")
                    // A stored null falls back to the all-pages type.
                    oddEvenType.postValue(OddEven ?: OddEvenPageActivity.pageTypeAll)
                }
            } else {
                LogUtils.w(TAG, "当前没有打开常用开关")
            }

            // Checked on the first build only, so a device switch through reInitPrintParams never
            // shows this dialog. supportColorModeKey must be non-empty here, because it is indexed
            // directly.
            if (firstTime && RouterUtil.printPreviewService?.jobType == 3
                && this.supportColorModeKey[colorMode] == 3) {
                var isGinger = false
                val type = ModuleConfig.deviceType
                when (type) {
                    DeviceType.GINGER -> {
                        isGinger = true
                    }
                    else -> {}
                }
                if (isGinger) {
                    DialogUtils.showColorPrintDialog(ActivityStack.currentActivity as FragmentActivity?)
                }
            }
        }

        // Order and collate are set, not posted, so the printReverseOrderText and oneByOneText
        // initialisers further down read them during construction. Saved values then replace the
        // model default whenever their keys exist, whether or not the common switch is on and
        // whatever the job type.
        this.reverseOrderPrint.value = model?.reverseOrderPrint?.value
        LogUtils.e(TAG, "默认的打印顺序 = ${model?.reverseOrderPrint?.value}")
        this.oneByOnePrint.value = model?.oneByOnePrint?.value
        LogUtils.e(TAG, "默认的逐份顺序 = ${model?.oneByOnePrint?.value}")

        if (MMKVUtil.get(MMKV_TYPE.APP)!!.contains("KEY_PRINT_COMMON_SET_ORDER") == true) {
            var order = MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean(
                "KEY_PRINT_COMMON_SET_ORDER",
                model?.reverseOrderPrint?.value == true
            )
            this.reverseOrderPrint.value = order!!
        }
        if (MMKVUtil.get(MMKV_TYPE.APP)!!.contains("KEY_PRINT_COMMON_SET_COLLATE") == true) {
            var collate = MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean(
                "KEY_PRINT_COMMON_SET_COLLATE",
                true
            )
            this.oneByOnePrint.value = collate!!
        }

        this.sidesPrint.postValue(model?.sides?.value)
        this.withMargin.postValue(model?.withMargin?.value ?: false)

        this.showCommonSet.postValue(showCommon)
        this.showPaperType.postValue(model?.mediaSize?.showView ?: true)
        // True unless there is exactly one paper size with at most one type. One size with two
        // types gives true, and one size with one type gives false. With no sizes, size != 1 is
        // already true, so supportPaperTypeKey[0] is never read.
        this.showPaperTypeArrow.postValue(
            supportPaperSizeKey.size > 1 || supportPaperSizeKey.size != 1
                    || supportPaperTypeKey[0].size > 1
        )
        this.paperTypeEnable.postValue(
            supportPaperSizeKey.size > 1 || supportPaperSizeKey.size != 1
                    || supportPaperTypeKey[0].size > 1
        )
        this.showCopies.postValue(model?.copies?.showView ?: false)
        this.showColorMode.postValue(model?.printColorMode?.showView ?: false)
        // The color row shows an arrow and accepts taps only when there is more than one mode to
        // pick.
        this.showColorArrow.postValue(supportColorModeKey.size > 1)
        this.colorModeEnable.postValue(supportColorModeKey.size > 1)
        this.showPrintQuality.postValue(model?.printQuality?.showView ?: false)

        this.showPrintRange.postValue(model?.pageRanges?.showView ?: false)
        this.showPrintOddEven.postValue(model?.oddEven?.showView ?: false)
        this.showNup.postValue(model?.nup?.showView ?: false)
        this.showPrintOrientation.postValue(model?.orientation?.showView ?: false)
        this.showPrintScale.postValue(model?.scale?.showView ?: false)
        this.showReverseOrderPrint.postValue(model?.reverseOrderPrint?.showView ?: false)
        this.showSidesPrint.postValue(model?.sides?.showView ?: false)
        this.showoneByOnePrint.postValue(model?.oneByOnePrint?.showView ?: false)
        this.showDensity.postValue(model?.density?.showView ?: false)
        this.showMargin.postValue(model?.withMargin?.showView ?: false)

        // From here on the first line depends only on the page range entry, and the second line
        // only on scale, orientation, density and quality.
        this.showFirstLine.postValue(model?.pageRanges?.showView == true)
        this.showSecondLine.postValue(
            model?.scale?.showView == true
                    || model?.orientation?.showView == true
                    || model?.density?.showView == true
                    || model?.printQuality?.showView == true
        )
        this.showThirdLine.postValue(
            model?.oneByOnePrint?.showView == true
                    || model?.reverseOrderPrint?.showView == true
                    || model?.sides?.showView == true
        )

        this.disabledPrintOrientation.postValue(
            model?.orientation?.disabled ?: false
        )

        this.disabledPrintScale.postValue(
            model?.scale?.disabled ?: false
        )

        // Runs only on a rebuild. By then the text LiveData fields exist, and their initialisers
        // already covered the first build. Each list-backed text is posted only when its label
        // list is non-empty, so an option the new model lacks keeps its previous text.
        if (!firstTime) {
            this.printNumText.postValue(
                String.format(
                    getApplication().getString(R.string.copy_set_sub),
                    mSelectedCopies.toString()
                )
            )
            if (this.supportColorModeValue.isNotEmpty()) {
                this.colorModeText.postValue(this.supportColorModeValue[colorMode])
            }
            if (this.supportPaperSizeValue.isNotEmpty()) {
                if (this.supportPaperTypeValue.isNotEmpty()) {
                    this.paperTypeText.postValue(get_paperTypeText())
                }
            }
            // The range goes back to the whole document using the kept page list: with 12 pages it
            // becomes 1-12, and odd/even is enabled.
            mSelectedPrintRangeStart = 1
            mSelectedPrintRangeEnd = mPageRangeList.size
            val print_doc_all_txt = R.string.print_doc_all_txt
            paperRangeSubTitle =
                String.format(getStrings(print_doc_all_txt), mPageRangeList.size)
            this.printRangeText.postValue(
                String.format(
                    getStrings(print_doc_all_txt),
                    mPageRangeList.size
                )
            )
            oddEveEnable.postValue(mSelectedPrintRangeEnd > mSelectedPrintRangeStart)
            if (this.supportScaleValue.isNotEmpty()) {
                this.printScaleText.postValue(this.supportScaleValue[mSelectedPrintScale].title)
            }
            if (this.supportPrintQualityValue.isNotEmpty()) {
                this.printQualityText.postValue(this.supportPrintQualityValue[mSelectedPrintQuality].title)
            }
            if (this.supportPrintDensityValue.isNotEmpty()) {
                this.printDensityText.postValue(this.supportPrintDensityValue[mSelectedDensity])
            }
            if (this.supportDirectionValue.isNotEmpty()) {
                this.printDirectionText.postValue(this.supportDirectionValue[mSelectedPrintDirection].title)
            }
            this.printReverseOrderText.postValue(getStrings(if (reverseOrderPrint.value == true) R.string.print_order_negative_order else R.string.print_order_positive_order))
            oneByOneText.postValue(getStrings(if (oneByOnePrint.value == true) R.string.print_one_by_one else R.string.print_page_by_page))
            // N-up goes back to off with the 2-in-1 layout and keeps the current file path.
            nupBean.postValue(
                NupBean(
                    nupBean.value?.filePath,
                    false,
                    PrintNupActivity.NUP_TYPE_2_IN_1
                )
            )
        }
    }

    //--面板的默认文字
    //当前打印机名称
    val currentPrinterName = MutableLiveData<String?>(
        ModuleConfig.currentDevice?.deviceName
    )

    //打印份数
    val printNumText = MutableLiveData(
        String.format(
            getStrings(R.string.copy_set_sub),
            mSelectedCopies.toString()
        )
    )

    //打印颜色
    val colorModeText = MutableLiveData(
        if (this.supportColorModeValue.isNotEmpty())
            this.supportColorModeValue[colorMode] else ""
    )

    //纸张类型
    val paperTypeText = MutableLiveData(
        //纸张类型
        get_paperTypeText()
    )

    //页码范围
    val printRangeText =
        MutableLiveData(getStrings(R.string.set_pages_all_txt))

    //奇偶页处理
    val oddEvenText =
        MutableLiveData(getStrings(R.string.set_pages_all_txt))

    //打印缩放
    val printScaleText = MutableLiveData(
        if (this.supportScaleValue.isNotEmpty())
            this.supportScaleValue[mSelectedPrintScale].title else ""
    )

    //打印质量
    val printQualityText = MutableLiveData(
        if (this.supportPrintQualityValue.isNotEmpty())
            this.supportPrintQualityValue[mSelectedPrintQuality].title else ""
    )

    //打印浓度
    val printDensityText = MutableLiveData(
        if (this.supportPrintDensityValue.isNotEmpty())
            this.supportPrintDensityValue[mSelectedDensity] else ""
    )

    //打印方向
    val printDirectionText = MutableLiveData(
        if (this.supportDirectionValue.isNotEmpty())
            this.supportDirectionValue[mSelectedPrintDirection].title else ""
    )

    //一排多张模式
    val multiPageText =
        MutableLiveData(getStrings(R.string.set_off_txt))

    //双面打印
    val manualDuplexText =
        MutableLiveData(getStrings(R.string.set_off_txt))

    //正序打印
    val printReverseOrderText =
        MutableLiveData(
            getStrings(
                if (reverseOrderPrint.value == true) R.string.print_order_negative_order else R.string.print_order_positive_order
            )
        )

    //逐份打印
    val oneByOneText =
        MutableLiveData(
            getStrings(
                if (oneByOnePrint.value == true) R.string.print_one_by_one else R.string.print_page_by_page
            )
        )

    //含边框
    val withMarginText =
        MutableLiveData(
            getStrings(
                if (withMargin.value == true) R.string.with_margin_sub else R.string.without_margin_sub
            )
        )


    /**
     * 获取纸张类型文字显示内容
     */
    fun get_paperTypeText(): String {
        // Joins the selected size label and type label with "-", for example "A4" plus "-" plus
        // the type label. When the size has no type at paperTypeIndex only the size label is
        // returned, and with empty lists an empty string. The paperTypeText initialiser calls it
        // during construction, after init has filled the lists.
        var paperSize = ""
        if (this.supportPaperSizeValue.isNotEmpty() && this.supportPaperTypeValue.isNotEmpty()) {
            paperSize = this.supportPaperSizeValue[paperSizeIndex]
            this.supportPaperTypeValue[paperSizeIndex].getOrNull(paperTypeIndex)?.let { paperSize += "-$it" }
        }
        return paperSize
    }

    /**
     * Kept between dialog openings. The range wheel callback rewrites it on every move, and
     * setPageRange and a rebuild reset it to the all-pages text.
     */
    private var paperRangeSubTitle: String = getStrings(R.string.all_page)

    /**
     * 显示页码范围设置对话框
     * @param [totalPage] 总页数
     */
    fun showPageRangeDialog(totalPage: Int) {
        // Builds the page list from totalPage on first use. If it is still empty, as with a
        // totalPage of 0, there is nothing to pick and no dialog opens.
        if (mPageRangeList.isEmpty()) {
            setPageRange(totalPage)
        }
        if (mPageRangeList.isEmpty()) {
            return
        }
        // The wheels only change these locals; the range fields change on confirm.
        var startPage = mSelectedPrintRangeStart
        var endPage = mSelectedPrintRangeEnd
        // Captured by the wheel callback and filled both from show()'s return and from onCallback.
        // While it is null, the callback still updates paperRangeSubTitle but no view; while it is
        // hidden, the callback returns before the subtitle.
        var dialog: AbsCircleDialog? = null
        dialog = CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.set_pages_sub))
            .setSubTitle(paperRangeSubTitle)
            .setRangeItems(mPageRangeList, mSelectedPrintRangeStart - 1,
                getStrings(R.string.set_pages_start_sub),
                mPageRangeList, mSelectedPrintRangeEnd - 1,
                getStrings(R.string.set_pages_end_sub), { leftChoice, leftPosition, leftText, rightChoice, rightPosition, rightText, choiceType ->
                    startPage = leftPosition + 1
                    // Wheel positions are zero-based and pages one-based, so position 2 is page 3.
                    endPage = rightPosition + 1
                    // Moving one wheel past the other scrolls the other to match, so the wheels
                    // never show a start after the end. Dragging the start to position 7 while the
                    // end sits at 4 scrolls the end to 7.
                    if (choiceType == ChoiceType.LEFT) {
                        if (leftPosition > rightPosition) {
                            rightChoice.scrollTo(leftPosition)
                        }
                    } else if (choiceType == ChoiceType.RIGHT) {
                        if (leftPosition > rightPosition) {
                            leftChoice.scrollTo(rightPosition)
                        }
                    }
                    if (dialog?.isHidden == true) return@setRangeItems
                    // With 10 pages, positions 0 and 9 give the all-pages text, and positions 2
                    // and 5 give "3-6" from the wheel labels.
                    val pageCount =
                        if (leftPosition == 0 && rightPosition == mPageRangeList.size - 1) {//全选
                            String.format(
                                getStrings(R.string.print_doc_all_txt),
                                mPageRangeList.size
                            )
                        } else {
                            "$leftText-$rightText"
                        }
                    paperRangeSubTitle = pageCount
                    (dialog?.findView(R.id.id_subtitle) as TextView?)?.text = paperRangeSubTitle
                })
            .setPositive(getStrings(R.string.button_confirm), {
                // min and max put the two pages in order, so the stored range is ascending
                // whichever order the wheels reported.
                mSelectedPrintRangeStart = min(startPage, endPage)
                mSelectedPrintRangeEnd = max(startPage, endPage)
                //判断选择的是否是全选
                if ((mSelectedPrintRangeStart == 1) && (mSelectedPrintRangeEnd == mPageRangeList.size)) {
                    this.printRangeText.postValue(
                        String.format(
                            getStrings(R.string.print_doc_all_txt),
                            mPageRangeList.size
                        )
                    )
                } else {
                    this.printRangeText.postValue("$mSelectedPrintRangeStart-$mSelectedPrintRangeEnd")
                }
                // Odd/even filtering is enabled only for a range of two or more pages.
                oddEveEnable.postValue(mSelectedPrintRangeEnd > mSelectedPrintRangeStart)
            })
            .setNegative(getStrings(R.string.button_cancel), null)
            .setDialogCallback(object : DialogCallback {
                override fun onCallback(AbsPopupDialog: AbsCircleDialog?) {
                    dialog = AbsPopupDialog
                }

            }).show() as AbsCircleDialog
    }

    /**
     * Without shouldUpdate, a filled list is kept, so another call with a new size does nothing;
     * pass true to rebuild for a new page count. Every rebuild resets the range, its text and the
     * dialog subtitle to the whole document.
     */
    fun setPageRange(size: Int, shouldUpdate: Boolean = false) {
        LogUtils.e(TAG, "setPageRange size = $size")
        if (!shouldUpdate) {
            if (mPageRangeList.isNotEmpty()) {
                return
            }
        }
        mPageRangeList.clear()
        // Labels are page numbers as text: 5 pages give "1" to "5".
        for (i in 0 until size) {
            mPageRangeList.add("" + (i + 1))
        }
        mSelectedPrintRangeStart = 1
        mSelectedPrintRangeEnd = mPageRangeList.size
        val print_doc_all_txt = R.string.print_doc_all_txt
        printRangeText.postValue(
            String.format(
                getStrings(print_doc_all_txt),
                mPageRangeList.size
            )
        )
        paperRangeSubTitle = String.format(getStrings(print_doc_all_txt), mPageRangeList.size)
        oddEveEnable.postValue(mSelectedPrintRangeEnd > mSelectedPrintRangeStart)
    }

    fun showCopiesDialog() {
        // Held in a local until confirm, so cancel leaves mSelectedCopies unchanged. The wheel
        // opens at mSelectedCopies - mMinCopies: 3 copies with a minimum of 1 opens at position 2.
        var selectedCopies = mSelectedCopies
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.set_copys_sub))
            .setItems(mCopiesList, mSelectedCopies - mMinCopies, { parent, position, id ->
                selectedCopies = position + mMinCopies
            })
            .setPositive(getStrings(R.string.button_confirm), {
                // The copies count is the wheel position plus the model's minimum.
                mSelectedCopies = selectedCopies
                this.printNumText.postValue(
                    String.format(
                        getApplication().getString(R.string.copy_set_sub),
                        mSelectedCopies.toString()
                    )
                )
            })
            .setNegative(getStrings(R.string.button_cancel), null).show()
    }

    fun showColorModeDialog(onPositive: (Boolean) -> Unit) {
        // Confirm stores the chosen index and posts its label. It then calls onPositive with false
        // for keys 1, 3 and 6 and with true for keys 2, 4, 5 and 7; any other key gets no
        // callback, and cancel calls nothing.
        var colorModeTemp = colorMode
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.set_color_mode_sub))
            .setItems(supportColorModeValue, colorMode, { parent, position, id ->
                colorModeTemp = position
            })
            .setPositive(
                getStrings(R.string.button_confirm)
            ) {
                colorMode = colorModeTemp
                colorModeText.postValue(supportColorModeValue[colorMode])
                when (supportColorModeKey[colorMode]) {
                    1, 3, 6 -> {
                        onPositive(false)
                    }
                    2, 4, 5, 7 -> {
                        onPositive(true)
                    }
                }
            }
            .setNegative(getStrings(R.string.button_cancel), null).show()
    }

    fun showMediaTypeDialog(invoke: (Boolean) -> Unit) {
        // The linked wheels pair each size with its own type list, so the right-hand position is
        // always an index into the chosen size's types. Confirm updates both indices and the text
        // only when either changed and passes that flag to invoke; cancel passes false.
        var chosenSizeIndex = paperSizeIndex
        var chosenTypeIndex = paperTypeIndex
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.button_papper_type2))
            .setLinkageItems(
                supportPaperSizeValue,
                supportPaperTypeValue,
                paperSizeIndex,
                paperTypeIndex,
                "",
                "",
                { leftChoice, leftPosition, leftText, rightChoice, rightPosition, rightText, choiceType ->
                    chosenSizeIndex = leftPosition
                    chosenTypeIndex = rightPosition
                    LogUtils.d(TAG,"leftPosition:$leftPosition    leftText:$leftText")
                    LogUtils.d(TAG,"rightPosition:$rightPosition  rightText:$rightText")
                }
            )
            .setPositive(
                getStrings(R.string.button_confirm),
            ) {
                val change = chosenSizeIndex != paperSizeIndex || chosenTypeIndex != paperTypeIndex
                if (change) {
                    paperSizeIndex = chosenSizeIndex
                    paperTypeIndex = chosenTypeIndex
                    this.paperTypeText.postValue(get_paperTypeText())
                }
                invoke.invoke(change)
            }
            .setNegative(getStrings(R.string.button_cancel), { invoke.invoke(false) }).show()
    }

    //endregion

    //region 面板点击逻辑


    fun showDensityDialog() {
        // The chosen position goes straight into mSelectedDensity on confirm and indexes the
        // density label list.
        var density = mSelectedDensity
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.set_density_sub))
            .setItems(supportPrintDensityValue, mSelectedDensity, { parent, position, id ->
                density = position
            })
            .setPositive(getStrings(R.string.button_confirm), {
                mSelectedDensity = density
                this.printDensityText.postValue(this.supportPrintDensityValue[mSelectedDensity])
            })
            .setNegative(getStrings(R.string.button_cancel), null).show()
    }

    /**
     *选择打印质量
     */
    fun showQualityDialog() {
        // No start position is given to setSubtitleItems. selectedIndex starts at the current
        // quality, so confirming without scrolling keeps it.
        var selectedIndex = mSelectedPrintQuality
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.qualty_sub))
            .setSubtitleItems(supportPrintQualityValue, SCrollChoiceListener { _, position, _ ->
                selectedIndex = position
            })
            .setPositive(getStrings(R.string.button_confirm), {
                mSelectedPrintQuality = selectedIndex
                this.printQualityText.postValue(this.supportPrintQualityValue[mSelectedPrintQuality].title)

                var isGinger = false

                val type = ModuleConfig.deviceType
                when (type) {
                    DeviceType.GINGER -> {
                        isGinger = true
                    }
                    else -> {}
                }
                // For jobType 3 on a GINGER device, picking quality key 5 also opens a quality
                // notice dialog after the text is posted.
                if (RouterUtil.printPreviewService?.jobType == 3
                    && this.supportPrintQualityKey[mSelectedPrintQuality] == 5
                    && isGinger) {
                    DialogUtils.showQualityPrintDialog(ActivityStack.currentActivity as FragmentActivity)
                }
            })
            .setNegative(getStrings(R.string.button_cancel), null).show()
    }

    /**
     *选择打印方向
     */
    fun showDirectionDialog(invoke: (Boolean) -> Unit) {
        // invoke receives true only when the index actually changed, and the text is posted either
        // way. Cancel neither stores nor calls invoke.
        var selectedIndex = mSelectedPrintDirection
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.set_direction_sub))
            .setSubtitleItems(
                supportDirectionValue,
                SCrollChoiceListener { _, position, _ ->
                    selectedIndex = position
                }
            )
            .setPositive(
                getStrings(R.string.button_confirm)
            ) {
                val selected = mSelectedPrintDirection != selectedIndex
                mSelectedPrintDirection = selectedIndex
                this.printDirectionText.postValue(this.supportDirectionValue[mSelectedPrintDirection].title)
                invoke.invoke(selected)
            }
            .setNegative(getStrings(R.string.button_cancel), null).show()
    }

    /**
     *选择打印缩放
     */
    fun showScaleDialog(invoke: (Boolean) -> Unit) {
        // Same flow as the orientation dialog: true only when the scale index changed, nothing on
        // cancel.
        var selectedIndex = mSelectedPrintScale
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.set_page_fit_sub))
            .setSubtitleItems(
                supportScaleValue,
                SCrollChoiceListener { _, position, _ ->
                    selectedIndex = position
                })
            .setPositive(
                getStrings(R.string.button_confirm)
            ) {
                val selected = mSelectedPrintScale != selectedIndex
                mSelectedPrintScale = selectedIndex
                this.printScaleText.postValue(this.supportScaleValue[mSelectedPrintScale].title)
                invoke.invoke(selected)
            }
            .setNegative(getStrings(R.string.button_cancel), null).show()
    }
    //endregion

    //region 打印数据拼装
    /**
     * 获取打印参数实体
     * @return [PrintJobMiPrintEntity]实体
     */
    fun getPrintEntity(
        rotate: Int,
        fileName: String,
        fileSize: Int,
        jobType: Int
    ): PrintJobMiPrintEntity {
        // Builds a job entity from the current selections. rotate feeds only rotation and
        // orientation, and fileName feeds the document name and the image check that picks
        // document_format. jobType is stored and also selects the device-specific margin rules
        // below.
        LogUtils.d(TAG, "getPrintEntity rotate:$rotate ")


        val entity = PrintJobMiPrintEntity()
        entity.job_type = jobType
        entity.file_size = fileSize
        // Uri.decode turns percent escapes back into characters: "my%20doc.pdf" becomes "my
        // doc.pdf".
        entity.document_name = Uri.decode(fileName)

        // Each optional field is written only when its list is non-empty; otherwise the entity
        // keeps its own default.
        if (supportPaperSizeKey.isNotEmpty()) {
            entity.media_size = supportPaperSizeKey[paperSizeIndex].id
        }
        entity.copies = mSelectedCopies

        entity.feed_edge = if (supportPaperSizeKey.isNotEmpty()
            && supportPaperSizeKey[paperSizeIndex] == PaperSize.A5_LEF
        ) {
            1
        } else {
            0
        }

        LogUtils.d(TAG, "supportPaperSizeKey[paperSizeIndex] = ${supportPaperSizeKey.getOrNull(paperSizeIndex)} PaperSize.A5_LEF = ${PaperSize.A5_LEF}")
        LogUtils.d(TAG, "supportPaperSizeKey[paperSizeIndex] == PaperSize.A5_LEF = ${supportPaperSizeKey.getOrNull(paperSizeIndex) == PaperSize.A5_LEF}")
        LogUtils.d(TAG, "feed_edge] = ${entity.feed_edge}")

        // getOrNull lets a size without types leave media_type untouched.
        if (supportPaperTypeKey.isNotEmpty()) {
            supportPaperTypeKey[paperSizeIndex].getOrNull(paperTypeIndex)?.let { entity.media_type = it }
        }

        if (supportPrintQualityKey.isNotEmpty()) {
            entity.print_quality = supportPrintQualityKey[mSelectedPrintQuality]
        }
        if (supportPrintDensityKey.isNotEmpty()) {
            entity.density = supportPrintDensityKey[mSelectedDensity]
        }
        // page_ranges is the inclusive range as text, and totalPage multiplies its page count by
        // copies. Pages 2 to 5 with 3 copies give "2-5" and (5 - 2 + 1) * 3 = 12.
        entity.page_ranges = "" + mSelectedPrintRangeStart + "-" + mSelectedPrintRangeEnd
        entity.totalPage =
            (mSelectedPrintRangeEnd - mSelectedPrintRangeStart + 1) * entity.copies

        if (supportScaleKey.isNotEmpty()) {
            entity.scale = supportScaleKey[mSelectedPrintScale]
        }

        // On ROSEMARY, scale key 2 sets fullbleed to 1 and any other scale sets 0. jobType 1 or 2
        // then forces scale 2, fullbleed 0 and top margin 0, whatever the user picked.
        if (ModuleConfig.deviceType == DeviceType.ROSEMARY) {
            if (entity.scale == 2) {
                entity.fullbleed = 1 //美观打印
            } else if (entity.scale == 1) {
                entity.fullbleed = 0 //正常打印
            } else {
                entity.fullbleed = 0 //正常打印
            }

            if (jobType == 1 || jobType == 2) {
                LogUtils.e(TAG, "Rosemary 适配证件照模式margin")
                entity.scale = 2
                entity.fullbleed = 0 //正常打印
                entity.media_top_margin = 0
            }


        }
        // LAGER forces the same for jobType 1 or 2 except fullbleed 1. Other LAGER jobs keep the
        // chosen scale and the entity's own fullbleed.
        if (ModuleConfig.deviceType == DeviceType.LAGER) {
            if (jobType == 1 || jobType == 2) {
                LogUtils.e(TAG, "Lager 适配证件照模式margin")
                entity.scale = 2
                entity.fullbleed = 1 //美观打印
                entity.media_top_margin = 0
            }
        }



        // This tests the selected direction key. Both fields get -1 for the automatic entry, or
        // when there is no orientation list, and rotate for any other.
        entity.rotation = if ((supportDirectionKey.getOrNull(mSelectedPrintDirection) ?: -1) == -1) -1 else (rotate)
        entity.orientation = if ((supportDirectionKey.getOrNull(mSelectedPrintDirection) ?: -1) != -1) rotate else -1
        // APRICOT always takes the color key from the list, MARTELL always sends color mode 1, and
        // any other device sends the selected key only when the list is non-empty.
        if (ModuleConfig.deviceType == DeviceType.APRICOT) {
            entity.print_color_mode = supportColorModeKey[colorMode]
            entity.order = if (reverseOrderPrint.value == true) 1 else 0
            entity.collate = if (oneByOnePrint.value != true) 1 else 0
        } else if (ModuleConfig.deviceType == DeviceType.MARTELL) {
            entity.print_color_mode = 1
        } else {
            if (supportColorModeKey.isNotEmpty()) {
                entity.print_color_mode = supportColorModeKey[colorMode]
            }
        }
        // Applies to every device: order is 1 when reverse order is on, and collate is 1 whenever
        // oneByOnePrint is false or unset.
        entity.order = if (reverseOrderPrint.value == true) 1 else 0
        entity.collate = if (oneByOnePrint.value != true) 1 else 0
        // Format 9 for a file name recognised as an image and 1 otherwise. updatePrintJobEntity
        // later sets it again from the file's detected type.
        val type = if (FileTypeUtils.isImageFile(fileName)) {
            9
        } else {
            1
        }
        entity.document_format = type
        LogUtils.w(TAG, "输出打印参数-PrintJobMiPrintEntity:  $entity")
        return entity
    }


    /**
     * These getters index their lists directly, so each needs a non-empty list or it throws
     * IndexOutOfBoundsException. createDeviceCodeImage and createIDImage read paperSize.
     */
    val paperSize: PaperSize
        get() = supportPaperSizeKey[paperSizeIndex]

    val printColor: Int
        get() = supportColorModeKey[colorMode]

    val printDirection: Int
        get() = supportDirectionKey[mSelectedPrintDirection]


    val printScale: Int
        get() = supportScaleKey[mSelectedPrintScale]

    //endregion

    fun insert2FailedDB(printEntity: PrintJobMiPrintEntity, filePath: String? = null) {
        LogUtils.w(TAG, "保存错误任务到数据库：$printEntity")
        // The local path is attached only when that file exists. The entity is then saved under
        // the current device id, and nothing is saved when dataBaseService is null.
        if (filePath != null && File(filePath).exists()) {
            printEntity.localFilePath = filePath
        }
       RouterUtil.dataBaseService?.saveFailedJob(ModuleConfig.deviceId, printEntity)
    }

    /**
     * Turns the common switch on and stores each selection by key, not by index, so initParams can
     * find it again in another device's list. Options with an empty list are skipped, leaving any
     * older saved value for them in place; copies, collate, order and odd/even are always written.
     */
    fun saveCommonSet() {
        MMKVUtil.get(MMKV_TYPE.APP)!!.encode("KEY_PRINT_COMMON_SET", true)
        MMKVUtil.get(MMKV_TYPE.APP)!!.encode("KEY_PRINT_COMMON_SET_COPIES", mSelectedCopies)
        LogUtils.w(TAG, "saveCommonSet 份数 = $mSelectedCopies")
        if (this@PrintPreviewViewModel.supportColorModeKey.isNotEmpty()) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_COLOR",
                    this@PrintPreviewViewModel.supportColorModeKey[colorMode]
                )
            LogUtils.w(
                TAG,
                " 颜色 = ${this@PrintPreviewViewModel.supportColorModeKey[colorMode]} "
            )
        }
        if (this@PrintPreviewViewModel.supportPaperSizeKey.isNotEmpty()) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_PAPER_SIZE",
                    this@PrintPreviewViewModel.supportPaperSizeKey[paperSizeIndex].id
                )
            LogUtils.w(
                TAG,
                "纸张尺寸 = ${this@PrintPreviewViewModel.supportPaperSizeKey[paperSizeIndex].id} "
            )
        }
        // Paper type is saved only when paperTypeIndex is a valid position in the selected size's
        // type list.
        if (this@PrintPreviewViewModel.supportPaperTypeKey.isNotEmpty()
            && paperTypeIndex in this@PrintPreviewViewModel.supportPaperTypeKey[paperSizeIndex].indices) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_PAPER_TYPE",
                    this@PrintPreviewViewModel.supportPaperTypeKey[paperSizeIndex][paperTypeIndex]
                )
            LogUtils.w(
                TAG,
                "纸张类型 = ${this@PrintPreviewViewModel.supportPaperTypeKey[paperSizeIndex][paperTypeIndex]} "
            )
        }
        if (this@PrintPreviewViewModel.supportDirectionKey.isNotEmpty()) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_ORIENTATION",
                    this@PrintPreviewViewModel.supportDirectionKey[mSelectedPrintDirection]
                )
            LogUtils.w(
                TAG,
                "打印方向 =  ${this@PrintPreviewViewModel.supportDirectionKey[mSelectedPrintDirection]}"
            )
        }
        if (this@PrintPreviewViewModel.supportScaleKey.isNotEmpty()) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_SCALE",
                    this@PrintPreviewViewModel.supportScaleKey[mSelectedPrintScale]
                )
            LogUtils.w(
                TAG,
                "幅面 =  ${this@PrintPreviewViewModel.supportScaleKey[mSelectedPrintScale]} "
            )
        }
        if (this@PrintPreviewViewModel.supportPrintQualityKey.isNotEmpty()) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_PRINT_QUALITY",
                    this@PrintPreviewViewModel.supportPrintQualityKey[mSelectedPrintQuality]
                )
            LogUtils.w(
                TAG,
                "打印质量 =  ${this@PrintPreviewViewModel.supportPrintQualityKey[mSelectedPrintQuality]}"
            )
        }
        if (this@PrintPreviewViewModel.supportPrintDensityKey.isNotEmpty()) {
            MMKVUtil.get(MMKV_TYPE.APP)!!
                .encode(
                    "KEY_PRINT_COMMON_SET_PRINT_DENSITY",
                    this@PrintPreviewViewModel.supportPrintDensityKey[mSelectedDensity]
                )
            LogUtils.w(
                TAG,
                "打印浓度 =  ${this@PrintPreviewViewModel.supportPrintDensityKey[mSelectedDensity]} "
            )
        }
        // initParams reads collate and order back even while the switch is off, until
        // clearCommonSet removes them.
        MMKVUtil.get(MMKV_TYPE.APP)!!
            .encode("KEY_PRINT_COMMON_SET_COLLATE", oneByOnePrint.value)
        LogUtils.w(
            TAG,
            "逐份打印 =  ${oneByOnePrint.value} "
        )

        MMKVUtil.get(MMKV_TYPE.APP)!!
            .encode("KEY_PRINT_COMMON_SET_ORDER", reverseOrderPrint.value)
        LogUtils.w(TAG, "打印顺序 =  ${reverseOrderPrint.value} ")
        MMKVUtil.get(MMKV_TYPE.APP)!!
            .encode("KEY_PRINT_COMMON_SET_ODD_EVEN", oddEvenType.value)
        LogUtils.w(TAG, "奇偶页 =  ${oddEvenType.value} ")
    }

    /**
     * Turns the switch off and removes every stored option. The next initParams then uses model
     * defaults, including for order and collate, which it otherwise reads regardless of the
     * switch.
     */
    fun clearCommonSet() {
        LogUtils.e(TAG,"clearCommonSet")
        MMKVUtil.get(MMKV_TYPE.APP)!!.encode("KEY_PRINT_COMMON_SET", false)

        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_COPIES")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_COLOR")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_PAPER_SIZE")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_PAPER_TYPE")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_ORIENTATION")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_SCALE")

        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_PRINT_QUALITY")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_PRINT_DENSITY")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_COLLATE")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_ORDER")
        MMKVUtil.get(MMKV_TYPE.APP).removeKey("KEY_PRINT_COMMON_SET_ODD_EVEN")
    }


    //region 获取打印机状态

    fun isIncompatibleConsumables(printerStatusHTEntity: PrinterStatusHTEntity?): Boolean {
        // Applies only when lastModel is the GINGER model and hpStatusEntity is present. Alerts
        // already shown are counted per user id in the USER store. The method returns false once
        // the count reaches the plugin's consumablesAlertCount, or when the plugin gives no limit.
        // Each detection adds one, so with a limit of 3 the fourth detection returns false.
        if (lastModel == DeviceType.GINGER.model && printerStatusHTEntity != null && printerStatusHTEntity?.hpStatusEntity != null) {
            var alertCount = MMKVUtil.get(MMKV_TYPE.USER)
                .decodeInt("key_incompatible_consumables_times_${ModuleConfig.uid}")
                ?: 0
            LogUtils.w(TAG, "非原装耗材已显示次数:$alertCount")
            val maxCount = RouterUtil.pluginService?.findPluginByModel(DeviceType.GINGER.model)?.consumablesAlertCount
            if (maxCount != null && alertCount < maxCount) {
                val contains = PrinterStatusUtil.containIncompatibleConsumablesError(
                    printerStatusHTEntity.hpStatusEntity,
                    ""
                )
                if (contains) {
                    MMKVUtil.get(MMKV_TYPE.USER)
                        .encode(
                            "key_incompatible_consumables_times_${ModuleConfig.uid}",
                            ++alertCount
                        )
                }
                return contains
            }
        }

        return false
    }

    /**
     * Opens the PDF read-only on the IO dispatcher and returns its page count. If PdfRenderer
     * rejects the file, the descriptor is closed here and the exception reaches the caller.
     */
    suspend fun getPdfCount(filePath: String): Int {
        return withContext(Dispatchers.IO) {
            val pfd = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = try {
                PdfRenderer(pfd)
            } catch (e: Exception) {
                pfd.close()
                throw e
            }
            val pageCount = renderer.pageCount
            //关闭渲染器的同时会关闭文件描述符
            renderer.close()
            pageCount
        }
    }

    /**
     * Any one condition marks the device not ready: printShowedStatus 0, 3 or 4; a first
     * hpStatusEntity state of calibrating, copying or scanProcessing; or printer state code 40
     * with one of the listed sub-state codes.
     */
    fun isDeviceNoReady(
        printerStatusHTEntity: PrinterStatusHTEntity,
        printerStatusEntity: PrinterStatusEntity?,
        hpStatusEntity: HpStatusEntity?,
    ): Boolean {
        var notReady = printerStatusHTEntity.printShowedStatus == 0
                || printerStatusHTEntity.printShowedStatus == 3
                || printerStatusHTEntity.printShowedStatus == 4
        if (hpStatusEntity?.printerStates?.get(0)?.statusLevelCode == "calibrating"
            || hpStatusEntity?.printerStates?.get(0)?.statusLevelCode == "copying"
            || hpStatusEntity?.printerStates?.get(0)?.statusLevelCode == "scanProcessing") {
            notReady = true
        }
        // The && short circuit means printerSubStateEntity is read only after statusCode has
        // matched 40.
        val scanner = printerStatusEntity?.printerStateEntity?.statusCode == 40
                && (printerStatusEntity.printerSubStateEntity.code == 3003
                || printerStatusEntity.printerSubStateEntity.code == 3004
                || printerStatusEntity.printerSubStateEntity.code == 3009
                || printerStatusEntity.printerSubStateEntity.code == 3010
                || printerStatusEntity.printerSubStateEntity.code == 3011
                )
        return scanner || notReady
    }

    fun getPrinterStatus(callback: IotCallback<PrinterStatusEntity>) {
        IotInterface.queryPrinterStatus(callback)
    }

    /**
     * Asks NetWorkApi to convert srcFile into a PDF at outFile; the outcome arrives through
     * callback.
     */
    fun transfer2Pdf(srcFile: String, outFile: String, callback: Callback<String>) {
        NetWorkApi.previewOffice(srcFile, outFile, callback)
    }


    /**
     * Informational dialog on the current activity; OK only closes it.
     */
    fun showNoDevice() {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.tip_title))
            .setText(getStrings(R.string.education_no_printer_msg))
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok), null)
            .show()
    }

    fun showPrinterOffline() {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.tip_title))
            .setText(getStrings(R.string.education_printer_offline_msg))
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok), null)
            .show()
    }

    /**
     * Not cancelable, so OK is the only way out, and it finishes the current activity.
     */
    fun showRenderErrorDialog(text: String) {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(text).setCancelable(false)
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok)) {
                ActivityStack.finishCurrent()
            }
            .show()
    }

    //endregion

    fun compressImage(filePath: String, callback: BitmapUtils.CompressCallBack) {
        // Writes the compressed copy into the temp directory under a millisecond timestamp name.
        // The numeric arguments go to BitmapUtils.compress as given.
        BitmapUtils.compress(
            filePath,
            FilePathUtil.getTempPath(),
            System.currentTimeMillis().toString(),
            4958,
            7016,
            15360,
            callback
        )
    }

    /**
     * Composes the QR code print image for the selected paper size off the main thread and returns
     * its path.
     */
    suspend fun createDeviceCodeImage(filePath: String): String {
        return withContext(Dispatchers.IO) {
            PhotoSynthesizer.getQrCodePrintPhotoPath(this@PrintPreviewViewModel.paperSize, filePath)
        }
    }

    suspend fun createIDImage(filePath: String): String {
        // Synthesizes the ID photo on the IO dispatcher from the device type, the selected paper
        // size and the preview service's card type, which may be null.
        return withContext(Dispatchers.IO) {
            VisaPhotoSynthesSizer.getInstance().synthesize(
                filePath,
                ModuleConfig.deviceType,
                this@PrintPreviewViewModel.paperSize,
                RouterUtil.printPreviewService?.cardType
            )
        }
    }

    /**
     * Rebuilds the panel for the current device model; does nothing when lastModel already
     * matches.
     */
    fun reInitPrintParams() {
        initParams(false)
    }

    fun createJob(
        printJobMiPrintEntity: PrintJobMiPrintEntity,
        callback: IotCallback<PrintJobResultEntity?>,
    ) {
        // Logs the entity, then forwards it to IotInterface.createPrintJob and relays the failure
        // code and message, or the result entity, to callback.
        LogUtils.e(TAG,"PrintPreviewViewModel createJob printJobMiPrintEntity = $printJobMiPrintEntity ModuleConfig.appType = ${ModuleConfig.appType}")
        IotInterface.createPrintJob(printJobMiPrintEntity,object : IotCreateJobCallback<PrintJobResultEntity>(){
            override fun onFailure(code: Int, error: String) {
                LogUtils.e(TAG,"onFailure code = $code error = $error")
                callback.onFailure(code,error)
            }

            override fun onSuccess(printJobResultEntity: PrintJobResultEntity?) {
                LogUtils.e(TAG,"onSuccess printJobResultEntity = $printJobResultEntity")
                callback.onSuccess(printJobResultEntity)
            }
        })
    }

    fun updatePrintJobEntity(
        url: String,
        filePath: String,
        printEntity: PrintJobMiPrintEntity
    ): PrintJobMiPrintEntity {
        // newEntity is the same object as printEntity, so the caller's entity is changed as well
        // as returned.
        val newEntity: PrintJobMiPrintEntity = printEntity
        LogUtils.d(TAG,"url = $url filePath = $filePath printEntity = $printEntity")
        var type: Int

        val tempFilePath = filePath

        FileUtils.getFileByPath(tempFilePath)
        val hash = FileUtils.getFileHash(tempFilePath)
        val size = FileUtils.getFileLength(tempFilePath)
        val fileType = DocFileUtils.getFileType1(tempFilePath)
        // Format codes follow the file's detected type: JPEG 9, BMP 11, PNG 10, DOC 2, XLS 4, PPT
        // 6, anything else 1. The three image types also set job_type to 0, replacing the value
        // getPrintEntity stored.
        when (fileType) {
            DocType.IMAGE_JPEG -> {
                type = 9
                newEntity.job_type = 0
            }
            DocType.IMAGE_BMP -> {
                type = 11
                newEntity.job_type = 0
            }
            DocType.IMAGE_PNG -> {
                type = 10
                newEntity.job_type = 0
            }
            DocType.DOCUMENT_DOC -> {
                type = 2
            }
            DocType.DOCUMENT_XLS -> {
                type = 4
            }
            DocType.DOCUMENT_PPT -> {
                type = 6
            }
            else -> {
                type = 1
            }
        }
        newEntity.document_format = type

        newEntity.job_url = url
        newEntity.hash_value = hash
        // The Long file length is narrowed to Int for file_size.
        newEntity.file_size = size.toInt()
        // AppType.XiaoMi uses uid_mi; every other app type uses uid.
        val uid = when (ModuleConfig.appType) {
            AppType.JiYin -> {
                ModuleConfig.uid
            }
            AppType.XiaoMi -> {
                ModuleConfig.uid_mi
            }
            else -> {
                ModuleConfig.uid
            }
        }
        newEntity.user_account = uid
        LogUtils.d(TAG,"updatePrintJobEntity:$newEntity")
        return newEntity
    }

    /**
     * 上传文件
     * @param [file] 文件
     * @param [listener] 文件上传监听
     */
    @Synchronized
    fun uploadFile(
        file: File,
        listener: CommonUploadFileListener,
        lifecycleOwner: LifecycleOwner?
    ) {
        // @Synchronized locks on this ViewModel, so concurrent callers enter one at a time. Each
        // call builds its own CommonFileUploadUtil and reports through listener. AppType.XiaoMi
        // switches to MI_FDS with its own business id and a business type from getUploadModel;
        // other app types keep the FDS values set here.
        var type = ServiceType.FDS
        var businessType = "apt"
        var businessId = "print_file"
        if (ModuleConfig.appType == AppType.XiaoMi) {
            type = ServiceType.MI_FDS
            businessId = "app/printer/print_file"
            businessType = getUploadModel()
        }
        val bucketName =
            getBucketName()
        val overdueTime = 172800L

        val fileUploadUtil = CommonFileUploadUtil()
        val uid = ModuleConfig.uid
        fileUploadUtil
            .init(
                type,
                file.absolutePath,
                businessType,
                bucketName,
                businessId,
                uid,
                overdueTime,
                listener,
                lifecycleOwner
            )
            .upload()
    }

    /**
     * kotlin.concurrent.thread starts the thread at once and returns it, so a caller can join it.
     * Jobs are inserted in list order. With no dataBaseService each insert yields null and is
     * logged as failed, and the loop still visits every job.
     */
    fun addPrintJobToQueue(jobs: ArrayList<PrintJobMiPrintEntity>): Thread = thread {
        if (RouterUtil.dataBaseService == null) {
            LogUtils.w(TAG,"dataBaseService is null")
        }

        jobs.forEachIndexed { index, miPrintEntity ->
            val insertResult = RouterUtil.dataBaseService?.insertLambicJob(ModuleConfig.deviceId, miPrintEntity)
            if (insertResult == true) {
                LogUtils.d(TAG, "插入第 $index 个任务成功 $miPrintEntity")
            } else {
                LogUtils.d(TAG, "插入第 $index 个任务失败 $miPrintEntity")
            }
        }
    }
}
