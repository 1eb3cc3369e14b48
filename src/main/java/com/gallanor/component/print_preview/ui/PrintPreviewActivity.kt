/*
 * Shows a print preview for one document or image, or for a list of images, lets the user change
 * print settings, and turns the result into print jobs for the current printer. initData reads the
 * intent extras and registers observers, then initView wires the settings rows and calls initFile.
 * initFile picks one of four routes: direct PDF preview, single-image compression, office-to-PDF
 * conversion, or compression of the image list; the shown routes end in pdfPreview, which adds a
 * PreviewFragment and keeps it as previewItf. Setting screens report back through onActivityResult
 * into viewModel LiveData, whose observers update labels and the preview. clickPrint leads to
 * startPrint and prepareJobList, and printer status events from LiveDataBus drive a not-ready
 * dialog shown once per device id.
 */
package com.gallanor.component.print_preview.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.common_config.file.DocFileUtils
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.DialogUtils
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.common_config.util.setBottomButton
import com.gallanor.common_config.widget.NetworkState
import com.gallanor.communication.utils.http.TrackEventItfUtils
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.NupBean
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityLayoutPrintPreviewBinding
import com.gallanor.component.print_preview.itf.PreviewCommonInterface
import com.gallanor.component.print_preview.utils.OddEvenUtils
import com.gallanor.component.print_preview.vm.PdfPageCountTask
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding
import com.gallanor.comres.entity.DocumentPreviewEntity
import com.gallanor.comres.entity.PrintScale
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.plugin.model.PrintConfigModel
import com.gallanor.comres.type.DeviceType
import com.gallanor.comres.type.DocType
import com.gallanor.comres.type.PaperSize
import com.gallanor.comres.type.PrintType
import com.gallanor.comres.type.getPaperHeight
import com.gallanor.comres.utils.FileLimitUtils
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.design.DisplayUtils
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.click
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding
import com.gallanor.log.LogUtils
import com.gallanor.network.base.Callback
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings live in viewModel; this activity holds the file paths and preview state. binding must
 * be inflated in onCreate before initData runs, because initView and paramsBinding both read it.
 */
class PrintPreviewActivity : BaseComponentActivity() {

    internal lateinit var binding: PrintPreviewActivityLayoutPrintPreviewBinding
    /**
     * Assigned only in pdfPreview. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why the withMargin observer checks isInitialized first.
     */
    internal lateinit var previewItf: PreviewCommonInterface
    /**
     * Set to true in clickPrint and never cleared in this class. Once set, refreshStatusUI no
     * longer offers the not-ready dialog.
     */
    private var isStartPrint = false
    /**
     * Stays true for 1000 ms after the user picks a printer with a different id, so status events
     * still in flight for the old device cannot open the not-ready dialog.
     */
    private var isChangeDevice = false
    /**
     * Kept so that tapping the printer row can dismiss a dialog that is still open before the
     * device list opens.
     */
    private var noReadyDialog: DialogFragment? = null
    /**
     * Captured with oldDeviceId when the printer row is tapped. onActivityResult compares both
     * with ModuleConfig to tell a type change from an id change.
     */
    private var oldDeviceType: DeviceType? = null
    private val requestCodeSwitchDevice = 101
    private var oldDeviceId:String? = null
    /**
     * Device ids that have already shown the not-ready dialog in this activity instance. A
     * repeated not-ready status for the same id only logs.
     */
    private val deviceSetHasShowNoReady = HashSet<String>()

    /**
     * onActivityResult matches these codes against the results of the order, collate, n-up, margin
     * and odd/even screens. Each matching branch also requires RESULT_OK.
     */
    companion object{
        val requestCodePrintOrder = 120
        val requestCodePrintCollate = 240
        val requestCodePrintNup = 360
        val requestCodePrintMargin = 480
        val requestCodeOddEven = 600
    }

    /**
     * Falls back to IMMEDIATELY_PRINT when the extra is missing. In this class it is only logged.
     */
    private val printType: PrintType by lazy {
        (intent?.extras?.get("intent_key_print_type") as PrintType?)
                ?: PrintType.IMMEDIATELY_PRINT
    }

    /**
     * Lazy, so the first read fixes the value. It must first be read after initData has set
     * entity; a read before that would cache null for good.
     */
    private val srcFilePath by lazy {
        entity?.filePath
    }

    /**
     * The file that is previewed and printed. It starts as srcFilePath in initFile and is replaced
     * by conversion, compression, ID image creation or, in prepareJobList, by the n-up file.
     */
    internal var destFilePath: String? = null

    /**
     * Source for refreshIdImage. When it is null, destFilePath becomes null there as well.
     */
    internal var compressFilePath: String? = null

    private val isDeviceCode by lazy {
        intent?.getBooleanExtra(
                "intent_key_preview_device_code",
                false
        ) ?: false
    }

    /**
     * Lazy, so it must not be touched before binding is inflated.
     */
    private val paramsBinding by lazy {
        binding.layoutParams
    }

    internal val viewModel: PrintPreviewViewModel by viewModels()

    /**
     * Multi-image input from the intent. The else branch of pdfPreview and the multi-image branch
     * of prepareJobList both use it.
     */
    internal var imageList : ArrayList<String>? = null

    /**
     * A null entity makes prepareJobList build one job per image in imageList instead of one job
     * for a file.
     */
    internal var entity: DocModuleResultEntity? = null

    /**
     * Created fresh on each pdfPreview. The nupBean observer and refreshPrivew read it, so they
     * rely on a preview having been built first.
     */
    internal lateinit var previewEntity: DocumentPreviewEntity

    /**
     * 文件是否已经准备好
     */
    private var isFileReady = false

    /**
     * Together with compressFailedCount, compared with imageList.size in checkCompressResult.
     */
    var compressSucessCount = 0

    var compressFailedCount = 0

    /**
     * Synchronized on the activity so that the counter sum and the readiness decision are read
     * under one lock. Failures count toward completion, so 3 images with 2 successes and 1 failure
     * still give 3 >= 3 and start the preview. imageList must be non-null here, because the !!
     * throws otherwise.
     */
    @Synchronized
    internal fun checkCompressResult(){
        if(compressSucessCount + compressFailedCount >= imageList!!.size){
            LogUtils.e(TAG,"所有图片压缩完成 开始预览 compressSucessCount = $compressSucessCount + compressFailedCount = $compressFailedCount")
            isFileReady = true
            pdfPreview()
        } else {
            LogUtils.d(TAG,"当前完成压缩数量 compressSucessCount = $compressSucessCount + compressFailedCount = $compressFailedCount")
        }
    }

