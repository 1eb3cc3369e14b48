/*
 * Gson JsonObject extensions that read a property and fall back to an empty string or null when
 * the property is absent or JSON null.
 */
package com.brirafen.tools.utils

import com.google.gson.JsonObject

fun JsonObject.getStringOrEmpty(property: String?): String {
    if (!has(property) ||
        get(property) == null ||
        get(property).isJsonNull
    ) {
        return ""
    }
    return get(property).asString
}

fun JsonObject.getJsonObjectOrNull(property: String?): JsonObject? {
    if (!has(property) ||
        get(property) == null ||
        get(property).isJsonNull
    ) {
        return null
    }
    return get(property).asJsonObject
}
