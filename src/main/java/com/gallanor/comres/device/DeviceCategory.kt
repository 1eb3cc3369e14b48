/*
 * A parcelable pairing of a display label with an integer value, which Gson fills from the JSON
 * keys display and value.
 */
package com.gallanor.comres.device

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class DeviceCategory(
    @SerializedName("display") var display: String,
    @SerializedName("value") var value: Int)  : Parcelable
