package com.mi.print.activity.shareprint

import android.content.Intent
import android.net.Uri
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.type.DeviceType
import com.gallanor.functioncore.PrintApp
import com.gallanor.functioncore.ShadowPdfRenderer
import com.mi.print.host.AppHost
import com.mi.print.host.CloudPrinters
import com.mi.print.host.HostState
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Share-to-print (job 61): a PDF that another app shares to this one's share entry is copied in and
 * opens in print preview over the main screen, the share screen closing behind it; printed from
 * there, it reaches the cloud printer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class SharePrintTest {
    @Test
    fun aSharedPdfIsPrintedFromItsPreview() {
        HostState.signedIn()
        PrintApp.start()
        // The printer on the account, the current one.
        val device = CloudPrinters.bind("cloud-1", DeviceType.ROSEMARY.model)
        val entity = MiDeviceEntity(device)
        ModuleConfig.currentDevice = entity
        // the object's @JvmStatic list setter through reflection: this Kotlin compiler calls it on the
        // instance, which the JVM refuses for the static method it is
        ModuleConfig::class.java.getMethod("setDeviceList", List::class.java).invoke(null, arrayListOf(entity))
        val pdf = PrintApp.downloadedPdf("shared.pdf", 2)

        // Another app shares the PDF: the system starts the app's share entry with it.
        val host = AppHost()
        host.start(SharePrintDeviceListActivity::class.java, Intent(Intent.ACTION_SEND)
            .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf)))
        // The app ends on the shared file's print preview, the main screen under it.
        val preview = host.top() as PrintPreviewActivity

        // Printed from there, the PDF is uploaded and the cloud printer fetches and prints it.
        val printer = CloudPrinters.printer(device)
        PrintApp.pressPrint(preview)
        host.settleUntil { printer.jobs.any { it.state == 9 } }
        assertArrayEquals(pdf.readBytes(), printer.jobs.single().data)
        host.close()
    }
}
