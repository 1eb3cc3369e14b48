/*
 * Settings page for a newly added device. It shows the device's name, icon and sharing switch, and
 * it renames the device and changes sharing through SetDeviceViewModel. The device arrives as a
 * Parcelable extra and is stored on the view model before any view is set up, because every
 * handler reads it from there. Results come back as LiveData and update the views when observed.
 * Back is blocked, so the complete button, which opens the success result page, is the only way
 * off this screen shown here.
 */
package com.gallanor.connectdevice.jiyin.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.common.ConnectResult
import com.gallanor.connectdevice.databinding.ActivitySetDeviceBinding
import com.gallanor.connectdevice.jiyin.entity.AutoShareResult
import com.gallanor.connectdevice.jiyin.vm.SetDeviceViewModel
import com.gallanor.circledialog.view.listener.OnInputClickListener
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.view.click
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import android.view.View

/**
 * 设置设备页签
 */
class SetDeviceActivity : BaseComponentActivity(R.layout.activity_set_device) {

    companion object {
        private const val EXTRA_DEVICE = "device"
        fun openSetDevice(device: GallanorDevice?) {
            // A null device is only logged, and no activity is started.
            if (device == null) {
                LogUtils.d("openSetDevice：device is null")
                return
            }
            ActivityStack.gotoActivity(Intent(ActivityStack.getCurrentActivity(), SetDeviceActivity::class.java).apply {
                putExtra(EXTRA_DEVICE, device)
            })
        }
    }

    private val binding by ActivityViewBinding(ActivitySetDeviceBinding::class.java, this)

    private val viewModel: SetDeviceViewModel by viewModels()

    override suspend fun initData(savedInstanceState: Bundle?) {
        val gallanorDevice = intent.getParcelableExtra<GallanorDevice>(EXTRA_DEVICE)
        // If the extra is missing, the method returns before initView runs and before the
        // observers are attached.
        if (gallanorDevice == null) {
            return
        }
        // This must happen before initView, which reads the device's name, icon and share flag
        // from the view model.
        viewModel.gallanorDevice = gallanorDevice
        initView()
        viewModel.updateDeviceNameResult.observe(this) { name: String? ->
            dismissLoading()
            // A null or empty name counts as a failed rename, and the label keeps its old text.
            if (name.isNullOrEmpty()) {
                LogUtils.d(TAG, "修改设备名失败")
            } else {
                binding.tvNickname.text = name
                GallanorToast.toast(R.string.modified_successfully)
            }
        }
        viewModel.deviceAllowShare.observe(this){
            dismissLoading()
            // The switch shows the opposite of the returned flag, matching how it is first set
            // from is_shared.
            if (it != null) {
                binding.switchShare.commonSwitch.isChecked = !it
            } else {
                GallanorToast.toast(getString(R.string.set_device_share_failed))
                // A null result means the request failed, so the switch is flipped back. For
                // example, if the switch was unchecked and a tap checked it, it returns to
                // unchecked.
                binding.switchShare.commonSwitch.isChecked = !binding.switchShare.commonSwitch.isChecked
            }
        }
    }

    private fun initView() {
        initStatusBar(true)
        binding.run {
            btnComplete.click {
                //添加成功
                val device = AutoShareResult.Device()
                // Four fields are copied from the device into the result entry, which is opened as
                // a successful connection with a null second argument.
                device.did = viewModel.gallanorDevice.did
                device.icon = viewModel.gallanorDevice.icon
                device.name = viewModel.gallanorDevice.name
                device.model = viewModel.gallanorDevice.model
                ApplyAddResultActivity.openConnectResult(
                    ConnectResult.CONNECT_SUCCESS,
                    null, device
                )
            }

            lltNickname.click {
                viewModel.showEditNicknameDialog(tvNickname.text.toString(), object : OnInputClickListener {
                    override fun onClick(text: String?, v: View?) {
                        // Input is trimmed before it is sent. Null input is ignored, but text that
                        // is blank after trimming is still sent.
                        text?.trim()?.let { nickname ->
                            viewModel.updateDeviceName(nickname)
                        }
                    }
                })
            }
            switchShare.commonSwitch.click {
                // The loading indicator is shown here and dismissed by the deviceAllowShare
                // observer.
                showLoading()
                viewModel.setDeviceAllowShare()
            }
            tvNickname.text = viewModel.gallanorDevice.name
            ivDeviceLogo.loadImage(viewModel.gallanorDevice.icon)
            // A null is_shared counts as false, so the switch starts checked.
            switchShare.commonSwitch.isChecked = !(viewModel.gallanorDevice.is_shared ?: false)
        }
    }

    /**
     * Because super is not called, the system back action does nothing on this page.
     */
    override fun onBackPressed() {
        //不让用户返回
    }


}
