/*
 * Ranks pairs of warning device infos by descending statusCode; any pair that is not two warnings
 * compares equal.
 */
package com.gallanor.print_queue.service

import com.gallanor.comres.entity.hp.HpDeviceInfoEntity
import com.gallanor.comres.entity.hp.HpPrinterStatus

import java.util.Comparator

class WarningComparator : Comparator<HpDeviceInfoEntity> {
    override fun compare(o1: HpDeviceInfoEntity, o2: HpDeviceInfoEntity): Int {
        return if (o1.statusType == HpPrinterStatus.GINGER_PRINTER_WARNING.code && o2.statusType == HpPrinterStatus.GINGER_PRINTER_WARNING.code) {
            // With codes 3 as o1 and 7 as o2, 7 - 3 = 4 > 0, so the 7 sorts first.
            o2.statusCode - o1.statusCode
        } else {
            0
        }
    }
}
