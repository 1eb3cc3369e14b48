package com.gallanor.functioncore

import android.view.View
import com.mi.print.host.Finger
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import androidx.fragment.app.DialogFragment
import com.gallanor.comres.entity.FunctionType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.page.activity.PhotoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModelProvider
import com.gallanor.page.vm.PhotoPreviewViewModel
import com.gallanor.photo_edit.activity.CropTransformActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.gallanor.mires.widget.cropimage.CropImageView

/**
 * Photos printed as a document: from the function hub's Photo tab a camera photo is picked,
 * previewed as a page, widened to the whole photo and given a quarter turn on the page crop screen
 * (job 57), made into a PDF, shown in print preview and sent to the LAN printer's job queue.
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
        Finger.tap(hub.findViewById<View>(R.id.local_album_layout))
        PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
        val typeDialog = hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        Finger.tap(typeDialog.dialog!!.findViewById<View>(com.gallanor.common_config.R.id.tv_doc_print_btn))

        PrintApp.pickFirstPhoto()

        val pages = PrintApp.next<PhotoPreviewActivity>()
        Finger.tap(pages.findViewById<View>(com.gallanor.page.R.id.layout_edit))
        val crop = PrintApp.next<CropTransformActivity>()
        // the photo loads in the background: the user waits until it shows before framing it
        PrintApp.waitFor { crop.findViewById<CropImageView>(com.gallanor.photo_edit.R.id.cropImageView).bitmap != null }
        Finger.tap(crop.findViewById<View>(com.gallanor.photo_edit.R.id.smart_box_view))
        Finger.tap(crop.findViewById<View>(com.gallanor.photo_edit.R.id.rotate_view))
        Finger.tap(crop.findViewById<View>(com.gallanor.photo_edit.R.id.ok))
        PrintApp.waitFor { crop.isFinishing }
        // The page is now the whole photo, not the box first found in it, turned as the screen shows it
        // (400x300, fitted to the screen's width).
        val page = ViewModelProvider(pages)[PhotoPreviewViewModel::class.java].imageBeans[0].cropImagePath
        val whole = BitmapFactory.decodeFile(page)
        assertEquals("${whole.width}x${whole.height}", 4 / 3.0, whole.width / whole.height.toDouble(), 0.02)
        Finger.tap(pages.findViewById<View>(com.gallanor.page.R.id.tv_print))

        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        assertTrue(jobs[0].localFilePath!!.endsWith(".pdf"))
        assertTrue(photo.exists())
    }
}
