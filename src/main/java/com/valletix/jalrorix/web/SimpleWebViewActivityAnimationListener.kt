/*
 * Removes a web view activity's pop-up view once its closing animation ends. If another web view
 * activity is on top by then, the removal is attempted in that activity's content root, and the
 * pop-up reference is cleared on both activities. Otherwise the view is removed from this
 * activity's own content root. Removal is posted to the root's queue and run on the UI thread, and
 * it happens only while the view is still a child of that root.
 */
package com.valletix.jalrorix.web

import android.view.ViewGroup
import android.view.animation.Animation
import com.jalrorix.tools.ActivityTracker

class SimpleWebViewActivityAnimationListener(val activity: SimpleWebViewActivity) :
    Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        val topActivity = ActivityTracker.getTopActivity()
        // The top activity is another web view screen, so the pop-up is looked for in its content
        // root.
        if (topActivity != activity && topActivity is SimpleWebViewActivity) { //现在打开了一个webview
            val root = topActivity.findViewById<ViewGroup>(android.R.id.content)
            root.post {
                activity.runOnUiThread {
                    // The index is negative when the view was already removed or never added, so a
                    // second end event does nothing.
                    if (root.indexOfChild(activity.mPopView) >= 0) {
                        root.removeView(activity.mPopView)
                        topActivity.mPopView = null
                        activity.mPopView = null
                    }
                }
            }

        } else {
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            root.post {
                activity.runOnUiThread {
                    if (root.indexOfChild(activity.mPopView) >= 0) {
                        root.removeView(activity.mPopView)
                        activity.mPopView = null
                    }
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

}
