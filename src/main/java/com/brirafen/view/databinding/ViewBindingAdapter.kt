/*
 * Data-binding adapters that let layout XML drive view visibility and image loading. Each function
 * is an extension registered under its attribute name, so the binding framework calls it whenever
 * the bound expression changes. Image attributes are passed on to the shared load helpers from the
 * image tools package.
 */
package com.brirafen.view.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.brirafen.tools.image.ImageRequest
import com.brirafen.tools.image.load
import com.brirafen.tools.image.loadCircle

/**
 *view设置隐藏
 **/
@BindingAdapter("isGone")
fun View.isGone(isGone: Boolean) {
    this.visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 *设置圆型图片
 */
@BindingAdapter("circleImageUrl")
fun ImageView.setCircleImageUrl(url: String?) {
    loadCircle(url)
}

/**
 *设置是否需要圆角
 */
@BindingAdapter(value = ["imageUrl", "placeholder", "error", "roundedCorner"], requireAll = false)
fun ImageView.setImageUrl(url: String?, placeHolder: Drawable?, error: Drawable?, roundedCorner: Float) {
    // With requireAll = false, an unset roundedCorner arrives as 0f, so no transform is added. A
    // value such as 0.9 truncates to 0 and is skipped too.
    load(url) {
        if (roundedCorner.toInt() > 0) {
            //设置圆角
            transform = MultiTransformation(CenterCrop(), RoundedCorners(roundedCorner.toInt()))
        }
        placeholderDrawable = placeHolder
        errorDrawable = error
    }
}

/**
 * 隐藏显示的布局；
 *
 * @param isVisible 传Boolean；显示true，隐藏false
 */
@BindingAdapter("visibleOrGone")
fun View.visibleOrGone(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * 隐藏显示的布局
 *
 * @param status 隐藏、显示状态值
 */
@BindingAdapter("visibleStatus")
fun View.visibleStatus(status: Int) {
    // The status is assigned as-is, so it must be View.VISIBLE, View.INVISIBLE or View.GONE.
    this.visibility = status
}
