/*
 * Loads bitmaps from assets, content URIs, files and paths, and converts bitmaps to raw pixel
 * bytes, encoded bytes, or rescaled copies. File and path loads first decode the image, then read
 * the EXIF orientation from the same path, and pass both to the rotation helper. That helper
 * returns a rotated copy and recycles the decoded original. The singleton keeps no state, so each
 * call works only on its arguments.
 */
package com.cyvelix.jepgturbo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

object BitmapUtil {

    /**
     * Set rotation param to adapt rotated pictures, pictures contains Rotated EXIF information.
     */
    private fun readExifRotation(path: String?): Float {
        // A null or empty path, an unreadable file, or an orientation other than the three pure
        // rotations all give 0f, which rotateBitmap treats as no rotation.
        return if (path.isNullOrEmpty()) {
            0f
        } else {
            try {
                val exifInterface = ExifInterface(path)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Mirrored and transposed orientations fall to the else branch and are not
                // rotated.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            } catch (e: Exception) {
                0f
            }
        }
    }

    /**
     * Rotate the [bitmap] with the given [rotate] parameter.
     */
    private fun rotateBitmap(bitmap: Bitmap?, rotate: Float): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // A zero angle returns the same instance, so callers cannot assume they get a new bitmap.
        if (rotate == 0f) {
            return bitmap
        }
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(rotate)
        // A rotation of 90 or 270 swaps the dimensions, so 400x300 becomes 300x400; filtering
        // smooths the resampled pixels.
        val out = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        // The input is recycled here, so callers must not use the bitmap they passed in once it
        // has been rotated.
        bitmap.recycle()
        return out
    }


    fun loadBitmapFromAssets(fileName: String, context: Context): Bitmap? {
        var asset: InputStream? = null
        try {
            // If opening fails, the error is only printed and asset stays null.
            asset = context.resources.assets.open(fileName)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return BitmapFactory.decodeStream(asset).also { asset?.close() }
    }

    /**
     * Encodes the receiver to JPEG in memory and decodes it back, which gives a new bitmap that
     * carries the loss of that quality setting; the receiver itself is left as is.
     */
    fun Bitmap.recompressJpeg(quality: Int = 90): Bitmap {
        val outputStream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val byteArray = outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    @Throws(IOException::class)
    fun loadBitmapFromUri(uri: Uri?, context: Context): Bitmap? {
        // An IOException propagates to the caller, and no EXIF rotation is applied on this path.
        return MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    }

    fun loadBitmapFromFile(file: File?): Bitmap? {
        if (file == null) {
            return null
        }
        // The decoded bitmap is rotated to match its EXIF orientation; a null decode stays null.
        return rotateBitmap(
            BitmapFactory.decodeFile(file.absolutePath),
            readExifRotation(file.absolutePath)
        )
    }

    fun loadBitmapFromPath(path: String?): Bitmap? {
        return rotateBitmap(BitmapFactory.decodeFile(path), readExifRotation(path))
    }

    /**
     * Convert a Bitmap to a byte array buffer.
     *
     * @param bitmap The given Bitmap.
     * @return A byte array of the [bitmap].
     */
    fun bitmapToBytes(bitmap: Bitmap?): ByteArray? {
        bitmap ?: return null
        // The buffer holds raw pixels in the bitmap's own config, not an encoded image, so a
        // 100x50 ARGB_8888 bitmap gives 20,000 bytes.
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    fun bitmapToBuffer(bitmap: Bitmap?): ByteBuffer? {
        bitmap ?: return null
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        // Copying moves the position to the end, so the rewind lets readers start at the first
        // pixel; bitmapToBytes needs no rewind because array() ignores the position.
        buffer.rewind()
        return buffer
    }

    /**
     * Decode an encoded image byte array to a Bitmap.
     *
     * @param byteArray The given encoded image bytes.
     * @return A Bitmap of the [byteArray].
     */
    fun bytesToBitmap(byteArray: ByteArray?): Bitmap? {
        byteArray ?: return null
        // Expects compressed image data such as JPEG or PNG, not the raw pixel output of
        // bitmapToBytes.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }


    fun scaleBitmap(bm: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
        if (bm == null || bm.isRecycled) {
            return null
        }
        val width = bm.width
        val height = bm.height
        // The two axes are scaled on their own, so the aspect ratio is not kept: 400x200 into
        // 100x100 gives sx 0.25 and sy 0.5.
        val sx: Float = targetWidth * 1.0f / width
        val sy: Float = targetHeight * 1.0f / height
        val matrix = Matrix()
        matrix.postScale(sx, sy, 0f, 0f)
        // The RGB_565 target drops alpha and lowers colour depth, and the source bitmap is not
        // recycled.
        val target = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(target)
        canvas.drawBitmap(bm, matrix, Paint())
        return target
    }

}
