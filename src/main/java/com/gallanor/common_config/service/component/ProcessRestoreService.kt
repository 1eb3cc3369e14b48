/*
 * Single-method router provider that restores process state for a given Activity.
 */
package com.gallanor.common_config.service.component

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ProcessRestoreService : IProvider {

    fun restoreProcessFromSystem(activity: Activity)
}
