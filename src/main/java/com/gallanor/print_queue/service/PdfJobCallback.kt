/*
 * Handles the callbacks for creating a PDF print job, which reports job creation and completion of
 * the whole send separately. On creation, it records the printer's job id, marks the job
 * PROCESSING, starts status polling and pre-creates the next job. A creation failure only toasts
 * and marks the job ABORT. The overall failure also clears isPrinting and stops the foreground
 * service.
 */
package com.gallanor.print_queue.service

import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.miotservice.callback.IotCreateJobCallback
import com.gallanor.print_queue.R

/**
 * 创建pdf打印任务的callback
 *
 * @property binder ServiceBinder
 */
class PdfJobCallback(
    private val firstJob: PrintJobMiPrintEntity,
    private val binder: LocalDeviceService.LocalDeviceServiceBinder,
    private val service: LocalDeviceService
) :
    IotCreateJobCallback<PrintJobResultEntity>() {
    /**
     * 创建Job失败
     *
     * @param code
     * @param error
     */
    override fun onCreateJobFail(code: Int, error: String?) {
        GallanorToast.toast(service.getString(R.string.xh_app_toast_all_android_lan_device_create_job_fail))
        binder.updateCurrentJob(firstJob, HpJobStatus.ABORT)
    }

    override fun onFailure(code: Int, error: String?) {
        binder.isPrinting=false
        binder.updateCurrentJob(firstJob, HpJobStatus.ABORT)
        binder.stopForegroundService()
    }

    /**
     * 创建Job success
     *
     * @param printJobResultEntity 印刷作业结果实体
     */
    override fun onCreateJobSuccess(printJobResultEntity: PrintJobResultEntity) {
        firstJob.jobId = printJobResultEntity.jobid
        binder.pclmKey = Pair(firstJob.dbKey, printJobResultEntity.jobid)
        binder.updateCurrentJob(firstJob, HpJobStatus.PROCESSING)
        // Here polling starts only after the printer has accepted the job, whereas the JPG
        // callback starts it before creation.
        binder.startPollingJobStatus()

        // 预创建job
        binder.preCreateJob()
    }

    /**
     * 全部完成
     *
     * @param t t
     */
    override fun onSuccess(t: PrintJobResultEntity?) {
        // Rebuilds pclmKey from firstJob.jobId, which onCreateJobSuccess set if it ran.
        binder.pclmKey = Pair(firstJob.dbKey, firstJob.jobId)
        binder.stopForegroundService()
    }

}
