/*
 * Lets Room store a print job as JSON text through JsonUtil, writing an empty string when
 * serialization yields null, and parse it back on read.
 */
package com.gallanor.data_base.convertor

import androidx.room.TypeConverter

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.foundation.other.JsonUtil

class PrintJobConvertor {
    @TypeConverter
    fun jsonToPrintEntity(value: String): PrintJobMiPrintEntity? {
        return JsonUtil.parseJson(value, PrintJobMiPrintEntity::class.java)
    }

    @TypeConverter
    fun printEntityToJson(printJobMiPrintEntity: PrintJobMiPrintEntity): String {
        return JsonUtil.toJson(printJobMiPrintEntity)?:""
    }
}
