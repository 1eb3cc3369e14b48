/*
 * Carries an Int type code; the companion defines codes 1 and 2, but the constructor accepts any
 * Int.
 */
package com.brirafen.common.event

data class ListenBookGuideEvent(val type: Int) {
    companion object {
        /**
         * 隐藏动画
         */
        const val GUIDE_LISTEN_BOOK_HIDE_LOTTIE = 1

        /**
         * 听完整本书
         */
        const val GUIDE_LISTEN_BOOK_COMPLETE = 2
    }
}
