/*
 * Tracks one photo upload: fixed path, status defaulting to NOT_START, progress, URL and print
 * entity.
 */
package com.gallanor.component.print_upload.common

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity

data class UploadPhotoBean(
    val filePath: String,
    var status: UploadStatus = UploadStatus.NOT_START,
    var progress: Int,
    var uploadUrl: String,
    var entity: PrintJobMiPrintEntity
)
