package com.gallanor.component.print_upload

import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import cloudapi.CloudApi
import cloudapi.FilesHandler
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.component.print_preview.ui.PhotoPreviewActivity
import com.gallanor.component.print_upload.ui.ActivityMainUpload
import com.gallanor.component.print_upoad.R
import com.gallanor.comres.entity.FunctionType
import com.gallanor.functioncore.PrintApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Cloud print upload (job 54): a photo printed from the photo print preview is uploaded to the
 * cloud's object storage and a print job naming the upload is asked of the cloud printer; the
 * printer gives no answer, so the job is kept as a failed job and the upload screen offers to
 * create it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudPrintUploadTest {

    @Test
    fun photoIsUploadedBeforeItsCloudJobIsCreated() {
        PrintApp.start()
        val photo = PrintApp.cameraPhoto("IMG_1.jpg")
        PrintApp.hub(FunctionType.PHOTO)
        fun failed() = RouterUtil.dataBaseService!!.queryFailedJob(ModuleConfigDevices.uid(), ModuleConfigDevices.deviceId())
        val before = failed().map { it.dbKey }

        PhotoPreviewActivity.start(arrayListOf(photo.path))
        val preview = PrintApp.next<PhotoPreviewActivity>()
        val list = preview.findViewById<androidx.recyclerview.widget.RecyclerView>(com.gallanor.component.print_preview.R.id.vp_photo_preview)
        PrintApp.waitFor { list.adapter!!.itemCount == 1 }
        preview.findViewById<View>(com.gallanor.jyres.R.id.btn_all).performClick()
        val upload = PrintApp.next<ActivityMainUpload>()

        PrintApp.waitFor { failed().any { it.dbKey !in before } }
        val job = failed().first { it.dbKey !in before }
        val objectName = job.job_url!!.substringAfterLast('/').substringBefore('?')
        val uploaded = CloudApi.get().handler(FilesHandler::class.java).get(objectName)
        val picture = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size)
        assertEquals(listOf(300, 400), listOf(picture.width, picture.height))
        assertEquals(uploaded.size, job.file_size)
        PrintApp.waitFor { upload.findViewById<TextView>(R.id.button_re_upload).text.isNotEmpty() }
        assertEquals(upload.getString(R.string.button_recreate_title), upload.findViewById<TextView>(R.id.button_re_upload).text)
    }
}
