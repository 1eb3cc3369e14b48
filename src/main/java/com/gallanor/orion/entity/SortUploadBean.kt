/*
 * Tracks one file's upload status and progress, with a result that may be null.
 */
package com.gallanor.orion.entity

import com.gallanor.comres.entity.OrionUploadResult

data class SortUploadBean(
    val filePath: String,
    var status: SortUploadStatus,
    var progress: Int,
    var result: OrionUploadResult?
)
