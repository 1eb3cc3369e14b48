/*
 * Provides helpers used alongside bitmap work: copying EXIF metadata between image files, building
 * paths under the app cache, and reading or decoding raw bytes. getCacheFile builds on
 * getCacheSubDir, which creates the folder when it does not exist yet.
 */
package com.cyvelix.jepgturbo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.SoftReference

fun copyExifAttributes(sourcePath: String, targetPath: String) {
    // Any failure, including a missing file or a refused field access, is silently ignored, and
    // the target keeps whatever was saved before the failure.
    try {
        val oldExif = ExifInterface(sourcePath)
        val newExif = ExifInterface(targetPath)

        // Copy every attribute named by the ExifInterface TAG_ constants
        val attrTags = oldExif.javaClass.declaredFields
        for (f in attrTags) {
            f.isAccessible = true
            // Each TAG_ constant holds the EXIF tag name as a String, so that value serves as the
            // key for both reading and writing; other fields are skipped.
            val present = f.get(oldExif)

            val tagName = f.name
            if (tagName.startsWith("TAG_") && present is String) {
                newExif.setAttribute(present, oldExif.getAttribute(present))
                // Saving after each tag rewrites the target file once for every copied attribute.
                newExif.saveAttributes()
            }
        }
    } catch (e: Exception) {
    }
}

fun getCacheSubDir(context: Context, subDir: String = "JpegX"): String {
    val cacheRoot = context.cacheDir.absolutePath
    // The returned path ends in a separator, for example <cacheDir>/JpegX/.
    val path = StringBuilder(cacheRoot).append(File.separator).append(subDir)
        .append(File.separator).toString()
    val file = File(path)
    // mkdir creates a single level, so it relies on the cache directory already existing, and its
    // result is not checked.
    if (!file.exists()) file.mkdir()
    return path
}

fun getCacheFile(
    context: Context,
    fileName: String = "${System.currentTimeMillis()}.jpg"
): File {
    // The default name is read from the clock on each call that leaves it out.
    return File(getCacheSubDir(context), fileName)
}

@Throws(IOException::class)
fun ByteArray.decodeBitmapFromBytes(): Bitmap? {
    val option = BitmapFactory.Options()
    // A sample size of 1 decodes at full resolution.
    option.inSampleSize = 1
    val bais = ByteArrayInputStream(this)
    val bitmap = SoftReference(BitmapFactory.decodeStream(bais, null, option)).get()
    bais.close()
    return bitmap
}

fun File.readFileBytes(): ByteArray? {
    if (!exists()) return null
    // The file length is narrowed to Int, and the whole content is read with one read call.
    val buffer = ByteArray(length().toInt())
    val fis = FileInputStream(this)
    fis.read(buffer)
    fis.close()
    return buffer
}
