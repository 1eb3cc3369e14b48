/*
 * Holds three integer completion values, each read from its own snake_case JSON key through Gson.
 */
package com.gallanor.comres.iot.hiot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlignCompletion(
    @SerializedName("a_align_completion")
    val aAlignCompletion: Int,
    @SerializedName("m_align_completion")
    val mAlignCompletion: Int,
    @SerializedName("sa_align_completion")
    val saAlignCompletion: Int
)
