/*
 * Extension functions that load images into views through Glide, plus a few that work on drawables
 * directly. Each Glide helper builds one request from a model (url, uri, file or resource id),
 * optional placeholder and error drawables, an optional transform (rounded corners, circle crop or
 * blur) and sometimes a cross-fade, then delivers the result into the view. The short helpers near
 * the end only forward to loadImage, loadRadius or setImageResource. The gray filter and the
 * alphaDrawable property change the view's drawing without making a request.
 */
package com.gallanor.foundation.image

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gallanor.foundation.R
import com.gallanor.foundation.other.transformation.BlurTransformation
import com.gallanor.foundation.other.transformation.GlideRoundTransform
import java.io.File

// Loads the url, else the uri, else the resource id; does nothing when all are null.
fun ImageView.loadImage(
    url: String? = null,
    uri: Uri? = null,
    @DrawableRes resId: Int? = null,
    @DrawableRes placeholder: Int = android.R.color.transparent
) {
    (url ?: uri ?: resId)?.also {
        // The chosen value reaches Glide untyped, so Glide picks the model type at runtime. The
        // default placeholder is a transparent color, so the view is blank until the image fades
        // in.
        Glide.with(context).load(it).placeholder(placeholder)
            .transition(DrawableTransitionOptions.withCrossFade()).into(this)
    }

}

fun ImageView.loadError() {
    // The corner radius is fixed at 10 here.
    Glide.with(context).load(R.drawable.icon_errorload).centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(GlideRoundTransform(context, 10)).into(this)
}

/**
 * A call with only url and radius resolves to the two-parameter overload below, because Kotlin
 * prefers the candidate that needs no default arguments. This version runs only when place or
 * error is passed.
 */
fun ImageView.loadRadius(
    url: String,
    radius: Int,
    @DrawableRes place: Int = R.drawable.icon_errorload,
    @DrawableRes error: Int = R.drawable.icon_errorload
) {
    // place shows while loading, and error replaces it on failure. Both default to the same icon.
    Glide.with(context).load(url).centerCrop().placeholder(place).error(error)
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(GlideRoundTransform(context, radius)).into(this)
}

fun ImageView.loadRadius(@DrawableRes resId: Int, radius: Int) {
    Glide.with(context).load(resId).centerCrop().placeholder(R.drawable.icon_errorload)
        .error(R.drawable.icon_errorload).transition(DrawableTransitionOptions.withCrossFade())
        .transform(GlideRoundTransform(context, radius)).into(this)
}

fun ImageView.loadRadius(url: String, radius: Int) {
    // No placeholder or error drawable is set in this variant.
    Glide.with(context).load(url).centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(GlideRoundTransform(context, radius)).into(this)
}

fun ImageView.loadCircle(url: String) {
    // The loadCircle overloads differ only in the model type, and the last one also sets a
    // placeholder and error image.
    Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
}

fun ImageView.loadCircle(uri: Uri) {
    Glide.with(context).load(uri).apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
}

fun ImageView.loadCircle(file: File) {
    Glide.with(context).load(file).apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
}

fun ImageView.loadCircle(@DrawableRes resId: Int) {
    Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
}

fun ImageView.loadCircle(url: String, @DrawableRes defaultDrawable: Int) {
    // defaultDrawable serves as both the placeholder and the error image.
    Glide.with(context).load(url).placeholder(defaultDrawable).error(defaultDrawable)
        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
}

fun ViewGroup.addBlur(@ColorRes color: Int = android.R.color.white) {
    // The model is a color resource id, blurred by BlurTransformation. A SimpleTarget is used so
    // the result can become a background, since a ViewGroup has no image slot.
    Glide.with(context).load(color)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8)))
        .into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?,
            ) {
                // This is the ViewGroup's background, because the anonymous target has no such
                // property.
                background = resource
            }
        })
}

fun ImageView.addBlur(@ColorRes color: Int = android.R.color.white) {
    Glide.with(context).load(color)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8))).into(this)
}

fun ImageView.addGrayFilter(gray: Boolean = true) {
    if (gray) {
        val cm = ColorMatrix()
        // Saturation 0 turns every pixel gray. The else branch clears any color filter, including
        // one set by other code.
        cm.setSaturation(0f)
        this.colorFilter = ColorMatrixColorFilter(cm)
    } else {
        this.colorFilter = null
    }

}

/**
 * The getter returns the background, not the displayed image. The setter builds a fade from the
 * background to value and shows it as the image.
 */
var ImageView.alphaDrawable: Drawable
    get() = background
    set(value) {
        val transitionDrawable = TransitionDrawable(arrayOf(background, value))
        setImageDrawable(transitionDrawable)
        // The fade lasts 400 milliseconds.
        transitionDrawable.startTransition(400)
    }

fun ImageView.load(url: String?) = loadImage(url = url)

fun ImageView.loadDrawable(@DrawableRes drawableRes: Int) = loadImage(resId = drawableRes)

/**
 * The radius is truncated, so 7.9f becomes 7.
 */
fun ImageView.loadRoundImage(url: String, radius: Float) = loadRadius(url, radius.toInt())

/**
 * This resolves to the two-parameter loadRadius, with no placeholder or error image.
 */
fun ImageView.loadRoundedImage(url: String, radius: Int) = loadRadius(url, radius)

fun ImageView.setImageRes(@DrawableRes resId: Int) = setImageResource(resId)

/** Shows whichever of the given drawables is set (the parameter names follow TextView's sides). */
fun ImageView.setDrawable(
    @DrawableRes left: Int = 0, @DrawableRes top: Int = 0, @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0
) = setImageResource(listOf(left, top, right, bottom).firstOrNull { it != 0 } ?: 0)
