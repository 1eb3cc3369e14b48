/*
 * Implements the print-preview router service by opening PrintPreviewActivity for documents or
 * images. Almost every entry point first reads ModuleConfig.currentDevice. When no device exists,
 * it shows the no-printer dialog and returns without navigating. Before launching, the methods set
 * previewType, docType, jobType and sometimes cardType on this instance, where the service
 * interface exposes them. The file entity, print type and image list travel as intent extras. The
 * dialog path and the other document overloads all end in the PrintType overload of
 * showDocPreview, which does the actual launch.
 */
package com.gallanor.component.print_preview

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.circledialog.CircleDialog
import com.gallanor.circledialog.res.values.SubtitleChoiceLine
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.file.DocFileUtils
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.service.component.PrintPreviewService
import com.gallanor.common_config.util.DialogUtils
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.CardType
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.DocType
import com.gallanor.comres.type.PrintType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getStrings
import com.gallanor.log.LogUtils

@Route(path = "/print_preview/PrintPreviewService")
class PrintPreviewImpl : PrintPreviewService {
    // PrintPreviewActivity previewType
    override var previewType = 0

    /**
     * Document paths derive this from the file path; photo previews force it to IMAGE.
     */
    override var docType: DocType = DocType.DOCUMENT_DOC

    /**
     * 打印任务类型
     */
    override var jobType = 3
    /**
     * Only the CardType overload of showDocPreview assigns this, so reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var cardType: CardType

    override var onPreviewCompleted: ((PrintJobMiPrintEntity) -> Unit)? = null

    @Deprecated("废弃")
    override fun showDeviceCode(fileEntity: DocModuleResultEntity, printType: PrintType) {
        // Unlike the other entry points, this opens the preview without checking for a device and
        // sets the device-code extra.
        val docType = DocFileUtils.getFileType(fileEntity.filePath)
        this.docType = docType
        val routerIntent =
            Intent(ActivityStack.getCurrentActivity(), PrintPreviewActivity::class.java)
        routerIntent.putExtra("intent_key_module_result", fileEntity)
        routerIntent.putExtra("intent_key_print_type", printType)
        routerIntent.putExtra("intent_key_preview_device_code", true)
        ActivityStack.gotoActivity(routerIntent)
    }

    override fun showDocPreview(fileEntity: DocModuleResultEntity) {
        // A top activity that is not a FragmentActivity makes this cast throw ClassCastException.
        val activity: FragmentActivity = ActivityStack.getCurrentActivity() as FragmentActivity
        showDocPreview(activity, fileEntity)
    }

    override fun showPhotoPreview(fileList: ArrayList<String>, jobType: Int) {
        LogUtils.e("PrintPreviewImpl", "fileList = $fileList")
        val device = ModuleConfig.currentDevice
        if (device == null) {
            LogUtils.e("PrintPreviewImpl", "当前没有设备，无法打印")
            val activity: FragmentActivity =
                ActivityStack.getCurrentActivity() as FragmentActivity
            DialogUtils.showNoPrinterPrinting(activity)
            return
        }
        // State is written only after the device check passes, so a failed call leaves the
        // previous values in place.
        this.jobType = jobType
        this.previewType = 1
        docType = DocType.IMAGE
        val routerIntent =
            Intent(ActivityStack.getCurrentActivity(), PrintPreviewActivity::class.java)
        routerIntent.putStringArrayListExtra("INTENT_KEY_PREVIEW_IAMGELIST", fileList)
        ActivityStack.gotoActivity(routerIntent)
    }

    /**
     * 选择，启动打印
     */
    private var mSelectPrintType = 0
    /**
     * While the dialog is open, the temp index tracks the live selection; it is copied into
     * mSelectPrintType only on confirm, so cancelling discards it.
     */
    private var mSelectPrintTypeTemp = 0
    /**
     * Index-aligned with mPrintTypeString: position 0 is immediate print and position 1 is scan
     * print.
     */
    private val mPrintType =
        arrayListOf(PrintType.IMMEDIATELY_PRINT, PrintType.SCAN_PRINT)
    /**
     * These labels are resolved once, when the service instance is constructed.
     */
    private val mPrintTypeString = arrayListOf(
        SubtitleChoiceLine(
            getStrings(R.string.xh_app_doc_print_button_print_now),
            getStrings(R.string.button_print_succeed_txt)
        ),
        SubtitleChoiceLine(
            getStrings(R.string.button_scan_print_secure),
            getStrings(R.string.button_scan_print_secure_txt)
        )
    )

