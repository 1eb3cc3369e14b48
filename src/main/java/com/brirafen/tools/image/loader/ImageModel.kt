package com.brirafen.tools.image.loader

/** An image address for Glide, loaded through [ImageModelLoader]. */
data class ImageModel(val url: String)
