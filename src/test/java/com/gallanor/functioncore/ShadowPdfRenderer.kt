package com.gallanor.functioncore

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream

/**
 * The device's PDF renderer, whose engine is native and absent under Robolectric: the document is
 * read with pdfbox-android (page count and sizes), and a page renders with it: a white sheet with
 * the page's content, drawn as the device's renderer draws it (the page in points stretched to the
 * clip, or the bitmap, unless a transform places it). In force for every run (robolectric.properties).
 * Where the host doesn't draw (GraphicsMode LEGACY, the default), a page renders as a white sheet.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    lateinit var document: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication()) // its fonts and glyph lists, from the app's assets
        document = PDDocument.load(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    protected fun getPageCount(): Int = document.numberOfPages

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java, ClassParameter.from(PdfRenderer::class.java, real),
        ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    protected fun close() = document.close()

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private var index = 0
        private var width = 0
        private var height = 0

        private lateinit var document: PDDocument

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            document = Shadow.extract<ShadowPdfRenderer>(renderer).document
            val box = document.getPage(index).mediaBox
            this.index = index
            width = box.width.toInt()
            height = box.height.toInt()
        }

        @Implementation
        protected fun getIndex() = index

        @Implementation
        protected fun getWidth() = width

        @Implementation
        protected fun getHeight() = height

        @Implementation
        protected fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
            if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
                return bitmap.eraseColor(Color.WHITE) // the legacy host's canvas draws nothing
            }
            val area = clip ?: Rect(0, 0, bitmap.width, bitmap.height)
            val canvas = Canvas(bitmap)
            canvas.clipRect(area)
            canvas.concat(transform ?: Matrix().apply {
                postScale(area.width().toFloat() / width, area.height().toFloat() / height)
                postTranslate(area.left.toFloat(), area.top.toFloat())
            })
            PDFRenderer(document).renderPageToGraphics(index, Paint().apply { color = Color.WHITE }, canvas)
        }

        @Implementation
        protected fun close() {
        }
    }
}
