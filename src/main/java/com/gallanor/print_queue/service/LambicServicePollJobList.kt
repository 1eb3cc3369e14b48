/*
 * Every two seconds, refreshes job status while job IDs exist and otherwise restarts device status
 * polling.
 */
package com.gallanor.print_queue.service

internal suspend fun pollJobList(binder: LambicService.LambicBinder) {
	while (true) {
		if (binder.jobIds.isEmpty()) {
			binder.startPollingDeviceStatus()
		} else {
			binder.refreshJobStatus()
		}
		kotlinx.coroutines.delay(2000)
	}
}
