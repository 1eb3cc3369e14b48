/*
 * Draws a vertical text picker that cycles endlessly: the selected entry sits at the vertical
 * center, and the others above and below shrink and fade with distance. Dragging adds to
 * scrollOffset, and once that passes half an item spacing the list is rotated by one entry and the
 * offset is pulled back. selectedPosition therefore stays at the same index while the entries move
 * through it. On release a Timer task posts a message every 10 ms to scrollHandler, which eases
 * the offset back to zero and then reports the centered entry to the listener.
 */
package com.gallanor.rn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScrollView extends View {
    public static final String TAG = "PickerScrollView:";
    /** Whether it has been measured */
    private boolean isMeasured = false;
    /** The height of this control */
    private int viewHeight;
    /** The width of this control */
    private int viewWidth;
    /** The distance between items */
    public static final float ITEM_SPACING_FACTOR = 2.8f;
    /** minimum distance of offset */
    public static final float MIN_SCROLL_DELTA = 2f;
    /** Maximum font */
    private float maxTextSize = 20;
    /** Minimum font */
    private float minTextSize = 10;
    /** Maximum transparency */
    private float maxAlpha = 255;
    /** Minimum transparency */
    private float minAlpha = 120;
    /** Font color */
    private int textColor = 0x333333;
    /** Data source */
    private List<String> items;
    /** The currently selected position */
    private int selectedPosition;
    /** time scheduler */
    private Timer timer;
    private MyTimerTask timerTask;
    /**
     * Timer ticks arrive on a background thread, and this handler, bound to the looper of the
     * thread that creates the view, applies them there. Each tick moves the offset 2 px toward
     * zero: -30 reaches 0 after 15 ticks, and the next tick ends the task, about 160 ms in all.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Below the 2 px step the offset snaps to zero; the listener is called only when a
            // live task is cancelled here, so one settle notifies once.
            if (Math.abs(scrollOffset) < MIN_SCROLL_DELTA) {
                scrollOffset = 0;
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                    notifyItemSelected();
                }
            } else
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * MIN_SCROLL_DELTA;

            invalidate();
        }
    };

    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        public void run() {
            this.handler.sendMessage(this.handler.obtainMessage());
        }

    }

    /** Last touch Y coordinate */
    private float lastTouchY;
    /** Offset after sliding */
    private float scrollOffset = 0;
    private Paint paint;
    private onSelectListener listener;


    public PickerScrollView(Context context) {
        super(context);
        initView();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Set the font size according to the view height
        maxTextSize = viewHeight / 8.0f;
        minTextSize = maxTextSize / 2;

        isMeasured = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isMeasured)
            drawItems(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
            if (timerTask != null) {
                timerTask = new MyTimerTask(scrollHandler);
                timer.schedule(timerTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
        }

        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // Cancelling any settling task lets a new drag start from wherever the offset stands,
        // without the handler pulling it back meanwhile.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;

        // The thresholds are half the spacing: with 70 px spacing an offset of 40 exceeds 35, so
        // the last entry moves to the front and the offset becomes 40 - 70 = -30, keeping the text
        // visually continuous.
        if (scrollOffset > minTextSize * ITEM_SPACING_FACTOR / 2) {
            // Move the last item back to the first
            shiftLastToFront();
            scrollOffset -= minTextSize * ITEM_SPACING_FACTOR;
        } else if (scrollOffset < -minTextSize * ITEM_SPACING_FACTOR / 2) {
            // Push the first item to the last
            shiftFirstToEnd();
            scrollOffset += minTextSize * ITEM_SPACING_FACTOR;
        }

        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {

        // A release with no net offset needs no settling and sends no selection.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        } else {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }

            timerTask = new MyTimerTask(scrollHandler);
            timer.schedule(timerTask, 0, 10);
        }
    }

    private void drawItems(Canvas canvas) {
        // Draw the selected item
        float scale = computeScale(viewHeight / 4f, scrollOffset);

        // computeScale gives 1 at the center and 0 from a quarter of the view height outward, and
        // size and alpha follow it linearly between min and max; in the 400 px example an offset
        // of 50 gives scale 0.75 and 43.75 px text.
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // The font top is negative and the bottom positive, so subtracting their midpoint puts the
        // glyphs' vertical middle on y rather than their baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedPosition), x, baseline, paint);

        // Draw the item above
        for (int index = 1; (selectedPosition - index) >= 0; index++) {
            drawItem(canvas, index, -1);
        }

        // Draw the item below
        for (int index = 1; (selectedPosition + index) < items.size(); index++) {
            drawItem(canvas, index, 1);
        }

    }

    private void drawItem(Canvas canvas, int index, int sign) {
        // Distance from the center grows by one spacing per index, and the scroll offset is added
        // for lower entries and subtracted for upper ones so all entries move together; with 70 px
        // spacing and offset 10, the first entry above sits 70 - 10 = 60 px above center.
        float offset = (minTextSize * ITEM_SPACING_FACTOR * index + scrollOffset * sign);

        float scale = computeScale(viewHeight / 4f, offset);

        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float y = (float) ((viewHeight / 2.0 + sign * offset));
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int item = selectedPosition + sign * index;

        canvas.drawText(items.get(item), (float) (viewWidth / 2.0), baseline, paint);
    }


    private void initView() {
        timer = new Timer();
        items = new ArrayList<String>();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    /**
     * Both rotations keep the list's contents and size and need at least one entry; they reorder
     * the list that setData stored.
     */
    private void shiftFirstToEnd() {
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }

    private void shiftLastToFront() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    // scale   The scale in the center is 1, and the scale decreases to both sides
    private float computeScale(float distance, float targetDistance) {
        // The falloff is quadratic, 1 - (t/d)², clamped at 0, so entries farther than distance all
        // draw at minimum size and alpha.
        float scale = (float) (1.0 - Math.pow((targetDistance / distance), 2));

        return scale < 0 ? 0 : scale;
    }

    public void setColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Reports the entry at the center after a settle; with no listener the settle is silent.
     */
    private void notifyItemSelected() {
        if (listener != null)
            listener.onItemSelected(items.get(selectedPosition));
    }

    public void setSelected(String selectedItem) {
        // Uses the first entry equal to selectedItem; if none matches, nothing changes.
        for (int index = 0; index < items.size(); index++)
            if (items.get(index).equals(selectedItem)) {
                setSelected(index);
                break;
            }
    }

    /**
     * Rotates the list so the chosen entry lands at index size/2, leaving equal entries above and
     * below. With 5 entries and position 4, padding is 2 - 4 = -2, so two first-to-end shifts move
     * the entry to index 2, and selectedPosition follows it.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        int padding = items.size() / 2 - selectedPosition;

        if (padding < 0) {

            for (int i = 0; i < -padding; i++) {
                shiftFirstToEnd();
                selectedPosition--;
            }

        } else if (padding > 0) {
            for (int i = 0; i < padding; i++) {
                shiftLastToFront();
                selectedPosition++;
            }
        }

        invalidate();

    }

    public void setData(List<String> items) {
        // The list is kept by reference, so later rotations reorder the caller's list. The
        // selection resets to index 0 without centering, so nothing is drawn above the first entry
        // until setSelected runs.
        this.items = items;
        selectedPosition = 0;
        // reDraw
        invalidate();
    }

    public interface onSelectListener {
        void onItemSelected(String selected);
    }

}
