/*
 * Exposes the HCD service through ARouter and hands each open request, with its arguments, to the
 * shared HcdController instance, which runs either the add-printer flow or the device-reset flow.
 */
package com.gallanor.hcd

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.xiaomi.HcdService
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity

/**
 * ARouter finds this implementation by this path string, so any caller that fetches the service by
 * path must use the same value.
 */
@Route(path = "/hcd/HcdService")
class HcdServiceImpl : HcdService {
    /**
     * These callback slots start as null until a caller assigns them, so code that invokes them
     * must check for null first.
     */
    override var completedResponse: ((activity: Activity, result: ConnectDeviceResultEntity) -> Unit)? =
        null
    override var backHomeResponse: ((activity: Activity) -> Unit)? = null

    override var firstActivityClass: Class<*>? = null

    override fun openHcd(arguments: ConnectDeviceArgumentsEntity) {
        HcdController.getInstance().startAddPrinterFlow(arguments)
    }

    override fun openDeviceReset(arguments: ConnectDeviceArgumentsEntity) {
        HcdController.getInstance().startDeviceResetFlow(arguments)
    }

    override fun init(context: Context?) {

    }
}
