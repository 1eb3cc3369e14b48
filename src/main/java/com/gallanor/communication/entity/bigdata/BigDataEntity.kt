/*
 * Immutable record pairing a string key and type label with a list of arbitrary values.
 */
package com.gallanor.communication.entity.bigdata

import androidx.annotation.Keep

@Keep
data class BigDataEntity(
    val key: String,
    val type: String,
    val value: List<Any>
)
