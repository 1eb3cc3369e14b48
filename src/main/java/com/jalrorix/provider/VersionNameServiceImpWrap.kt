package com.jalrorix.provider

import jalrorix.sdk.SdkConfig

object VersionNameServiceImpWrap {

    @JvmStatic
    fun getAppVersion(): String = SdkConfig.SDK_VERSION

    /**
     * Returns SdkConfig.MAIN_VERSION (the same field as SDKController.MAIN_VERSION) as an Int, not a name string.
     */
    @JvmStatic
    fun getVersionName(): Int = SdkConfig.MAIN_VERSION
}
