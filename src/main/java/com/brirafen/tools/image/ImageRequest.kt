package com.brirafen.tools.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * 基本配置样式
 */
class ImageRequest(
    /**
     * 使用资源id加载图片
     * 占位ID
     */
    @DrawableRes var placeholderResId: Int? = null,

    /**
     * 使用drawable加载图片
     * 占位符
     */
    var placeholderDrawable: Drawable? = null,

    /**
     * 使用资源id加载图片
     * 错误id
     */
    @DrawableRes var errorResId: Int? = null,

    /**
     * 使用drawable
     * 错误盘
     */
    var errorDrawable: Drawable? = null,

    /**
     * 是否跳过内存缓存
     */
    var skipMemoryCache: Boolean = false,
    /**
     * 覆盖或加载图片的宽度
     */
    var requestWidth: Int? = null,
    /**
     * 覆盖或加载图片的高度
     */
    var requestHeight: Int? = null,

    /**
     * 加载图片时的尺寸缩放比例
     */
    var sizeMultiplier: Float? = null,

    /**
     * 设置签名
     */
    var signature: Key? = null,

    /***
     * 磁盘缓存策略，默认 DiskCacheStrategy.AUTOMATIC
     */
    var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,

    /**
     * 将图片显示成圆形和圆角需要使用此方法指定一个对图片做转换处理的Transformation对象
     */
    var transform: Transformation<Bitmap>? = null,

    /**
     * 控制图片加载成功后的切换效果
     */
    var transitionOptions: DrawableTransitionOptions? = null,

    /**
     * 高级配置样式
     */
    var requestOptions: RequestOptions? = null
)
