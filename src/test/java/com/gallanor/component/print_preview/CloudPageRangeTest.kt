/*
 * Drives the app as a user would, from the document hub's local-document entry through the file
 * picker into the print preview, and prints a page range on a bound cloud printer. The test first
 * binds a cloud device and makes it current, then writes a four-page PDF with iText, one "Page n"
 * paragraph per page. After picking the file, it waits for the preview to show pages, opens the
 * range row and chooses two entries. It then presses print. Finally it reads back the single job's
 * printed PDF and checks that only the chosen pages were printed, in order.
 */
package com.gallanor.component.print_preview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.comres.type.DeviceType
import com.gallanor.functioncore.PrintApp
import com.gallanor.module_doc.R as DocR
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.mi.print.host.CloudPrinters
import com.mi.print.host.Finger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pages 2 to 3 of a 4-page PDF, chosen in the print preview, print on a cloud printer as those two pages. */
@RunWith(RobolectricTestRunner::class)
class CloudPageRangeTest {
    @Test
    fun aPageRangePrintsOnlyThosePages() {
        PrintApp.start()
        val device = CloudPrinters.bind("cloud-range", DeviceType.ROSEMARY.model)
        ModuleConfigDevices.setCurrent(MiDeviceEntity(device))
        // The returned file is then filled by iText, so the PDF text is known page by page.
        val pdf = PrintApp.downloadedPdf("notes.pdf", 4)
        val doc = Document()
        // The writer has to be attached before open(), or the document's content goes nowhere.
        PdfWriter.getInstance(doc, pdf.outputStream())
        doc.open()
        for (page in 1..4) {
            // iText ignores newPage() on a still-empty page, so four passes give exactly four
            // pages, not five.
            doc.newPage()
            doc.add(Paragraph("Page $page"))
        }
        // close() finishes and flushes the PDF; an unclosed file would reach the picker
        // incomplete.
        doc.close()

        val hub = PrintApp.hub(FunctionType.DOCUMENT)
        Finger.tap(hub.findViewById(com.gallanor.functioncore.R.id.ll_local_document))
        // A dialog comes up before the picker, and the close tap below needs it on screen.
        PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
        Finger.tap(hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first().dialog!!.findViewById<View>(DocR.id.iv_close))
        // Closing the dialog leaves a started-for-result intent, taken here to answer it.
        val pick = shadowOf(hub).nextStartedActivityForResult
        // Answers that request as the picker would, with the PDF's file URI.
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val preview = PrintApp.next<PrintPreviewActivity>()
        // Waits until the preview reports at least one page, so the parameter views exist before
        // use.
        PrintApp.waitFor { PrintApp.pageCount(preview) > 0 }
        val params = DataBindingUtil.getBinding<PrintPreviewIncludePrinterParamsBinding>(preview.findViewById(R.id.layout_params))!!
        PrintApp.moreSettings(preview)
        Finger.tap(params.layoutPrintRange)
        PrintApp.choose(preview, 1, 2) // pages 2 to 3
        // The printer handle is taken before printing so its job list can be polled afterwards.
        val printer = CloudPrinters.printer(device)
        PrintApp.pressPrint(preview)

        // Waits for any job to reach state 9; single() below also fails unless there is exactly
        // one job.
        PrintApp.waitFor { printer.jobs.any { it.state == 9 } }
        val printed = PdfReader(printer.jobs.single().printed)
        // Each printed page's text is trimmed and compared as a list, so an extra, missing or
        // reordered page fails the test.
        assertEquals(listOf("Page 2", "Page 3"), (1..printed.numberOfPages).map { PdfTextExtractor.getTextFromPage(printed, it).trim() })
    }
}
