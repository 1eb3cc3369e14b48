/*
 * Room calls these two functions to write a BapEntity as JSON text through JsonUtil, storing empty
 * text when toJson gives null, and to parse that text back.
 */
package com.gallanor.data_base.convertor

import androidx.room.TypeConverter
import com.gallanor.comres.entity.baping.BapEntity
import com.gallanor.foundation.other.JsonUtil

/**
 * Stores a popup as a JSON text column.
 */
class BaPingConvertor {
    @TypeConverter
    fun jsonToBap(value: String): BapEntity? = JsonUtil.parseJson(value, BapEntity::class.java)

    @TypeConverter
    fun bapToJson(entity: BapEntity): String = JsonUtil.toJson(entity) ?: ""
}
