/*
 * Holds one set of printer options parsed from JSON by Gson, with each key bound through
 * @SerializedName to a nullable descriptor (list, range, boolean or empty model). A null field
 * means the option was absent or null in the JSON. Being Parcelable, the whole set can travel
 * between Android components in an Intent or Bundle.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from stripping this class, which Gson reaches only by reflection. Only
 * showView has a non-null default (true). The JSON keys order and collate bind to
 * reverseOrderPrint and oneByOnePrint, so renaming properties leaves the wire format unchanged,
 * but editing a SerializedName string breaks parsing of existing payloads.
 */
@Keep
@Parcelize
data class PrintParameterModel(
    @SerializedName("media-size")
    var mediaSize: DynamicListModel?,
    @SerializedName("copies")
    var copies: DynamicRangeModel?,
    @SerializedName("print-color-mode")
    var printColorMode: DynamicListModel?,
    @SerializedName("print-quality")
    var printQuality: DynamicListModel?,
    @SerializedName("page-ranges")
    var pageRanges: DynamicEmptyModel?,
    @SerializedName("odd-even")
    var oddEven: DynamicEmptyModel?,
    @SerializedName("orientation")
    var orientation: DynamicListModel?,
    @SerializedName("scale")
    var scale: DynamicListModel?,
    @SerializedName("N-up")
    var nup: DynamicEmptyModel?,
    @SerializedName("density")
    var density: DynamicListModel?,
    @SerializedName("withMargin")
    var withMargin: DynamicBooleanModel?,
    @SerializedName("fidelity")
    var fidelity: DynamicListModel?,
    @SerializedName("showView")
    var showView: Boolean = true,
    @SerializedName("sides")
    var sides: DynamicBooleanModel?,
    @SerializedName("order")
    var reverseOrderPrint: DynamicBooleanModel?,
    @SerializedName("collate")
    var oneByOnePrint: DynamicBooleanModel?,
) : Parcelable {
    // No-arg constructor so declared defaults apply when keys are absent in parsed JSON
    private constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, true, null, null, null)
}
