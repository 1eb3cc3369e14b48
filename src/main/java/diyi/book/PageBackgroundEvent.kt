package diyi.book

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter

/**
 * 绘制页面背景和边框
 */
class PageBackgroundEvent : PdfPageEventHelper() {
    override fun sfor(
        writer: PdfWriter?,
        document: Document?
    ) {
        super.sfor(writer, document)
        // A null writer or document throws NullPointerException here.
        val background = writer!!.q()
        val pageSize = document!!.o()
        val bgColor = BaseColor.b
        background.H(bgColor)
        background.R0(pageSize.d(), pageSize.n(), pageSize.g(), pageSize.D())
        background.g1()
        val borde = writer.i0()
        val grec = document.o()
        grec.F(15)
        grec.J(3F)
        // The same colour serves both background and border.
        grec.k(bgColor)
        grec.e()
        borde.l0(grec)
    }
}
