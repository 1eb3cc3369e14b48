/*
 * Adapts a Kotlin callback to a Glide target: each decoded bitmap is passed to the callback, and
 * clearing the load does nothing.
 */
package com.brirafen.tools.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val target: (Bitmap) -> Unit) :
  CustomTarget<Bitmap>() {
  override fun onLoadCleared(placeholder: Drawable?) {
    // do nothing
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    target(resource)
  }
}
