/*
 * Sets up Glide at registration time. Network image URLs are fetched through an OkHttp client from
 * the shared helper, and an extra loader lets ImageModel objects be loaded as input streams.
 */
package com.brirafen.tools.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import com.brirafen.lib_net.net.OkHttpClientHelper
import com.brirafen.tools.image.loader.ImageModel
import com.brirafen.tools.image.loader.ImageModelLoader
import java.io.InputStream

@GlideModule
class NamiAppGlideModule : LibraryGlideModule() {

    /**
     * 网络图片改用 OkHttp 加载，并注册自定义模型的加载器
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace removes Glide's built-in GlideUrl to InputStream loaders, so URL loads go
        // through this OkHttp client instead.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(OkHttpClientHelper.getInstance().loadImageOkHttpBuilder().build())
        )
        // append adds this loader after any existing ones instead of replacing them.
        registry.append(ImageModel::class.java, InputStream::class.java, ImageModelLoader.Factory())
    }

}
