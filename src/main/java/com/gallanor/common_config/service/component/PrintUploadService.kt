package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.PrintType
import java.util.ArrayList

/**
 * 不再使用
 */
@Deprecated("不再使用")
interface PrintUploadService : IProvider {
    /** Called with the photos in the order the sort screen leaves them. */
    var orionPhotoSortResponse: ((List<String>) -> Unit)?

    fun openOrionPhotoSort(images: List<String>)

    /**
     * @param srcFilePath 文件未处理前的源地址
     * @param uploadFilePath 处理以后供打印的地址
     * @param printJobMiPrintEntity 上传信息
     */
    fun uploadPrintJob(srcFilePath:String, uploadFilePath: String,printJobMiPrintEntity: PrintJobMiPrintEntity,printType: PrintType)

    /**
     * @param uploadFilePath 上传文件地址
     * @param printJobMiPrintEntity 打印信息
     */
    fun uploadPrintJob(uploadFilePath: String,printJobMiPrintEntity: PrintJobMiPrintEntity,printType: PrintType)

    /**
     * 上传照片并进行任务创建
     * @param fileList 照片的集合
     * @param entityList 打印信息集合
     */
    fun uploadPhotoJob(fileList: ArrayList<String>,entityList: ArrayList<PrintJobMiPrintEntity>)
}
