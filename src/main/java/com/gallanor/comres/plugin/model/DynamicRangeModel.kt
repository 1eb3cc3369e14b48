/*
 * Holds a parcelable, Gson-mapped description of a ranged setting: its text and key, format, unit
 * and a packed value-range list that the three getters unpack into minimum, maximum and step.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DynamicRangeModel(
    @SerializedName(value = "desc")
    var desc: String,

    @SerializedName(value = "descKey")
    var descKey: String,

    @SerializedName(value = "format")
    var format: String,
    @SerializedName(value = "unit")
    var unit: String,
    @SerializedName(value = "unitKey")
    var unitKey: String,
    @SerializedName(value = "value-range")
    var valueRange: List<Int>?,

    /**
     * 是否显示view,如果该view需要显示，为true，否则为false
     */
    @SerializedName(value = "showView")
    var showView: Boolean
): Parcelable {
    /**
     * Reads index 0 of valueRange. A null list or one with fewer than three entries gives 0, so
     * [10, 90, 5] gives 10 but [10, 90] gives 0.
     */
    fun getMinValue(): Int {
        var miniValue = 0

        if (valueRange != null) {
            if (valueRange!!.size >= 3) {
                miniValue = valueRange!![0]
            }
        }

        return miniValue
    }

    fun getMaxValue(): Int {
        var maxValue = 0
        if (valueRange != null) {
            // Index 1 is read only when index 2 is also present, the same size check as
            // getMinValue.
            if (valueRange!!.size >= 3) {
                maxValue = valueRange!![1]
            }
        }

        return maxValue
    }

    fun getStepValue(): Int {
        var stepValue = 0

        if (valueRange != null) {
            if (valueRange!!.size >= 3) {
                // Step comes from index 2, and a null or short list gives 0.
                stepValue = valueRange!![2]
            }
        }

        return stepValue
    }
}
