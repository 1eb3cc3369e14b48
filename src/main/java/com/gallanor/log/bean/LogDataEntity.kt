/*
 * Pairs a file's last-modified time in milliseconds with its path.
 */
package com.gallanor.log.bean

data class LogDataEntity(
    var lastModified: Long = 0,//最后一次修改
    var filePath: String = "",//文件路径
)
