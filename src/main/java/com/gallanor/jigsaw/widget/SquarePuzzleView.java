/*
 * Sizes the view from the width it is offered: square, or 4 high for 3 wide when vertical is set.
 * When a bounded height cannot hold that size, the height is capped and the width is shrunk to
 * keep the same ratio.
 */
package com.gallanor.jigsaw.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A puzzle view as wide as it is high, or three wide by four high for an upright layout. */
public class SquarePuzzleView extends PuzzleView {
    private boolean vertical;

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        // A new ratio needs a new measure pass, so onMeasure runs again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer maths: a width of 900 gives a height of 1200, and with a limit of 1000 the
        // result becomes 750 by 1000.
        int height = vertical ? width * 4 / 3 : width;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED height imposes no limit, so the full ratio height is used.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = vertical ? height * 3 / 4 : height;
        }
        setMeasuredDimension(width, height);
    }
}
