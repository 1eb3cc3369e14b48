/*
 * Turns the callback-based device status request into a suspending call, checking every 100 ms
 * until a status arrives, a failure is reported or five seconds pass.
 */
package com.gallanor.print_queue.service

import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.network.base.Callback

internal suspend fun LambicService.LambicBinder.getLambicDeviceStatus(): HpStatusEntity? {
	var result: HpStatusEntity? = null
	var failed = false
	val startTime = System.currentTimeMillis()
	RouterUtil.miHomeService?.getLambicDeviceStatus(object : Callback<HpStatusEntity>() {
		override fun onSuccess(t: HpStatusEntity?) {
			result = t
		}

		override fun onFailed(error: String?) {
			failed = true
		}
	})
	// Wait up to 5 seconds for the callback to deliver a status or report failure
	while (result == null && !failed && (System.currentTimeMillis() - startTime < 5000)) {
		kotlinx.coroutines.delay(100)
	}
	// Null comes back on failure and on timeout; if miHomeService is null, no request is sent and
	// the loop waits the full five seconds.
	return result
}
