/*
 * Forwards the grayscale toggle state to the preview interface unchanged, for both selected and
 * unselected.
 */
package com.gallanor.component.print_preview.ui

/**
 * 灰度打印回调
 */
internal class GrayListener constructor(
    private val activity: PrintPreviewActivity
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        activity.previewItf.setGray(selected)
    }
}