    /**
     * 检查文档规则 true正常
     */
    private fun checkDocumentLimit(filePath: String?): Boolean {

        val findPluginByModel = RouterUtil.pluginService?.findPluginByModel(ModuleConfig.deviceModel)
        val printConfigModel: PrintConfigModel? = findPluginByModel?.printConfigModel

        val maxSize: Int = if (printConfigModel != null) printConfigModel.allowPrintMaxSize.toInt() else 20
        val maxPage: Int = if (printConfigModel != null) printConfigModel.allowPrintMaxPages.toInt() else 50

        return FileLimitUtils.checkFileLimit(filePath,maxSize,maxPage,true, {
            finish()
        }, false, false)
    }

    /**
     * 点击开始打印
     */
    internal fun clickPrint(needGoToDeviceDetail:Boolean = false){
        LogUtils.d(TAG,"点击开始打印: $printType")
        isStartPrint = true
        if (viewModel.setCommon.value == true) {
            viewModel.saveCommonSet()
        } else {
            viewModel.clearCommonSet()
        }
        startPrint(needGoToDeviceDetail)
    }

    /*
        文档转pdf
     */
    private fun transferPrint() {
        destFilePath = File(
                FilePathUtil.getTempPath(),
                System.currentTimeMillis().toString() + ".pdf"
        ).absolutePath
        viewModel.transfer2Pdf(srcFilePath!!, destFilePath!!, object : Callback<String>() {
            override fun onFailed(error: String?) {
                LogUtils.d("office2pdf onFailed error = $error")
                if (isDestroyed || isFinishing) {
                    return
                }
                dismissLoading()
                // The error code "-7" selects the special-document message, and any other error,
                // including null, shows the generic rendering failure message.
                if("-7".equals(error, ignoreCase = true)){
                    val message = getString(R.string.xh_app_dialog_text_dp_check_document_special1)
                    viewModel.showRenderErrorDialog(message)
                } else {
                    val message = getString(R.string.xh_app_dialog_text_rendering_failed)
                    viewModel.showRenderErrorDialog(message)
                }
            }

            override fun onSuccess(result: String?) {
                LogUtils.d("office2pdf onSuccess : result = $result")
                if (isDestroyed || isFinishing) {
                    return
                }
                // The limit is checked again on the converted PDF, so the page limit applies to
                // the converted output. On failure only the loading dialog is dismissed, and the
                // check's own callback finishes the activity.
                if (checkDocumentLimit(destFilePath)) {
                    isFileReady = true
                    pdfPreview()
                } else {
                    dismissLoading()
                }
            }
        })
    }

