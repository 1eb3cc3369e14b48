/*
 * Carries a tip dialog's title, content text and showView flag as a Parcelable.
 */
package com.gallanor.comres.plugin.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TipDialogInfo (
    val content:String,
    val showView:Boolean,
    val title:String
):Parcelable
