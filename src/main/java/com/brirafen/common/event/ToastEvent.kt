/*
 * Holds a toast message and a mutable duration code initialised to 1.
 */
package com.brirafen.common.event

class ToastEvent(msg:String) {

    var toastDuration: Int = 1

    var msg: String = msg

}
