package com.cyvelix.jepgturbo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cyvelix.jepgturbo.entitys.OutputFormat
import com.cyvelix.jepgturbo.utils.copyExifAttributes
import java.io.File
import java.io.FileOutputStream

/**
 * Entry point of the JPEG compressor: compress(...) describes a job, execute() runs it.
 */
object JpegX {

    /**
     * Re-encodes the JPEG at [input] at [quality] (0..100). With [OutputFormat.File] the result
     * replaces the input file, keeping its EXIF tags.
     */
    fun compress(input: String, outputFormat: OutputFormat = OutputFormat.File, quality: Int = 80): Task {
        return Task(input, outputFormat, quality)
    }

    class Task internal constructor(
        private val input: String,
        private val outputFormat: OutputFormat,
        private val quality: Int
    ) {
        /**
         * Runs the job on the calling thread. Returns the written file, or null when the input
         * can't be decoded or written.
         */
        fun execute(): File? {
            val bitmap = BitmapFactory.decodeFile(input) ?: return null
            val source = File(input)
            val temp = File(source.parentFile, source.name + ".jpegx")
            try {
                FileOutputStream(temp).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            } catch (e: Exception) {
                temp.delete()
                return null
            } finally {
                bitmap.recycle()
            }
            copyExifAttributes(input, temp.absolutePath)
            return when (outputFormat) {
                OutputFormat.File -> if (temp.renameTo(source)) source else null
            }
        }
    }
}
