/*
 * Holds one version string per platform, read from the JSON keys "android" and "ios" and passable
 * between components as a Parcelable.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to "v1.0.0" when the class is built in Kotlin without those arguments.
 */
@Keep
@Parcelize
data class AppClient(
    @SerializedName("android")
    val android: String = "v1.0.0",
    @SerializedName("ios")
    val ios: String = "v1.0.0"
) : Parcelable
