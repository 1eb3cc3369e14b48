package com.gallanor.photo_edit

import android.graphics.BitmapFactory
import com.mi.print.host.Finger
import android.graphics.Color
import android.view.View
import androidx.fragment.app.DialogFragment
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.functioncore.PrintApp
import com.gallanor.page.activity.PhotoPreviewActivity
import com.gallanor.photo_edit.activity.photo.PhotoCropActivity
import com.gallanor.photo_edit.activity.photo.PhotoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * Photo edit (job 57): a photo picked for photo print is opened in the photo editor from its page
 * preview, turned a quarter in the crop tool, taken over and printed as the turned picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditPrintTest {

    @Test
    fun croppedAndTurnedPhotoIsPrinted() {
        PrintApp.start()
        PrintApp.cameraPhoto("IMG_1.jpg", Color.RED, 5)
        MMKVUtil.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true)
        val hub = PrintApp.hub(FunctionType.PHOTO)
        Finger.tap(hub.findViewById<View>(com.gallanor.functioncore.R.id.local_album_layout))
        PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
        Finger.tap(hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
            .dialog!!.findViewById<View>(com.gallanor.common_config.R.id.tv_photo_print_btn))
        PrintApp.pickPhotos(1)

        val pages = PrintApp.next<PhotoPreviewActivity>()
        Finger.tap(pages.findViewById<View>(com.gallanor.page.R.id.layout_edit))
        val editor = PrintApp.next<PhotoEditActivity>()
        Finger.tap(editor.findViewById<View>(R.id.layout_crop))
        val cropIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        val crop = PrintApp.next<PhotoCropActivity>()
        val cropView = crop.findViewById<android.widget.ImageView>(R.id.image_view_crop)
        // The turn is made on the picture as the crop view first laid it out.
        PrintApp.waitFor { ReflectionHelpers.getField<Boolean>(cropView, "mBitmapLaidOut") }
        Finger.tap(crop.findViewById<View>(R.id.iv_rotate))
        Finger.tap(crop.findViewById<View>(R.id.iv_confirm))
        PrintApp.waitFor { crop.isFinishing }
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        PrintApp.waitFor { editor.findViewById<View>(R.id.title_bar_next).isEnabled }
        Finger.tap(editor.findViewById<View>(R.id.title_bar_next))

        Finger.tap(pages.findViewById<View>(com.gallanor.page.R.id.tv_print))
        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        // The 1500x2000 photo turned on its side (2000x1500) and cut to the photo's own 3:4 frame
        // (to a few pixels: the frame is placed in the crop view's pixels).
        val printed = BitmapFactory.decodeFile(jobs[0].localFilePath)
        assertEquals(1500, printed.height)
        assertEquals(1125f, printed.width.toFloat(), 5f)
    }
}
