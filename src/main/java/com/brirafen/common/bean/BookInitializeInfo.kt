/*
 * Parcelable holder of a book's startup flags; @Parcelize generates the Parcel code from these
 * properties.
 */
package com.brirafen.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookInitializeInfo(
    var is_vip: Boolean = false,
    var dyBuyAction: String = "",
    var dyBuyEngine: String = "",
    var engineType: String = ""
) : Parcelable
