package com.brirafen.tools.extension

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** File helpers. */
object ExtFile {
    /** The file's JSON object; an empty one when the file is not there. */
    @JvmStatic
    fun readJson(file: File): JsonObject =
        if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject else JsonObject()
}
