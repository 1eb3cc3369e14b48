/*
 * Describes a signed GET to the ks3_download_url endpoint for one bucket and key, asking for a
 * link that stays valid for the number of seconds set below.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.setting.SignatureHttpSetting

class Ks3DownloadUrlSetting(private val bucketName:String,private val key:String) : SignatureHttpSetting() {
    override fun queryParameter(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = super.queryParameter()
        params["bucket_name"] = bucketName
        params["key"] = key
        // five years, in seconds
        params["expires_in"] = 157680000L
        return params
    }

    override fun address(): String {
        return "/v1/c/res/gen/ks3_download_url/"
    }

    override fun method(): String {
        return "GET"
    }
}
