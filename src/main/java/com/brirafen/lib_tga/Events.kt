package com.brirafen.lib_tga

/** Names of the analytics events. */
object Events {
    const val TA_EVENT_NB_APP_VIEW_ENTER = "nb_app_view_enter"
    const val TA_EVENT_NB_APP_CLICK = "nb_app_click"
}
