/*
 * Stand-in for SegmentControl (a jcenter library no registry serves now): a row of text segments
 * of which one is selected; a tap selects a segment and tells the listener its index.
 */
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds one TextView per segment with fixed padding and blue-and-white colours, and reads no
 * styling attributes, whereas the library's view takes its texts, colours and corner radius from
 * XML attributes.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private OnSegmentControlClickListener listener;
    private int selectedIndex;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setText(String... texts) {
        removeAllViews();
        if (texts == null) return;
        for (int i = 0; i < texts.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(24, 12, 24, 12);
            final int index = i;
            item.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (listener != null) listener.onSegmentControlClick(index);
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSelectedIndex(selectedIndex);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == index);
            item.setTextColor(i == index ? Color.WHITE : Color.parseColor("#00B9FF"));
            item.setBackgroundColor(i == index ? Color.parseColor("#00B9FF") : Color.TRANSPARENT);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
