/*
 * Holds the log prefix and the help-page addresses, and opens those pages through the web service.
 */
package com.gallanor.connectdevice.jiyin

import com.gallanor.common_config.service.RouterUtil
import com.gallanor.connectdevice.R
import com.gallanor.foundation.getStrings

object Constant {
    const val LOG_TAG = "<connect_device> "

    private val RestDeviceUrl =
        "https://static.example/h5/lager/html/deviceReset.html?model=%s&language=zh"

    @JvmStatic
    fun goWifiHelp() {
        // Because of ?., nothing happens when no web service is registered.
        RouterUtil.getWebService()?.open("","https://static.example/h5/jiyin/2.4g.html")
    }

    @JvmStatic
    fun notFindDevice(){
        RouterUtil.getWebService()?.open(getStrings(R.string.not_found_device_title),
            "https://static.example/h5/jiyin/scan.html")
    }



    /**
     * The model fills the %s slot, so model "A1" becomes the query value model=A1.
     */
    fun getDeviceRestUrl(model: String): String {
        return RestDeviceUrl.format(model)
    }
}
