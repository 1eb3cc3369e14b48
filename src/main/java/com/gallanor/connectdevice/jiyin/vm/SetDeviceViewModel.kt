/*
 * Holds one device and drives its settings screen: renaming through a dialog and a network call,
 * and the automatic-share flag through a confirm dialog and a network call. gallanorDevice must be
 * set before any other member is used, since deviceType and both requests read it. Results reach
 * the screen only through the two LiveData fields, which the callbacks post to.
 * updateDeviceNameResult gets the new name or null. deviceAllowShare gets the server's share flag,
 * or null on failure or cancel. checkDeviceShare uses the device's type to decide whether
 * setDeviceAllowShare is called at all.
 */
package com.gallanor.connectdevice.jiyin.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.gallanor.circledialog.CircleDialog
import com.gallanor.circledialog.callback.ConfigInput
import com.gallanor.circledialog.params.InputParams
import com.gallanor.circledialog.view.listener.OnInputClickListener
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.JiYinInputFilter
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.iot.hiot.DeviceAllowShare
import com.gallanor.comres.type.DeviceType
import com.gallanor.comres.type.getDeviceType
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.jiyin.entity.DeviceInfoBean
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getStrings
import com.gallanor.hiotservice.api.HiotDeviceManager
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback

class SetDeviceViewModel: BaseViewModel() {

    lateinit var gallanorDevice: GallanorDevice

    /**
     * Recomputed from the device model on every read; a null or unlisted type sends
     * checkDeviceShare into its empty branch.
     */
    val deviceType: DeviceType?
        get() = getDeviceType(gallanorDevice.model)

    /**
     * 更新设备名称
     */
    val updateDeviceNameResult: MutableLiveData<String> = MutableLiveData()

    /**
     * 设备分享信息 null-信息更新失败 成功true-开启 false-关闭
     */
    val deviceAllowShare: MutableLiveData<Boolean?> = MutableLiveData()


    /**
     * 设备类型检测,
     * 按年产品自动分享是关闭
     * 马提尔自动分享是打开
     */
    fun checkDeviceShare() {
        // A null allow_share matches neither comparison, so nothing is sent; MARTELL with false
        // and APRICOT with true are the only cases that start a request.
        when(deviceType) {
            DeviceType.MARTELL -> {
                if (gallanorDevice.allow_share == false) {
                    setDeviceAllowShare()
                }
            }
            DeviceType.APRICOT -> {
                if (gallanorDevice.allow_share == true) {
                    setDeviceAllowShare()
                }
            }
            else -> { }
        }
    }

    /**
     * 取消按年隐私设置提示
     */
    fun showCancelAutoShareConfirm() {
        // The current activity must be a FragmentActivity, or this cast throws before any dialog
        // is built.
        val context = ActivityStack.getCurrentActivity() as FragmentActivity
        // Confirming sends the share request; cancelling posts null to deviceAllowShare, so
        // observers see the same value as for a failed request.
        CircleDialog.Builder(context)
            .H(false)
            .I(false)
            .u0(R.string.turn_off_switch.getStrings())
            .r0(R.string.set_add_device_permissions_prompt.getStrings())
            .d0(R.string.button_confirm.getStrings()) { setDeviceAllowShare() }
            .Z(R.string.button_cancel.getStrings()) { deviceAllowShare.postValue(null) }
            .y0()
    }

    /**
     * 显示编辑对话框
     */
    fun showEditNicknameDialog(input: String, onPositive: OnInputClickListener) {
        val context = ActivityStack.getCurrentActivity() as FragmentActivity
        CircleDialog.Builder(context)
            .u0(R.string.modify_nickname.getStrings())
            .S(0,32)
            .O(80)
            .T(input)
            .f(object : ConfigInput() {
                override fun onConfig(params: InputParams) {
                    // The filter's callback only shows a toast when the input goes past its limit;
                    // it neither posts a value nor closes the dialog.
                    params.q = JiYinInputFilter { isMaxLengthOutOf ->
                        if (isMaxLengthOutOf) GallanorToast.toast(R.string.not_support_input_text)
                    }
                }
            })
            .Z(R.string.button_cancel.getStrings(), null)
            .h0(R.string.button_determine.getStrings(), onPositive)
            .y0()
    }

    /**
     * 更新设备昵称
     */
    fun updateDeviceName(nickName: String) {
        HiotDeviceManager.setDeviceNotify(
            nickName,
            gallanorDevice.did,
            gallanorDevice.model,
            object : IotCallback<HtResponseEntity<DeviceInfoBean>?>() {
                override fun onFailure(code: Int, error: String?) {
                    LogUtils.w(TAG,
                        "updateDeviceName onFailure: code = $code, error = $error"
                    )
                    // A null or empty error message falls back to the network-disconnected text.
                    GallanorToast.toast(if (error.isNullOrEmpty()) R.string.net_disconnect_txt.getStrings() else error)
                    // Null marks failure here; a successful rename posts the name from the
                    // response, which is also null if the result is missing.
                    updateDeviceNameResult.postValue(null)
                }

                override fun onSuccess(response: HtResponseEntity<DeviceInfoBean>?) {
                    // A null response returns without a toast or a posted value, so observers
                    // receive nothing for that request.
                    if (response == null) return
                    if (response.code == 0) {
                        updateDeviceNameResult.postValue(response.result?.deviceName)
                    } else {
                        // A non-zero code is routed to onFailure, so the user sees the server
                        // message and null is posted.
                        onFailure(response.code, response.message)
                    }
                }
            })
    }


    /**
     * 设置设备自动分享
     */
    fun setDeviceAllowShare() {
        // queryDevice posts set_allow_share; the reply's share flag is posted.
        HiotDeviceManager.queryDevice(
            gallanorDevice.did,
            object : IotCallback<HtResponseEntity<DeviceAllowShare?>?>() {
                override fun onFailure(code: Int, error: String?) {
                    GallanorToast.toast(if (error.isNullOrEmpty()) R.string.net_disconnect_txt.getStrings() else error)
                    deviceAllowShare.postValue(null)
                }

                override fun onSuccess(t: HtResponseEntity<DeviceAllowShare?>?) {
                    // A null response skips this check and falls through to post false.
                    if (t != null && t.code != 0) {
                        onFailure(t.code, t.message)
                        return
                    }
                    // For example, code 0 with a null result posts false, the same as an explicit
                    // false flag.
                    deviceAllowShare.postValue(t?.result?.allow_share ?: false)
                }
            })
    }


}
