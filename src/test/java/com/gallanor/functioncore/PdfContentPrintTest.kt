package com.gallanor.functioncore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.gallanor.component.print_preview.R as PreviewR
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.hp.jipp.pdl.ColorSpace
import com.hp.jipp.pdl.pwg.PwgReader
import com.itextpdf.text.Document
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfWriter
import com.mi.print.host.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A local PDF printed from the Document tab reaches the LAN printer with its content on the sheet: ink where the page has it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfContentPrintTest {
    @Test
    fun aPrintedPdfSheetCarriesThePagesContent() {
        PrintApp.start()
        MMKVUtil.get(MMKV_TYPE.APP).encode("key_saf_not_remind", true) // the file picker's guide declined at an earlier pick
        PrintApp.withLanPrinter { printer ->
            // An A4 page black in its upper half.
            val pdf = PrintApp.downloadedPdf("chart.pdf", 1)
            val doc = Document(PageSize.A4)
            val writer = PdfWriter.getInstance(doc, pdf.outputStream())
            doc.open()
            writer.directContent.apply { rectangle(0f, 421f, 595f, 421f); fill() }
            doc.close()
            val hub = PrintApp.hub(FunctionType.DOCUMENT)
            Finger.tap(hub.findViewById(R.id.ll_local_document))
            val pick = shadowOf(hub).nextStartedActivityForResult
            shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            val preview = PrintApp.next<PrintPreviewActivity>()
            PrintApp.waitFor { PrintApp.pageCount(preview) > 0 }
            Finger.tap(preview.findViewById<View>(PreviewR.id.btn_all))

            val sheet = PwgReader(PrintApp.sendQueue(printer, 1).single().document.toByteArray().inputStream()).readDocument().single()
            val pixels = ByteArray(sheet.widthPixels * sheet.heightPixels).also { sheet.render(0, sheet.heightPixels, ColorSpace.Grayscale, it) }
            fun ink(top: Int, bottom: Int) = (top * sheet.heightPixels / 100 until bottom * sheet.heightPixels / 100)
                .count { y -> pixels[y * sheet.widthPixels + sheet.widthPixels / 2].toInt() and 0xFF < 128 }
            assertTrue(ink(10, 40) > 0)
            assertEquals(0, ink(60, 90))
        }
    }
}
