/*
 * Pairs a separately stored count with a list of GallanorDevice entries.
 */
package com.gallanor.comres.iot.hiot

import com.gallanor.comres.device.GallanorDevice

data class PrinterList(
    var count: Int,
    var data: List<GallanorDevice>,
)
