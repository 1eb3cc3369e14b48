package com.gallanor.functioncore

import android.view.View
import com.mi.print.host.Finger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.module_doc.R as DocR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A PDF saved on the phone, picked under the Document tab's "local document", goes through the queue to the LAN printer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class LocalDocumentPrintTest {
    @Test
    fun localPdfIsPrinted() {
        PrintApp.start()
        PrintApp.withLanPrinter { printer ->
            val pdf = PrintApp.downloadedPdf("report.pdf", 2)
            val hub = PrintApp.hub(FunctionType.DOCUMENT)
            Finger.tap(hub.findViewById<View>(R.id.ll_local_document))

            // The guide to the system's file picker, closed; the picker hands back the file the user chose.
            PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
            Finger.tap(hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
                .dialog!!.findViewById<View>(DocR.id.iv_close))
            val pick = shadowOf(hub).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
            shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))

            val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
            assertEquals(1, jobs.size)
            assertEquals(2, jobs[0].totalPage)
            // The LAN queue sends it to the printer as raster pages.
            val sent = PrintApp.sendQueue(printer, 1)
            assertEquals(listOf("image/pwg-raster"), sent.map { it.documentFormat })
        }
    }
}
