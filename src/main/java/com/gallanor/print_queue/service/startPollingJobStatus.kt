package com.gallanor.print_queue.service

import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import kotlinx.coroutines.delay

/**
 * Polls every 5 s, and asks for attributes only while the current job has a job id above zero.
 */
private suspend fun startPollingJobStatus(binder: LocalDeviceService.LocalDeviceServiceBinder,service: LocalDeviceService) {
    while (true) {
        val currentJob = binder.currentJob
        if (currentJob?.jobId != null && currentJob.getJobId() > 0) {
            IotInterface.getJobAttributes(
                currentJob.getJobId(),
                object : IotCallback<JobInfo>() {
                    override fun onFailure(code: Int, error: String?) {
                        LogUtils.w(
                            service.TAG,
                            "IotInterface.getJobInfo onFailure code = $code error = $error"
                        )
                        // The current job is read again here because it may have been cleared
                        // since the request went out.
                        if (binder.currentJob == null || binder.currentJob!!.jobId == null) {
                            binder.setPrinting(false)
                        }
                    }

                    override fun onSuccess(jobInfo: JobInfo) {
                        LogUtils.w(
                            service.TAG, "IotInterface.getJobInfo onSuccess " +
                                    "totalPage:" + binder.totalPage +
                                    "  mJobId:" + binder.currentJob?.jobId.toString() +
                                    " " + "JobInfo:" + jobInfo
                        )
                        // The current job is checked again because it may have been cleared since
                        // the request went out. If it is gone, printing stops and the reply is
                        // ignored.
                        if (binder.currentJob == null || binder.currentJob!!.jobId == null) {
                            binder.setPrinting(false)
                            return
                        }
                        RouterUtil.getGingerReportService()?.printJobReport(
                            binder.currentJob,
                            binder.currentJob?.jobId!!,
                            0L,
                            jobInfo.jobStateIPP,
                            jobInfo.jobStateReasonsIPP,
                            jobInfo.printingPageNo
                        )
                        binder.setCompletedPages(jobInfo.printingPageNo)
                        // Branches match by substring in this order, and the first match wins. A
                        // null state becomes "", reaches the else branch, and marks the job
                        // UNDEFINED with printing off.
                        when {
                            (jobInfo.jobStateIPP.orEmpty()).contains("waiting") -> {
                                binder.setPrinting(true)
                                binder.updateCurrentJob(jobStatus = HpJobStatus.WAITING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("processing") -> {
                                binder.setPrinting(true)
                                binder.updateCurrentJob(jobStatus = HpJobStatus.PROCESSING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("completed") -> {
                                // A completed state is acted on only when pclmKey's second value
                                // equals the current job id. Otherwise nothing changes and the job
                                // is polled again.
                                if (binder.pclmKey?.second == binder.currentJob?.jobId) {
                                    binder.updateCurrentJob(jobStatus = HpJobStatus.COMPLETED)
                                    binder.deleteJob(binder.currentJobKey)
                                    binder.setPrinting(false)
                                }
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("canceled") -> {
                                // Unlike completed, canceled deletes the job without checking
                                // pclmKey.
                                binder.updateCurrentJob(jobStatus = HpJobStatus.CANCELED)
                                binder.deleteJob(binder.currentJobKey)
                                binder.setPrinting(false)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("sending") -> {
                                binder.setPrinting(true)
                                binder.updateCurrentJob(jobStatus = HpJobStatus.SENDING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("pending") -> {
                                binder.setPrinting(true)
                                binder.updateCurrentJob(jobStatus = HpJobStatus.PENDING)
                            }
                            (jobInfo.jobStateIPP.orEmpty()).contains("aborted") -> {
                                binder.setPrinting(false)
                                binder.updateCurrentJob(jobStatus = HpJobStatus.ABORT)
                            }
                            else -> {
                                binder.setPrinting(false)
                                binder.updateCurrentJob(jobStatus = HpJobStatus.UNDEFINED)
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
        delay(5000)
    }
}
