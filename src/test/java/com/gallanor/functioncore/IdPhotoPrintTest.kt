package com.gallanor.functioncore

import android.graphics.Color
import com.mi.print.host.Finger
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.visa_photo.activity.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ID photo (job 58): the Photo tab's one-inch tile, a picked photo made into the one-inch photo
 * sheet by the visa preview, printed from print preview to the printer's queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class IdPhotoPrintTest {

    @Test
    fun oneInchPhotoIsPrinted() {
        PrintApp.start()
        PrintApp.cameraPhoto("IMG_1.jpg", Color.RED, 5)
        MMKVUtil.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true)
        val hub = PrintApp.hub(FunctionType.PHOTO)
        val tiles = hub.findViewById<RecyclerView>(R.id.idphoto_list)
        PrintApp.waitFor { tiles.findViewHolderForAdapterPosition(0) != null }
        Finger.tap(tiles.findViewHolderForAdapterPosition(0)!!.itemView)
        PrintApp.pickPhotos(1)

        val visa = PrintApp.next<PreviewActivity>()
        Finger.tap(visa.findViewById<View>(com.gallanor.visa_photo.R.id.btn_print))

        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        // The sheet that the visa preview made of the photo, as one page.
        val sheet = android.graphics.BitmapFactory.decodeFile(jobs[0].localFilePath)
        assertTrue(sheet.width != 1500 || sheet.height != 2000)
        assertEquals(1, jobs[0].totalPage)
    }
}
