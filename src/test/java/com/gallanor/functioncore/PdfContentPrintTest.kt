/*
 * Fills the upper half of a one-page A4 PDF black and prints it from the Document tab's
 * local-document pick to the LAN printer. It then decodes the one raster job the printer got into
 * its middle column of grey levels, and checks for dark pixels in a band of the upper half and
 * none in a band of the lower half.
 */
package com.gallanor.functioncore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.module_doc.R as DocR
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
import java.io.DataInputStream

/** A local PDF printed from the Document tab reaches the LAN printer with its content on the sheet: ink where the page has it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfContentPrintTest {
    @Test
    fun aPrintedPdfSheetCarriesThePagesContent() {
        PrintApp.start()
        PrintApp.withLanPrinter { printer ->
            val pdf = PrintApp.downloadedPdf("chart.pdf", 1)
            val doc = Document(PageSize.A4)
            // The iText writer overwrites the blank page that downloadedPdf made, and the file
            // stays listed in the media store by its path.
            val writer = PdfWriter.getInstance(doc, pdf.outputStream())
            doc.open()
            // PDF space starts at the bottom left and A4 is 595 by 842 points, so y from 421 up
            // covers the top half.
            writer.directContent.apply { rectangle(0f, 421f, 595f, 421f); fill() } // the page's upper half black
            doc.close()
            val hub = PrintApp.hub(FunctionType.DOCUMENT)
            Finger.tap(hub.findViewById<View>(R.id.ll_local_document))
            PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
            Finger.tap(hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first().dialog!!.findViewById<View>(DocR.id.iv_close))
            val pick = shadowOf(hub).nextStartedActivityForResult
            shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())

            val column = middleColumn(PrintApp.sendQueue(printer, 1).single().document.toByteArray())
            // Bands are percentages of the column: with 1000 rows, ink(10, 40) counts the rows 100
            // to 399 that are darker than 128.
            fun ink(from: Int, to: Int) = column.subList(column.size * from / 100, column.size * to / 100).count { it < 128 }
            assertTrue(ink(10, 40) > 0)
            assertEquals(0, ink(60, 90))
        }
    }

    /** The first sheet's grey levels down its middle, read from the PWG raster (its header, then PackBits-coded lines). */
    private fun middleColumn(raster: ByteArray): List<Int> {
        val header = java.nio.ByteBuffer.wrap(raster) // after the sync word "RaS2"
        val width = header.getInt(4 + 372)
        val height = header.getInt(4 + 376)
        val bytes = header.getInt(4 + 388) / 8
        val input = DataInputStream(raster.inputStream(4 + 1796, raster.size))
        val column = ArrayList<Int>()
        while (column.size < height) {
            // Each line starts with a count of extra repeats, so a byte of 2 means the decoded
            // line stands for three rows.
            val repeat = input.readUnsignedByte() + 1
            // Pixels left undecoded stay 0xFF (white), which is how code 128 ends a line early.
            val line = ByteArray(width * bytes) { -1 }
            var at = 0
            while (at < line.size) {
                val code = input.readUnsignedByte()
                when {
                    code == 128 -> at = line.size
                    // A code below 128 repeats the next pixel code+1 times, and a code above 128
                    // copies 257-code literal pixels, so 254 copies three.
                    code < 128 -> input.readNBytes(bytes).let { pixel -> repeat(code + 1) { pixel.copyInto(line, at); at += bytes } }
                    else -> ((257 - code) * bytes).let { input.readFully(line, at, it); at += it }
                }
            }
            repeat(repeat) { column += line[width / 2 * bytes].toInt() and 0xFF }
        }
        return column
    }
}
