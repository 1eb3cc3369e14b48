package com.jalrorix.provider

import jalrorix.sdk.SDKController

object VersionNameServiceImpWrap {

    @JvmStatic
    fun getAppVersion(): String = SDKController.SDK_VERSION

    /**
     * Returns SDKController.MAIN_VERSION as an Int, not a name string.
     */
    @JvmStatic
    fun getVersionName(): Int = SDKController.MAIN_VERSION
}
