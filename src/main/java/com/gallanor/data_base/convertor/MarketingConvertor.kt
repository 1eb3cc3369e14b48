package com.gallanor.data_base.convertor

import androidx.room.TypeConverter
import com.gallanor.comres.entity.marketing.MktEntity
import com.gallanor.foundation.other.JsonUtil

/**
 * Stores a marketing item as a JSON text column.
 */
class MarketingConvertor {
    @TypeConverter
    fun jsonToMkt(value: String): MktEntity? = JsonUtil.parseJson(value, MktEntity::class.java)

    @TypeConverter
    fun mktToJson(entity: MktEntity): String = JsonUtil.toJson(entity) ?: ""
}
