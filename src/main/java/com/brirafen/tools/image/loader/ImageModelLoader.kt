/*
 * Factory builds the loader around the GlideUrl-to-InputStream loader that Glide's registry
 * already holds. buildLoadData wraps the model's url in a GlideUrl and delegates, so fetching and
 * cache keys follow that URL loader.
 */
package com.brirafen.tools.image.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/** Loads an [ImageModel] through whatever loader Glide has for URLs. */
class ImageModelLoader(private val urlLoader: ModelLoader<GlideUrl, InputStream>) : ModelLoader<ImageModel, InputStream> {

    override fun buildLoadData(model: ImageModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
        urlLoader.buildLoadData(GlideUrl(model.url), width, height, options)

    /**
     * An ImageModel with an empty url is not handled, so Glide does not pass it on to the URL
     * loader.
     */
    override fun handles(model: ImageModel): Boolean = model.url.isNotEmpty()

    class Factory : ModelLoaderFactory<ImageModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageModel, InputStream> =
            ImageModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

        // There is nothing to release here; the wrapped loader belongs to Glide's registry.
        override fun teardown() {}
    }
}
