package com.gallanor.component.print_upload

import android.graphics.BitmapFactory
import com.mi.print.host.Finger
import android.view.View
import androidx.fragment.app.DialogFragment
import cloudapi.CloudApi
import cloudapi.FilesHandler
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.component.print_preview.ui.PhotoPreviewActivity
import com.gallanor.component.print_upload.ui.ActivityMainUpload
import com.gallanor.comres.entity.FunctionType
import com.gallanor.comres.type.DeviceType
import com.gallanor.functioncore.PrintApp
import com.mi.print.host.CloudPrinters
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Cloud print upload (job 54): a photo printed from the photo print preview is uploaded to the
 * cloud's object storage and a print job naming the upload is asked of the cloud printer (the
 * account's printer behind the IoT SDK), which fetches the photo and prints it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudPrintUploadTest {

    @Test
    fun anUploadedPhotoIsPrintedByTheCloudPrinter() {
        PrintApp.start()
        val device = CloudPrinters.bind("cloud-1", DeviceType.LAMBIC.model)
        ModuleConfigDevices.setCurrent(MiDeviceEntity(device))
        val printer = CloudPrinters.printer(device)
        val photo = PrintApp.cameraPhoto("IMG_1.jpg")
        PrintApp.hub(FunctionType.PHOTO)

        PhotoPreviewActivity.start(arrayListOf(photo.path))
        val preview = PrintApp.next<PhotoPreviewActivity>()
        val list = preview.findViewById<androidx.recyclerview.widget.RecyclerView>(com.gallanor.component.print_preview.R.id.vp_photo_preview)
        PrintApp.waitFor { list.adapter!!.itemCount == 1 }
        // The tip on editing photos comes first: OK.
        PrintApp.waitFor { preview.supportFragmentManager.fragments.any { it is DialogFragment } }
        Finger.tap(preview.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.findViewById(android.R.id.button1))
        Finger.tap(preview.findViewById<View>(com.gallanor.jyres.R.id.btn_all))
        PrintApp.next<ActivityMainUpload>()

        PrintApp.waitFor { printer.jobs.any { it.state == 9 } }
        val job = printer.jobs.single()
        assertEquals(9, job.state)
        val objectName = (job.args["job-url"] as String).substringAfterLast('/').substringBefore('?')
        val uploaded = CloudApi.get().handler(FilesHandler::class.java).get(objectName)
        assertArrayEquals(uploaded, job.data)
        val picture = BitmapFactory.decodeByteArray(job.data, 0, job.data.size)
        assertEquals(listOf(300, 400), listOf(picture.width, picture.height))
    }
}
