/*
 * Holds the shared naming and storage settings for photo files. Each result suffix is combined
 * with one extension, and the encoder is chosen to match that extension. Callers get back the
 * app-specific external directories where cached photos and zip archives are kept.
 */
package diyi.book.clockIN

import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.lang.ref.SoftReference

object PhotoConfig {
    const val PHOTO_FORMAT = ".jpeg"

    const val PHOTO_RESULT_CUR = "_cut"
    const val PHOTO_RESULT_WHITE = "_white"
    const val PHOTO_RESULT_RESULT = "_result"

    /**
     * These are built at compile time: "_cut" plus ".jpeg" gives "_cut.jpeg", and the white
     * variant chains result, white and extension into "_result_white.jpeg".
     */
    const val PHOTO_RESULT_CUT_FORMAT = "$PHOTO_RESULT_CUR$PHOTO_FORMAT"
    const val PHOTO_RESULT_RESULT_FORMAT =
        "$PHOTO_RESULT_RESULT$PHOTO_FORMAT"
    const val PHOTO_RESULT_RESULT_WHITE_FORMAT =
        "${PHOTO_RESULT_RESULT}${PHOTO_RESULT_WHITE}${PHOTO_FORMAT}"

    /**
     * Picks the encoder that matches PHOTO_FORMAT so the saved bytes agree with the file
     * extension; any extension other than ".jpeg" or ".png" falls back to JPEG.
     */
    fun getCompressFormat(): Bitmap.CompressFormat {
        return if (PHOTO_FORMAT == ".jpeg") {
            Bitmap.CompressFormat.JPEG
        } else if (PHOTO_FORMAT == ".png") {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
    }

    const val GUIDE_DOME = "https://static.example/img/jw/photograph_img_demo_pic.jpg"
    const val GUIDE_DOME_RESULT = "https://static.example/img/jw/photograph_img_demo_pic_orthotic.jpg"
    const val GUIDE_DOME_RESULT_WHITE = "https://static.example/img/jw/photograph_img_demo_pic_white.jpg"

    const val GUIDE_DOME_FILE_NAME = "photograph_img_demo_pic"
    val mActivityList = mutableListOf<SoftReference<AppCompatActivity>>()

    /**
     * Returns null when shared storage is unavailable, so callers must check for null before
     * writing.
     */
    fun getPhotoPath(context: Context): File? {
        return context.getExternalFilesDir("file_cache")
    }

    fun getPhotoZipPath(context: Context): File? {
        return context.getExternalFilesDir("file_zip_cache")
    }

}
