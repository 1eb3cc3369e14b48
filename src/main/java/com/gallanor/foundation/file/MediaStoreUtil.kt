/*
 * Creates an empty image entry in shared external storage for a caller to open and write into,
 * returning its content Uri, or null when the insert fails.
 */
package com.gallanor.foundation.file

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.gallanor.foundation.app.getApplication
import java.io.File

object MediaStoreUtil {

    fun getEmptyUri(fileName: String) : Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        // The entry is filed under Pictures/<app label>, with the label read from the application
        // info at call time.
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + getApplication().applicationInfo.loadLabel(getApplication().packageManager).toString()
        )
        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        return getApplication().contentResolver.insert(external, values)
    }
}
