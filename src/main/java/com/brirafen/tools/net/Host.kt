/*
 * Holds fixed base URLs for the release, preview and test servers, plus domain strings that other
 * code can reassign at runtime. Web groups the base URLs used for web pages.
 */
package com.brirafen.tools.net

/**
 * 地址常量
 */
object Host {

    //正式
    const val DIYI_RELEASE = "https://gaze.platform.example"

    //预发
    const val DIYI_PREVIEW = "https://gaze.p.platform.example"

    //测试
    const val DIYI_DEBUG = "https://gaze.d.platform.example"

    //正式
    const val DIYI_FRONT_RELEASE = "https://front.platform.example"

    //预发
    const val DIYI_FRONT_PREVIEW = "https://front-pre.platform.example"

    //测试
    const val DIYI_FRONT_DEBUG = "https://front-test.platform.example"

    /**
     * These are var rather than const so they can be changed at runtime. The same holds for the
     * three environment hosts below.
     */
    var DIYI_HOST_DOMAIN = "platform.example"


    var RELEASE_ENV = "service.example"

    var PRE_RELEASE_ENV = "150.service.example"

    var TEST_ENV = "wweb.service.example"


    object Web {

        const val DEBUG = ""

        const val RELEASE = ""

        const val DEBUG_HTTPS = "https://front-test.platform.example"

        const val RELEASE_HTTPS_1 = "https://front.platform.example"

        const val RELEASE_HTTPS_2 = "https://i.platform.example"
    }
}
