/*
 * Adds a required save path to the base HTTP request settings.
 */
package com.gallanor.network.setting

abstract class DownloadSetting : HttpSettings(){
    abstract fun savePath() : String
}
