/*
 * Holds one parcelable second-level list option that Gson maps from JSON, with value, description,
 * default flag and the first-level options it relates to.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DynamicSecondListModel (
    @SerializedName(value = "value")
    var value: Int,
    @SerializedName(value = "desc")
    var desc: String,
    @SerializedName(value = "descKey")
    var descKey: String,

    @SerializedName(value = "defaultValue")
    var isDefaultValue: Boolean,

    /**
     * 二级列表所关联的一级列表数据
     */
    @SerializedName(value = "relevant-value-list")
    var relevantValueList: List<DynamicRelevantListModel>?
): Parcelable
