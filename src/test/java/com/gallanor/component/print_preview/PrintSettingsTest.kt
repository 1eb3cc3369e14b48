/*
 * Checks that copies and page range chosen in the print preview reach a LAN printer. The PDF
 * renderer is shadowed by the app's own test shadows. The flow opens a local document through the
 * hub's dialog and the picker result, then waits for the preview's pages. In the parameters it
 * picks a copy count and a range. It then checks both the job fields and the raster stream the
 * printer receives. Page-header markers in that stream are counted to confirm each chosen page is
 * sent once per copy.
 */
package com.gallanor.component.print_preview

import android.app.Activity
import com.mi.print.host.Finger
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.functioncore.PrintApp
import com.gallanor.functioncore.ShadowPdfRenderer
import com.gallanor.module_doc.R as DocR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.charset.StandardCharsets

/**
 * Print settings (job 53), with the printer's settings as the app ships them: in the preview of a
 * local document the user asks for two copies of pages 2 to 4; the LAN printer gets those pages twice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PrintSettingsTest {

    @Test
    fun chosenCopiesOfChosenPagesArePrinted() {
        PrintApp.start()
        // The printer exists only inside this block, so every step and check runs within it.
        PrintApp.withLanPrinter { printer ->
            val pdf = PrintApp.downloadedPdf("notes.pdf", 5)
            val hub = PrintApp.hub(FunctionType.DOCUMENT)
            Finger.tap(hub.findViewById<View>(com.gallanor.functioncore.R.id.ll_local_document))
            PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
            Finger.tap(hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
                .dialog!!.findViewById<View>(DocR.id.iv_close))
            val pick = shadowOf(hub).nextStartedActivityForResult
            shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            val preview = PrintApp.next<PrintPreviewActivity>()
            // Waits for rendered pages so the parameter binding is ready.
            PrintApp.waitFor { PrintApp.pageCount(preview) > 0 }
            val params = DataBindingUtil.getBinding<PrintPreviewIncludePrinterParamsBinding>(preview.findViewById(R.id.layout_params))!!

            // The copy row has to be visible before more settings are opened.
            assertEquals(View.VISIBLE, params.layoutPrintCopy.visibility)
            PrintApp.moreSettings(preview)
            Finger.tap(params.layoutPrintCopy)
            PrintApp.choose(preview, 1) // 2 copies
            // The range row has to be visible as well before it is tapped.
            assertEquals(View.VISIBLE, params.layoutPrintRange.visibility)
            Finger.tap(params.layoutPrintRange)
            PrintApp.choose(preview, 1, 3) // pages 2 to 4

            val jobs = PrintApp.printNow(preview)
            // The job carries the range as a text span, with both ends included.
            assertEquals(listOf("2-4"), jobs.map { it.page_ranges })
            assertEquals(listOf(2), jobs.map { it.copies })
            // Exactly one request is expected in the printer's queue; single() fails on zero or
            // more.
            val sent = PrintApp.sendQueue(printer, 1).single()
            // ISO-8859-1 maps each byte to one char, so the binary raster keeps its length and the
            // marker search works.
            val raster = String(sent.document.toByteArray(), StandardCharsets.ISO_8859_1)
            // PWG raster page headers start with this marker; split gives one more piece than
            // there are markers, hence minus one. Pages 2 to 4 are 3 pages, times 2 copies, which
            // makes 6.
            assertEquals(6, raster.split("PwgRaster\u0000").size - 1) // one sheet a page, each page twice
        }
    }
}
