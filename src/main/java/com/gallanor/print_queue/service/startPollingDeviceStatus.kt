/*
 * Runs an endless loop that every 3 seconds reads the device status from the binder, sorts its
 * states and warnings, checks it and reports it, converts it into a device status, checks that for
 * print errors and posts both forms as sticky bus events.
 */
package com.gallanor.print_queue.service

import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.log.LogUtils
import kotlinx.coroutines.delay

internal suspend fun startPollingDeviceStatus(binder: LocalDeviceService.LocalDeviceServiceBinder, service: LocalDeviceService) {
    var status: HpStatusEntity? = binder.getLambicDeviceStatus()
    while (true) {
        LogUtils.w(service.TAG, "LambicDeviceStatus  ->  $status")
        // An empty state list is not passed on
        if (status?.printerStates != null && status.printerStates!!.size == 0) {
            LogUtils.e(service.TAG, "设备状态中没有任何值，不能往下传递")
            // Nulling it means every later step, including both posts, gets null instead of an
            // empty list.
            status = null
        }
        binder.sortStatus(status)
        binder.sortWarning(status)
        LogUtils.w(service.TAG, "sortStatus result = $status")

        binder.checkDeviceNormal(status)
        RouterUtil.gingerReportService?.printerStatusChangeReport(status)

        // This service must be registered before polling starts, because the !! throws otherwise.
        val printerStatusService = RouterUtil.printerStatusService!!
        val deviceStatus = printerStatusService.handleHpStatus(status)
        binder.checkPrintError(deviceStatus)


        LiveDataBus.with("EVENT_POLLING_LOCAL_STATUS").postStickData(status)
        LiveDataBus.with("EVENT_POLLING_LOCAL_STATUS_NEW").postStickData(deviceStatus)
        delay(3000)
        status = binder.getLambicDeviceStatus()
    }
}
