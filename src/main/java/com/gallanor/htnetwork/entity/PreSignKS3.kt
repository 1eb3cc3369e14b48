package com.gallanor.htnetwork.entity

import androidx.annotation.Keep

/**
 * Answer to a KS3 upload-URL request: the signed URL to PUT the file to, and the object key it is
 * stored under.
 */
@Keep
data class PreSignKS3(val code: Int, val message: String?, val result: Result?) {
    @Keep
    data class Result(val url: String, val key: String)
}
