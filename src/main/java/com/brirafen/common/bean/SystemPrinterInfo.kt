/*
 * Holds an item's image, title, two price strings, tips and an unparsed Gson action object.
 */
package com.brirafen.common.bean

import com.google.gson.JsonObject

data class SystemPrinterInfo(
    val image: String,
    val title: String,
    val fake_price: String,
    val price: String,
    val tips: String,
    val action: JsonObject
)
