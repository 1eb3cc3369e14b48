package com.gallanor.foundation.file

/**
 * File sizes in a chosen unit.
 */
object FileSizeUtil {
    const val SIZETYPE_B = 1
    const val SIZETYPE_KB = 2
    const val SIZETYPE_MB = 3
    const val SIZETYPE_GB = 4

    /** The size of a file or folder in the unit [sizeType] (1 B, 2 KB, 3 MB, 4 GB). */
    @JvmStatic
    fun getFileSize(path: String, sizeType: Int): Double {
        val bytes = FileUtils.getFileSize(path).toDouble()
        return when (sizeType) {
            SIZETYPE_KB -> bytes / 1024
            SIZETYPE_MB -> bytes / (1024 * 1024)
            SIZETYPE_GB -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }
}
