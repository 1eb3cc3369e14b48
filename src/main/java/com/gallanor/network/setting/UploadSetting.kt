/*
 * Upload settings that require a file path and always report PUT.
 */
package com.gallanor.network.setting

/**
 * 上传
 **/
abstract class UploadSetting : HttpSettings(){
    abstract  fun filePath() : String
    override fun method(): String {
        return "PUT"
    }
}
