/*
 * Timer task that makes the bottom print-all button usable again on the main thread, logs its
 * enabled state and hides the loading indicator.
 */
package com.gallanor.component.print_preview.ui

import androidx.lifecycle.lifecycleScope
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding
import com.gallanor.log.LogUtils
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshIdImageTask2(private val activity: PrintPreviewActivity) : TimerTask() {
    override fun run() {
        // A TimerTask runs on the timer's own thread, so the view change is moved to the main
        // dispatcher.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val layoutStartPrint  : JiyinIncludeBottomBtnThreeBinding= activity.binding.layoutStartPrint
            //全部开始打印按钮有效
            layoutStartPrint.btnAll.isEnabled = true
            LogUtils.v(activity.TAG, "btnAll.isEnabled = ${layoutStartPrint.btnAll.isEnabled}")
        }
        // Runs on the timer thread straight after launch, not after the button update.
        activity.dismissLoading()
    }
}
