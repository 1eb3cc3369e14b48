/*
 * Fetches the device status every three seconds without end, stores it on the binder and posts it
 * on a LiveDataBus event.
 */
package com.gallanor.print_queue.service

import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.log.LogUtils

internal suspend fun pollDeviceStatus(service: LambicService, binder: LambicService.LambicBinder) {
	while (true) {
		val lambicStatus = binder.getLambicDeviceStatus()
		LogUtils.info(service.tag, "LambicDeviceStatus  ->  $lambicStatus")
		// Null results are stored and posted too.
		binder.lambicStatus = lambicStatus
		LiveDataBus.with("EVENT_POLLING_LAMBIC_STATUS").post(lambicStatus)
		kotlinx.coroutines.delay(3000)
	}
}
