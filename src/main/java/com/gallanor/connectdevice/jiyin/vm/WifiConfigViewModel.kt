/*
 * Gives the Wi-Fi setup screen a fixed list of four progress steps and a dialog for abandoning the
 * setup.
 */
package com.gallanor.connectdevice.jiyin.vm

import androidx.fragment.app.FragmentActivity

import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.common.ConfigurationStep
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.app.ActivityStack

import android.view.View

/**
 * The step list is built once per view model, with every step starting at state 1 and its text
 * resolved from resources at construction.
 */
class WifiConfigViewModel : BaseViewModel() {

    /**
     * 配网步骤
     */
    val steps: ArrayList<ConfigurationStep> = arrayListOf(
        ConfigurationStep(state = 1,task = R.string.connect_printer_done_txt.getStrings()),
        ConfigurationStep(state = 1,task = R.string.transmitting_info_to_device.getStrings()),
        ConfigurationStep(state = 1,task = R.string.device_connection_network.getStrings()),
        ConfigurationStep(state = 1,task = R.string.add_device_title.getStrings())
    )


    /**
     * 显示取消对话框
     */
    fun showCancelDialog(onPositive: View.OnClickListener) {
        val context = ActivityStack.getCurrentActivity() as FragmentActivity
        // Confirming runs the caller's listener and cancel has none; the current activity must be
        // a FragmentActivity for the cast above to succeed.
        CircleDialog.Builder(context)
            .u0(R.string.stop_add_device_title.getStrings())
            .r0(R.string.stop_add_device_description.getStrings())
            .d0(R.string.button_confirm.getStrings(), onPositive)
            .Z(R.string.button_cancel.getStrings(), null)
                .y0()
    }


}
