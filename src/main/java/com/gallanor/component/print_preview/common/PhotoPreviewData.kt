/*
 * One preview photo: its path, its paper size (A4 by default) and a mutable gray flag.
 */
package com.gallanor.component.print_preview.common

import com.gallanor.comres.type.PaperSize

data class PhotoPreviewData(
    val paperSize: PaperSize = PaperSize.A4,
    val filePath: String,
    var isGray: Boolean = false
)
