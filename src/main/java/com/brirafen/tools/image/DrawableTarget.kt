/*
 * Adapts a Kotlin callback to a Glide target for loads that yield a Drawable, which is passed to
 * the callback; clearing the load does nothing.
 */
package com.brirafen.tools.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(private val target: (Drawable) -> Unit) :
  CustomTarget<Drawable>() {
  override fun onLoadCleared(placeholder: Drawable?) {
    //do nothing
  }

  override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
    target(resource)
  }
}
