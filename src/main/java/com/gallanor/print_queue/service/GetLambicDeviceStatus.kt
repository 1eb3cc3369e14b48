/*
 * Turns the callback-based getLambicDeviceStatus request into a suspend call. It polls the shared
 * locals every 100 ms until a status arrives, a failure is reported, or 5 seconds pass; on timeout
 * or failure it returns null.
 */
package com.gallanor.print_queue.service

import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.network.base.Callback
import kotlinx.coroutines.delay

/**
 * 获取设备状态，最多等待5秒
 *
 * @return 设备状态
 */
internal suspend fun getLambicDeviceStatus(): HpStatusEntity? {
    var result: HpStatusEntity? = null
    // 错误
    var fail = false
    val startTime = System.currentTimeMillis()

    // If miHomeService is null, no request is sent, so the loop waits the full 5 seconds and then
    // returns null.
    RouterUtil.miHomeService?.getLambicDeviceStatus(object : Callback<HpStatusEntity>() {
        override fun onSuccess(t: HpStatusEntity?) {
            result = t
        }

        override fun onFailed(error: String?) {
            fail = true
        }
    })

    while (null == result && !fail) {
        if (System.currentTimeMillis() - startTime < 5_000L) {
            delay(100L)
        } else {
            break
        }
    }
    return result
}
