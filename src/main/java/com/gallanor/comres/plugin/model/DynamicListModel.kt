/*
 * Describes an entry whose value is a list of DynamicSecondListModel items, which Gson reads from
 * the JSON key value-list, and adds a disabled flag.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the list element by element, so DynamicSecondListModel must be parcelable too;
 * the default of false for disabled applies only when Kotlin callers omit it.
 */
@Keep
@Parcelize
data class DynamicListModel(
    @SerializedName("desc")
    var desc:String,
    @SerializedName("descKey")
    var descKey:String,
    @SerializedName("format")
    var format:String,
    @SerializedName("value-list")
    var valueList:List<DynamicSecondListModel>,
    @SerializedName("showView")
    var showView: Boolean,
    @SerializedName("disabled")
    var disabled: Boolean = false):Parcelable
