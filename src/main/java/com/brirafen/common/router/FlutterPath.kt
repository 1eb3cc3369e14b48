/*
 * Gathers string names used with Flutter: dictionary page names, native login and logout method
 * names, a native popup activity route, and the keys for a route path and its parameters.
 */
package com.brirafen.common.router

object FlutterPath {

    /**
     * 英汉互译页面
     */
    const val chineseDictionaryPage: String = "chineseDictionaryPage"

    /**
     * 汉英互译页面
     */
    const val englishDictionaryPage: String = "englishDictionaryPage"

    /**
     * Declared var, unlike its neighbours, so it can be reassigned at runtime and is not a
     * compile-time constant.
     */
    var chineseDictionaryResultPopup: String = "chineseDictionaryResultPopup"

    const val METHOD_NATIVE_LOGIN: String = "native_method_get_login"
    const val METHOD_NATIVE_LOGOUT: String = "native_method_get_logout"

    object FlutterActivityPath {
        const val ACTIVITY_POPUP_URL = "/FlutterPath/ACTIVITY_POPUP_URL"
    }

    object FlutterParamsPath {

        /**
         * path
         */
        const val FLUTTER_ROUTE_PATH = "path"

        /**
         * flutter 路由参数
         */
        const val FLUTTER_ROUTE_PARAMS = "flutterRouteParams"
    }
}
