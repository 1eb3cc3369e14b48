/*
 * Holds one boolean entry, with its description, key, format, value and show flag, filled from
 * JSON by Gson and passed between Android components as a Parcelable.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops the shrinker from removing the class that Gson builds by reflection.
 */
@Keep
@Parcelize
data class DynamicBooleanModel(
    @SerializedName("desc")
    var desc:String,
    @SerializedName("descKey")
    var descKey:String,
    @SerializedName("format")
    var format:String,
    @SerializedName("value")
    var value:Boolean,
    @SerializedName("showView")
    var showView: Boolean):Parcelable
