package com.brirafen.tools.utils.nodouble

object NoDoubleClickUtilsKt {
    private var lastClickTime: Long = 0

    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD: Long = time - lastClickTime
        // clicks closer than one second count as a double click
        if (timeD < 1000) {
            return true
        }
        // Only accepted clicks move the timestamp. The timestamp is shared by every caller of this
        // object.
        lastClickTime = time
        return false
    }
}
