/*
 * Lists the two save formats, JPG and PDF.
 */
package com.gallanor.scan_printer.vm

/**
 * 保存文件格式类型
 */
enum class SaveFileType{
    JPG,
    PDF
}
