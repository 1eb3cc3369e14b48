/*
 * Prepares an error report: the error text is capped at 300 characters, then the user id, session
 * id and base URL are read.
 */
package com.jalrorix.tools

import android.content.Context
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import com.jalrorix.util.network.HostManager

object ErrorSendLog {
    fun sendLog(context: Context, interfaceName: String, errorText: String) {
        var errorText = errorText
        // For example, a 450-character text keeps only its first 300 characters.
        if (errorText.length > 300) {
            errorText = errorText.substring(0, 300)
        }
        val userId = Utils.getUserId()
        val lessonId: String? = PreferenceUtil.getSessionId(context)
        val baseUrl = HostManager.getBaseUrl()
    }

}
