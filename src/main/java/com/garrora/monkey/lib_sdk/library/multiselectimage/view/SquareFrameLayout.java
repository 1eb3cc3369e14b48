/*
 * Frame layout that measures as a square whose side is its own measured width, whatever height the
 * parent allows.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Normal measurement runs first so the children are measured; only the height is then
        // replaced.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
