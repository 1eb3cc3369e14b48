package com.gallanor.functioncore

import android.view.View
import com.mi.print.host.Finger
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

/** A scan saved earlier, found under the Document tab's "my documents", is printed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class SavedScanPrintTest {
    @Test
    fun savedScanIsPrinted() {
        PrintApp.start()
        val scan = File(FilePathUtil.getScanPath(), "scan.pdf")
        PrintApp.downloadedPdf("scan.pdf", 3).copyTo(scan)
        val hub = PrintApp.hub(FunctionType.DOCUMENT)
        Finger.tap(hub.findViewById<View>(R.id.ll_scanned))
        Finger.tap(PrintApp.next<DocumentTypeActivity>().findViewById<View>(DocR.id.ll_user_my_doc))

        val scans = PrintApp.next<MyDocumentScannedActivity>()
        val list = scans.findViewById<RecyclerView>(DocR.id.document_scanned)
        PrintApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // The scan's row opens its preview, whose print goes on to print preview.
        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(DocR.id.layout_item))
        Finger.tap(PrintApp.next<DocPreviewActivity>().findViewById<View>(DocR.id.tv_print))

        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        assertEquals(3, jobs[0].totalPage)
    }
}
