/*
 * Gson model of a response whose result list carries only integer error codes.
 */
package com.gallanor.comres.iot.hiot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LowHumidity(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: List<Result>
) {
    /**
     * JSON key error_code is mapped onto errorCode.
     */
    @Keep
    data class Result(
        @SerializedName("error_code")
        val errorCode: Int,
    )
}
