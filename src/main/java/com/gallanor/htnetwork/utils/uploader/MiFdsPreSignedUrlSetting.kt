/*
 * Describes a signed GET to the mi_fds_presigned_url endpoint, adding the object name, SHA-1,
 * useto value and an expiration to the base query.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.setting.SignatureHttpSetting

class MiFdsPreSignedUrlSetting(private val timeName: String, private val sha1: String, private val use2: String, private val expiration: Long) : SignatureHttpSetting() {

    override fun queryParameter(): MutableMap<String, Any> {
        return try {
            val params: MutableMap<String, Any> = super.queryParameter()
            params["file_name"] = timeName
            params["sha1"] = sha1
            params["useto"] = use2
            params["expiration"] = expiration
            params
        } catch (e: Exception) {
            // On any exception while the map is being filled, the request falls back to the bare
            // base query.
            e.printStackTrace()
            super.queryParameter()
        }
    }

    override fun address(): String {
        return "/v1/c/res/gen/mi_fds_presigned_url/"
    }

    override fun method(): String {
        return "GET"
    }
}
