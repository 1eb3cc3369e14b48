/*
 * Parcelable error-page settings: drawables, an optional title, and visibility flags for three
 * views.
 */
package com.gallanor.comres.entity

import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Both drawables default to -1, and every visibility flag defaults to View.GONE.
 */
@Parcelize
data class ErrorPageInfo(
    @DrawableRes
    var errorIcon: Int = -1,
    @DrawableRes
    var errorBack: Int = -1,
    var errorTitle: ErrorTitle? = null,
    var videoTextVisibility: Int = View.GONE,
    var connectServiceTextVisibility: Int = View.GONE,
    var knowButtonVisibility: Int = View.GONE
) : Parcelable
