/*
 * Exposes device connection as a routed service. open() asks for fine location permission on the
 * current activity and, once it is granted, starts a discovery screen found by class name.
 * openConnectDevice and finishAllActivity pass their work to the controller singleton. The two
 * response callbacks are only stored here for other code to set and call.
 */
package com.gallanor.connectdevice

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.permission.requestPermissionWithDialog
import com.gallanor.common_config.permission.itf.SinglePermissionListener
import com.gallanor.common_config.service.component.ConnectDeviceService
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity
import com.gallanor.connectdevice.xiaomi.ConnectDeviceController
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.log.LogUtils

@Route(path = "/connect_device/ConnectDeviceService")
class ConnectDeviceImpl : ConnectDeviceService {

    private val TAG: String = "ConnectDeviceImpl"

    override var completedResponse: ((Activity, ConnectDeviceResultEntity) -> Unit)? = null

    override var backHomeResponse: ((Activity) -> Unit)? = null

    override fun init(context: Context?) {

    }

    override fun open() {
        (ActivityStack.getCurrentActivity() as FragmentActivity).requestPermissionWithDialog(
            Manifest.permission.ACCESS_FINE_LOCATION,
            object : SinglePermissionListener {
                override fun onGranted(permission: String) {
                    LogUtils.d(TAG, "open onGranted: ")
                    // The second flavour's discovery screen is looked up by name: its LAN link
                    // (hiotservice NetWorkConfigManager) is not in the build (see README).
                    ActivityStack.gotoActivity(Class.forName("com.gallanor.connectdevice.jiyin.activity.DiscoverDeviceActivity"))
                }

                // A denial is only logged, so no screen opens and the caller gets no signal.
                override fun onDenied() {
                    LogUtils.w(TAG, "open onDenied: ")
                }
            }
        )
    }

    override fun finishAllActivity() {
        ConnectDeviceController.getInstance().backToPreviousActivity()
    }

    override fun openConnectDevice(arguments: ConnectDeviceArgumentsEntity) {
        // The arguments go to the controller unchanged; this class keeps no connection state.
        ConnectDeviceController.getInstance().connectDevice(arguments)
    }
}
