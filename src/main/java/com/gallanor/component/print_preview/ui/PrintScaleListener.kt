/*
 * When the scale option is selected, copies the view model's scale into the preview entity and
 * passes the matching PrintScale to the preview; deselection does nothing.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.comres.entity.PrintScale

internal class PrintScaleListener constructor(
    private val activity: PrintPreviewActivity
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            activity.previewEntity.printScale = activity.viewModel.printScale
            activity.previewItf.setPrintScale(
                when (activity.previewEntity.printScale) {
                    1 -> PrintScale.FIT
                    2 -> PrintScale.FILL
                    3 -> PrintScale.ACTUAL
                    else -> PrintScale.FIT
                }
            )
        }
    }
}
