/*
 * Describes a signed GET to the presigned_url endpoint, adding the file name, SHA-1, model, uid
 * and useto values to the query that the base setting builds.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.setting.SignatureHttpSetting

class FdsPreSignedUrlSetting(private val fileName: String,private val sha1: String,
                             private val model:String,private val uid:String,private val useTo:String) : SignatureHttpSetting() {

    override fun queryParameter(): MutableMap<String, Any> {
        return try {
            val params: MutableMap<String, Any> = super.queryParameter()
            params["file_name"] = fileName
            params["sha1"] = sha1
            params["model"] = model
            params["uid"] = uid
            params["useto"] = useTo
            params
        } catch (e: Exception) {
            // If filling the map throws, the request falls back to the bare base query and still
            // goes out, but without any of the file fields.
            e.printStackTrace()
            super.queryParameter()
        }
    }

    override fun address(): String {
        return "/v1/c/res/gen/presigned_url/"
    }

    override fun method(): String {
        return "GET"
    }
}
