/*
 * Provides a FragmentActivity launch helper that reuses the launcher ActivityUtil registered, and
 * density helpers that rescale densityDpi against a fixed reference width.
 */
package com.brirafen.tools.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Resources
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity

val fitscreenWidth: Int by lazy {
    1080
}
/**
 * Does nothing when no launcher exists for this activity or its weak reference was cleared.
 */
fun FragmentActivity.launch(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
    val localID = System.identityHashCode(this).toString()
    ActivityUtil.resultLauncherMap[localID]?.get().let { contract ->
        contract?.launch(intent, callback)
    }
}

fun Context.updateDensityDpi() {
    this.resources.updateDensityDpi()
}
/**
 * Example: portrait, 1080 px wide at density 3.0 gives 360 dp, and dividing by 1080 gives 0.333. A
 * densityDpi of 480 with fontScale 1.0 then becomes 160.
 */
fun Resources.updateDensityDpi() {
    var screenWidthDp: Float
    screenWidthDp = if (configuration.orientation == ORIENTATION_LANDSCAPE) {
        displayMetrics.heightPixels.toFloat() / displayMetrics.density
    } else {
        displayMetrics.widthPixels.toFloat() / displayMetrics.density
    }

    screenWidthDp /= fitscreenWidth

    configuration.densityDpi = (configuration.densityDpi / configuration.fontScale * screenWidthDp).toInt()
    updateConfiguration(configuration, displayMetrics)
}
