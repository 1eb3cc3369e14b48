/*
 * Defines an app startup protocol with overridable hooks that do nothing by default, reached
 * through one shared static instance.
 */
package com.brirafen.tools.app

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * 抽象协议
 */
abstract class AbsAppProtocol {

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AbsAppProtocol

    }

    /**
     * 预加载
     */
    open fun preStart() {

    }

    /**
     * 启动
     */
    open fun appStart() {

    }

    /**
     * 启动
     */
    open fun startMainActivity(activity: Activity, callBack:((FragmentActivity)-> Unit)?) {

    }


}
