package com.gallanor.idcard

import android.graphics.Color
import android.graphics.Point
import com.mi.print.host.Finger
import androidx.lifecycle.ViewModelProvider
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity
import com.gallanor.functioncore.PrintApp
import com.gallanor.functioncore.ShadowPdfRenderer
import com.gallanor.idcard.activity.IdCameraActivity
import com.gallanor.idcard.activity.IdCropActivity
import com.gallanor.idcard.activity.IdPreviewActivity
import com.gallanor.idcard.entity.IdCardInfo
import com.gallanor.idcard.vm.IdPreviewViewModel
import com.gallanor.mires.widget.cropimage.CropImageView
import com.gallanor.scanres.ScanApp
import com.gallanor.scanres.activity.ScanFinishActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.FakeCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * ID-card copy (job 63) from the Capture tab: both sides photographed, cropped to the card (the front
 * then widened to the whole shot on the crop screen), composed on one page and saved among the user's ID-card documents; the finished screen's print goes through
 * print preview to the LAN printer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class IdCardCopyTest {

    @Test
    fun bothSidesBecomeOneSavedPageThatIsPrinted() {
        PrintApp.start()
        PrintApp.withLanPrinter { printer ->
            val hub = PrintApp.hub(FunctionType.CAMERA_SCAN)
            Finger.tap(hub.findViewById<android.view.View>(com.gallanor.functioncore.R.id.idcard_layout))
            val camera = PrintApp.next<IdCameraActivity>()
            val cameraView = camera.findViewById<CameraView>(R.id.ic_camera_view)
            // Each side: the shutter, then the shot, which the host's camera stand-in hands to the camera view.
            Finger.tap(camera.findViewById(R.id.iv_take_picture))
            FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.rgb(230, 230, 210)), 900, 1200)
            PrintApp.waitFor { true } // the front is kept before the back is shot
            Finger.tap(camera.findViewById(R.id.iv_take_picture))
            FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.rgb(200, 220, 240)), 900, 1200)

            val preview = PrintApp.next<IdPreviewActivity>()
            val viewModel = ViewModelProvider(preview).get(IdPreviewViewModel::class.java)
            PrintApp.waitFor { viewModel.resultBitmap.value != null }

            // The crop screen shows the front; "whole card" takes the whole shot, and OK composes the page anew.
            Finger.tap(preview.findViewById<android.view.View>(R.id.iv_preview_edit))
            val cropIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
            val crop = PrintApp.next<IdCropActivity>()
            val cropView = crop.findViewById<CropImageView>(R.id.cropImageView)
            PrintApp.waitFor { cropView.bitmap != null }
            assertTrue("${cropView.width}x${cropView.height}", cropView.isShown && cropView.width > 0 && cropView.height > 0)
            Finger.tap(crop.findViewById(R.id.smart_box_view))
            Finger.tap(crop.findViewById(R.id.ok))
            PrintApp.waitFor { crop.isFinishing }
            val front = shadowOf(crop).resultIntent.getParcelableExtra<IdCardInfo>(ConstantIdCard.positiveInfoKey)!!
            assertEquals(Point(cropView.bitmap.width, cropView.bitmap.height), front.cropPoints[2])
            val composed = viewModel.resultBitmap.value
            shadowOf(preview).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            PrintApp.waitFor { viewModel.resultBitmap.value !== composed }
            Finger.tap(preview.findViewById<android.view.View>(R.id.bt_save_file))

            val finish = PrintApp.next<ScanFinishActivity>()
            val saved = finish.intent.getParcelableExtra<ScanFinishArgumentsEntity>("arguments")!!
            val file = File(saved.resultPath)
            assertEquals(File(FilePathUtil.getIdCardPath(ModuleConfigDevices.uid())).canonicalFile, file.parentFile!!.canonicalFile)
            assertEquals("%PDF", String(file.readBytes().copyOf(4), Charsets.US_ASCII))

            // Print goes back through the ID-card service to the Capture tab, which opens print preview.
            Finger.tap(finish.findViewById<android.view.View>(com.gallanor.scanres.R.id.ll_print))
            val printPreview = PrintApp.next<PrintPreviewActivity>()
            val jobs = PrintApp.printNow(printPreview)
            assertEquals(listOf(1), jobs.map { it.totalPage })
            assertTrue(PrintApp.sendQueue(printer, 1).single().document.size() > 0)
            PrintApp.rendered(printPreview) // it renders its page anew after the print
        }
    }
}
