/*
 * Parcelable pair of title and method text, both empty by default.
 */
package com.gallanor.comres.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorTitle(
    var title: String = "",
    var methodContent: String = ""
) : Parcelable
