/*
 * Print options: normal page order and collated copies by default.
 */
package com.gallanor.comres.device

data class PrinterSet(
    var reverserOrder: Boolean = false,
    var collate: Boolean = true
)
