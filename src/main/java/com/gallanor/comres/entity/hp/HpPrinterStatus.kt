/*
 * Pairs each of seven printer status values with an integer code from 0 through 6.
 */
package com.gallanor.comres.entity.hp

/**
 * Printer status with its numeric code.
 */
enum class HpPrinterStatus(val code:Int) {
    /**
     * Code 0 is the unknown state, and the others count up in order.
     */
    PRINTER_STATUS_UNKNOWN(0),
    GINGER_PRINTER_INFO (1),
    GINGER_PRINTER_STATUS (2),
    GINGER_PRINTER_WARNING (3),
    GINGER_PRINTER_BUSY (4),
    GINGER_PRINTER_ERROR (5),
    GINGER_PRINTER_OFFLINE (6),
}
