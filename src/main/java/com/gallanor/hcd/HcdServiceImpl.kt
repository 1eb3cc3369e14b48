package com.gallanor.hcd

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.xiaomi.HcdService
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity

/**
 * Registered with ARouter under this path, so callers obtain the service by path lookup instead of
 * constructing it.
 */
@Route(path = "/hcd/HcdService")
class HcdServiceImpl : HcdService {
    /**
     * Callbacks stay null until a caller sets them; each getter returns whatever was last set,
     * including null.
     */
    private var completedResponse: ((activity: Activity, result: ConnectDeviceResultEntity) -> Unit)? =
        null
    private var backHomeResponse: ((activity: Activity) -> Unit)? = null

    private var firstActivityClass: Class<*>? = null

    override fun getCompletedResponse(): ((activity: Activity, result: ConnectDeviceResultEntity) -> Unit)? {
        return this.completedResponse
    }

    override fun setCompletedResponse(completedResponse: ((activity: Activity, result: ConnectDeviceResultEntity) -> Unit)?) {
        this.completedResponse = completedResponse
    }

    override fun getBackHomeResponse(): ((activity: Activity) -> Unit)? {
        return this.backHomeResponse
    }

    override fun setBackHomeResponse(backHomeResponse: ((activity: Activity) -> Unit)?) {
        this.backHomeResponse = backHomeResponse
    }

    override fun getFirstActivityClass(): Class<*>? {
        return this.firstActivityClass
    }

    override fun setFirstActivityClass(firstActivityClass: Class<*>?) {
        this.firstActivityClass = firstActivityClass
    }

    /**
     * Both flows delegate to the shared HcdController instance and pass the arguments through
     * unchanged.
     */
    override fun openHcd(arguments: ConnectDeviceArgumentsEntity) {
        HcdController.getInstance().startAddPrinterFlow(arguments)
    }

    override fun openDeviceReset(arguments: ConnectDeviceArgumentsEntity) {
        HcdController.getInstance().startDeviceResetFlow(arguments)
    }

    override fun init(context: Context?) {

    }
}
