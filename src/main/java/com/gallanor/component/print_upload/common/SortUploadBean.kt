/*
 * Pairs a fixed file path with mutable status, progress and nullable result.
 */
package com.gallanor.component.print_upload.common

import com.gallanor.comres.entity.OrionUploadResult

data class SortUploadBean(
    val filePath: String,
    var status: SortUploadStatus,
    var progress: Int,
    var result: OrionUploadResult?
)
