/*
 * Declares the four states a SortUploadBean status field can hold.
 */
package com.gallanor.component.print_upload.common

enum class SortUploadStatus {
    SORT,
    UPLOADING,
    UPLOAD_SUCCESS,
    UPLOAD_FAILED,
}
