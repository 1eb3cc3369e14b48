/*
 * Suspend function that pushes the current destination file to the preview as a one-item list.
 */
package com.gallanor.component.print_preview.ui

import kotlinx.coroutines.CoroutineScope

/**
 * 更新证件照预览图片
 */
internal class UpdateIdImageAction constructor(
    private val activity: PrintPreviewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // listOfNotNull yields an empty list when destFilePath is null, so the preview gets no
        // file rather than a null entry.
        activity.previewItf.updateImageFile(listOfNotNull(activity.destFilePath))
    }

}
