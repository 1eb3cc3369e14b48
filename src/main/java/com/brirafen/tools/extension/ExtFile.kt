package com.brirafen.tools.extension

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** File helpers. */
object ExtFile {

    /** The file's text as a JSON object; an empty object when the file is missing or holds no object. */
    @JvmStatic
    fun readJson(file: File): JsonObject {
        if (!file.isFile) return JsonObject()
        return try {
            JsonParser.parseString(file.readText()).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        } catch (e: Exception) {
            JsonObject()
        }
    }
}
