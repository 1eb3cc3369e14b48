/*
 * Three save-quality levels whose integer ids fall from ORIGINAL to LOW.
 */
package com.gallanor.scan_printer.common

enum class SaveQuality(val id:Int) {
    ORIGINAL(70),
    NORMAL(65),
    LOW(60),
}
