/*
 * Translates an HP status report into a numeric error code. getErrorCode picks a per-device table
 * by DeviceType: GINGER or LAMBIC, and every other type gives -1. Each table reads the
 * statusLevelCode of the first printer state and returns a fixed code. For some ink states it
 * instead adds a 0 to 2 offset from getMarkerColor to a base code. States not listed give -1.
 */
package com.gallanor.print_error.utils

import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.type.DeviceType

import kotlin.jvm.JvmStatic

object Hp2SpecUtils {

    @JvmStatic
    fun getErrorCode(hpStatusEntity: HpStatusEntity, deviceType: DeviceType): Int {
        var code = -1;
        when(deviceType){
            DeviceType.GINGER -> {
                code = getGingerErrorCode(hpStatusEntity)
            }
            DeviceType.LAMBIC -> {
                code = getLambicErrorCode(hpStatusEntity)
            }
            else -> {
                code = -1
            }
        }
        return code
    }

    private fun getGingerErrorCode(entity: HpStatusEntity): Int {
        // Only the first printer state is read. A null or empty list yields -1.
        val deviceInfoEntity = entity.printerStates?.firstOrNull() ?: return -1
        // Several Ginger states add the marker offset to a base. For example, cartridgeLow with
        // both a matching Black detail and a matching CyanMagentaYellow detail gives 2020 + 2 =
        // 2022, and with only the CyanMagentaYellow detail it gives 2021.
        when (deviceInfoEntity.statusLevelCode) {
            "ready" -> return 20
            "inPowerSave" -> return 30
            "processing" -> return 40
            "closeDoorOrCover" -> return 5502
            "trayEmptyOrOpen" -> return 5401
            "singleCartridgeMode" -> {
                // This case needs at least one error detail. Only the first detail's marker color
                // is checked, and anything other than exactly Black, including null, yields 2008.
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                return if(errorAlert.alertDetailsMarkerColor ==  "Black") 2007 else 2008
            }
            "cartridgeInWrongOrder" -> {
                // In these cases a null or empty errorDetails list returns -1 before the offset is
                // computed. The counterfeit and refilled cases have no such check and simply add
                // offset 0 when no details match.
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                return 2016 + getMarkerColor(entity)
            }
            "cartridgeCounterfeitQuestion" -> return 2036 + getMarkerColor(entity)
            "cartridgeMissing" -> return 2009
            "cartridgeFailure" -> return 2019
            "jamInPrinter" -> return 5403
            "cartridgeVeryLow" -> {
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                return 2001 + getMarkerColor(entity)
            }
            "cartridgeLow" -> {
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                return 2020 + getMarkerColor(entity)
            }
            "incompatibleConsumable" -> {
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                return 2027 + getMarkerColor(entity)
            }
            "cartridgeRefilled" -> return 2036 + getMarkerColor(entity)
            "nonHPSupplyDetected" -> {
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                return 2004 + getMarkerColor(entity)
            }
            "cartridgeCounterfeit" -> return 2036 + getMarkerColor(entity)
            "carriageJam" -> return 5602
            "sizeMismatchInTray" -> return 5304
            "notInOneNetWork" -> return 6015
            "scannerError" -> return 6001
            else -> return -1
        }
    }

    private fun getLambicErrorCode(entity: HpStatusEntity): Int {
        val deviceInfoEntity = entity.printerStates?.firstOrNull() ?: return -1
        when (deviceInfoEntity.statusLevelCode) {
            "ready" -> return 20
            "inPowerSave" -> return 30
            "processing" -> return 40
            "closeDoorOrCover" -> return 5502
            "trayEmptyOrOpen" -> return 5401
            "printerError" -> {
                val errorAlert = entity.errorDetails?.firstOrNull() ?: return -1
                // Only the first error detail's sequenceNumber is mapped. Any number outside the
                // five listed gives -1, as does an empty detail list.
                return when (errorAlert.sequenceNumber) {
                    11 -> 3110
                    13 -> 3108
                    15 -> 3101
                    17 -> 3104
                    19 -> 3109
                    else -> -1
                }
            }
            "cartridgeMissing" -> return 2401
            "cartridgeFailure" ->return 2004
            "jamInPrinter" -> return 5403
            "cartridgeVeryLow" -> return 2410
            "incompatibleConsumable" -> return 2407
            else -> return -1
        }
    }


    /**
     * Marker color offset: 2 for black and color, 1 for color only, 0 otherwise
     */
    private fun getMarkerColor(entity: HpStatusEntity): Int {
        // Both flags come from scanning all error details whose errorName equals the first printer
        // state's status, so details for other states never change the offset.
        var cyanMagentaYellow = false
        var black = false
        // first() is reached only after the caller's firstOrNull() found a printer state, so the
        // list here has at least one element.
        val status = entity.printerStates?.first()?.statusLevelCode
        entity.errorDetails?.forEach {
            if (it.errorName.equals(status)) {
                if (it.alertDetailsMarkerColor.equals("Black")) {
                    black = true
                }
                if (it.alertDetailsMarkerColor.equals("CyanMagentaYellow")) {
                    cyanMagentaYellow = true
                }
            }
        }
        var code = 1
        // A Black match alone gives 0, the same as no match, since only the CyanMagentaYellow flag
        // lifts the result above zero.
        if ( cyanMagentaYellow && black)  {
            code = 2
        } else if (cyanMagentaYellow) {
            code = 1
        } else {
            code = 0
        }
        return code
    }
}
