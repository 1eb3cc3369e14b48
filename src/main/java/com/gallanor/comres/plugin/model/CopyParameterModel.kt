/*
 * Groups copy settings that map hyphenated JSON keys to four typed Parcelable properties, each a
 * nested class with no fields of its own.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All four properties are non-null and have no defaults, so each must be supplied on construction.
 */
@Keep
@Parcelize
data class CopyParameterModel(
    @SerializedName("scan-color-mode")
    val colorMode: ColorMode,
    @SerializedName("scanning-area")
    val scanningArea: ScanningArea,
    @SerializedName("x-resolution")
    val xResolution: XResolution,
    @SerializedName("y-resolution")
    val yResolution: YResolution
) : Parcelable {
    /**
     * These classes declare no properties, so Parcelize writes no data for them and Gson drops the
     * fields of any JSON object under these keys.
     */
    @Keep @Parcelize
    class ColorMode : Parcelable

    @Keep @Parcelize
    class ScanningArea : Parcelable

    @Keep @Parcelize
    class XResolution : Parcelable

    @Keep @Parcelize
    class YResolution : Parcelable
}
