/*
 * Holds app-wide settings as delegated properties, each created by preference(...) with its own
 * default value. Unlike BookPreferences and ListenPreferences, it does not override kv, so it
 * keeps BasePreference's lazily set up default MMKV instance.
 */
package com.brirafen.tools.preferences

import com.brirafen.tools.app.AppUtil

/**
 * 全局配置
 */
object AppPreferences : BasePreference() {

    /**
     * 用户是否同意隐私协议
     */
    var isPrivacyAgree: Boolean by preference(false)
    var isShowTipsTeenagersDialog: Boolean by preference(false)

    //保存新设备时候的日期
    var saveNewDeviceDate: Long by preference(0L)

    /** 记录上一次使用的 App 版本号.  */
    var lastAppVersion: String by preference("${AppUtil.versionCode}")

    /** PBA环境  */
    var releaseEnv: Boolean by preference(false)

    /** 测试环境  */
    var testEnv: Boolean by preference(false)

    /** Preview环境  */
    var previewEnv: Boolean by preference(false)

    /** 不打扰模式.  */
    var focusMode: Boolean by preference(false)

    /**推荐功能弹框
     */
    var bookshelfGuide: Boolean by preference(false)

    /**
     * Nullable and given no default, unlike every other property in this object.
     */
    var appUpdateVersion: String? by preference()
    //是否最新安装了版本
    var isNewInstall: Boolean by preference(true)

    //是否是新设备
    var isNewDevice: Boolean by preference(true)

    var patchLog: String by preference("")
    /**
     * Starts true, while slideGuide and showEnergyBall below start false.
     */
    var tabGuide: Boolean by preference(true)
    //保存语音评测或者测验界面是否显示下方导航按钮，true：显示，
    var buttonGuide: Boolean by preference(true)
    var slideGuide: Boolean by preference(false)
    var showEnergyBall: Boolean by preference(false)
}