    /*
        图片压缩
     */
    private fun compressImage() {
        destFilePath = File(FilePathUtil.getTempPath(), System.currentTimeMillis().toString()+".pdf").absolutePath
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.compressImage(srcFilePath!!, CompressImageCallback(this@PrintPreviewActivity))
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImageList(){
        LogUtils.e(TAG,"imagelist = $imageList")
        if(imageList.isNullOrEmpty()){
            LogUtils.e("compressImageList imageList.isNullOrEmpty()")
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            for(i in imageList!!.indices){
                LogUtils.d(TAG,"开始压缩第 $i 个图片 path = ${imageList!![i]}")
                viewModel.compressImage(imageList!![i], CompressImageListCallback(this@PrintPreviewActivity, i))
            }
        }
    }

    /**
     * Always dismisses the loading dialog first. With needGoToDeviceDetail the flow closes and
     * opens the device detail screen. Otherwise the after-print dialog appears while
     * KEY_AFTER_PRINT is false or unset, and its action closes the flow; when the key is true, the
     * flow closes at once.
     */
    internal fun createJobEnd(needGoToDeviceDetail:Boolean = false) {
        dismissLoading()
        if (needGoToDeviceDetail) {
            RouterUtil.miHomeService?.closeAfterPrint()
            ARouter.getInstance().build("/Device_detail/DeviceDetailActivity").navigation()
        } else if (MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean("KEY_AFTER_PRINT", false) == false) {
            DialogUtils.showAfterPrintDialog(this) {
                RouterUtil.miHomeService?.closeAfterPrint()
            }
        } else {
            RouterUtil.miHomeService?.closeAfterPrint()
        }
    }

    /*
        刷新身份证照片
     */
    internal fun refreshIdImage(first: Boolean = false, isChangeDevice: Boolean = false){
        lifecycleScope.launch(Dispatchers.IO) {
            if(entity?.jobType != 2){
                Timer().schedule(200) {
                    dismissLoading()
                }
            } else {
                if(!first){
                    // Later calls show loading with an empty button and with cancelling turned
                    // off, because the image is being rebuilt in place.
                    loadingDialog.setButton("", null)
                    showLoading(cancel = false, outSideCancel = false)
                }
                LogUtils.e(TAG,"refreshIdImage 开始生成证件照 compressFilePath = $compressFilePath")
                destFilePath = compressFilePath?.let { viewModel.createIDImage(it) }
                LogUtils.e(TAG,"refreshIdImage destFilePath = $destFilePath")
                if(first){
                    isFileReady = true
                    pdfPreview()
                } else {
                    withContext(Dispatchers.Main){
                        destFilePath?.let { previewItf.updatePDF(it) }
                    }
                    Timer().schedule(500) {
                        dismissLoading()
                    }
                }
            }
            // The isChangeDevice parameter shadows the field. refreshPrivew passes true because
            // onActivityResult already resizes the frame after a device switch, so the resize is
            // skipped here.
            if(!first && !isChangeDevice){
                lifecycleScope.launch(Dispatchers.Main){
                    resetFrameSize()
                }
            }
        }
    }

    /**
     * 预览页面
     */
    internal fun pdfPreview() =
            lifecycleScope.launch(Dispatchers.Main) {
                val pdfPath = destFilePath
                val transaction = supportFragmentManager.beginTransaction()
                val previewFragment = PreviewFragment()
                previewEntity = DocumentPreviewEntity()
                previewEntity.isGray = when (ModuleConfig.deviceType) {
                    DeviceType.LAGER, DeviceType.MARTELL, DeviceType.LAMBIC -> {
                        true
                    }
                    else -> false
                }
                if(!viewModel.supportPaperSizeKey.isNullOrEmpty()) {
                    previewEntity.paperSize = viewModel.paperSize
                }
                previewEntity.withMargin = viewModel.withMargin.value?:false
                if(!viewModel.supportDirectionKey.isNullOrEmpty()) {
                    previewEntity.printDirection = viewModel.printDirection
                    LogUtils.e(TAG,"previewEntity.printDirection = ${previewEntity.printDirection}")
                }
                if(!viewModel.supportScaleKey.isNullOrEmpty()) {
                    previewEntity.printScale = viewModel.printScale
                    LogUtils.e(TAG,"previewEntity.printScale = ${previewEntity.printScale}")

                }
                if(!viewModel.supportColorModeKey.isNullOrEmpty()) {
                    // printColor values 1, 3 and 6 turn gray off, and 2, 4, 5 and 7 turn it on.
                    // Any other value leaves the device-type default in place.
                    when (viewModel.printColor) {
                        1, 3, 6 -> {
                            previewEntity.isGray = false
                        }
                        2, 4, 5, 7 -> {
                            previewEntity.isGray = true
                        }
                    }
                }
                val bundle = Bundle()
                // pdf文件直接用原文件预览
                if ((RouterUtil.printPreviewService?.previewType == 0) && DocFileUtils.getFileType(pdfPath) == DocType.DOCUMENT_PDF) {
                    LogUtils.v(TAG,"pdfPreview 1")
                    previewEntity.pdfPath = pdfPath!!
                    previewEntity.isPdf = true
                    bundle.putParcelable("intent_key_preview_data", previewEntity)
                } else if((RouterUtil.printPreviewService?.previewType == 0) && DocFileUtils.getFileType(pdfPath) == DocType.IMAGE){
                    LogUtils.v(TAG,"pdfPreview 2")
                    if(entity?.jobType == 2){
                        previewEntity.imageList = listOf(destFilePath!!)
                    } else {
                        previewEntity.imageList = listOf(srcFilePath!!)
                    }
                    previewEntity.isPdf = false
                    previewEntity.isDeletable = false
                    bundle.putParcelable("intent_key_preview_data", previewEntity)
                } else {
                    for (index in imageList!!.indices){
                        LogUtils.e(TAG,"imageList $index = ${imageList!![index]}")
                    }
                    previewEntity.imageList = imageList!!.toList()
                    previewEntity.isPdf = false
                    previewEntity.isDeletable = false
                    bundle.putParcelable("intent_key_preview_data", previewEntity)
                }
                previewFragment.arguments = Bundle().apply {
                    putParcelable("intent_key_preview_data", previewEntity)
                }
                // The listener wraps this activity. previewItf is switched to the new fragment
                // here, so later setting changes reach it.
                previewFragment.setPreviewListener(PdfPreviewFragmentListener(this@PrintPreviewActivity))
                previewItf = previewFragment
                // commitAllowingStateLoss lets the commit go through even when the coroutine
                // resumes after the activity state has been saved.
                transaction.add(R.id.fr_pdf_layout, previewFragment)
                transaction.commitAllowingStateLoss()
            }

    /**
     * Shows a non-cancelable loading dialog, then counts pages in destFilePath and applies n-up.
     * For example, 5 pages with 2-in-1 give ceil(2.5) = 3, and with 4-in-1 give ceil(1.25) = 2.
     * Only after the page range is set does the fragment load filePath; loading closes after 1 s.
     */
    private fun refeashPDF(filePath: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.setButton("", null)
            showLoading(cancel = false, outSideCancel = false)
            destFilePath?.let { pdfPath ->
                var pageCount = viewModel.getPdfCount(pdfPath)
                LogUtils.d(TAG, "pageCount = $pageCount")
                if (viewModel.nupBean.value?.active == true) {
                    if (viewModel.nupBean.value?.nupType == PrintNupActivity.NUP_TYPE_2_IN_1) {
                        pageCount = Math.ceil(pageCount.toDouble() / 2).toInt()
                    } else if (viewModel.nupBean.value?.nupType == PrintNupActivity.NUP_TYPE_4_IN_1) {
                        pageCount = Math.ceil(pageCount.toDouble() / 4).toInt()
                    }
                }
                viewModel.setPageRange(pageCount, true)
            }
            filePath?.let {
                previewItf.updatePDF(it)
            }
            delay(1000)
            dismissLoading()
        }
    }

    /**
     * A single-file PDF sets the page range from its page count. Images and multi-image jobs get a
     * range of 1. Loading is dismissed 500 ms later on a Timer thread.
     */
    internal fun setLoadCompleted() =
            lifecycleScope.launch(Dispatchers.Main) {
                LogUtils.d(TAG,"destFilePath = $destFilePath")
                if(entity != null && FileTypeUtils.isPdfFile(destFilePath)){
                    destFilePath?.let { pdfPath ->
                        val pageCount = viewModel.getPdfCount(pdfPath)
                        LogUtils.d(TAG,"pageCount = $pageCount")
                        viewModel.setPageRange(pageCount)
                    }
                } else {
                    viewModel.setPageRange(1)
                }
                Timer().schedule(500) {
                    dismissLoading()
                }
            }

    /**
     * The status is stored even when it is null, which clears the value used by the
     * incompatible-consumables check. A null status then skips the UI refresh.
     */
    private fun setMiotState(priterStatusHTEntity: PrinterStatusHTEntity?){
        LogUtils.d(TAG,"获取到的Miot设备状态 priterStatusHTEntity = $priterStatusHTEntity")
        mPrinterStatusHTEntity = priterStatusHTEntity
        priterStatusHTEntity ?: return
        refreshStatusUI(priterStatusHTEntity,priterStatusHTEntity.printerStatusEntity,null)
    }

    private fun setPrinterState(priterStatusHTEntity: PrinterStatusHTEntity?){
        LogUtils.d(TAG,"获取到的HP设备状态 priterStatusHTEntity = $priterStatusHTEntity")
        mPrinterStatusHTEntity = priterStatusHTEntity
        priterStatusHTEntity ?: return
        refreshStatusUI(priterStatusHTEntity,null, priterStatusHTEntity.hpStatusEntity)
    }

