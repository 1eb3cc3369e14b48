// Stand-in for the ShadowLayout library (served by no registry): a container whose background is a
// rounded colour, with another colour while pressed and an optional outline; its shadow is the view's
// elevation shadow.
package com.lihang;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private int color = 0xFFFFFFFF;
    private int pressedColor = 0xFFFFFFFF;
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean shadowHidden = true;
    private int shadowLimit;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
        setClickable(true);
        applyBackground();
    }

    /** Colour of the background. */
    public void setLayoutBackground(int color) {
        this.color = color;
        applyBackground();
    }

    /** Colour of the background while pressed. */
    public void setLayoutBackgroundTrue(int pressedColor) {
        this.pressedColor = pressedColor;
        applyBackground();
    }

    /** Width of the outline in pixels (0: none). */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
    }

    /** Colour of the outline. */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        applyBackground();
    }

    /** Whether the shadow is off. */
    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        setElevation(hidden ? 0 : shadowLimit);
    }

    /** Colour of the shadow. */
    public void setShadowColor(int color) {
        setOutlineSpotShadowColor(color);
        setOutlineAmbientShadowColor(color);
    }

    /** Size of the shadow in pixels. */
    public void setShadowLimit(int limit) {
        shadowLimit = limit;
        setShadowHidden(shadowHidden);
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, color}));
        drawable.setStroke(strokeWidth, strokeColor);
        setBackground(drawable);
    }
}
