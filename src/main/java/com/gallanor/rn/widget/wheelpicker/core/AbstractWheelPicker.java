/*
 * A drag adds each move's vertical change to moveOffset, and release turns that into a whole-item
 * shift of itemIndex and resets it; subclasses draw from data, itemIndex, moveOffset and the text
 * fields. The listener hears the deltas while dragging, the state changes and the item at the
 * centre on release. There is no fling or settling animation; run only redraws, so posting this
 * view to handler redraws it on the main thread.
 */
package com.gallanor.rn.widget.wheelpicker.core;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: dragging turns it, letting go settles it on the nearest item and reports
 * that item. Subclasses draw the items.
 */
public abstract class AbstractWheelPicker extends View implements Runnable {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected List<String> data = new ArrayList<>();
    protected int textColor, currentTextColor, textSize, itemSpace;
    protected int itemIndex;
    protected int state = SCROLL_STATE_IDLE;
    protected float moveOffset;
    private float lastY;
    private OnWheelChangeListener listener;

    public AbstractWheelPicker(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // Null becomes an empty list; the given list is kept, not copied, and the old index is
        // clamped to the new size.
        this.data = data == null ? new ArrayList<>() : data;
        setItemIndex(itemIndex);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setCurrentTextColor(int currentTextColor) {
        this.currentTextColor = currentTextColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
        invalidate();
    }

    public void setItemIndex(int index) {
        // Clamps into the data: with 5 items, 7 gives 4 and -2 gives 0; with no items the result
        // is 0 although no item exists, so readers check the size first.
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                changeState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; moveOffset sums these since the touch went
                // down.
                float dy = event.getY() - lastY;
                lastY = event.getY();
                moveOffset += dy;
                if (listener != null) {
                    listener.onWheelScrolling(0, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up moves to later items: with itemSpace 40 and moveOffset -90,
                // -(-90)/40 is 2.25, so itemIndex 3 becomes 5; a drag down of 60 gives
                // Math.round(-1.5), which is -1. An itemSpace of 0 gives no shift.
                int shift = itemSpace > 0 ? Math.round(-moveOffset / itemSpace) : 0;
                moveOffset = 0;
                setItemIndex(itemIndex + shift);
                changeState(SCROLL_STATE_IDLE);
                // Fires on every release or cancel, even when the index did not change.
                if (listener != null && !data.isEmpty()) {
                    listener.onWheelSelected(itemIndex, data.get(itemIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeState(int state) {
        if (this.state != state) {
            this.state = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }
}
