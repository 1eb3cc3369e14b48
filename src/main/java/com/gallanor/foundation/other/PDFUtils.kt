package com.gallanor.foundation.other

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream

/**
 * PDF files from images.
 */
object PDFUtils {
    /** Writes one page per bitmap, each page the bitmap's size, to [path]; true when written. */
    @JvmStatic
    fun bitmapsToPdf(bitmaps: List<Bitmap>, path: String): Boolean {
        val document = PdfDocument()
        return try {
            bitmaps.forEachIndexed { index, bitmap ->
                val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
            }
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            false
        } finally {
            document.close()
        }
    }
}
