/*
 * Carries the same text fields as the boolean entry but holds no value, and every field is
 * nullable, so missing JSON keys stay null.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * As a plain class, it gets no generated equals, hashCode or copy.
 */
@Parcelize
class DynamicEmptyModel (
    @SerializedName("desc")
    var desc:String?,
    @SerializedName("descKey")
    var descKey:String?,
    @SerializedName("format")
    var format:String?,
    @SerializedName("showView")
    var showView: Boolean?):Parcelable
