/*
 * Builds absolute directory paths under the app's cache and files areas, and under the shared
 * camera, download, music and pictures folders, creating the last directory when it is absent.
 * Seven of the path methods append a separator, the optional subDir and a trailing separator to a
 * base directory. They then make that directory with a single mkdir whose result is ignored, and
 * return the built string whether or not the directory now exists. getAppExternalFilePath instead
 * lets getExternalFilesDir resolve subDir, and getTempPath reuses it with a fixed folder name.
 */
package com.gallanor.foundation.file

import android.os.Environment
import com.gallanor.foundation.app.application
import java.io.File

/**
 * `AppFilePath` 路径管理类
 *
 * 此类用于管理应用程序中文件存储的路径，提供了访问不同类型文件存储路径的方法。
 * 它支持应用内部、外部存储，包括缓存和文件目录，以及常用位置如下载文件夹、图片文件夹等。
 */
object AppFilePath {
    /**
     * 获取应用缓存目录路径。
     * 在应用被卸载时，该目录会被清空。
     *
     * @param subDir 可选，在应用缓存目录下的子目录名。如果为 null，则返回应用缓存目录的根路径。
     * @return String 指定的应用缓存目录路径。
     */
    fun getAppCachePath(subDir: String? = null): String {
        val sb = StringBuilder()
        sb.append(application.cacheDir.absolutePath)
        if (subDir != null) {
            // With subDir "img" the result is the cache path followed by "/img/", ending in a
            // separator; without a subDir there is no trailing separator, so callers that join a
            // file name must handle both forms.
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File(sb.toString())
        if (!path.exists()) {
            // mkdir creates only the final level: for subDir "a/b" with "a" absent it creates
            // nothing, and the path is still returned.
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取应用外部缓存目录路径。
     * 当存储可用时，这个目录用来存放应用的临时缓存文件。
     *
     * @param subDir 可选，在应用外部缓存目录下的子目录名。如果为 null，则返回应用外部缓存目录的根路径。
     * @return String 指定的应用外部缓存目录路径。
     */
    fun getAppExternalCachePath(subDir: String? = null): String {
        val sb = StringBuilder()
        // The non-null assertion throws NullPointerException when externalCacheDir is null, which
        // happens while shared storage is unavailable.
        sb.append(application.externalCacheDir!!.absolutePath)
        if (subDir != null) {
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File("$sb")
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取应用外部文件目录路径。
     * 这个目录用来存放应用创建的文件。
     *
     * @param subDir 可选，在应用外部文件目录下的子目录名。如果为 null，则返回应用外部文件目录的根路径。
     * @return String 指定的应用外部文件目录路径；目录不可用时为 "null"。
     */
    fun getAppExternalFilePath(subDir: String? = null): String {
        // subDir goes to getExternalFilesDir as its type argument, so the result has no trailing
        // separator, for example the external files path followed by "/tmp" for "tmp". When the
        // call returns null, both the string template and toString give the text "null".
        val sb = (application.getExternalFilesDir(subDir))?.absolutePath
        val path = File("$sb")
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取应用内部文件目录路径。
     * 应用内部文件存储空间是私有的，只有应用自身可以访问这个目录下的文件。
     *
     * @param subDir 可选，在应用内部文件目录下的子目录名。如果为 null，则返回应用内部文件目录的根路径。
     * @return String 指定的应用内部文件目录路径。
     */
    fun getAppFilePath(subDir: String? = null): String {
        val sb = StringBuilder()
        sb.append(application.filesDir.absolutePath)
        if (subDir != null) {
            // This uses the same layout as getAppCachePath, rooted at the internal files
            // directory.
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File(sb.toString())
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取外部存储的相机目录路径。
     * 该目录用于存放由相机拍摄的照片和视频。
     *
     * @param subDir 可选，在相机目录下的子目录名。如果为 null，则返回相机目录的根路径。
     * @return String 指定的相机目录路径。
     */
    fun getExternalCameraPath(subDir: String? = null): String {
        val sb = StringBuilder()
        // The base is the shared storage root joined to Environment.DIRECTORY_DCIM; with a subDir,
        // the single mkdir below only succeeds if that DCIM folder already exists.
        sb.append(Environment.getExternalStorageDirectory().absolutePath)
            .append(File.separator)
            .append(Environment.DIRECTORY_DCIM)
        if (subDir != null) {
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File(sb.toString())
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取外部存储的下载目录路径。
     * 该目录用于存放从互联网下载的文件。
     *
     * @param subDir 可选，在下载目录下的子目录名。如果为 null，则返回下载目录的根路径。
     * @return String 指定的下载目录路径。
     */
    fun getExternalDownloadPath(subDir: String? = null): String {
        val sb = StringBuilder()
        // This is built the same way as getExternalCameraPath, with
        // Environment.DIRECTORY_DOWNLOADS as the folder.
        sb.append(Environment.getExternalStorageDirectory().absolutePath)
            .append(File.separator)
            .append(Environment.DIRECTORY_DOWNLOADS)
        if (subDir != null) {
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File(sb.toString())
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取外部存储的音乐目录路径。
     * 该目录通常用于存放音乐文件。
     *
     * @param subDir 可选，在音乐目录下的子目录名。如果为 null，则返回音乐目录的根路径。
     * @return String 指定的音乐目录路径。
     */
    fun getExternalMusicPath(subDir: String? = null): String {
        val sb = StringBuilder()
        // This is built the same way as getExternalCameraPath, with Environment.DIRECTORY_MUSIC as
        // the folder.
        sb.append(Environment.getExternalStorageDirectory().absolutePath)
            .append(File.separator)
            .append(Environment.DIRECTORY_MUSIC)
        if (subDir != null) {
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File(sb.toString())
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /**
     * 获取外部存储的图片目录路径。
     * 该目录用于存放图片文件。
     *
     * @param subDir 可选，在图片目录下的子目录名。如果为 null，则返回图片目录的根路径。
     * @return String 指定的图片目录路径。
     */
    fun getExternalPicturesPath(subDir: String? = null): String {
        val sb = StringBuilder()
        // This is built the same way as getExternalCameraPath, with Environment.DIRECTORY_PICTURES
        // as the folder.
        sb.append(Environment.getExternalStorageDirectory().absolutePath)
            .append(File.separator)
            .append(Environment.DIRECTORY_PICTURES)
        if (subDir != null) {
            sb.append(File.separator).append(subDir).append(File.separator)
        }
        val path = File(sb.toString())
        if (!path.exists()) {
            path.mkdir()
        }
        return sb.toString()
    }

    /** Folder for temporary files, in the app's external files. */
    fun getTempPath(): String = getAppExternalFilePath("tmp")
}
