package com.gallanor.functioncore

import android.view.View
import com.mi.print.host.Finger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.FunctionType
import com.gallanor.comres.type.DeviceType
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.google.gson.JsonParser
import cloudapi.CloudApi
import cloudapi.PluginHandler
import java.io.File
import org.robolectric.RuntimeEnvironment
import com.gallanor.module_doc.R as DocR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A PDF saved on the phone, picked under the Document tab's "local document", goes through the queue to the LAN printer,
 * also when the plugin configuration gives the printer no print settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class LocalDocumentPrintTest {
    @Test
    fun localPdfIsPrinted() {
        PrintApp.start()
        PrintApp.withLanPrinter { printer ->
            val jobs = printLocalPdf()
            assertEquals(1, jobs.size)
            assertEquals(2, jobs[0].totalPage)
            // The LAN queue sends it to the printer as raster pages.
            val sent = PrintApp.sendQueue(printer, 1)
            assertEquals(listOf("image/pwg-raster"), sent.map { it.documentFormat })
        }
    }

    @Test
    fun aPrinterThatTheCloudsConfigurationGivesNoPrintSettingsStillGetsTheJob() {
        PrintApp.start()
        // The cloud publishes a newer plugin configuration in which the printer has no print settings.
        val config = JsonParser.parseString(RuntimeEnvironment.getApplication().assets.open("pluginInfo_4.1.713.json")
            .reader().readText()).asJsonObject
        config.getAsJsonArray("pluginInfo").map { it.asJsonObject }.single { it["model"].asString == DeviceType.LAMBIC.model }
            .apply { remove("doc-print-parameter"); remove("image-print-parameter") }
        config.addProperty("version", "1.2.0")
        CloudApi.get().handler(PluginHandler::class.java).publish("mi_print", "1.2.0", config.toString())
        val plugins = RouterUtil.pluginService!!
        plugins.initPluginService("mi_print", "4.1.713")
        PrintApp.waitFor { File(FilePathUtil.getPluginPath(), "pluginInfo_4.1.713.json").exists() }
        plugins.initPluginService("mi_print", "4.1.713") // the app's next start takes it
        assertNull(plugins.getDocPrintPreviewParams(DeviceType.LAMBIC.model))

        PrintApp.withLanPrinter { assertEquals(1, printLocalPdf().size) }
    }

    /** Picks a two-page PDF saved on the phone under the Document tab's "local document" and prints it from its preview. */
    private fun printLocalPdf(): List<PrintJobMiPrintEntity> {
        val pdf = PrintApp.downloadedPdf("report.pdf", 2)
        val hub = PrintApp.hub(FunctionType.DOCUMENT)
        Finger.tap(hub.findViewById<View>(R.id.ll_local_document))

        // The guide to the system's file picker, closed; the picker hands back the file the user chose.
        PrintApp.waitFor { hub.supportFragmentManager.fragments.any { it is DialogFragment } }
        Finger.tap(hub.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
            .dialog!!.findViewById<View>(DocR.id.iv_close))
        val pick = shadowOf(hub).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))

        return PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
    }
}
