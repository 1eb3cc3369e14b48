/*
 * Shows the scan-failed screen, where both return buttons and the system back action pop the
 * navigation stack, and picks which of the two children of the vsScanFailed switcher is visible
 * for the configured app type.
 */
package com.gallanor.scan_printer.ui

import com.drake.statusbar.statusBarColor
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.view.throttleClick
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.databinding.ScanFragmentScanFailedBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class FragmentScanFailed :
    BaseComponentFragment(R.layout.scan_fragment_scan_failed) {

    private val binding by FragmentViewBinding(ScanFragmentScanFailedBinding::class.java, this)

    private fun navigateBack() {
        navigateUp()
    }

    override suspend fun initData() {
        statusBarColor(getResColor(R.color.common_bg_grey))
        // Back presses go to the same navigateBack as the buttons, so every exit path behaves the
        // same way.
        initBackDispatcher { navigateBack() }
    }

    override suspend fun initView() {
        throttleClick(binding.scanFailedReturn, binding.scanFailedReturnMi) {
            navigateBack()
        }
        // The displayedChild checks mean the switcher steps only from the other child. JiYin ends
        // on child 1 and XiaoMi on child 0. Other app types keep whatever the layout shows first.
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                if (binding.vsScanFailed.displayedChild == 0) {
                    binding.vsScanFailed.showNext()
                }
            }
            AppType.XiaoMi -> {
                if (binding.vsScanFailed.displayedChild == 1) {
                    binding.vsScanFailed.showPrevious()
                }
            }
            else -> {}
        }
    }
}
