/*
 * Pairs a required data string with optional crop points, each point an integer list.
 */
package com.gallanor.comres.entity.orion

data class ImageCropEntity(
    val crop_points: List<List<Int>>? = null,
    val data: String
)
