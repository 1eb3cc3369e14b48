/*
 * Declares three upload-job failure constants, one per named stage.
 */
package com.gallanor.component.print_upload.common

/**
 * 上传作业的几种状态
 */
enum class JobStatus {
    UPLOADING_FAIL,
    CREATE_JOB_FAIL,
    MAX_JOB_FAIL
}
