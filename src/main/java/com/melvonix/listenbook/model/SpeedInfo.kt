/*
 * Pairs a speed string with a mutable Boolean state flag.
 */
package com.melvonix.listenbook.model

data class SpeedInfo(
    val speed:String,
    var state:Boolean
) {
}
