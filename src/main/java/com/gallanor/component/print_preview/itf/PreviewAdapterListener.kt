/*
 * Declares one no-argument callback, onPreviewAction, for implementers to receive preview action
 * notifications.
 */
package com.gallanor.component.print_preview.itf

interface PreviewAdapterListener {

    fun onPreviewAction()

}
