/*
 * Resizes an activity's content so the on-screen keyboard does not cover it. assistActivity builds
 * an instance whose global layout listener, on the first child of the content FrameLayout, holds
 * the only reference to it. On each layout pass the visible height is measured. When it has
 * changed, the child's height is pinned to that height or reset to match its parent, and a new
 * layout is requested.
 */
package com.gallanor.common_config.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.drake.statusbar.StatusBarKt;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private View mChildOfContent;
    private boolean mUseImmersionBar;
    private Activity mActivity;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The use flag adds the status bar height to every measurement of the visible height.
     */
    public static void assistActivity(Activity activity, boolean use) {
        new AndroidBug5497Workaround(activity, use);
    }

    private AndroidBug5497Workaround(Activity activity, boolean useImmersionBar) {
        mActivity = activity;
        mUseImmersionBar = useImmersionBar;

        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        mChildOfContent = frameLayout.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass normally adjusts; later
        // passes act only when the height changes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = getScreenHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The threshold is a quarter of the screen height. On a 2400 pixel screen with 1400
            // visible, the difference of 1000 exceeds 600, so the height becomes 1400. With 2300
            // visible, the difference of 100 sets the height to -1, which is MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = -1;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (mUseImmersionBar) ? (r.bottom - r.top) + StatusBarKt.getStatusBarHeight(mActivity) : (r.bottom - r.top);
    }

    private int getScreenHeight() {
        return mActivity.getResources().getDisplayMetrics().heightPixels;
    }

}
