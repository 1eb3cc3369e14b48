/*
 * Builds the same query as Ks3PreSignUrlSetting to a caller-chosen path; KS3Util uses this class
 * for the asynchronous presign request and the other one for the blocking request.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.setting.SignatureHttpSetting

class Ks3PreSignUrlSetting2(private val addressPath: String,private val bucketName:String,
                            private val model:String, private val fileName:String) : SignatureHttpSetting() {
    override fun queryParameter(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = super.queryParameter()
        params["bucket_name"] = bucketName
        params["model"] = model
        // The file name travels as key_name, not as file_name as in the presigned_url settings.
        params["key_name"] = fileName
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
