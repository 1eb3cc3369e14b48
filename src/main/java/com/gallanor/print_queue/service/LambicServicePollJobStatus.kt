/*
 * While a print entity is set, asks the printer every five seconds for the current job's
 * attributes and maps the reported job state onto an HpJobStatus and the binder's printing flag.
 * The state string is matched by substring in a fixed order, so the first match wins. Completed
 * and canceled states end the job instead of recording a status.
 */
package com.gallanor.print_queue.service

import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.log.LogUtils
import com.gallanor.pdl.PclmPrintUtils

internal suspend fun pollJobStatus(service: LambicService, binder: LambicService.LambicBinder) {
	while (true) {
		if (binder.miPrintEntity != null) {
			PclmPrintUtils.getJobAttributes { isPrintSuccess, responseName, responseCode, jobState, jobStateReasons, completedPages ->
				LogUtils.info(
					service.tag,
					"getjobAttributes  isSuccess：$isPrintSuccess,  responseName:$responseName,    responseCode:$responseCode   jobState:$jobState    jobStateReasons:$jobStateReasons   completedPages:$completedPages" +
						"  totalPage:${binder.totalPage}  mJobId:${PclmPrintUtils.mJobId}"
				)
				// A null job state is treated as a lost connection, so no status is recorded.
				if (jobState == null) {
					LogUtils.info(service.tag, "与设备断开连接，不处理")
					binder.printing = binder.miPrintEntity != null
				} else {
					binder.completedPages = completedPages
					val status: HpJobStatus

					when {
						jobState.contains("waiting") -> {
							binder.printing = true
							status = HpJobStatus.WAITING
						}
						jobState.contains("processing") -> {
							binder.printing = true
							status = HpJobStatus.PROCESSING
						}
						jobState.contains("completed") -> {
							val lastJobId = binder.lastCreatedJob?.second
							//判断是不是本人创建的任务
							if (lastJobId == PclmPrintUtils.mJobId && binder.totalPage == completedPages) {
								binder.updateJobStatus(binder.jobId, HpJobStatus.COMPLETED)
								binder.finishJob(binder.currentJobId())
								binder.printing = false
								return@getJobAttributes
							}
							LogUtils.d(service.tag,"打印完成,可能不是本人创建的任务")
							// Otherwise the entity goes back through handleMiEntity and no status
							// is recorded.
							binder.miPrintEntity?.let { binder.handleMiEntity(it) }
							return@getJobAttributes
						}
						jobState.contains("canceled") -> {
							binder.updateJobStatus(binder.jobId, HpJobStatus.CANCELED)
							binder.finishJob(binder.currentJobId())
							binder.printing = false
							return@getJobAttributes
						}
						jobState.contains("sending") -> {
							binder.printing = true
							status = HpJobStatus.SENDING
						}
						jobState.contains("pending") -> {
							binder.printing = true
							status = HpJobStatus.PENDING
						}
						else -> {
							binder.printing = false
							// Any unmatched state clears printing; only states containing
							// "aborted" map to ABORT.
							status = if (jobState.contains("aborted"))
								HpJobStatus.ABORT
							else
								HpJobStatus.UNDEFINED
						}
					}
					binder.updateJobStatus(binder.jobId, status)
				}
			}
		}
		kotlinx.coroutines.delay(5000)
	}
}
