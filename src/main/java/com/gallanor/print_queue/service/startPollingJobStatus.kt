/*
 * Polls the current print job every 5 seconds. When the binder holds a job with a positive id, it
 * asks IotInterface for that job's attributes. The callback maps the returned IPP job state onto
 * the binder's job status, its isPrinting flag and its completed page count, and reports each
 * success to the ginger report service. Completed and canceled jobs are deleted from the binder.
 * Both callbacks re-read binder.currentJob instead of using the captured job, so a job cleared in
 * the meantime stops printing instead of being updated.
 */
package com.gallanor.print_queue.service

import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import kotlinx.coroutines.delay

internal suspend fun startPollingJobStatus(binder: LocalDeviceService.LocalDeviceServiceBinder,service: LocalDeviceService) {
    while (true) {
        val currentJob = binder.currentJob
        // A null or non-positive id sends no request; for example jobId 0 only logs and waits.
        if (currentJob?.jobId != null && currentJob.jobId > 0) {
            IotInterface.getJobAttributes(
                currentJob.jobId,
                object : IotCallback<JobInfo>() {
                    override fun onFailure(code: Int, error: String?) {
                        LogUtils.w(
                            service.TAG,
                            "IotInterface.getJobInfo onFailure code = $code error = $error"
                        )
                        // A failed query clears isPrinting only when no current job id remains, so
                        // a failure on a live job leaves the flag unchanged.
                        if (binder.currentJob == null || binder.currentJob!!.jobId == null) {
                            binder.isPrinting = false
                        }
                    }

                    override fun onSuccess(jobInfo: JobInfo) {
                        LogUtils.w(
                            service.TAG, "IotInterface.getJobInfo onSuccess " +
                                    "totalPage:" + binder.getTotalPage() +
                                    "  mJobId:" + binder.currentJob?.jobId.toString() +
                                    " " + "JobInfo:" + jobInfo
                        )
                        // With no current id left, printing stops and nothing is reported or
                        // stored.
                        if (binder.currentJob == null || binder.currentJob!!.jobId == null) {
                            binder.isPrinting = false
                            return
                        }
                        RouterUtil.gingerReportService?.printJobReport(
                            binder.currentJob,
                            binder.currentJob?.jobId!!,
                            0L,
                            jobInfo.jobStateIPP,
                            jobInfo.jobStateReasonsIPP,
                            jobInfo.printingPageNo
                        )
                        // This is set before the state match, so the page count updates even when
                        // the job is not marked finished.
                        binder.completedPages = jobInfo.printingPageNo
                        // States are matched by substring in this order and the first hit wins. A
                        // null state becomes an empty string and falls through to UNDEFINED.
                        when {
                            (jobInfo.jobStateIPP.orEmpty()).contains("waiting") -> {
                                binder.isPrinting = true
                                binder.updateCurrentJob(status = HpJobStatus.WAITING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("processing") -> {
                                binder.isPrinting = true
                                binder.updateCurrentJob(status = HpJobStatus.PROCESSING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("completed") -> {
                                // Completion counts only when the second element of pclmKey equals
                                // the current job id. Otherwise the status, the stored job and
                                // isPrinting all stay as they were.
                                if (binder.pclmKey?.second == binder.currentJob?.jobId) {
                                    binder.updateCurrentJob(status = HpJobStatus.COMPLETED)
                                    binder.deleteJob(binder.getCurrentJobKey())
                                    binder.isPrinting = false
                                }
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("canceled") -> {
                                // Unlike completion, cancelation deletes the job without checking
                                // pclmKey.
                                binder.updateCurrentJob(status = HpJobStatus.CANCELED)
                                binder.deleteJob(binder.getCurrentJobKey())
                                binder.isPrinting = false
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("sending") -> {
                                binder.isPrinting = true
                                binder.updateCurrentJob(status = HpJobStatus.SENDING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("pending") -> {
                                binder.isPrinting = true
                                binder.updateCurrentJob(status = HpJobStatus.PENDING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("aborted") -> {
                                // Aborted jobs stop printing but stay stored, unlike completed or
                                // canceled ones.
                                binder.isPrinting = false
                                binder.updateCurrentJob(status = HpJobStatus.ABORT)
                            }
                            else -> {
                                // Any unrecognised state also clears isPrinting.
                                binder.isPrinting = false
                                binder.updateCurrentJob(status = HpJobStatus.UNDEFINED)
                            }
                        }
                    }
                })
        } else {
            LogUtils.d(
                service.TAG,
                "没有开始获取状态 currentJob = " + binder.currentJob + " + currentJob?.jobId = " + binder.currentJob?.jobId
            )
        }
        // The 5-second wait applies whether or not a request was sent, and the loop has no exit of
        // its own.
        delay(5000)
    }
}
