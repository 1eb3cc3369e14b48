/*
 * Describes a signed GET to a caller-chosen path (KS3Util passes ks3_upload_url), sending the
 * bucket, the model and the file name as key_name.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.setting.SignatureHttpSetting

class Ks3PreSignUrlSetting(private val addressPath: String,private val bucketName:String,
                           private val model:String,private val fileName:String) : SignatureHttpSetting() {
    override fun queryParameter(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = super.queryParameter()
        params["bucket_name"] = bucketName
        params["model"] = model
        params["key_name"] = fileName
        // Same lifetime as the download link: 5 × 365 × 86,400 = 157,680,000 seconds.
        params["expires_in"] = 157680000L
        return params
    }

    override fun address(): String {
        return addressPath
    }

    override fun method(): String {
        return "GET"
    }
}
