package com.gallanor.comres.entity

/**
 * fileType keeps the leading dot, e.g. ".docx", so compare extensions with the dot included.
 */
data class FileRecord(
    val filePath: String,    // 路径
    val fileName: String,    // 文件名
    val fileType: String,    // 文件后缀名，例如.doc 或 .docx，通过该变量可知文件类型
    val fileSize: Long,      // 文件大小
    val insertTime: Long,    // 插入时间
    val key: Long            // id key值
)
