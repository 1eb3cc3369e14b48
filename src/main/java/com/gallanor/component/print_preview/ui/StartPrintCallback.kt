/*
 * Handles the result of one print-job creation request, picked out by its index in the shared job
 * list. Each outcome raises a success or failure counter in the view model, and whichever callback
 * finds all jobs accounted for calls createJobEnd.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.miotservice.callback.IotCallback

class StartPrintCallback(
    private val activity: PrintPreviewActivity,
    private val printEntityList: java.util.ArrayList<PrintJobMiPrintEntity>,
    private val needGoToDeviceDetail: Boolean,
    private val index: Int
) :
    IotCallback<PrintJobResultEntity?>() {
    override fun onFailure(errorCode: Int, errorMsg: String?) {
        activity.viewModel.createFailedCount++
        activity.viewModel.insert2FailedDB(printEntityList[index], (printEntityList[index]).localFilePath)
        // The check comes after the increment, so this callback's own result is counted when
        // compared with the list size.
        if (activity.viewModel.checkAllJobCreateEnd(printEntityList.size)) {
            activity.createJobEnd(needGoToDeviceDetail)
        }
    }

    override fun onSuccess(result: PrintJobResultEntity?) {
        activity.viewModel.createSuccessCount++
        if (activity.viewModel.checkAllJobCreateEnd(printEntityList.size)) {
            activity.createJobEnd(needGoToDeviceDetail)
        }
    }
}
