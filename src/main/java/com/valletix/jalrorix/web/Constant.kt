/*
 * Holds the string keys and the request code shared by the timer component screen and its callers.
 */
package com.valletix.jalrorix.web

object Constant {
    object TimerComponentActivityConstant {

        const val CONTROL_ID = "contro_id"
        const val DEFAULT_GSON = "default_gson"
        const val W_POSITION = "w_size"
        const val H_POSITION = "h_size"
        const val X_POSITION = "xposition"
        const val Y_POSITION = "yposition"
        const val RESULT_CODE = 9752

        const val INTENT_TIME_COUNT = "intent_time_cout"
        const val INTENT_RESULT_DATA = "intent_result_data"

    }
}
