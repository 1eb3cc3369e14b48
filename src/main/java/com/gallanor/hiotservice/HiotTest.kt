/*
 * Singleton of helper calls into HiotDeviceManager, each passing an anonymous IotCallback typed to
 * the response entity it expects. Each function starts one request and returns at once. Results
 * arrive later, either through onSuccess with a nullable HtResponseEntity or through onFailure
 * with a code and message. The functions share no state, so they can be called in any order.
 */
package com.gallanor.hiotservice

import com.gallanor.comres.iot.hiot.BindKey
import com.gallanor.comres.iot.hiot.CategoryList
import com.gallanor.comres.iot.hiot.DeviceOta
import com.gallanor.comres.iot.hiot.DeviceOtaConfirm
import com.gallanor.comres.iot.hiot.DeviceOtaProgress
import com.gallanor.comres.iot.hiot.PrinterList
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.hiotservice.api.HiotDeviceManager
import com.gallanor.miotservice.callback.IotCallback

object HiotTest {

    fun getDeviceCategory() {
        // The callback's type parameter sets the expected reply to a CategoryList payload. The
        // function itself returns nothing, because the result only reaches the callback.
        HiotDeviceManager.getDeviceCount(
            object : IotCallback<HtResponseEntity<CategoryList>>() {
                override fun onSuccess(t: HtResponseEntity<CategoryList>?) {
                }

                override fun onFailure(code: Int, error: String?) {
                }
            })
    }

    fun getDeviceList() {
        // This refresh request expects a PrinterList payload, and the value passed to onSuccess is
        // nullable, so any later use of it must handle null.
        HiotDeviceManager.refreshDevices(object : IotCallback<HtResponseEntity<PrinterList>>() {
            override fun onSuccess(t: HtResponseEntity<PrinterList>?) {
            }

            override fun onFailure(code: Int, error: String?) {
            }

        })
    }

    fun checkBindKey(pid: Int, key: String) {
        // Both pid and key are passed to setDeviceMode unchanged, and the reply is typed as a
        // BindKey payload.
        HiotDeviceManager.setDeviceMode(
            pid, key,
            object : IotCallback<HtResponseEntity<BindKey>>() {
                override fun onSuccess(t: HtResponseEntity<BindKey>?) {
                    TODO("Not yet implemented")
                }

                override fun onFailure(code: Int, error: String?) {
                    TODO("Not yet implemented")
                }

            }
        )
    }

    fun deviceOTA(deviceName: String) {
        // deviceName is the only input sent, and the reply is typed as a DeviceOta payload.
        HiotDeviceManager.getDeviceStatus(deviceName,
            object : IotCallback<HtResponseEntity<DeviceOta>>() {
                override fun onSuccess(t: HtResponseEntity<DeviceOta>?) {
                    TODO("Not yet implemented")
                }

                override fun onFailure(code: Int, error: String?) {
                    TODO("Not yet implemented")
                }

            })
    }

    fun deviceOtaConfirm(taskId: String) {
        // taskId is passed to getDeviceTimer, and the reply is typed as a DeviceOtaConfirm
        // payload.
        HiotDeviceManager.getDeviceTimer(taskId,
            object : IotCallback<HtResponseEntity<DeviceOtaConfirm>>() {
                override fun onSuccess(t: HtResponseEntity<DeviceOtaConfirm>?) {
                    TODO("Not yet implemented")
                }

                override fun onFailure(code: Int, error: String?) {
                    TODO("Not yet implemented")
                }

            })
    }

    fun deviceOtaProgress(taskId: String) {
        // taskId is passed to startOta, and the reply is typed as a DeviceOtaProgress payload.
        HiotDeviceManager.startOta(taskId,
            object : IotCallback<HtResponseEntity<DeviceOtaProgress>>() {
                override fun onSuccess(t: HtResponseEntity<DeviceOtaProgress>?) {
                    TODO("Not yet implemented")
                }

                override fun onFailure(code: Int, error: String?) {
                    TODO("Not yet implemented")
                }

            })
    }

}
