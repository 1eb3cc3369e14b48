/*
 * Groups a key, a status and a did, each nullable and read-only.
 */
package com.gallanor.comres.iot.hiot

data class BindKey(
    val key: String?,
    val status: Int?,
    val did: String?
)
