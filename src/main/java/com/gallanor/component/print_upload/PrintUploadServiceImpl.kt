/*
 * Routes print-upload requests from other components to the launchers on ActivityMainUpload, and
 * stops with a toast when a required list is empty. It is registered under an ARouter path, so
 * callers reach it through the PrintUploadService interface. The three-argument uploadPrintJob
 * forwards to the four-argument one, which starts the single-document flow. init does nothing, and
 * orionPhotoSortResponse is only stored here and never called.
 */
package com.gallanor.component.print_upload

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.PrintUploadService
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.component.print_upload.ui.ActivityMainUpload
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.PrintType

@Route(path = "/print_upload/PrintUploadService")
class PrintUploadServiceImpl : PrintUploadService {
    /**
     * Callback slot declared by the interface; nothing in this class sets it or calls it.
     */
    override var orionPhotoSortResponse: ((List<String>) -> Unit)? = null

    override fun init(context: Context?) {
    }

    override fun openOrionPhotoSort(images: List<String>) {
        if (images.isEmpty()) {
            GallanorToast.toast("文件列表为空")
            return
        }
        // The caller's list is copied into a new ArrayList before launching, so changes the caller
        // makes afterwards do not reach the launched screen.
        val list = ArrayList<String>()
        list.addAll(images)
        ActivityMainUpload.launchOrionSort(list)
    }

    override fun uploadPhotoJob(fileList: ArrayList<String>, entityList: ArrayList<PrintJobMiPrintEntity>) {
        // Both lists must be non-empty, but their sizes are not compared with each other.
        if (fileList.isEmpty() || entityList.isEmpty()) {
            GallanorToast.toast("文件列表为空")
            return
        }
        ActivityMainUpload.launchMultiPhoto(fileList, entityList)
    }

    override fun uploadPrintJob(
        srcFilePath: String,
        uploadFilePath: String,
        printJobMiPrintEntity: PrintJobMiPrintEntity,
        printType: PrintType
    ) {
        ActivityMainUpload.launchSingleDoc(
            srcFilePath,
            uploadFilePath,
            printJobMiPrintEntity,
            printType
        )
    }

    override fun uploadPrintJob(
        uploadFilePath: String,
        printJobMiPrintEntity: PrintJobMiPrintEntity,
        printType: PrintType
    ) {
        // Passes an empty source path together with the given upload path.
        uploadPrintJob("", uploadFilePath, printJobMiPrintEntity, printType)
    }
}
