/*
 * Declares six file states spanning upload progress and job outcome.
 */
package com.gallanor.component.print_upload.common

/**
 * 上传文件的状态
 */
enum class UploadStatus {
    NOT_START,
    UPLOADING,
    UPLOAD_SUCCESS,
    UPLOAD_FAILED,
    JOB_SUCCESS,
    JOB_FAILED
}
