package com.brirafen.tools.utils

import android.content.Context
import java.io.File
import java.util.zip.ZipInputStream

/** File helpers for caches and downloaded book packages. */
object FileUtil {

    /** Cached files older than this are fetched again. */
    private const val CACHE_MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000

    @JvmStatic
    fun isFileExpired(file: File): Boolean =
        System.currentTimeMillis() - file.lastModified() > CACHE_MAX_AGE_MS

    /** The external app cache folder, or the internal one when shared storage is missing. */
    @JvmStatic
    fun getFileCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir

    /** Deletes the folder with everything in it. */
    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()

    @JvmStatic
    fun createFile(file: File): Boolean {
        file.parentFile?.mkdirs()
        return file.exists() || file.createNewFile()
    }

    @JvmStatic
    fun bytesToFile(bytes: ByteArray, file: File) {
        createFile(file)
        file.writeBytes(bytes)
    }

    /** Extracts [zipFile] into [destDir]; with [deleteZip] the archive is removed afterwards. */
    @JvmStatic
    fun unzip(zipFile: File, destDir: File, deleteZip: Boolean) {
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(destDir, entry.name)
                val inside = out.canonicalPath.startsWith(destDir.canonicalPath + File.separator)
                if (!inside) {
                    // entries that resolve outside destDir are not extracted
                } else if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
        if (deleteZip) zipFile.delete()
    }
}
