/*
 * Mutable settings for previewing one file. By default it is an unrotated A4 PDF in colour,
 * FIT-scaled with margins, and printDirection starts at -1.
 */
package com.gallanor.component.print_preview.common

import com.gallanor.comres.entity.PrintScale
import com.gallanor.comres.type.DocType
import com.gallanor.comres.type.PaperSize

data class PreviewData(
    var filePath: String,
    var rotate: Int = 0,
    var isGray: Boolean = false,
    var paperSize: PaperSize = PaperSize.A4,
    var printDirection: Int = -1,
    var printScale: PrintScale = PrintScale.FIT,
    var fileType: DocType = DocType.DOCUMENT_PDF,
    var withMargin: Boolean = true
)
