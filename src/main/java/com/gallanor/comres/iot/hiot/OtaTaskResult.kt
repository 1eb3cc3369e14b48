/*
 * Gson model pairing a response code and message with a DeviceOtaProgress read from the JSON key
 * result.
 */
package com.gallanor.comres.iot.hiot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtaTaskResult(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: DeviceOtaProgress
)
