/*
 * Holds one parcelable option that Gson maps from JSON, with its integer value, description text
 * and key, and a default flag.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DynamicRelevantListModel(
    @SerializedName(value = "value")
    var value: Int,
    @SerializedName(value = "desc")
    var desc: String,
    @SerializedName(value = "descKey")
    var descKey: String,

    @SerializedName(value = "defaultValue")
    var isDefaultValue: Boolean

): Parcelable
