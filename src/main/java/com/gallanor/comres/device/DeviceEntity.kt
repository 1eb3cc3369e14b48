/*
 * A parcelable device record whose model and did are both nullable; Gson maps them from JSON keys
 * of the same names.
 */
package com.gallanor.comres.device

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class DeviceEntity(
    @SerializedName("model") var model: String?,
    @SerializedName("did") var did: String?
)  : Parcelable
