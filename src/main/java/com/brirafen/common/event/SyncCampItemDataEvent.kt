/*
 * A data class pairing a non-null type string with a Gson JsonObject payload.
 */
package com.brirafen.common.event

import com.google.gson.JsonObject

data class SyncCampItemDataEvent(val type: String, val data: JsonObject)
