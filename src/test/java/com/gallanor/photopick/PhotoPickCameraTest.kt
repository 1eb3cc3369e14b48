package com.gallanor.photopick

import android.graphics.Color
import com.mi.print.host.Finger
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.comres.entity.FunctionType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.functioncore.PrintApp
import com.gallanor.photopick.activity.PhotoPickActivity
import com.gallanor.photopick.activity.PhotoPickCameraActivity
import com.gallanor.scanres.ScanApp
import com.gallanor.visa_photo.activity.PreviewActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.FakeCamera
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Take a photo (job 56): on a phone with no photos, the picker that the Photo tab's one-inch tile
 * opens shows the camera in place of the album; the photo taken there goes on to the ID-photo preview.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPickCameraTest {

    @Test
    fun thePhotoTakenInThePickerGoesOnToThePreview() {
        PrintApp.start()
        MMKVUtil.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true)
        val hub = PrintApp.hub(FunctionType.PHOTO)
        val tiles = hub.findViewById<RecyclerView>(com.gallanor.functioncore.R.id.idphoto_list)
        PrintApp.waitFor { tiles.findViewHolderForAdapterPosition(0) != null }
        Finger.tap(tiles.findViewHolderForAdapterPosition(0)!!.itemView)

        val picker = PrintApp.next<PhotoPickActivity>()
        val grid = picker.findViewById<RecyclerView>(R.id.photo_recycler_view)
        PrintApp.waitFor { grid.findViewById<View>(R.id.layout_camera) != null }
        Finger.tap(grid.findViewById<View>(R.id.layout_camera))

        val camera = PrintApp.next<PhotoPickCameraActivity>()
        // The shutter, then the shot, which the host's camera stand-in hands to the camera view.
        Finger.tap(camera.findViewById(R.id.picture))
        val shot = ScanApp.cardPhoto(600, 800, Color.rgb(200, 220, 240))
        FakeCamera.takePicture(camera.findViewById<CameraView>(R.id.camera_view), shot, 600, 800)

        val preview = PrintApp.next<PreviewActivity>()
        assertArrayEquals(shot, File(preview.intent.getStringExtra("KEY_VISA_IMAGE_PATH")!!).readBytes())
    }
}
