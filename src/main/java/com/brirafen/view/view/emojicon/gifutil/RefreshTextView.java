/*
 * Text view that asks for a redraw every 100 milliseconds, starting from whichever constructor
 * builds it.
 */
package com.brirafen.view.view.emojicon.gifutil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RefreshTextView extends AppCompatTextView {


    public RefreshTextView(Context context) {
        super(context);
        refresh();
    }

    public RefreshTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public RefreshTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refresh();
    }


    /**
     * Posts an invalidation, then reschedules itself on the view's handler after 100 ms, so the
     * redraw loop repeats for as long as the view's message queue runs it.
     */
    private void refresh() {
        postInvalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 100);
    }
}