    /**
     * Every branch posts false to showNoReadyPoint. The dialog appears only when the file is
     * ready, printing has not started, no device switch is in its 1 s window, the device reports
     * not-ready, and its id has not been recorded yet. A null device id is never recorded, so for
     * such a device this check passes every time.
     */
    private fun refreshStatusUI(printerStatusHTEntity: PrinterStatusHTEntity, printerStatusEntity: PrinterStatusEntity?, hpStatusEntity:HpStatusEntity?){
        LogUtils.v(TAG,"isFileReady = $isFileReady isStartPrint = $isStartPrint isChangeDevice = $isChangeDevice")
        if (isFileReady && !isStartPrint && !isChangeDevice) {
            if (viewModel.isDeviceNoReady(printerStatusHTEntity, printerStatusEntity, hpStatusEntity)) {
                viewModel.showNoReadyPoint.postValue(false)
                if (!deviceSetHasShowNoReady.contains(ModuleConfig.currentDevice?.deviceId)) {
                    // 如果当前设备没有出现过NoReady弹窗 第一次出现NoReady的时候 弹出无机器状态弹窗
                    ModuleConfig.currentDevice?.deviceId?.let { deviceSetHasShowNoReady.add(it) }
                    // The dialog's action depends on iotType. A local device queues the jobs and
                    // opens device detail, a MIOT or HIOT device starts the upload flow with
                    // clickPrint(true), and any other type just opens device detail.
                    noReadyDialog = DialogUtils.showNoReadyDialog(this@PrintPreviewActivity) {
                        if (ModuleConfig.currentDevice?.iotType == MiDeviceEntity.IOT_TYPE_LOCAL) {
                            LogUtils.e(TAG,"当前设备是本地设备")
                            val printEntityList = prepareJobList()
                            LogUtils.e(TAG,"printEntityList = $printEntityList")
                            // 任务加入数据库
                            viewModel.addPrintJobToQueue(printEntityList)
                            RouterUtil.miHomeService?.closeAfterPrint()
                            ARouter.getInstance().build("/Device_detail/DeviceDetailActivity").navigation()
                        } else if(ModuleConfig.currentDevice?.iotType == MiDeviceEntity.IOT_TYPE_MIOT
                            || ModuleConfig.currentDevice?.iotType == MiDeviceEntity.IOT_TYPE_HIOT ) {
                            LogUtils.e(TAG,"当前设备是Miot设备")
                            clickPrint(true)
                        } else {
                            LogUtils.e(TAG,"设备类型错误 ModuleConfig.currentDevice?.iotType = ${ModuleConfig.currentDevice?.iotType}")
                            RouterUtil.miHomeService?.closeAfterPrint()
                            ARouter.getInstance().build("/Device_detail/DeviceDetailActivity").navigation()
                        }
                    }
                } else {
                    LogUtils.w(TAG,"当前设备已经弹出过NoReay弹窗，不重复弹出。当前设备为 ${ModuleConfig.currentDevice}")
                }
            }else{
                // 设备不是NoReady状态的话 不弹窗
                viewModel.showNoReadyPoint.postValue(false)
            }
        } else {
            // 文件未就绪、已开始打印或正在切换设备时 不弹窗
            viewModel.showNoReadyPoint.postValue(false)
        }
    }

    /**
     * Called after the printer type changes. Direction, scale, color and paper size from the
     * re-initialised viewModel are pushed into the existing fragment, following the same
     * support-key checks as pdfPreview. The ID image is then rebuilt for jobType 2, while other
     * job types only have loading dismissed.
     */
    private fun refreshPrivew(){
        if(!viewModel.supportDirectionKey.isNullOrEmpty()) {
            previewEntity.printDirection = viewModel.printDirection
            previewItf.setPrintDirection(previewEntity.printDirection)
        }
        if(!viewModel.supportScaleKey.isNullOrEmpty()) {
            previewEntity.printScale = viewModel.printScale
            // Maps stored scale 1 to FIT, 2 to FILL and 3 to ACTUAL; any other value falls back to
            // FIT.
            val printScale = when(previewEntity.printScale){
                1 -> PrintScale.FIT
                2 -> PrintScale.FILL
                3 -> PrintScale.ACTUAL
                else -> PrintScale.FIT
            }
            previewItf.setPrintScale(printScale)

        }
        if(!viewModel.supportColorModeKey.isNullOrEmpty()) {
            when (viewModel.printColor) {
                1, 3, 6 -> {
                    previewItf.setGray(false)
                }
                2, 4, 5, 7 -> {
                    previewItf.setGray(true)
                }
            }
        }
        previewItf.setPaperType(viewModel.paperSize)
        refreshIdImage(isChangeDevice = true)
    }

    /**
     * destFilePath starts as the source, so a PDF is previewed and printed unchanged. With
     * previewType 0 the route follows the detected file type. Any other previewType goes to
     * image-list compression.
     */
    private fun initFile(){
        destFilePath = srcFilePath
        val previewService = RouterUtil.printPreviewService
        if(previewService?.previewType == 0){
            when (DocFileUtils.getFileType(srcFilePath)) {
                DocType.DOCUMENT_PDF -> {
                    if (checkDocumentLimit(srcFilePath)) {
                        isFileReady = true
                        pdfPreview()
                    } else {
                        dismissLoading()
                    }
                }
                DocType.IMAGE -> {
                    // isFileReady is set before the image-type check, so it is true even when the
                    // image type is rejected.
                    isFileReady = true
                    if(FileTypeUtils.isImageFile(srcFilePath)) {
                        compressImage()
                    } else {
                        dismissLoading()
                        GallanorToast.toast(getString(R.string.unsupport_image_type))
                    }
                }
                else -> {
                    // Non-PDF documents are checked against the limits before conversion, and
                    // again afterwards in transferPrint.
                    if (checkDocumentLimit(srcFilePath)) {
                        transferPrint()
                    } else {
                        dismissLoading()
                    }
                }
            }
        } else {
            compressImageList()
        }
    }

