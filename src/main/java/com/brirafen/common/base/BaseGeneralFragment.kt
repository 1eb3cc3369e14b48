/*
 * Root fragment with a no-op onActivityResume hook and pageEnter, which reports a page-view event
 * to TgaHelper.
 */
package com.brirafen.common.base

import android.os.Build
import androidx.fragment.app.Fragment
import com.brirafen.lib_tga.Events
import com.brirafen.lib_tga.TgaHelper
import com.brirafen.tools.app.ActivityUtil
import com.jalrorix.util.Utils

abstract class BaseGeneralFragment : Fragment() {
    open fun onActivityResume() {

    }

    /**
     * 统计标准埋点
     */
    fun pageEnter(name: String) {
        // All values are strings: the page name, fixed isdefault and city fields, the app's
        // version name and the Android release.
        val map = HashMap<String, String>()
        map["page"] = name
        map["isdefault"] = "false"
        map["city"] = "上海用户"
        map["appver"] = Utils.getVersionName(ActivityUtil.application)
        map["appos"] = Build.VERSION.RELEASE
        TgaHelper.trackEvent(Events.TA_EVENT_NB_APP_VIEW_ENTER, map)
    }
}
