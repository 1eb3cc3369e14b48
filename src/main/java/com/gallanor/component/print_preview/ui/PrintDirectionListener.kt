/*
 * When the direction option is selected, copies the view model's direction into the preview entity
 * and applies it to the preview; deselection does nothing.
 */
package com.gallanor.component.print_preview.ui

/**
 * 方向切换回调
 */
internal class PrintDirectionListener constructor(
    private val activity: PrintPreviewActivity
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            activity.previewEntity.printDirection = activity.viewModel.printDirection
            activity.previewItf.setPrintDirection(activity.previewEntity.printDirection)
        }
    }
}
