/*
 * Shows a printer error page for a PrinterStateAlertEntity passed in the intent and lets the user
 * dismiss it or ask for device recovery. initData stores the entity on ErrorPageViewModel before
 * initView runs, and initView then reads the page info, title, code, icon and help options from
 * that view model. The right button shows a loading state and calls recoverDevice. The
 * statusLiveData observer clears that loading state and, on true, finishes every activity in
 * ActivityStack. The bottom bar shows either a single OK button or a pair of buttons, chosen by
 * the page info.
 */
package com.gallanor.print_error.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.drake.statusbar.darkMode
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.view.hide
import com.gallanor.foundation.view.noDoubleClick
import com.gallanor.foundation.view.noUnderLine
import com.gallanor.foundation.view.visible
import com.gallanor.print_error.R
import com.gallanor.print_error.databinding.PrintFlowActivityLayoutErrorJiyinPrintBinding
import com.gallanor.print_error.vm.ErrorPageViewModel
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ErrorJiyinActivity : BaseComponentActivity(R.layout.print_flow_activity_layout_error_jiyin_print) {
    private val binding : PrintFlowActivityLayoutErrorJiyinPrintBinding by ActivityViewBinding(PrintFlowActivityLayoutErrorJiyinPrintBinding::class.java, this)
    private val errorViewModel : ErrorPageViewModel by viewModels()

    override suspend fun initData(savedInstanceState: Bundle?) {
        darkMode(true)
        // getParcelableExtra returns null when the extra is absent, so the view model may receive
        // a null entity.
        errorViewModel.alertEntity = intent.getParcelableExtra<PrinterStateAlertEntity?>("INTENT_KEY_ERROR_ALERT")
        initView()
        // Runs on every emission: loading is always dismissed, and only a true status closes the
        // whole stack, while false leaves this page open for another attempt.
        errorViewModel.statusLiveData.observe(this) {
            dismissLoading()
            if (it) {
                ActivityStack.finishAll()
            }
        }
    }

    private suspend fun initView() {
        val pageInfo = errorViewModel.buildErrorPageInfo()
        val buttonLayout = binding.errorBottomLayout
        buttonLayout.btnAllText.text = getString(R.string.button_ok)
        buttonLayout.btnLeftText.text = getString(R.string.button_no_processing)
        buttonLayout.btnRightText.text = getString(R.string.button_processed)
        buttonLayout.btnLeft.noDoubleClick {
            finish()
        }
        buttonLayout.btnRight.noDoubleClick {
            showLoading()
            errorViewModel.recoverDevice()
        }
        buttonLayout.btnAll.noDoubleClick {
            finish()
        }
        // When knowButtonVisibility is GONE, for example, only the left and right pair is shown.
        // Any other value, VISIBLE or INVISIBLE, shows the single OK button instead.
        if(pageInfo.knowButtonVisibility == View.GONE) {
            buttonLayout.btnAll.hide()
            buttonLayout.btnLeft.visible()
            buttonLayout.btnRight.visible()
        }else{
            buttonLayout.btnAll.visible()
            buttonLayout.btnLeft.hide()
            buttonLayout.btnRight.hide()
        }
        binding.errorTitle.text = pageInfo.errorTitle?.title

        // Codes of zero or below hide the code row entirely. A code such as 5 is converted to text
        // and substituted into error_code_txt.
        if (errorViewModel.alertCode <1) {
            binding.errorCode.hide()
        } else {
            binding.errorCode.text = String.format(getString(R.string.error_code_txt,errorViewModel.alertCode.toString()))
        }

        binding.errorTipsImage.loadImage(null,null,pageInfo.errorIcon)
        binding.errorTips.text = pageInfo.errorTitle?.methodContent

        val mLlConnectHelp : LinearLayout = binding.errorHelpLayout
        binding.errorHelpVideo.noUnderLine()
        binding.errorHelpVideo.noDoubleClick {
            errorViewModel.openErrorVideo()
        }

        binding.errorHelpConnectService.noUnderLine()
        binding.errorHelpConnectService.noDoubleClick {
            errorViewModel.dialServiceHotline()
        }

        // The divider is only shown when both help entries are visible
        mLlConnectHelp.let {
            // When both help entries are GONE, the whole help layout is hidden. When exactly one
            // is GONE, each entry takes its page-info visibility and the divider is hidden.
            // Otherwise the layout, both entries and the divider are made visible.
            when {
                (pageInfo.connectServiceTextVisibility == View.GONE) && (pageInfo.videoTextVisibility == View.GONE) -> it.hide()
                (pageInfo.connectServiceTextVisibility == View.GONE) || (pageInfo.videoTextVisibility == View.GONE) -> {
                    // In this branch, the entry that is not GONE keeps whatever visibility the
                    // page info gives it, VISIBLE or INVISIBLE, rather than being forced visible.
                    binding.errorHelpVideo.visibility = pageInfo.videoTextVisibility
                    binding.errorHelpConnectService.visibility = pageInfo.connectServiceTextVisibility
                    binding.errorHelpDividerLine.hide()
                }
                else -> {
                    it.visible()
                    binding.errorHelpVideo.visible()
                    binding.errorHelpConnectService.visible()
                    binding.errorHelpDividerLine.visible()
                }
            }
        }
    }
}
