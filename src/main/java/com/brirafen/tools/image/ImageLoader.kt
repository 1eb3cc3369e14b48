/*
 * Loads images into ImageViews through Glide. Each public extension picks a model and an
 * ImageRequest initializer. The private builders run that initializer on a fresh ImageRequest,
 * copy each option it set onto a Glide request, and then start the request into the view. Nothing
 * is loaded when isAvailable reports false for the view's context.
 */
package com.brirafen.tools.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brirafen.tools.extension.isAvailable

private fun ImageView.loadDrawable(data: Any?, init: ImageRequest.() -> Unit) {
  if (context.isAvailable()) {
    var glideRequest = Glide.with(context)
      .asDrawable()
      .load(data)
    val imageRequest = ImageRequest().apply(init)
    imageRequest.placeholderResId?.let { glideRequest.placeholder(it) }
    imageRequest.errorResId?.let { glideRequest.error(it) }
    imageRequest.placeholderDrawable?.let { glideRequest.placeholder(it) }
    imageRequest.errorDrawable?.let { glideRequest.error(it) }
    glideRequest = glideRequest.skipMemoryCache(imageRequest.skipMemoryCache)
      .diskCacheStrategy(imageRequest.diskCacheStrategy)
    // An override is applied only when both width and height are set; a single dimension alone is
    // ignored.
    if (imageRequest.requestWidth != null && imageRequest.requestHeight != null) {
      glideRequest = glideRequest.override(
        imageRequest.requestWidth!!,
        imageRequest.requestHeight!!,
      )
    }
    imageRequest.signature?.let { glideRequest = glideRequest.signature(it) }
    imageRequest.sizeMultiplier?.let { glideRequest = glideRequest.sizeMultiplier(it) }
    imageRequest.transform?.let { glideRequest = glideRequest.transform(it) }
    imageRequest.transitionOptions?.let { glideRequest = glideRequest.transition(it) }
    // Applied last, so any option that requestOptions also sets overrides the value chosen above.
    imageRequest.requestOptions?.let { glideRequest = glideRequest.apply(it) }
    glideRequest.into(this)
  }
}

/**
 * Maps options the same way as loadDrawable, but the request decodes the model as a GIF.
 */
private fun ImageView.loadGif(data: Any?, init: ImageRequest.() -> Unit) {
  if (!context.isAvailable()) {
    return
  }
  var glideRequest = Glide.with(context)
    .asGif()
    .load(data)
  val imageRequest = ImageRequest().apply(init)
  imageRequest.placeholderResId?.let { glideRequest.placeholder(it) }
  imageRequest.errorResId?.let { glideRequest.error(it) }
  imageRequest.placeholderDrawable?.let { glideRequest.placeholder(it) }
  imageRequest.errorDrawable?.let { glideRequest.error(it) }
  glideRequest = glideRequest.skipMemoryCache(imageRequest.skipMemoryCache)
    .diskCacheStrategy(imageRequest.diskCacheStrategy)
  if (imageRequest.requestWidth != null && imageRequest.requestHeight != null) {
    glideRequest = glideRequest.override(
      imageRequest.requestWidth!!,
      imageRequest.requestHeight!!,
    )
  }
  imageRequest.signature?.let { glideRequest = glideRequest.signature(it) }
  imageRequest.sizeMultiplier?.let { glideRequest = glideRequest.sizeMultiplier(it) }
  imageRequest.transform?.let { glideRequest = glideRequest.transform(it) }
  imageRequest.transitionOptions?.let { glideRequest = glideRequest.transition(it) }
  imageRequest.requestOptions?.let { glideRequest = glideRequest.apply(it) }
  glideRequest.into(this)
}

fun ImageView.loadCircle(data: Any?) {
  // CircleCrop is the only option set, so there is no placeholder or error image.
  loadDrawable(data) { transform = CircleCrop() }
}

/**
 * JvmOverloads gives Java callers a variant without the initializer, which then defaults to no
 * options.
 */
@JvmOverloads
fun ImageView.load(data: String?, imageRequest: ImageRequest.() -> Unit = {}) {
  loadDrawable(data, imageRequest)
}

fun ImageView.loadString(data: String?) {
  load(data)
}

fun ImageView.load(@DrawableRes resId: Int) {
  // The resource id itself is passed to Glide as the model.
  loadDrawable(resId) { }
}

fun ImageView.loadGif(data: Any?) {
  loadGif(data) { }
}

/**
 * Passes any model Glide accepts, with default options.
 */
fun ImageView.loadAny(data: Any?) {
  loadDrawable(data) {}
}
