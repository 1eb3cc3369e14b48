/*
 * Print adapter that passes an existing PDF file to the print framework byte for byte, without
 * rendering any pages itself. onLayout reports a document named after the file, and onWrite copies
 * the whole file into the destination descriptor, reporting every page as written.
 */
package com.brirafen.common.dialog.adapter

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 *<p>描述:将PDF文件原样写出的打印适配器</p>
 */
class MakePaperPrinterAdapter(val mPath: String) : PrintDocumentAdapter() {

    override fun onLayout(
            oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal,
            callback: LayoutResultCallback?, extras: Bundle?,
    ) {
        // The cancel check comes first, so a cancelled layout never builds document info.
        if (cancellationSignal.isCanceled) {
            callback!!.onLayoutCancelled()
        } else {
            // The name drops the folder and extension; for example, "/sdcard/a/report.pdf" becomes
            // "report". No page count is set.
            val pdi = PrintDocumentInfo.Builder(File(mPath).nameWithoutExtension).setContentType(
                    PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build()
            // Passing true reports the layout as changed on every call, so the framework asks for
            // a fresh write each time.
            callback!!.onLayoutFinished(pdi, true)
        }
    }

    override fun onWrite(
            pages: Array<PageRange>?, destination: ParcelFileDescriptor?, cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback?,
    ) {
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            input = FileInputStream(mPath)
            // A null destination throws here, and the general catch turns that into onWriteFailed.
            output = FileOutputStream(destination!!.fileDescriptor)
            val buf = ByteArray(1024)
            var bytesRead = 0
            // Copies 1024-byte chunks until read returns -1 at end of file.
            while (input.read(buf).also { bytesRead = it } > 0) {
                output.write(buf, 0, bytesRead)
            }
            // Reports ALL_PAGES whatever `pages` asked for, because the whole file was written.
            callback!!.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            callback?.onWriteFailed(e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onWriteFailed(e.message)
        } finally {
            try {
                if (output != null) {
                    input!!.close()
                    output.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
