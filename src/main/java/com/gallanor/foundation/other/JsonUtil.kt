package com.gallanor.foundation.other

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson in one place: objects to JSON text and back. Text that is empty or not valid JSON parses to
 * null.
 */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String? = gson.toJson(any)

    @JvmStatic
    fun <T> parseJson(json: String?, clazz: Class<T>): T? = parseJson(json, clazz as Type)

    @JvmStatic
    fun <T> parseJson(json: String?, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}
