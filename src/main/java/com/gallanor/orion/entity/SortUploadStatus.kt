/*
 * Names the sort step, the upload in progress, and upload success or failure.
 */
package com.gallanor.orion.entity

enum class SortUploadStatus {
    SORT, UPLOADING, UPLOAD_SUCCESS, UPLOAD_FAILED
}
