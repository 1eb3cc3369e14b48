/*
 * Drives the binder's current-job state through the creation of a JPG print job. Before creation,
 * it pre-creates, marks the job SENDING and starts status polling. On success, the printer's job
 * id is stored on the job and the job is marked PROCESSING. On failure, the job is marked ABORT.
 */
package com.gallanor.print_queue.service

import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.miotservice.callback.IotCreateJobCallback
import com.gallanor.print_queue.R

/**
 * 创建jpg打印任务的callback
 */
class GingerJpgJobCallback(
    private val binder: LocalDeviceService.LocalDeviceServiceBinder,
    private val firstJob: PrintJobMiPrintEntity,
    private val service: LocalDeviceService
) :
    IotCreateJobCallback<PrintJobResultEntity>() {
    /**
     * A failure also shows a toast, clears isPrinting and stops the foreground service.
     */
    override fun onFailure(code: Int, error: String?) {
        GallanorToast.toast(service.getString(R.string.xh_app_toast_all_android_lan_device_create_job_fail))
        binder.isPrinting=false
        binder.updateCurrentJob(firstJob, HpJobStatus.ABORT)
        binder.stopForegroundService()
    }

    override fun onPreCreate() {
        binder.preCreateJob()
        binder.updateCurrentJob(firstJob, HpJobStatus.SENDING)
        binder.startPollingJobStatus()
    }

    override fun onSuccess(printJobResultEntity: PrintJobResultEntity) {
        firstJob.jobId = printJobResultEntity.jobid
        binder.updateCurrentJob(firstJob, HpJobStatus.PROCESSING)
        // pclmKey pairs the job's local dbKey with the job id returned by the printer.
        binder.pclmKey = Pair(firstJob.dbKey, printJobResultEntity.jobid)
        binder.stopForegroundService()
    }
}
