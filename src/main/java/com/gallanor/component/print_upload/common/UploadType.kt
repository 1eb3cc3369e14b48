/*
 * Selects which start page ActivityMainUpload navigates to, per app type.
 */
package com.gallanor.component.print_upload.common

/**
 * 文件上传类型，单文档，多图，奥利奥快排
 */
enum class UploadType {
    SINGLE_DOC,
    MULTI_PHOTO,
    ORION_SORT
}
