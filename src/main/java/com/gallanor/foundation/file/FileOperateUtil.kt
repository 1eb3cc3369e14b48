/*
 * Gathers stateless file helpers: copying single files or whole directory trees, deleting trees,
 * reading a file into bytes, listing one directory's files by extension, renaming, and converting
 * between File, path and Uri. Uri conversions use the application from getApplication(). Outgoing
 * Uris come from its FileProvider authority, and incoming content Uris are read through its
 * ContentResolver. The public copy helpers log failures instead of throwing, while file2Byte and
 * uri2File signal trouble by returning null or a fallback File. The String overloads and the
 * trailing aliases either delegate to the File-based versions or repeat their logic.
 */
package com.gallanor.foundation.file

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.gallanor.foundation.app.getApplication
import com.gallanor.log.LogUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileOperateUtil {

    private const val TAG = "FileOperateUtil"

    /**
     * 文件拷贝-2
     */
    @Throws(IOException::class)
    private fun copyFile2(srcFile: File, destFile: File) {
        val fileInputStream = FileInputStream(srcFile)
        val fileOutputStream = FileOutputStream(destFile)

        //使用BufferedStream缓输入和输出冲流
        val bufferedInputStream = BufferedInputStream(fileInputStream)
        val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
        val bt = ByteArray(1024)
        var i = 0
        // read returns how many bytes it actually filled, so only bt[0, i) is written, and -1 ends
        // the loop at end of stream.
        while (bufferedInputStream.read(bt).also { i = it } != -1) {
            bufferedOutputStream.write(bt, 0, i)
        }
        fileInputStream.close()
        fileOutputStream.close()
    }

    /**
     * 递归复制文件夹下的全部文件，srcFile是原文件夹，destFile是复制到的文件夹地址
     */
    fun copyDirToDir(srcFile: File, destFile: File) {
        // listFiles() is null when srcFile is not a readable directory, so nothing is copied then.
        // Each child keeps its name under destFile: files are copied, and directories are created
        // if missing and then descended into.
        srcFile.listFiles()?.forEach {
            val destSubFile = File(destFile.absolutePath, it.name)
            if (it.isFile) {
                println(it.absolutePath + "-->" + destSubFile.absolutePath)
                //文件
                copyFile(it, destSubFile)
            } else if (destSubFile.exists() || destSubFile.mkdir()) {
                //文件夹
                copyDirToDir(it, destSubFile)
            } else {
                // This is a non-local return from the current level of recursion, so later
                // siblings at this level are skipped while the caller's level carries on.
                return
            }
        }
    }

    /**
     * 拷贝文件,再java中为I/O（输入，输出）流
     * srcFile是需要拷贝的文件，destFile是需要拷贝到的地址
     */
    fun copyFile(srcFile: File, destFile: File) {
        // A missing source makes this a no-op. Exceptions from opening or copying are caught and
        // logged rather than thrown, and use closes both streams even on failure. destFile is
        // created or overwritten, but its parent directory must already exist.
        runCatching {
            srcFile.takeIf { it.exists() }?.let{
                FileInputStream(srcFile)
                    .use { input ->
                        FileOutputStream(destFile).use { output -> input.copyTo(output) }
                    }
            }
        }.onFailure {
            LogUtils.e("copyFile", "error:" + srcFile.absolutePath + "," + destFile.absolutePath)
        }
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     */
    fun deleteRecursive(fileOrDirectory: File) {
        // Children are removed before their parent because File.delete fails on a non-empty
        // directory; delete results are ignored, so a missing path causes no error.
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach {
                deleteRecursive(it)
            }
        }
        fileOrDirectory.delete()
    }

    /**
     * 文件转byteArray
     * @param file 目标文件
     */
    fun file2Byte(file: File?): ByteArray? {
        // Returns null for a null file or when opening or reading throws; otherwise the whole
        // content is held in memory, read in 1024-byte chunks.
        if(file == null) return null
        var buffer: ByteArray? = null
        try {
            val inputStream = FileInputStream(file)
            val outputStream = ByteArrayOutputStream()
            var n: Int
            val b = ByteArray(1024)
            inputStream.use {
                while (inputStream.read(b).also { n = it } != -1) {
                    outputStream.write(b, 0, n)
                }
            }
            outputStream.close()
            buffer = outputStream.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return buffer
    }

    /**
     * 文件转Uri
     * @param file 目标文件
     */
    fun file2Uri(file: File?): Uri? {
        if(file == null) return null
        // The authority is the package name plus ".fileProvider", so a FileProvider with that
        // authority must be declared. FileProvider throws IllegalArgumentException for a file
        // outside its configured paths.
        return FileProvider.getUriForFile(
            getApplication(),
            getApplication().packageName + ".fileProvider",
            file
        )
    }

    /**
     * 通过文件路径获取文件名--后缀
     * @param uri 目标uri
     */
    fun filenameWithUri(uri: Uri?): String? {
        if(uri == null) return null
        var filename: String? = null
        // content Uris take the name from the DISPLAY_NAME column of the first result row, and
        // file Uris take the last segment of their path. Any other scheme, an empty cursor or a
        // null column leaves the result null.
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val cursor = getApplication().contentResolver.query(
                    uri, arrayOf(
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.MediaColumns.DISPLAY_NAME
                    ), null, null, null
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val index1 =
                            cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        val index2 =
                            cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        if (!cursor.isNull(index2)) {
                            filename = cursor.getString(index2)
                        }
                    }
                    cursor.close()
                }
            }
            ContentResolver.SCHEME_FILE -> uri.path?.let {
                filename = File(it).name
            }
        }
        return filename
    }

    /**
     * 递归遍历某个文件夹下的所有文件
     * @param directory 文件夹位置
     * @return List<String> 所有文件集合
     */
    fun recursiveFile(directory: String, fileType: List<String>? = null): List<String> {
        val list = mutableListOf<String>()
        // maxDepth(1) limits the walk to the directory and its direct children, and the isFile
        // filter drops directories, so files in subfolders are not listed.
        var walker = File(directory).walk().maxDepth(1).filter { it.isFile }
        // Entries are compared exactly with the text after the last dot, without the dot and
        // case-sensitively. "jpg" matches a.jpg but not a.JPG or a.jpeg. A null list keeps every
        // file; an empty list keeps none.
        fileType?.let { type ->
            walker = walker.filter { type.contains(it.extension) }
        }

        walker.iterator().forEach {
            list.add(it.absolutePath)
        }

        return list
    }

    fun rename(filePath: String, newFileName: String): String {
        val old = File(filePath)
        // Returns an empty string when the source is missing. Otherwise the new path is returned
        // whether or not renameTo succeeded, and the file stays in its original directory.
        if (old.exists().not()) {
            return ""
        }
        val new = File(old.parent, newFileName)
        LogUtils.d("old:${old.absolutePath},old${old.parent},new:${new.absolutePath}")
        old.renameTo(new)
        return new.absolutePath
    }

    /**
     * uri转文件
     *
     * @param uri
     * @param outFilePath 输出目录
     *
     * @return
     */
    fun uri2File(uri: Uri?, outFilePath: String? = null): File? {
        LogUtils.d(TAG, "uri2File()    uri = $uri    outFilePath:$outFilePath")
        if (uri == null) {
            return null
        }
        // A plain path passed in as a Uri string is checked first: if it names an existing file,
        // that file is returned unchanged.
        val file = File(uri.toString())
        if (file.exists()) {
            return file
        }
        // For schemes other than content and file, and when a content stream cannot be opened,
        // this non-existent File built from the Uri string is returned.
        var file1: File? = file
        when (uri.scheme) {
            //根据uri获取储存文件 例如从图库选择
            ContentResolver.SCHEME_CONTENT -> {
                val resolver = getApplication().contentResolver
                // The name is the current time in milliseconds plus the extension MimeTypeMap
                // gives for the resolver's MIME type. With no mapping, the "bin" fallback is
                // stripped again, so 12345 with image/jpeg gives 12345.jpg and an unknown type
                // gives 12345.
                val fileName = (System.currentTimeMillis().toString() + "." + (MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "bin")).replace(".bin", "")
                var ins: InputStream? = null
                try {
                    ins = resolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                if (ins != null) {
                    // Without outFilePath the copy goes to the "contentResolver" directory from
                    // AppFilePath.getAppExternalCachePath, under a new time-based name on each
                    // call.
                    val filePath = outFilePath ?: AppFilePath.getAppExternalCachePath("contentResolver")
                    file1 = File(filePath, fileName)
                    FileIOUtils.writeFileFromIS(file1, ins)
                    ins?.close()
                }
            }
            //直接使用文件
            ContentResolver.SCHEME_FILE ->
                file1 = File(requireNotNull(uri.path))
        }
        return file1
    }

    /**
     * 文件路径转Uri
     * @param path 文件路径
     */
    fun file2Uri(path: String?): Uri? {
        if(path == null) return null
        return file2Uri(File(path))
    }

    // 文件拷贝
    fun copyFile(srcFilePath: String, destFilePath: String) {
        val srcFile = File(srcFilePath)
        val destFile = File(destFilePath)
        runCatching {
            srcFile.takeIf { it.exists() }?.let{
                FileInputStream(srcFile)
                    .use { input ->
                        FileOutputStream(destFile).use { output -> input.copyTo(output) }
                    }
            }
        }.onFailure {
            LogUtils.e("copyFile", "error:" + srcFile.absolutePath + "," + destFile.absolutePath)
        }
    }


    fun uriToFile(uri: Uri?, outFilePath: String? = null): File? = uri2File(uri, outFilePath)

    /** Files directly in [directory] whose extension is one of [suffixes]. */
    fun getFilesBySuffix(directory: String, suffixes: List<String>): MutableList<String> =
        recursiveFile(directory, suffixes).toMutableList()

    fun getUriFromPath(path: String?): Uri? = file2Uri(path)
}
