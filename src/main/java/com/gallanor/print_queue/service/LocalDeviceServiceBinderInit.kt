/*
 * Prepares a binder for a fresh session. It resets job and status state and points HpPrintManager
 * at the current device's host and port. It also re-points HpPrintManager whenever a device
 * refresh is posted on the bus. Device-status polling, job loading and an initial current-job
 * update then follow.
 */
package com.gallanor.print_queue.service

import androidx.lifecycle.Observer
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.log.LogUtils
import com.gallanor.print_queue.utils.HpPrintManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 进行binder的初始化工作
 */
internal fun initBinder(
    service: LocalDeviceService,
    binder: LocalDeviceService.LocalDeviceServiceBinder
) {
    LogUtils.w(service.TAG, "init()")
    // Flags and job lists are cleared before any polling starts, so polling begins from empty
    // state.
    binder.currentJob = null
    binder.isDeviceNormal = false
    binder.isPrinting = false
    binder.isDestroyed = false
    binder.removedJob.clear()
    binder.allPrepareJob.clear()
    binder.allFailedJob.clear()

    // 监听设备更新
    CoroutineScope(Dispatchers.Main).launch {
        LiveDataBus.with("REFRESH_HOME_DEVICE")
                .observeStick(service, Observer<MiDeviceEntity?> {
                    LogUtils.e(service.TAG, "收到设备刷新 miDeviceEntity = $it")
                    // Only refreshes of local-type devices re-init HpPrintManager, and the address
                    // comes from ModuleConfig.currentDevice rather than from the posted entity.
                    if (it != null && it.iotType == MiDeviceEntity.IOT_TYPE_LOCAL) {
                        HpPrintManager.init(
                            ModuleConfig.currentDevice?.gallanorDevice?.hostName,
                            ModuleConfig.currentDevice?.gallanorDevice?.port.toString()
                        )
                    }
                }, true)
    }

    // If currentDevice or its port is null, port.toString() passes the string "null".
    HpPrintManager.init(
        ModuleConfig.currentDevice?.gallanorDevice?.hostName,
        ModuleConfig.currentDevice?.gallanorDevice?.port.toString()
    )

    binder.startPollingDeviceStatus()
    binder.getAllLambicJob()
    binder.updateCurrentJob(null, null)
}
