/*
 * Holds one Gson JsonObject, exposed unchanged through the read-only Jsonobj property.
 */
package com.jalrorix.commonlib.event

import com.google.gson.JsonObject

class EbookEvent(val Jsonobj: JsonObject) {
}
