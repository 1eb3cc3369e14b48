/*
 * Timer task that starts refreshIdImageStep3 on the main thread and then hides the loading
 * indicator.
 */
package com.gallanor.component.print_preview.ui

import androidx.lifecycle.lifecycleScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshIdImageTask1(private val activity: PrintPreviewActivity) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            refreshIdImageStep3(activity)
        }
        // launch returns at once, so the indicator is dismissed without waiting for the launched
        // step to finish.
        activity.dismissLoading()
    }
}
