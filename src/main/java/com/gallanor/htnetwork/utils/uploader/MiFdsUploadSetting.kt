/*
 * Gives the upload client the local file to send and the URL to send it to, both unchanged.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.network.setting.UploadSetting

class MiFdsUploadSetting(private val localPath: String, private val uploadUrl: String) : UploadSetting() {
    override fun filePath(): String {
        return localPath
    }

    override fun url(): String {
        return uploadUrl
    }
}
