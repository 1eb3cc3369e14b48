/*
 * An icon, title and subtitle entry, made Parcelable by the Parcelize plugin.
 */
package com.brirafen.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateContent(
    val icon: String,
    val title: String,
    val subtitle: String
) : Parcelable
