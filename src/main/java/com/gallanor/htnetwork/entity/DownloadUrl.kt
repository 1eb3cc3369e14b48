package com.gallanor.htnetwork.entity

import androidx.annotation.Keep

/**
 * Answer to a KS3 download-URL request: the signed URL to fetch the object from.
 */
@Keep
data class DownloadUrl(val code: Int, val message: String?, val result: Result?) {
    @Keep
    data class Result(val url: String?)
}
