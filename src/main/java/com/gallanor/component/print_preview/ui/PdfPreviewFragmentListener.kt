/*
 * Receives preview fragment events and reacts only to load completion, which it reports to the
 * activity; scroll, size change and delete events are ignored.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.component.print_preview.itf.PreviewFragmentListener

class PdfPreviewFragmentListener constructor(
    private val activity: PrintPreviewActivity
) : PreviewFragmentListener {
    override fun onScrolled(position: Int) {

    }

    /**
     * 加载完成回调
     */
    override fun loadCompleted() {
        activity.setLoadCompleted()
    }

    override fun onSizeChanged(size: Int) {

    }

    override fun onDeleted(position: Int) {

    }

}
