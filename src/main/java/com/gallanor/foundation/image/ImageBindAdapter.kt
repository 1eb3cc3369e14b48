/*
 * Binding adapters that let layout XML attributes load images into ImageViews through this
 * package's Glide helpers, set a drawable resource, or set a view's visibility and enabled state.
 */
package com.gallanor.foundation.image

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageBindAdapter {
    @JvmStatic
    @BindingAdapter("urlImage")
    fun urlImage(view: ImageView, url: String) {
        view.loadImage(url)
    }

    @JvmStatic
    @BindingAdapter("circleImage")
    fun circleImage(view: ImageView, url: String? = null) {
        // A null url leaves the current image in place rather than clearing it.
        url?.let { view.loadCircle(it) }
    }

    @JvmStatic
    @BindingAdapter("srcImage")
    fun srcImage(view: ImageView, drawable: Int) {
        view.setImageResource(drawable)
    }

    @JvmStatic
    @BindingAdapter("isInvisible")
    fun isInvisible(view: View, visible: Boolean) {
        // False hides the view but keeps its layout space, while isGone below also frees the
        // space.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("isGone")
    fun isGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("isEnabled")
    fun isEnabled(view: View, enable: Boolean) {
        view.isEnabled = enable
    }
}