    @Deprecated("废弃")
    override fun showPrintDialog(fileEntity: DocModuleResultEntity) {
        // Resets to the first option every time the dialog opens, so an earlier choice does not
        // carry over.
        mSelectPrintType = 0
        mSelectPrintTypeTemp = mSelectPrintType
        CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
            .setTitle(getStrings(R.string.toast_print_type_sub))
            .setSingleChoiceItems(mPrintTypeString, object : SingleChoiceProcessor() {
                override fun onItemSelectChanged(position: Int) {
                    LogUtils.e("position = $position")
                    mSelectPrintTypeTemp = position
                }
            })
            .setPositive(getStrings(R.string.button_confirm)) {
                // Example: tapping the second row sets temp to 1, and confirm then maps index 1 to
                // SCAN_PRINT and opens the preview with it.
                mSelectPrintType = mSelectPrintTypeTemp
                LogUtils.e("mPrintType[mSelectPrintType] = ${mPrintType[mSelectPrintType]}")
                showDocPreview(fileEntity, mPrintType[mSelectPrintType])
            }
            .setNegative(getStrings(R.string.button_cancel), null)
            .show()
    }


    /**
     * Runs the device check against the caller's activity, then always previews with
     * IMMEDIATELY_PRINT.
     */
    override fun showDocPreview(activity: FragmentActivity, fileEntity: DocModuleResultEntity) {
        LogUtils.e("PrintPreviewImpl", "fileEntity = $fileEntity")
        val device = ModuleConfig.currentDevice
        if (device == null) {
            LogUtils.e("PrintPreviewImpl", "当前没有设备，无法打印")
            DialogUtils.showNoPrinterPrinting(activity)
            return
        }
        showDocPreview(fileEntity, PrintType.IMMEDIATELY_PRINT)
    }

    override fun showDocPreview(fileEntity: DocModuleResultEntity, cardType: CardType) {
        LogUtils.e("PrintPreviewImpl", "fileEntity = $fileEntity")
        val device = ModuleConfig.currentDevice
        if (device == null) {
            LogUtils.e("PrintPreviewImpl", "当前没有设备，无法打印")
            val activity: FragmentActivity =
                ActivityStack.getCurrentActivity() as FragmentActivity
            DialogUtils.showNoPrinterPrinting(activity)
            return
        }
        // cardType is assigned only after the device check, so a missing device leaves any earlier
        // card type unchanged.
        this.cardType = cardType
        showDocPreview(fileEntity, PrintType.IMMEDIATELY_PRINT)
    }

    @Deprecated("不建议使用，请用showDocPreview(fileEntity: DocModuleResultEntity)")
    override fun showDocPreview(fileEntity: DocModuleResultEntity, printType: PrintType) {
        val device = ModuleConfig.currentDevice
        if (device == null) {
            LogUtils.e("PrintPreviewImpl", "当前没有设备，无法打印")
            val activity: FragmentActivity =
                ActivityStack.getCurrentActivity() as FragmentActivity
            DialogUtils.showNoPrinterPrinting(activity)
            return
        }
        // The entity's job type replaces whatever an earlier photo preview stored.
        val jobType = fileEntity.jobType
        this.jobType = jobType

        this.previewType = 0
        val filePath = fileEntity.filePath
        val docType = DocFileUtils.getFileType(filePath)
        this.docType = docType

        val fileType = DocFileUtils.getFileType(filePath)
        if (fileType == DocType.IMAGE) {
        }

        // Files under the learning path report to the learning service; when that service is null,
        // the report is skipped.
        if (filePath.contains(FilePathUtil.getLearnPath())) {//学习带打印预览
            LogUtils.d("学习文档预览埋点")
            val learningService = RouterUtil.learningService
            learningService?.report()
        }

        val routerIntent =
            Intent(ActivityStack.getCurrentActivity(), PrintPreviewActivity::class.java)
        // The activity receives the entity and print type as extras, and the device-code flag is
        // left unset on this path.
        routerIntent.putExtra("intent_key_module_result", fileEntity)
        routerIntent.putExtra("intent_key_print_type", printType)
        ActivityStack.gotoActivity(routerIntent)
    }

    override fun closeAfterPrint(){
        // Finishes the preview activity through the activity stack instead of through a held
        // reference.
        ActivityStack.finishActivity(PrintPreviewActivity::class.java)
    }

    override fun init(context: Context) {
        // Each call replaces any earlier context.
        this.context = context
    }

    private var context: Context? = null
}
