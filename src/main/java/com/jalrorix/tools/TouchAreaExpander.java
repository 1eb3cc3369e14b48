/*
 * Enlarges a child view's touch target by growing its hit rectangle by padding on every side and
 * installing it as the parent's TouchDelegate.
 */
package com.jalrorix.tools;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Holder only; the touch expansion is done by ExpandTouchAreaRunnable.
 */
public final class TouchAreaExpander {

    private static final class ExpandTouchAreaRunnable implements Runnable {
        final View child;
        final int padding;
        final View parent;

        @Override
        public final void run() {
            Rect bounds = new Rect();
            // The hit rect is in the parent's coordinates, which is what the parent's delegate
            // expects; the parent holds one delegate, so a later run replaces it.
            this.child.getHitRect(bounds);
            bounds.top -= this.padding;
            bounds.left -= this.padding;
            bounds.bottom += this.padding;
            bounds.right += this.padding;
            this.parent.setTouchDelegate(new TouchDelegate(bounds, this.child));
        }

        public ExpandTouchAreaRunnable(View child, int padding, View parent) {
            this.child = child;
            this.padding = padding;
            this.parent = parent;
        }
    }
}
