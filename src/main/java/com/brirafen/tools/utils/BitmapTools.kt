/*
 * Saves bitmaps as JPEG files and makes scaled copies. bitMap2File names the file and defaults its
 * folder under the selected storage. It returns an existing file untouched; otherwise it narrows
 * wide images with scaleBitmap before compressing at quality 100.
 */
package com.brirafen.tools.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object BitmapTools {
    const val TAG = "BitmapTools"

    @Throws(IOException::class)
    fun bitMap2File(bitmap: Bitmap, fileName: String?, filepath: String? = null): File? {
        val basePath = PreferenceUtil.getSelectedStorage()
        var filepath = filepath
        LOG.e("$TAG bitMap2File-------->", "start ")
        var filename = System.currentTimeMillis().toString() + ".jpg"
        // A non-empty name is passed through Md5Util.md5 to form the file name; a null or empty
        // name falls back to the current time in milliseconds.
        if (fileName != null && !fileName.isEmpty()) {
            filename = Md5Util.md5(fileName) + ".jpg"
        }
        if (!StringUtil.stringIsNotEmpty(filepath)) {
            filepath =
                basePath.toString() + File.separator + "pdf" + File.separator + "images"
        }
        val file = File(filepath, filename)
        val imgPath = file.absolutePath
        LOG.e("$TAG bitMap2File-------->", "  " + file.absolutePath)
        LOG.e("$TAG bitMap2File-------->", "orig  width " + bitmap.width + "  high " + bitmap.height)
        // An existing file is returned without writing the new bitmap into it.
        if (file.exists()) {
            return file
        }
        val foder = File(filepath)
        if (!foder.exists()) {
            FileUtil.createFile(file)
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            var outBitmap: Bitmap? = bitmap
            // Images wider than 1190 pixels are scaled uniformly to that width, so 2380x1000 gives
            // s = 0.5 and a 1190x500 result; narrower images keep their size.
            if (bitmap.width > 1190) {
                val s = 1190f / bitmap.width
                outBitmap = scaleBitmap(bitmap, s)
            }
            LOG.e("$TAG bitMap2File-------->", "scaleBitmap  width " + outBitmap?.width + "  high " + outBitmap?.height)
            outBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            // FileNotFoundException is caught before the broader IOException, so on this path the
            // file is not deleted.
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed write deletes the partly written file before returning null.
            file.delete()
            return null
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            LOG.e("$TAG bitMap2File-------->", "end ")
        }
        // The file is handed back only when writing completed without an exception.
        return file
    }

    /**
     * Creates a filtered copy scaled by the same factor on both axes, so 0.5 turns 800x600 into
     * 400x300.
     */
    fun scaleBitmap(srcBitmape: Bitmap, scale: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(
            srcBitmape,
            0,
            0,
            srcBitmape.width,
            srcBitmape.height,
            matrix,
            true
        )
    }

    fun scaleBitmap(srcBitmape: Bitmap, scaleX: Float, scaleY: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        // A recycled source yields null instead of a new bitmap.
        return if (srcBitmape.isRecycled) null else Bitmap.createBitmap(
            srcBitmape,
            0,
            0,
            srcBitmape.width,
            srcBitmape.height,
            matrix,
            true
        )
    }

    fun imageViewToBitmap(imageView: ImageView): Bitmap {
        // The cast throws if the drawable is null or is not a BitmapDrawable.
        val bd = imageView.drawable as BitmapDrawable
        return bd.bitmap
    }
}
