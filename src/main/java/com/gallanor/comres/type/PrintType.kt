package com.gallanor.comres.type

/**
 * 打印类型
 * 1.IMMEDIATELY_PRINT : 直接打印
 * 2.SCAN_PRINT ： 扫描打印
 * 3.CUSTOM_PRINT ： 提供给用户编辑过后打印
 */
enum class PrintType {
    IMMEDIATELY_PRINT,
    SCAN_PRINT,
    CUSTOM_PRINT
}
