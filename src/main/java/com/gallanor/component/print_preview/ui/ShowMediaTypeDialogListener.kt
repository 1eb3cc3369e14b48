/*
 * Reacts to the media type dialog result. When the selection changed, it disables the print-all
 * button and rebuilds the frame size and ID-photo preview on the main thread; an unchanged result
 * is only logged.
 */
package com.gallanor.component.print_preview.ui

import androidx.lifecycle.lifecycleScope
import com.gallanor.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 媒体类型选择回调
 */
internal class ShowMediaTypeDialogListener constructor(
    private val activity: PrintPreviewActivity
) : (Boolean) -> Unit {

    override fun invoke(changed: Boolean) {
        LogUtils.d(activity.TAG, "showMediaTypeDialog changed = $changed")
        if (changed) {
            // Launched in lifecycleScope so the work is cancelled with the activity; the button
            // stays disabled until something such as EnablePrintButtonAction enables it again.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding.layoutStartPrint.btnAll.isEnabled = false
                LogUtils.d(activity.TAG, "btnAll.isEnabled = ${activity.binding.layoutStartPrint.btnAll.isEnabled}")
                activity.resetFrameSize()
                // Runs after resetFrameSize in the same coroutine, so the frame is reset before
                // the image refresh starts.
                activity.refreshIdImage()
            }
        }
    }
}
