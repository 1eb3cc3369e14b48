/*
 * Pushes the view model's current paper size into the preview interface.
 */
package com.gallanor.component.print_preview.ui

class RefreshIdImageStep5(private val activity: PrintPreviewActivity) {
    fun run(){
        activity.previewItf.setPaperType(activity.viewModel.paperSize)
    }
}
