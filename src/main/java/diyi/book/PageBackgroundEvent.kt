/*
 * Page event that, at the end of each page, paints a white background beneath the page content and
 * then draws a 3-point white box border on top of it.
 */
package diyi.book

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter

/**
 * 绘制页面背景和边框
 */
class PageBackgroundEvent : PdfPageEventHelper() {
    override fun onEndPage(
        writer: PdfWriter?,
        document: Document?
    ) {
        super.onEndPage(writer, document)
        // directContentUnder lies beneath the page's normal content, so the fill does not hide
        // text; the !! calls throw if writer or document is null.
        val background = writer!!.directContentUnder
        val pageSize = document!!.pageSize
        val bgColor = BaseColor.WHITE
        background.setColorFill(bgColor)
        background.rectangle(pageSize.left, pageSize.bottom, pageSize.width, pageSize.height)
        background.fill()
        // The border goes on directContent, the layer drawn above the page content.
        val borde = writer.directContent
        val grec = Rectangle(document.pageSize)
        grec.border = Rectangle.BOX
        grec.borderWidth = 3F
        grec.borderColor = bgColor
        grec.normalize()
        borde.rectangle(grec)
    }
}
