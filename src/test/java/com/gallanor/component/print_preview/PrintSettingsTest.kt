package com.gallanor.component.print_preview

import android.view.View
import android.widget.RadioButton
import com.gallanor.common_config.service.RouterUtil
import androidx.databinding.DataBindingUtil
import com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding
import com.gallanor.component.print_preview.ui.OddEvenPageActivity
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.functioncore.PrintApp
import com.gallanor.functioncore.ShadowPdfRenderer
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Print settings (job 53): in print preview the user asks for the even pages only; the job sent
 * carries just those pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PrintSettingsTest {

    @Test
    fun evenPagesSettingPrintsOnlyTheEvenPages() {
        PrintApp.start()
        val pdf = PrintApp.downloadedPdf("notes.pdf", 5)
        PrintApp.hub(FunctionType.DOCUMENT)
        RouterUtil.printPreviewService!!.showDocPreview(DocModuleResultEntity(pdf.path))
        val preview = PrintApp.next<PrintPreviewActivity>()
        val params = DataBindingUtil.getBinding<PrintPreviewIncludePrinterParamsBinding>(preview.findViewById(R.id.layout_params))!!

        params.layoutPrintOddEven.performClick()
        val request = shadowOf(preview).nextStartedActivityForResult
        val oddEven = Robolectric.buildActivity(OddEvenPageActivity::class.java, request.intent).setup().get()
        oddEven.findViewById<RadioButton>(R.id.rb_even).performClick()
        oddEven.findViewById<View>(R.id.title_bar_next).performClick()
        shadowOf(preview).receiveResult(request.intent, shadowOf(oddEven).resultCode, shadowOf(oddEven).resultIntent)

        val jobs = PrintApp.printNow(preview)
        assertEquals(1, jobs.size)
        val sent = File(jobs[0].localFilePath!!)
        assertTrue(sent.name, sent.name.startsWith("even_"))
        assertEquals(2, PDDocument.load(sent).use { it.numberOfPages })
        assertEquals("1-2", jobs[0].page_ranges)
    }
}
