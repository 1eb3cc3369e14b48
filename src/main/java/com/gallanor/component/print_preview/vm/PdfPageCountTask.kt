package com.gallanor.component.print_preview.vm

import android.graphics.pdf.PdfRenderer
import android.net.Uri

import com.gallanor.foundation.app.ActivityStack
import com.gallanor.log.LogUtils

import java.io.File
import java.io.IOException

/**
 * pdf获取页数，无法读取时返回 1
 */
internal class PdfPageCountTask(private val path:String,private val viewModel: PrintPreviewViewModel) {
    operator fun invoke(): Int {
        try {
            val file = File(path)
            var pdfRenderer :PdfRenderer? = null
            // Without a current activity there is no resolver, so the renderer stays null and 1 is
            // returned.
            ActivityStack.getCurrentActivity()?.contentResolver?.let { resolver ->
                val fileDescriptor = resolver.openFileDescriptor(Uri.fromFile(file), "r")
                if (fileDescriptor!=null){
                    pdfRenderer = try {
                        PdfRenderer(fileDescriptor)
                    } catch (e: Exception) {
                        fileDescriptor.close()
                        throw e
                    }
                }
            }
            // Closing the renderer closes its file descriptor too.
            pdfRenderer?.use {
                return it.pageCount
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }catch (e: SecurityException){
            // PdfRenderer throws SecurityException for password-protected files, so they count as
            // one page.
            LogUtils.e(viewModel.TAG, "文件需要密码")
        }
        // Every failure path ends here, so callers always get at least 1.
        return 1
    }
}
