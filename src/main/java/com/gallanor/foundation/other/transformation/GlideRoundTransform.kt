/*
 * Glide bitmap transformation that rounds a bitmap's corners; the disk-cache key, equals and
 * hashCode are each built from the class name and radius, so Glide shares cached results only
 * between equal radii.
 */
package com.gallanor.foundation.other.transformation

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that rounds the image corners by [radius] pixels.
 */
class GlideRoundTransform(context: Context, private val radius: Int) : BitmapTransformation() {

    /**
     * The source is rounded at its own size; outWidth and outHeight play no part.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray())
        // The radius goes in as four big-endian bytes, so radius 8 and radius 16 give different
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radius == radius

    override fun hashCode() = javaClass.name.hashCode() * 31 + radius
}
