/*
 * Holds one shared string constant for the wifi setup package.
 */
package com.hp.sdd.wifisetup

object Constants {
    const val WIFI_SETUP_FJORD = "WIFI-SETUP"
}
