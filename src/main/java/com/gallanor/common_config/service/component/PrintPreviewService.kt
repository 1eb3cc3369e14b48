package com.gallanor.common_config.service.component

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.CardType
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.DocType
import com.gallanor.comres.type.PrintType
import java.util.ArrayList

/**
 * @功能：预览显示服务入口
 */
interface PrintPreviewService : IProvider {
    /**
     * 预览类型
     */
    var previewType: Int

    /**
     * 其它组件输入进来的打印类型
     * @see com.gallanor.comres.type.FuncType
     * @see com.gallanor.comres.type.DocType
     */
    var jobType : Int

    /**
     * 打开时的文件类型
     * @see com.gallanor.comres.type.DocType
     */
    var docType : DocType

    /**
     * 证件照类型
     * @see [CardType]
     */
    var cardType: CardType

    /**
     * 完成后的回调
     */
    var onPreviewCompleted:((printJobMiPrintEntity : PrintJobMiPrintEntity)->Unit)?

    /**
     * @param fileEntity 文件信息
     * @param printType 打印类型
     * @see com.gallanor.comres.type.PrintType
     */
    fun showDocPreview(fileEntity: DocModuleResultEntity, printType: PrintType)

    /**
     * doc文件预览
     */
    fun showDocPreview(fileEntity: DocModuleResultEntity)

    /**
     * doc文件stream预览
     * @param activity 由于可能需要操作Activity，所以，此处对应的形参为Activity
     */
    fun showDocPreview(activity : FragmentActivity, fileEntity: DocModuleResultEntity)

    /**
     * @param fileList 照片路径
     * @param jobType 打印任务类型
     */
    fun showPhotoPreview(fileList: ArrayList<String>, jobType: Int)

    /**
     * Overrides inherit the IMMEDIATELY_PRINT default and may not declare their own; Java callers
     * must always pass printType.
     */
    fun showDeviceCode(fileEntity: DocModuleResultEntity, printType: PrintType = PrintType.IMMEDIATELY_PRINT)

    /**
     * Returns Unit here, unlike the Boolean closeAfterPrint in PageService and PhotoPickService.
     */
    fun closeAfterPrint()

    /**
     * 显示打印对话框
     * @param fileEntity 文件信息
     */
    fun showPrintDialog(fileEntity: DocModuleResultEntity)

    /**
     * doc文件stream预览-带证件照类型
     */
    fun showDocPreview(fileEntity: DocModuleResultEntity, cardType: CardType)
}
