/*
 * A data class carrying one Gson JsonObject, compared and hashed by that object.
 */
package com.brirafen.common.event

import com.google.gson.JsonObject

data class CampLikeFromWebEvent(val jsonObject: JsonObject)
