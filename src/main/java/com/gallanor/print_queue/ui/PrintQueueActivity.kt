/*
 * Shows the print queue: it makes the window full-screen with a translucent status bar, sets up
 * the navigation host, picks a starting queue fragment from ModuleConfig.appType and deviceType,
 * and then sends each current job state the view model emits back to the view model for recording.
 */
package com.gallanor.print_queue.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DeviceType
import com.gallanor.log.LogUtils
import com.gallanor.print_queue.R
import com.gallanor.print_queue.vm.PrintQueueViewModel

class PrintQueueActivity : BaseComponentActivity(R.layout.activity_print_queue) {

    private val viewModel by viewModels<PrintQueueViewModel>()

    private fun initPage() {
        LogUtils.e("ModuleConfig.appType = ${ModuleConfig.appType}, ModuleConfig.deviceType = ${ModuleConfig.deviceType}")
        // Only JiYin and XiaoMi navigate anywhere; any other app type just logs.
        when (ModuleConfig.appType) {
            AppType.JiYin -> navigate(R.id.jiYinPrintQueueFragment)
            AppType.XiaoMi -> {
                // LAMBIC and GINGER both take the action to the lambic queue; every other XiaoMi
                // device goes to the mi print queue.
                if (ModuleConfig.deviceType == DeviceType.LAMBIC || ModuleConfig.deviceType == DeviceType.GINGER) {
                    navigate((R.id.action_jiYinPrintQueueFragment_to_lambicQueueFragment))
                } else {
                    navigate(R.id.action_jiYinPrintQueueFragment_to_miPrintQueueFragment)
                }
            }
            else -> {
                LogUtils.e(TAG, "不支持的app")
            }
        }
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        this.let {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        initStatusBar(R.color.transparent, true, R.color.common_back_grey, true)
        initNavHostFragment(R.id.nav_host_fragment_print_queue)
        initPage()
        initObserver()
    }

    private fun initObserver() {
        // The observer is tied to this activity's lifecycle, so states are recorded only while the
        // activity is active.
        viewModel.currentJobState.observe(this) {
            viewModel.recordJobInfo(it)
        }
    }

}
