/*
 * Wraps a platform NumberPicker under an optional description line. setItems copies the strings
 * into the wheel and sets its start position; a user scroll and setSelectedItemPosition both end
 * in notifySelected, which reports position and text to the listener.
 */
package com.gallanor.circledialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items with an optional description above it. The listener hears each new
 * selection with its position and text.
 */
public class ScrollChoice extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(ScrollChoice scrollChoice, int position, String name);
    }

    private final NumberPicker picker;
    private final TextView descriptionView;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public ScrollChoice(Context context) {
        this(context, null);
    }

    public ScrollChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        descriptionView.setVisibility(GONE);
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picker = new NumberPicker(context);
        // Keeps the wheel's inner edit field from taking focus, so values are picked by scrolling
        // and no keyboard opens.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> notifySelected(newVal));
        // Height 0 with weight 1 gives the wheel all the height the description leaves.
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setItems(List<String> items, int defaultPosition) {
        // A copy, so later changes to the caller's list do not reach the wheel; null gives an
        // empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Clearing the labels before changing the range means the wheel never holds a range larger
        // than its labels array, as when going from 3 items to 5.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0 to 0 with no labels, so the wheel shows its plain
        // number.
        picker.setMaxValue(Math.max(0, this.items.size() - 1));
        if (!this.items.isEmpty()) {
            picker.setDisplayedValues(this.items.toArray(new String[0]));
        }
        // With wrapping off, NumberPicker moves an out-of-range value to the nearest end; setItems
        // itself does not call the listener.
        picker.setValue(defaultPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects position as if the user had scrolled to it. */
    public void setSelectedItemPosition(int position) {
        // Out-of-range positions and the current one are ignored, so only real changes are
        // reported, and this call reports them itself.
        if (position >= 0 && position < items.size() && position != picker.getValue()) {
            picker.setValue(position);
            notifySelected(position);
        }
    }

    public void scrollTo(int position) {
        setSelectedItemPosition(position);
    }

    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(description == null || description.isEmpty() ? GONE : VISIBLE);
    }

    public void setVisibleItemCount(int count) {
        // The platform wheel always shows three rows; more items are reached by scrolling.
    }

    public void setItemTextColor(int color) {
        descriptionView.setTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        // NumberPicker's text colour and size setters exist only from API 29; older versions keep
        // the wheel's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
    }

    public void setItemTextSize(int px) {
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(px);
        }
    }

    public void setBackgroundOfSelectedItem(int color) {
        picker.setBackground(color == 0 ? null : new ColorDrawable(color));
    }

    private void notifySelected(int position) {
        // Guards against a wheel value with no item, such as 0 on an empty list.
        if (listener != null && position >= 0 && position < items.size()) {
            listener.onItemSelected(this, position, items.get(position));
        }
    }
}
