package com.gallanor.functioncore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import androidx.fragment.app.DialogFragment
import com.gallanor.comres.entity.FunctionType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.page.activity.PhotoPreviewActivity
import com.gallanor.photopick.R as PickR
import com.gallanor.photopick.activity.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Photos printed as a document: from the function hub's Photo tab a camera photo is picked,
 * previewed as a page, turned into a PDF, shown in print preview and sent to the LAN printer's
 * job queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PhotoDocumentPrintTest {

    @Test
    fun pickedPhotoIsPrintedAsPdfDocument() {
        PrintApp.start()
        val photo = PrintApp.cameraPhoto("IMG_1.jpg")
        // The Photo tab of the function hub; the user ticked "no longer remind" on the mono
        // printer notice earlier.
        MMKVUtil.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true)
        val hub = PrintApp.hub(FunctionType.PHOTO)
        hub.findViewById<View>(R.id.local_album_layout).performClick()
        PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
        val typeDialog = hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        typeDialog.dialog!!.findViewById<View>(com.gallanor.common_config.R.id.tv_doc_print_btn).performClick()

        val picker = PrintApp.next<PhotoPickActivity>()
        val grid = picker.findViewById<RecyclerView>(PickR.id.photo_recycler_view)
        PrintApp.waitFor { (grid.adapter?.itemCount ?: 0) >= 2 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        // The grid holds the day's header, then the photo.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(PickR.id.checkbox_container).performClick()
        picker.findViewById<View>(PickR.id.title_bar_next).performClick()

        val pages = PrintApp.next<PhotoPreviewActivity>()
        pages.findViewById<View>(com.gallanor.page.R.id.tv_print).performClick()

        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        assertTrue(jobs[0].localFilePath!!.endsWith(".pdf"))
        assertTrue(photo.exists())
    }
}
