package com.garrora.monkey.lib_sdk.common.function

import com.garrora.monkey.lib_sdk.utils.AppUtils
import com.garrora.monkey.lib_sdk.utils.DeviceUtil

/** Pixels of this many dp on the app's screen. */
fun dp2px(dp: Int): Int = DeviceUtil.dip2px(AppUtils.getContext(), dp.toFloat())
