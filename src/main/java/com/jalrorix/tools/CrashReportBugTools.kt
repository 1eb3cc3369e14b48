/*
 * Builds a Gson JsonObject that records a call to app/regtoken, with the stored user id, the app
 * version name and a caller-supplied source tag. It then posts the object on the default EventBus
 * for whichever subscriber handles JsonObject events. The UPDATE_TYPE constants are the source
 * tags that callers pass in.
 */
package com.jalrorix.tools

import com.google.gson.JsonObject
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import org.greenrobot.eventbus.EventBus

object CrashReportBugTools {
    /**
     * Each value names one call site of app/regtoken and is sent unchanged as the source property.
     */
    const val UPDATE_TYPE_REGTOKEN_ACTION ="regtoken_action"
    const val UPDATE_TYPE_REGTOKEN_HANDLELOGINSUCCESS = "regtoken_handleLoginSuccess"
    const val UPDATE_TYPE_REGTOKEN_JPUSH = "regtoken_jpush"
    const val UPDATE_TYPE_REGTOKEN_APPLICATION = "regtoken_application"
    const val UPDATE_TYPE_REGTOKEN_MAINACTIVITY_LOGININFOEVENT ="regtoken_mainactivity_logininfoevent"
    const val UPDATE_TYPE_REGTOKEN_MAINACTIVITY_ONKEYLOGIN = "regtoken_mainActivity_onKeyLogin"
    /**
     * 上传app/regtoken和调用此接口地方
     */
    fun updateRegTokenLoggerBug(source:String) {
       var object1 = JsonObject()

        object1.addProperty("method", "app/regtoken")
        object1.addProperty(
            "nmbuserxxx",
            PreferenceUtil.getUserId(ActivityTracker.getApplication())
        )
        object1.addProperty(
            "version",
            Utils.getVersionName(ActivityTracker.getApplication())
        )
        object1.addProperty("source",source)
        EventBus.getDefault().post(object1)
    }


}
