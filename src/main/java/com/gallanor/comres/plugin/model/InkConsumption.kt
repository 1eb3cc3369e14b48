/*
 * Groups three tip dialog settings into one Parcelable value, so the whole set can be written to a
 * Parcel together.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InkConsumption(val colorPrintDialog: TipDialogInfo,
                          val highInkConsumptionDialog: TipDialogInfo,
                          val qualityPrintDialog: TipDialogInfo) : Parcelable {

}
