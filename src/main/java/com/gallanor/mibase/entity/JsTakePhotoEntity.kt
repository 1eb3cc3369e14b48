/*
 * Parcelable holder of one integer function code, kept from shrinking.
 */
package com.gallanor.mibase.entity

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class JsTakePhotoEntity(
    val function : Int
) : Parcelable