    /**
     * Most of these observers only turn LiveData values into label text and post it back to the
     * viewModel. The nupBean, withMargin and oddEveEnable observers also change the preview or
     * other settings.
     */
    private fun initObserver(){
        viewModel.reverseOrderPrint.observe(this){
            viewModel.printReverseOrderText.postValue(
                    if(it == true)
                        getString(R.string.print_order_negative_order)
                    else
                        getString(R.string.print_order_positive_order))
        }
        viewModel.oneByOnePrint.observe(this){
            viewModel.oneByOneText.postValue(
                    if(it == true)
                        getString(R.string.print_one_by_one)
                    else
                        getString(R.string.print_page_by_page1)
            )
        }
        viewModel.nupBean.observe(this){
            LogUtils.e(TAG,"监听到nupBean变更 $it")
            if(it?.active == true){
                when(it.nupType){
                    PrintNupActivity.NUP_TYPE_2_IN_1 -> viewModel.multiPageText.postValue(getString(R.string.nup_2_in_1))
                    PrintNupActivity.NUP_TYPE_4_IN_1 -> viewModel.multiPageText.postValue(getString(R.string.nup_4_in_1))
                }
                // When n-up changes, only PDF previews reload. Active n-up shows the n-up file,
                // while turning it off returns to destFilePath; in both cases the page range is
                // recalculated by refeashPDF.
                if(previewEntity.isPdf){
                    refeashPDF(viewModel.nupBean.value?.filePath)
                }
            }else {
                viewModel.multiPageText.postValue(getString(R.string.set_off_txt))
                if(previewEntity.isPdf){
                    refeashPDF(destFilePath)
                }
            }
        }
        viewModel.withMargin.observe(this){
            if(this::previewItf.isInitialized){
                // A null margin value counts as true here, while pdfPreview treats null as false.
                previewItf.setWithMargin(it ?: true)
            }
        }
        // Turning odd/even off resets the type to all pages, which also resets the label through
        // the observer below.
        viewModel.oddEveEnable.observe(this) {
            if (it != true) {
                viewModel.oddEvenType.postValue(OddEvenPageActivity.pageTypeAll)
            }
        }
        viewModel.oddEvenType.observe(this){
            LogUtils.d(TAG,"oddEvenType:$it")
            viewModel.oddEvenText.postValue(
                when (it) {
                    OddEvenPageActivity.pageTypeOdd -> {
                        getString(R.string.set_odd_txt)
                    }
                    OddEvenPageActivity.pageTypeEven -> {
                        getString(R.string.set_even_txt)
                    }
                    else -> {
                        getString(R.string.set_pages_all_txt)
                    }
                }
            )
        }

        // Sticky bus events deliver the last posted status to a new observer. Local status goes to
        // setPrinterState and MIOT status to setMiotState.
        LiveDataBus.with("EVENT_POLLING_LOCAL_STATUS_NEW").observeStick(this, {
            setPrinterState(it as PrinterStatusHTEntity?)
        }, false)
        LiveDataBus.with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, {
            setMiotState(it as PrinterStatusHTEntity?)
        }, false)
    }

    /**
     * Sets up the loading dialog so that cancelling finishes the activity, then wires the toolbar,
     * the print button, the scroll hint and every settings row. It ends with resetFrameSize and
     * then initFile, so the frame has its paper-shaped height before a preview fragment is added.
     */
    private suspend fun initView() {
        loadingDialog.setButton(getString(R.string.button_cancel)
        ) { view -> finish() }
        showLoading(outSideCancel = false, delay = 0L)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setAppToolbar(binding.printPreviewToolbar.root)
        val printPreviewToolbar: CommonToolbarTransparentBinding = binding.printPreviewToolbar
        printPreviewToolbar.titleBarTitle.text = resources.getString(R.string.printing_set_sub)
        printPreviewToolbar.titleBarReturn.click {
            onBackPressed()
        }
        printPreviewToolbar.ivReturn.loadImage(resId = R.drawable.btn_ic_cancel)
        viewModel.isScrolledToBottom.observe(this) {
            LogUtils.d("当前是否滑动到了底部 t = $it")
            if(it){
                binding.printSetScrollText.text = getString(R.string.print_set_redraw_set)
                binding.printSetScrollIcon.setImageResource(R.drawable.print_preview_ic_arrow_down)
            } else {
                binding.printSetScrollText.text = getString(R.string.print_set_more_set)
                binding.printSetScrollIcon.setImageResource(R.drawable.print_preview_ic_arrow_more)
            }
        }
        setBottomButton(binding.layoutStartPrint.root)
        val layoutStartPrint: JiyinIncludeBottomBtnThreeBinding = binding.layoutStartPrint
        layoutStartPrint.btnLeft.toGone()
        layoutStartPrint.btnRight.toGone()
        layoutStartPrint.btnAll.toVisible()
        layoutStartPrint.btnAll.click{
            // The check uses the last stored printer status. In the dialog the second action
            // continues with clickPrint and the first does nothing.
            if(viewModel.isIncompatibleConsumables(mPrinterStatusHTEntity)){
                DialogUtils.showIncompatibleConsumables(
                        this@PrintPreviewActivity,
                        {},
                        { clickPrint() }
                )
            } else {
                clickPrint()
            }
        }
        layoutStartPrint.btnAllText.text  = getString(R.string.xh_app_doc_print_button_print_now)
        binding.printSetScrollview.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LogUtils.d(TAG, "setOnScrollChangeListener scrollX = $scrollX scrollY = $scrollY oldScrollX = $oldScrollX oldScrollY = $oldScrollY")
            // "Bottom" means scrolled to within 20 dp of the preview frame's height. For example,
            // a 1200 px frame at density 3 gives 1200 − 60 = 1140, so scrollY >= 1140 counts as
            // bottom.
            if (scrollY >= (binding.frPdfLayout.height - DisplayUtils.dp2px(this, 20f))) {
                LogUtils.d(TAG,"到底了")
                viewModel.isScrolledToBottom.postValue(true)
            } else {
                viewModel.isScrolledToBottom.postValue(false)
            }
        }
        // This listener only ever posts true; the scroll listener above posts false when the user
        // scrolls back up.
        binding.printSetScrollview.setScanScrollChangedListener(object : SmartScrollView.ISmartScrollChangedListener {
            override fun onScrolledToBottom(isBottom: Boolean) {
                LogUtils.d("滑动到底部了 isBottom = $isBottom")
                if(isBottom){
                    viewModel.isScrolledToBottom.postValue(true)
                }
            }

            override fun onScrolledToTop() {
                LogUtils.d("滑动到顶部了")
            }
        })
        // The control toggles: at the bottom it jumps to the top, otherwise it scrolls to the same
        // bottom threshold used above.
        binding.printSetScrollControl.click {
            if(true == viewModel.isScrolledToBottom.value){
                binding.printSetScrollview.fullScroll(View.FOCUS_UP)
            } else {
                binding.printSetScrollview.smoothScrollTo(0,(binding.frPdfLayout.height - DisplayUtils.dp2px(this, 20f)))
            }
        }
        val previewService = RouterUtil.printPreviewService
        // previewType 1 hides the range, n-up and manual-duplex rows.
        if(previewService?.previewType == 1) {
            paramsBinding.layoutPrintRange.toGone()
            paramsBinding.layoutPrintNup.toGone()
            paramsBinding.layoutPrintManualDuplex.toGone()
        }
        // The current device type and id are recorded before the device list opens so that
        // onActivityResult can detect a switch. Any open not-ready dialog is dismissed first.
        paramsBinding.layoutPrinters.click {
            LogUtils.d(TAG,"点击打印机选择")
            oldDeviceType = ModuleConfig.deviceType
            oldDeviceId = ModuleConfig.deviceId
            noReadyDialog?.dismiss()
            ARouter.getInstance().build("/device_manager/DeviceListActivity")
                    .navigation(this@PrintPreviewActivity,requestCodeSwitchDevice)
        }
        paramsBinding.layoutPaperType.click {
            LogUtils.d(TAG,"点击纸张类型")
            viewModel.showMediaTypeDialog {
                previewItf.setPaperType(viewModel.paperSize)
            }
        }
        paramsBinding.layoutPrintCopy.click {
            LogUtils.d("点击份数")
            viewModel.showCopiesDialog()
        }
        paramsBinding.layoutPrintQuality.click {
            LogUtils.d("点击打印质量")
            viewModel.showQualityDialog()
        }
        paramsBinding.layoutPrintDensity.click {
            LogUtils.d("点击打印浓度")
            viewModel.showDensityDialog()
        }
        paramsBinding.layoutPrintRange.click {
            LogUtils.d("点击打印范围")
            // The page count comes from the fragment, so this row needs a preview to have been
            // added.
            viewModel.showPageRangeDialog(previewItf.pageCount)
        }
        paramsBinding.layoutPrintDirection.click {
            LogUtils.d("点击打印方向")
            viewModel.showDirectionDialog {
                previewEntity.printDirection = viewModel.printDirection
                previewItf.setPrintDirection(previewEntity.printDirection)
            }
        }
        paramsBinding.layoutPrintScale.click {
            LogUtils.d("点击幅面缩放")
            viewModel.showScaleDialog {
                previewEntity.printScale = viewModel.printScale
                val printScale = when(previewEntity.printScale){
                    1 -> PrintScale.FIT
                    2 -> PrintScale.FILL
                    3 -> PrintScale.ACTUAL
                    else -> PrintScale.FIT
                }
                previewItf.setPrintScale(printScale)
            }
        }
        paramsBinding.layoutPrintNup.click {
            LogUtils.d("点击多页合并")
            // Passes the current file, whether n-up is active, and its type, which defaults to
            // 2-in-1 when none is set.
            PrintNupActivity.openPrintNup(destFilePath,(viewModel.nupBean.value?.active?:false),viewModel.nupBean.value?.nupType
                    ?: PrintNupActivity.NUP_TYPE_2_IN_1)
        }
        paramsBinding.layoutPrintManualDuplex.click {
            startActivity(Intent(it.context, BothSidesPrintTipsActivity::class.java))
        }
        paramsBinding.layoutColorMode.click {
            viewModel.showColorModeDialog {
                when(viewModel.printColor){
                    1, 3, 6 ->{
                        previewItf.setGray(false)
                    }
                    2, 4, 5, 7 ->{
                        previewItf.setGray(true)
                    }
                }
            }
        }
        paramsBinding.layoutPrintOddEven.click {
            startActivityForResult(
                OddEvenPageActivity.createIntent(
                    this@PrintPreviewActivity,
                    viewModel.oddEvenType.value ?: OddEvenPageActivity.pageTypeAll
                ), requestCodeOddEven
            )
        }
        // The posted value is read later by clickPrint to save or clear the common settings. The
        // matching dialog is shown on every toggle.
        paramsBinding.switchCommonSet.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                DialogUtils.showOpenCommonSetDialog(this@PrintPreviewActivity)
            } else {
                DialogUtils.showCloseCommonSetDialog(this@PrintPreviewActivity)
            }
            viewModel.setCommon.postValue(isChecked)
            LogUtils.d(TAG, "viewModel.setCommon.postValue($isChecked)")
        }
        paramsBinding.layoutReverseMode.click {
            LogUtils.d("点击打印顺序")

            // The first flag comes from the plugin's preview params for the current model and the
            // second is the current order choice. The !! on deviceModel throws if no model is set.
            PrintOrderActivity.openPrintOrder(
                RouterUtil.pluginService?.getDocPrintPreviewParams(ModuleConfig.deviceModel!!)?.reverseOrderPrint?.value == true,
                viewModel.reverseOrderPrint.value == true
            )

        }
        paramsBinding.layoutOnebyoneMode.click {
            LogUtils.d("点击逐份打印")
            PrintCollateActivity.openPrintCollate(viewModel.oneByOnePrint.value == true)
        }
        paramsBinding.layoutPrintMargin.click {
            LogUtils.d("点击打印边距")
            PrintMarginActivity.openPrintMargin(viewModel.withMargin.value ?: true)
        }
        resetFrameSize()
        initFile()
    }

    /**
     * Width is the screen width in pixels minus 60 dp; for example, 1080 px at density 3 gives
     * 1080 − 180 = 900. The height comes from getPaperHeight for that width, using A4 when paper
     * size is not supported. Only the frame's layout params are changed; the width stays
     * MATCH_PARENT.
     */
    internal suspend fun resetFrameSize(): ViewGroup.LayoutParams {
        return withContext(Dispatchers.Main) {
           val  width = (com.gallanor.foundation.app.getApplication().resources.displayMetrics.widthPixels - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60f,
                    Resources.getSystem().displayMetrics
            )).toFloat()
            val paperSize = if(!viewModel.supportPaperSizeKey.isNullOrEmpty()) {
                viewModel.paperSize
            } else {
                PaperSize.A4
            }
            val h = getPaperHeight(paperSize, width)
            return@withContext binding.frPdfLayout.layoutParams.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = h.toInt()
            }
        }
    }

    /**
     * The latest printer status from either polling source. It is cleared when the device id
     * changes.
     */
    private var mPrinterStatusHTEntity: PrinterStatusHTEntity? = null

    /**
     * 准备打印任务
     */
    private fun prepareJobList():ArrayList<PrintJobMiPrintEntity>{
        val list = ArrayList<PrintJobMiPrintEntity>()
        if(entity != null){
            LogUtils.e(TAG,"单文件/图片打印 entity = $entity")
            // A null or empty filename in the entity falls back to the source file name without
            // its extension.
            val fileName = if(entity!!.filename.isNullOrEmpty())FileUtils.getFilenameWithoutExtension(srcFilePath) else entity!!.filename
            val printEntity = viewModel.getPrintEntity(previewItf.rotate,fileName,
                    PdfPageCountTask(destFilePath ?: "", viewModel)(), entity!!.jobType)
            if (viewModel.nupBean.value?.active == true) {
                destFilePath = viewModel.nupBean.value!!.filePath
            }else{
                if (destFilePath == null) {
                    destFilePath = srcFilePath
                }
            }
            LogUtils.w(TAG, "prepareJobList->oddEvenType:${viewModel.oddEvenType.value}")
            // With all pages chosen, the whole file is printed. Otherwise the selected page subset
            // within mSelectedPrintRangeStart..mSelectedPrintRangeEnd goes into a new timestamped
            // temp PDF.
            if (viewModel.oddEvenType.value == OddEvenPageActivity.pageTypeAll) {
                printEntity.localFilePath = destFilePath
            } else {
                val file =
                    if (viewModel.oddEvenType.value != OddEvenPageActivity.pageTypeOdd) {
                        File("${FilePathUtil.getTempPath()}${File.separator}even_${System.currentTimeMillis()}.pdf")
                    } else {
                        File("${FilePathUtil.getTempPath()}${File.separator}odd_${System.currentTimeMillis()}.pdf")
                    }
                val pageCount =
                    if (viewModel.oddEvenType.value != OddEvenPageActivity.pageTypeOdd) {
                        OddEvenUtils.extractOddPages(
                            File(destFilePath!!),
                            file,
                            viewModel.mSelectedPrintRangeStart,
                            viewModel.mSelectedPrintRangeEnd
                        )
                    } else {
                        OddEvenUtils.extractEvenPages(
                            File(destFilePath!!),
                            file,
                            viewModel.mSelectedPrintRangeStart,
                            viewModel.mSelectedPrintRangeEnd
                        )
                    }
                // If extraction gives, say, 7 pages, the job points at the new file with range
                // "1-7". A count of 0 or less falls back to the whole destFilePath and keeps the
                // existing range.
                if (pageCount > 0) {
                    printEntity.localFilePath = file.absolutePath
                    printEntity.page_ranges = "1-$pageCount"
                } else {
                    LogUtils.w(TAG, "OddEvenUtils pages:$pageCount")
                    printEntity.localFilePath = destFilePath
                }
                LogUtils.w(TAG, "printEntity.localFilePath = ${printEntity.localFilePath}")
            }
            // The plugin's marginTop is multiplied by 100, so 5 becomes 500. A missing config, or
            // margin turned off, gives 0.
            if (viewModel.withMargin.value == true) {
                val marginTop = RouterUtil.pluginService
                    ?.findPluginByModel(ModuleConfig.deviceModel)?.printConfigModel?.marginTop?.toInt()
                printEntity.media_top_margin = if (marginTop != null) marginTop * 100 else 0
            } else {
                printEntity.media_top_margin = 0
            }
            list.add(printEntity)
        }else {
            LogUtils.e(TAG,"多图片打印 imageList = $imageList")
            // Each image is its own job with range "1-1" and totalPage equal to its copies, so 3
            // copies give totalPage 3. The job type comes from the preview service, or 0 when
            // absent.
            for (index in 0 until (imageList?.size ?: 0)){
                val fileName = FileUtils.getFilenameWithoutExtension(imageList?.get(index))
                val printEntity = viewModel.getPrintEntity(previewItf.rotate,fileName,
                        PdfPageCountTask(destFilePath ?: "", viewModel)(), RouterUtil.printPreviewService?.jobType?:0)
                printEntity.page_ranges = "1-1"
                printEntity.totalPage = printEntity.copies
                printEntity.localFilePath = imageList?.get(index)
                if (viewModel.withMargin.value == true) {
                    val marginTop = RouterUtil.pluginService
                        ?.findPluginByModel(ModuleConfig.deviceModel)?.printConfigModel?.marginTop?.toInt()
                    printEntity.media_top_margin = if (marginTop != null) marginTop * 100 else 0
                } else {
                    printEntity.media_top_margin = 0
                }
                list.add(printEntity)
            }
        }
        return list
    }

    /**
     * Shows a non-cancelable loading dialog. A local device adds all jobs to the queue and ends
     * with createJobEnd using its default, so it never goes to device detail. MIOT and HIOT upload
     * each job's file and create the job after a successful upload. Any other type only dismisses
     * loading.
     */
    private fun startPrint(needGoToDeviceDetail:Boolean) {
        loadingDialog.setButton("", null)
        showLoading(cancel = false, outSideCancel = false)
        if(ModuleConfig.currentDevice?.iotType == MiDeviceEntity.IOT_TYPE_LOCAL) {
            LogUtils.e(TAG,"当前设备是本地设备")
            val printEntityList = prepareJobList()
            LogUtils.e(TAG,"printEntityList = $printEntityList")
            // 任务加入数据库
            viewModel.addPrintJobToQueue(printEntityList)
            createJobEnd()
        } else if(ModuleConfig.currentDevice?.iotType == MiDeviceEntity.IOT_TYPE_MIOT
                || ModuleConfig.currentDevice?.iotType == MiDeviceEntity.IOT_TYPE_HIOT) {
            LogUtils.e(TAG,"当前设备是Miot设备")
            viewModel.initUpload()
            val printEntityList = prepareJobList()
            LogUtils.e(TAG,"printEntityList = $printEntityList")
            // Uploads start one after another for each entity, and each callback keeps its own
            // index to find its entity.
            for (index in printEntityList.indices) {
                val localFilePath = printEntityList[index].localFilePath
                // 上传文件
                viewModel.uploadFile(File(localFilePath!!), object : CommonUploadFileListener {
                    // A failed upload counts as both an upload failure and a create failure and is
                    // stored in the failed-job database. When checkAllJobCreateEnd reports all
                    // jobs done, the flow ends.
                    override fun onFailed(error: String?) {
                        LogUtils.d(TAG,"上传第" + index + "个任务失败 error " + error)
                        viewModel.uploadFailedCount += 1
                        viewModel.createFailedCount += 1
                        viewModel.insert2FailedDB(printEntityList[index], printEntityList[index].localFilePath)
                        //检测最后一个任务是否创建完成结束Job并且触发Job关闭等流程
                        if (viewModel.checkAllJobCreateEnd(printEntityList.size)) {
                            createJobEnd(needGoToDeviceDetail)
                        }
                    }

                    // On success the entity is updated with the download URL before createJob.
                    // StartPrintCallback receives the full list and the index so that it can track
                    // completion.
                    override fun onSuccess(downloadUrl: String) {
                        LogUtils.d(TAG,"成功上传第" + index + "个任务 downloadUrl " + downloadUrl)
                        viewModel.uploadSuccessCount += 1
                        viewModel.updatePrintJobEntity(downloadUrl,printEntityList[index].localFilePath!!,printEntityList[index])
                        // Miot的文件上传成功后，调用JobCreate接口
                        viewModel.createJob(printEntityList[index], StartPrintCallback(this@PrintPreviewActivity, printEntityList, needGoToDeviceDetail, index))
                    }

                    override fun progress(progress: Int) {
                        LogUtils.d(TAG,"正在上传第" + index + "个任务 进度 " + progress)
                    }

                }, this@PrintPreviewActivity)
            }
        }else {
            LogUtils.e(TAG,"设备类型错误 ModuleConfig.currentDevice?.iotType = ${ModuleConfig.currentDevice?.iotType}")
            dismissLoading()
        }
    }

    /**
     * The device-switch result is handled whatever the result code is. A type change shows the
     * switch prompt unless KEY_PRINTER_SWITCH is true, then re-inits the params, refreshes the
     * preview and resizes the frame. An id change suppresses the not-ready dialog for 1 s and
     * clears the stored status, so the new device starts fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeSwitchDevice) {
            LogUtils.d("oldDeviceType = $oldDeviceType ModuleConfig.deviceType = ${ModuleConfig.deviceType} oldDeviceType?.equals(ModuleConfig.deviceType) = ${oldDeviceType?.equals(ModuleConfig.deviceType)}")
            if (oldDeviceType!=null && !oldDeviceType!!.equals(ModuleConfig.deviceType)) {
                // 切换设备
                if (MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean("KEY_PRINTER_SWITCH") != true) {
                    DialogUtils.showPrinterSwitch(this@PrintPreviewActivity)
                }
                viewModel.reInitPrintParams()
                refreshPrivew()
                lifecycleScope.launch(Dispatchers.Main) {
                    resetFrameSize()
                }
            }
            if (oldDeviceId !=null && !oldDeviceId!!. equals(ModuleConfig.deviceId)) {
                // 切换设备ID的时候 把当前设备的机器状态重置，让NoReady弹窗重新允许弹出
                isChangeDevice = true
                mHandler.postDelayed({
                    isChangeDevice = false
                }, 1000)
                mPrinterStatusHTEntity = null
            }
            viewModel.currentPrinterName.postValue(ModuleConfig.currentDevice?.deviceName)
        } else if (requestCode == requestCodePrintOrder && resultCode == Activity.RESULT_OK) {
            // A result without data posts null; an intent that lacks the extra gives the default
            // true.
            val intValue = data?.getBooleanExtra("INTENT_KEY_CURRENT_REVERSE_ORDER", true)
            LogUtils.e(TAG,"设置的打印顺序为 $intValue")
            viewModel.reverseOrderPrint.postValue(intValue)
        } else if (requestCode == requestCodePrintCollate && resultCode == Activity.RESULT_OK) {
            val intValue = data?.getBooleanExtra("INTENT_KEY_CURRENT_COLLATE", true)
            LogUtils.e(TAG,"设置的逐份参数为 $intValue")
            viewModel.oneByOnePrint.postValue(intValue)
        } else if (requestCode == requestCodePrintNup && resultCode == Activity.RESULT_OK) {
            val nupBean = data?.getParcelableExtra<NupBean>("INTENT_KEY_NUP_BEAN")
            LogUtils.e(TAG,"设置的多页合并参数 nupBean = $nupBean")
            viewModel.nupBean.postValue(nupBean)
        } else if (requestCode == requestCodePrintMargin && resultCode == Activity.RESULT_OK) {
            val intValue = data?.getBooleanExtra("INTENT_KEY_WITH_MARGIN", true)
            LogUtils.e(TAG,"打印边距设置参数 withMargin = $intValue")
            viewModel.withMargin.postValue(intValue)
            viewModel.withMarginText.postValue(getStrings(if(intValue == true) R.string.with_margin_sub else R.string.without_margin_sub))
        } else if (requestCode == requestCodeOddEven && resultCode == Activity.RESULT_OK){
            // A missing extra gives pageTypeAll; a null intent posts null.
            val oddEvenValue = data?.getIntExtra("intentType",OddEvenPageActivity.pageTypeAll)
            LogUtils.e(TAG,"奇偶页设置参数 oddEvenValue = $oddEvenValue")
            viewModel.oddEvenType.postValue(oddEvenValue)
        }
    }

    /**
     * Only inflates the layout and registers network and page tracking here. The data and view
     * setup happen in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrintPreviewActivityLayoutPrintPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NetworkState.register(this)
        TrackEventItfUtils.trackPage("打印预览页")
    }

    /**
     * After the default back handling, the current activity is also finished through
     * ActivityStack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityStack.finishCurrent()
    }

    /**
     * entity and imageList must be read before initView, because initView ends in initFile, which
     * reads srcFilePath lazily from entity. Observers are registered before initView so that the
     * first values reach the labels.
     */
    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.color.common_back_grey, true, R.color.common_back_grey, true)
        entity = intent?.getParcelableExtra<DocModuleResultEntity>("intent_key_module_result")
        imageList = intent?.getStringArrayListExtra("INTENT_KEY_PREVIEW_IAMGELIST")
        LogUtils.e(TAG,"当前打印文件 entity = $entity")
        LogUtils.e(TAG,"当前打印图片列表 imageList = $imageList")
        initObserver()
        initView()
    }

    @Deprecated("废弃")
    private suspend fun refreshDeviceCode() {
    }
}
