package com.gallanor.functioncore

import android.graphics.Color
import com.mi.print.host.Finger
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.gallanor.component.print_preview.R as PreviewR
import com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.page.activity.PhotoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Photo print (job 55): from the Photo tab's album, two camera photos are picked as photos (not
 * as a document), previewed as pages and printed from print preview, two copies each, through the queue to the LAN printer.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPrintTest {

    @Test
    fun pickedPhotosArePrintedAsPhotos() {
        PrintApp.start()
        PrintApp.withLanPrinter { printer ->
            PrintApp.cameraPhoto("IMG_1.jpg", Color.RED, 5)
            PrintApp.cameraPhoto("IMG_2.jpg", Color.GREEN, 5)
            MMKVUtil.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true)
            val hub = PrintApp.hub(FunctionType.PHOTO)
            Finger.tap(hub.findViewById<View>(R.id.local_album_layout))
            PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
            val typeDialog = hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
            Finger.tap(typeDialog.dialog!!.findViewById<View>(com.gallanor.common_config.R.id.tv_photo_print_btn))

            PrintApp.pickPhotos(2)

            // The queue as it is before this print: only the jobs added from here on are this test's.
            fun jobs() = RouterUtil.dataBaseService!!.queryLambicJob(ModuleConfigDevices.uid(), ModuleConfigDevices.deviceId())
            val before = jobs().map { it.dbKey }
            val pages = PrintApp.next<PhotoPreviewActivity>()
            Finger.tap(pages.findViewById<View>(com.gallanor.page.R.id.tv_print))

            // Two copies of each, chosen in the preview.
            val preview = PrintApp.next<PrintPreviewActivity>()
            PrintApp.waitFor { PrintApp.pageCount(preview) > 0 }
            PrintApp.moreSettings(preview)
            Finger.tap(DataBindingUtil.getBinding<PrintPreviewIncludePrinterParamsBinding>(preview.findViewById(PreviewR.id.layout_params))!!
                .layoutPrintCopy)
            PrintApp.choose(preview, 1)
            PrintApp.printNow(preview)
            // One job a photo, each a one-page picture; the second is queued after the first.
            PrintApp.waitFor { jobs().count { it.dbKey !in before && it.totalPage > 0 } >= 2 }
            val jobs = jobs().filter { it.dbKey !in before }
            assertEquals(listOf(2, 2), jobs.map { it.totalPage })
            assertEquals(listOf(2, 2), jobs.map { it.copies })
            assertEquals(listOf(true, true), jobs.map { it.localFilePath!!.endsWith(".jpg") })
            // The LAN queue sends them to the printer one after the other.
            assertEquals(2, PrintApp.sendQueue(printer, 2).size)
        }
    }
}
