package com.gallanor.module_doc.xiaomi

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.file.DocFileUtils
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.file.FileUtils
import com.gallanor.module_doc.entity.ScannedFileInfoEntity
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date

/**
 * Collects files from the user's scan, photograph and ID-card directories into
 * ScannedFileInfoEntity lists, newest first.
 */
object MiScanFileUtils {

    /**
     * "yyyy/MM/dd HH:mm" is fixed-width and zero-padded, so comparing these strings orders them
     * chronologically.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")


    /**
     * 增加文件路径信息
     */
    private fun addFileInfo(path: String?, orginate: Int, files: MutableList<ScannedFileInfoEntity>) {
        // A null path or any I/O failure is only printed. Entities added before the failure stay
        // in the list.
        try {
            val file = File(path)
            // listFiles returns null for a missing or unreadable directory, which adds nothing.
            val listFiles: Array<File>? = file.listFiles()
            if (listFiles != null) {
                // Only regular files directly inside the directory are taken. Subdirectories are
                // not descended into.
                for (listFile in listFiles) {
                    if (listFile.isFile) {
                        val scannedFileInfoEntity = ScannedFileInfoEntity()
                        scannedFileInfoEntity.fileName = listFile.name
                        val format = sdf.format(Date(listFile.lastModified()))
                        scannedFileInfoEntity.currentTimeMillis = listFile.lastModified()
                        scannedFileInfoEntity.createTime = format
                        scannedFileInfoEntity.originate = orginate
                        scannedFileInfoEntity.fileType = DocFileUtils.getFileType(listFile.path)
                        scannedFileInfoEntity.fileSize = listFile.length()
                        scannedFileInfoEntity.filePath = listFile.path
                        // The MD5 reads each file in full, so cost grows with total file size.
                        scannedFileInfoEntity.fileMd5 = FileUtils.getFileMd5(listFile)
                        files.add(scannedFileInfoEntity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取所有文件
     */
    @JvmStatic
    fun getAllFile(): List<ScannedFileInfoEntity> {
        val files = ArrayList<ScannedFileInfoEntity>()
        // Scan and photograph files are tagged 4 here and ID-card files 5. getOrionScanFile tags
        // the same directories 1 and 2.
        addFileInfo(FilePathUtil.getScanPath(ModuleConfig.uid), 4, files)
        addFileInfo(FilePathUtil.getPhotographPath(ModuleConfig.uid), 4, files)
        addFileInfo(FilePathUtil.getIdCardPath(ModuleConfig.uid), 5, files)
        // 对list进行降序排列
        Collections.sort(files, object : Comparator<ScannedFileInfoEntity> {
            override fun compare(o1: ScannedFileInfoEntity, o2: ScannedFileInfoEntity): Int {
                // Descending by minute-resolution string. The sort is stable, so files from the
                // same minute keep their listing order.
                return o2.createTime.compareTo(o1.createTime)
            }
        })
        return files
    }

    /**
     * 获取身份证文件
     */
    @JvmStatic
    fun getIDcardFile(): List<ScannedFileInfoEntity> {
        val files = ArrayList<ScannedFileInfoEntity>()
        addFileInfo(FilePathUtil.getIdCardPath(ModuleConfig.uid), 5, files)
        files.sortWith(Comparator<ScannedFileInfoEntity> { o1, o2 -> o2.createTime.compareTo(o1.createTime) })
        return files
    }

    /**
     * 获取扫一扫文件
     */
    @JvmStatic
    fun getOrionScanFile(): List<ScannedFileInfoEntity> {
        val files = ArrayList<ScannedFileInfoEntity>()
        addFileInfo(FilePathUtil.getScanPath(ModuleConfig.uid), 1, files)
        addFileInfo(FilePathUtil.getPhotographPath(ModuleConfig.uid), 2, files)

        // 对list进行降序排列
        Collections.sort(files, object : Comparator<ScannedFileInfoEntity> {
            override fun compare(o1: ScannedFileInfoEntity, o2: ScannedFileInfoEntity): Int {
                return o2.createTime.compareTo(o1.createTime)
            }
        })
        return files
    }


    /**
     * 获取扫描文件
     */
    @JvmStatic
    fun getScanFile(): List<ScannedFileInfoEntity> {
        val files = ArrayList<ScannedFileInfoEntity>()
        addFileInfo(FilePathUtil.getScanPath(ModuleConfig.uid), 4, files)
        addFileInfo(FilePathUtil.getPhotographPath(ModuleConfig.uid), 4, files)
        // 对list进行降序排列
        files.sortWith(
                Comparator<ScannedFileInfoEntity> { o1, o2 -> o2.createTime.compareTo(o1.createTime) })
        return files
    }

    /**
     * 获取图片scan
     */
    @JvmStatic
    fun getScannedImageFile(): List<ScannedFileInfoEntity> {
        val files = ArrayList<ScannedFileInfoEntity>()
        // Builds on getOrionScanFile, so results carry tags 1 and 2 and stay newest first.
        val tmpList = getOrionScanFile()
        for (scannedFileInfoEntity in tmpList) {
            if (scannedFileInfoEntity.fileType === DocType.IMAGE) {
                files.add(scannedFileInfoEntity)
            }
        }
        return files
    }

    /**
     * 获取pdfscan
     */
    @JvmStatic
    fun getScannedPdfFile(): List<ScannedFileInfoEntity> {
        val files = java.util.ArrayList<ScannedFileInfoEntity>()
        val tmpList = getOrionScanFile()
        for (scannedFileInfoEntity in tmpList) {
            if (scannedFileInfoEntity.fileType === DocType.DOCUMENT_PDF) {
                files.add(scannedFileInfoEntity)
            }
        }
        return files
    }
}
