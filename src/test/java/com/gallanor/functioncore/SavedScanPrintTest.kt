/*
 * Drives the Document hub under Robolectric: a PDF placed in the scan folder shows up in the
 * scanned-documents list, and its row leads to print preview. Both tests start the app through
 * PrintApp and copy a downloaded PDF with a known page count into FilePathUtil's scan path. They
 * then follow each screen with PrintApp.next, and the next Finger.tap acts on that screen's views.
 * The first test also imports a task through the cloud's OrionHandler before reading the type
 * screen's clip count, and then prints; the second stops at the preview and counts its pages.
 */
package com.gallanor.functioncore

import android.view.View
import android.widget.TextView
import cloudapi.CloudApi
import cloudapi.OrionHandler
import com.mi.print.host.AppProcess
import com.mi.print.host.Finger
import com.mi.print.host.HostState
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.module_doc.R as DocR
import com.gallanor.module_doc.xiaomi.activity.DocPreviewActivity
import com.gallanor.module_doc.xiaomi.activity.DocumentTypeActivity
import com.gallanor.module_doc.xiaomi.activity.MyDocumentScannedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A scan saved earlier, found under the Document tab's "my documents", is printed; the type screen shows the printer's new paper clips. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class SavedScanPrintTest {
    @Test
    fun savedScanIsPrinted() {
        PrintApp.start()
        val scan = File(FilePathUtil.getScanPath(), "scan.pdf")
        // The scan path then holds one three-page file, and the printed job's totalPage is later
        // checked against those three pages.
        PrintApp.downloadedPdf("scan.pdf", 3).copyTo(scan)
        // The type screen's clip count is asserted as "1" after this single import for the
        // signed-in user.
        CloudApi.get().handler(OrionHandler::class.java).importTask(HostState.USER_ID, "fw", byteArrayOf(1))
        val hub = PrintApp.hub(FunctionType.DOCUMENT)
        Finger.tap(hub.findViewById<View>(R.id.ll_scanned))
        val types = PrintApp.next<DocumentTypeActivity>()
        val clips = types.findViewById<TextView>(DocR.id.paper_clip_count)
        // The clip count arrives after the screen opens, so the test waits for any text before
        // comparing it.
        PrintApp.waitFor { clips.text.isNotEmpty() }
        assertEquals("1", clips.text.toString())
        Finger.tap(types.findViewById<View>(DocR.id.ll_user_my_doc))

        val scans = PrintApp.next<MyDocumentScannedActivity>()
        val list = scans.findViewById<RecyclerView>(DocR.id.document_scanned)
        // The adapter fills asynchronously, so the test waits for at least one row; a null adapter
        // counts as zero.
        PrintApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Running the main looper's pending tasks lets the RecyclerView lay out its row; until
        // then findViewHolderForAdapterPosition(0) can return null and the !! below would throw.
        shadowOf(Looper.getMainLooper()).idle()
        // The scan's row opens its preview, whose print goes on to print preview.
        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(DocR.id.layout_item))
        Finger.tap(PrintApp.next<DocPreviewActivity>().findViewById<View>(DocR.id.tv_print))

        // printNow hands back the jobs sent from the preview: exactly one, with the copied PDF's
        // three pages.
        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        assertEquals(3, jobs[0].totalPage)
        AppProcess.checkNoCrash() // the app's crash handler hands on what a thread threw a little later
    }

    @Test
    fun rowPrintGoesToPrintPreview() {
        PrintApp.start()
        // Same setup with a two-page PDF, so the preview's page count can be told apart from the
        // first test's.
        PrintApp.downloadedPdf("scan.pdf", 2).copyTo(File(FilePathUtil.getScanPath(), "scan.pdf"))
        Finger.tap(PrintApp.hub(FunctionType.DOCUMENT).findViewById<View>(R.id.ll_scanned))
        Finger.tap(PrintApp.next<DocumentTypeActivity>().findViewById<View>(DocR.id.ll_user_my_doc))
        val list = PrintApp.next<MyDocumentScannedActivity>().findViewById<RecyclerView>(DocR.id.document_scanned)
        PrintApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // The row's own print button, shown outside edit mode, goes straight on to print preview.
        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(DocR.id.tv_item_print))
        val preview = PrintApp.next<PrintPreviewActivity>()
        // Pages are counted only after PrintApp.loaded has returned for this preview.
        PrintApp.loaded(preview)
        assertEquals(2, PrintApp.pageCount(preview))
    }
}
