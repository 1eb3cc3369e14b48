/*
 * Lets a holder of a Context find the Activity behind it and start screens.
 * startActivityFromContext launches through the context itself. startActivityClass leaves
 * launching to the implementer's startActivity.
 */
package com.brirafen.common.base.dialog.action

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

/**
 * 上下文操作(Activity ->Intent)
 */
interface ActivityAction {
    val context: Context

    object ActivityOperations {
        /**
         * 向上遍历获取[Activity]
         */
        fun ActivityAction.getActivity(): Activity? {
            var context: Context? = context
            while (true) {
                if (context is Activity) {
                    return context
                } else if (context is ContextWrapper) {
                    // For example, a ContextThemeWrapper around an Activity returns that Activity
                    // on the next pass, while an application context ends in a non-wrapper base
                    // and yields null.
                    context = context.baseContext
                    if (context == null) {
                        return null
                    }
                } else {
                    return null
                }
            }
        }

        fun ActivityAction.startActivityClass(clazz: Class<out Activity>) {
            // Goes through the interface's startActivity, not startActivityFromContext, so no
            // NEW_TASK flag is added here.
            startActivity(Intent(context, clazz))
        }

        /**
         * 当使用不是Activity[Context]进行跳转时 加上[Intent.FLAG_ACTIVITY_NEW_TASK]否则会出现异常
         */
        fun ActivityAction.startActivityFromContext(intent: Intent) {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 系统activity跳转
     */
    fun startActivity(intent: Intent)
}
