package com.gallanor.foundation.other.transformation

/** Glide blur (radius, sampling): the one of glide-transformations. */
typealias BlurTransformation = jp.wasabeef.glide.transformations.BlurTransformation
