/*
 * Watches the activity's decor view on every global layout and compares the visible frame height
 * with the last height that triggered an event.
 */
package com.jalrorix.commonlib;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height
 * (a change of more than 200 pixels). The caller removes onGlobalLayoutListener from rootView when done.
 */
public class SoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public View rootView;
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        onGlobalLayoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout only sets the baseline. With a baseline of 1920 and a frame of
            // 1120, the listener gets keyBoardShow(800). The baseline moves only when an event
            // fires, so a change of 200 px or less leaves it as it is.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > 200) {
                // The baseline is updated even when no listener is set, so a listener added later
                // hears only changes made after that.
                if (listener != null) {
                    listener.keyBoardShow(visibleHeight - height);
                }
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                if (listener != null) {
                    listener.keyBoardHide(height - visibleHeight);
                }
                visibleHeight = height;
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
