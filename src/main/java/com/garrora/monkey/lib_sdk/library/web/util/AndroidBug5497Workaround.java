/*
 * Resizes an Activity's content view to the visible window area so the soft keyboard does not
 * cover it. assistActivity creates an instance that takes the first child of the
 * android.R.id.content frame and adds a global layout listener to it. On each layout pass the
 * listener compares the visible frame height with the last height it handled. When the height
 * changes, it sets the child's layout height and requests a new layout. The listener is never
 * removed.
 */
package com.garrora.monkey.lib_sdk.library.web.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * WebView 调起软键盘的时候会遮住输入框，根据可见区域调整内容布局高度
 *
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always runs the resize logic.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // frameLayoutParams is assigned after this line, which works because global layout
        // callbacks only arrive on a later layout pass.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int navigationHeight = Utils.getNavigationBarRealHeight(mChildOfContent.getContext());
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight() - navigationHeight;
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // The keyboard counts as shown when it takes more than a quarter of the height. For
            // example, with 2000 px usable without the keyboard and 1100 px visible, the
            // difference is 900, which is above 500, so the height becomes 1100.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }
}
