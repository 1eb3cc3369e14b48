/*
 * Resets a binder's job tracking to an idle state, then restarts device status polling and clears
 * the current job.
 */
package com.gallanor.print_queue.service

import com.gallanor.log.LogUtils

internal fun initBinderState(service: LambicService, binder: LambicService.LambicBinder) {
	LogUtils.info(service.tag, "init()")
	binder.miPrintEntity = null
	binder.jobPolling = false
	binder.printing = false
	binder.jobStarted = false
	binder.jobStatus.clear()
	binder.jobIds.clear()
	binder.jobStates.clear()
	binder.resetState()
	binder.startPollingDeviceStatus()
	binder.resetJob(null, null)
}
