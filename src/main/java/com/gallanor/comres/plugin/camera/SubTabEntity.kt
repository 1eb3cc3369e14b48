/*
 * Holds one camera function entry read from JSON by Gson, which uses the @SerializedName keys, so
 * Kotlin property names can differ from the JSON fields. Parcelize generates the Parcelable code
 * so an entry can travel in a Bundle or Intent.
 */
package com.gallanor.comres.plugin.camera

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * and any key missing from the JSON keeps its default here, such as minCount and maxCount of 1.
 */
@Keep
@Parcelize
data class SubTabEntity(

    @SerializedName("subtab") val subTab: String? = null,
    @SerializedName("func_name") val funcName: String? = null,
    @SerializedName("func_type") val funcType: Int = 0,
    @SerializedName("func_image") val funcImage: String? = null,
    @SerializedName("selected_func_image") val selectedFuncImage: String? = null,
    @SerializedName("grid") val grid: Int = 0,
    @SerializedName("explain") val explain: String? = null,
    @SerializedName("auto_clip") val autoClip: Int = 0,
    @SerializedName("mask") val mask: Int = 0,
    @SerializedName("allow_pages") val allowPages: Int = 0,
    @SerializedName("tips") val tips: String? = null,
    @SerializedName("showQuestion") val showQuestion: Boolean = false,
    @SerializedName("img_import") val imgImport: Int = 0,
    @SerializedName("doc_import") val docImport: Int = 0,
    @SerializedName("minCount") val minCount: Int = 1,
    @SerializedName("maxCount") val maxCount: Int = 1

) : Parcelable
