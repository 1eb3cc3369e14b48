/*
 * Holds a response of code, message and a result carrying access keys, security token, bucket,
 * endpoint, object name, download URL and expiration; @Keep stops code shrinking from stripping
 * the outer class.
 */
package com.gallanor.htnetwork.entity

import androidx.annotation.Keep

@Keep
data class PreSignOSS(var code: String,
                      var message: String,
                      var result: Result) {
    data class Result(var AccessKeyId: String,
                      var AccessKeySecret: String,
                      var BucketName: String,
                      var DownloadUrl: String,
                      var EndPoint: String,
                      var Expiration: Int,
                      var ObjectName: String,
                      var SecurityToken: String)
}
