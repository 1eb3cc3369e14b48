/*
 * Scales an ImageView's height so a loaded drawable keeps its aspect ratio at the view's current
 * width, then shows the drawable as the view's background.
 */
package com.brirafen.tools.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundRatioTarget(private val imageView: ImageView) : CustomTarget<Drawable>() {
  override fun onLoadCleared(placeholder: Drawable?) {
    //do nothing
  }

  override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
    // Posted so that measuredWidth is read after layout. For example, a view 1080 wide showing a
    // 540x300 drawable gives a ratio of 2 and a height of 600.
    imageView.post {
      val drawableHeight = resource.intrinsicHeight
      val drawableWidth = resource.intrinsicWidth
      val scaleRatio = imageView.measuredWidth * 1f / drawableWidth
      imageView.layoutParams = imageView.layoutParams.apply {
        height = (drawableHeight * scaleRatio).toInt()
      }
      imageView.invalidate()
      imageView.background = resource
    }
  }
}
