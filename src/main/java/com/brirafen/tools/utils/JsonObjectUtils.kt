/*
 * Declares a singleton with one method taking a Gson JsonObject and a key.
 */
package com.brirafen.tools.utils

import com.google.gson.JsonObject

object JsonObjectUtils {
    fun jsonParams(jsonObject: JsonObject, key: String) {
    }
}
