/*
 * Writes a folder, with every file and subfolder beneath it, into a new zip file. zipFolder opens
 * the ZipOutputStream, starts the recursion in zipFiles, then finishes and closes the stream.
 * Entry names are paths relative to the folder's parent, so the archive's top level holds the
 * folder itself.
 */
package com.gallanor.foundation.file

import com.gallanor.log.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipFileUtil {

    @Throws(Exception::class)
    private fun zipFiles(
        folderString: String, fileString: String,
        zipOutputSteam: ZipOutputStream?
    ) {
        LogUtils.w(
            "folderString:" + folderString + "\n"
                    + "fileString:" + fileString + "\n" +
                    "=================" +
                    "========="
        )
        if (zipOutputSteam == null) return

        // Each call either writes one file as an entry or recurses into a directory's children,
        // building each child name by appending "/" and the child's name.
        val file = File(folderString + fileString)
        if (file.isFile) {
            val zipEntry = ZipEntry(fileString)
            FileInputStream(file).use { inputStream ->
                zipOutputSteam.putNextEntry(zipEntry)

                val buffer = ByteArray(4096)
                var len: Int
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    zipOutputSteam.write(buffer, 0, len)
                }
            }

            zipOutputSteam.closeEntry()

        } else {
            val fileList = file.list()
            // 如果没有子文件, 则添加进去即可
            if (fileList.size <= 0) {
                // An empty directory gets an entry with a trailing separator, so it is still
                // present after extraction.
                val zipEntry = ZipEntry(fileString + File.separator)
                zipOutputSteam.putNextEntry(zipEntry)
                zipOutputSteam.closeEntry()
            }

            // 如果有子文件, 遍历子文件
            for (i in fileList.indices) {
                zipFiles(
                    folderString, fileString + "/" + fileList.get(i),
                    zipOutputSteam
                )
            }

        }
    }

    /**
     * zip压缩文件夹
     * @param srcFilePath  要压缩的文件夹路径 如/storage/emulated/0/测试/yasuo
     * @param outFilePath  压缩完成后的zip路径（压缩后的文件名称）  如：/storage/emulated/0/测试/yasuo.zip
     */
    @Throws(Exception::class)
    fun zipFolder(srcFilePath: String, outFilePath: String) {
        val file = File(srcFilePath)
        // A missing source only logs an error and returns, without creating outFilePath.
        if (!file.exists()) {
            LogUtils.e("压缩文件路径不存在")
            return
        }
        val zipOutputSteam = ZipOutputStream(FileOutputStream(outFilePath))
        LogUtils.w("---->" + file.parent + "===" + file.absolutePath)
        // The parent path plus separator becomes zipFiles' path prefix and the folder name its
        // relative name. For /sdcard/a/yasuo that is "/sdcard/a/" and "yasuo", so a child x.txt is
        // stored as yasuo/x.txt.
        val fileString = file.parent + File.separator
        val folderString = file.name
        try {
            zipFiles(fileString, folderString, zipOutputSteam)
            // finish writes the zip's central directory. The close in finally runs even when
            // zipping throws, which leaves an incomplete archive at outFilePath.
            zipOutputSteam.finish()
        } finally {
            zipOutputSteam.close()
        }
    }

}
